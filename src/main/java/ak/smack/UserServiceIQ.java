package ak.smack;

import ak.im.module.IQException;
import app.im.utils.Logger;

import android.util.Base64;

import org.jivesoftware.smack.packet.IQ;
import org.jivesoftware.smack.provider.IQProvider;
import org.jivesoftware.smack.provider.ProviderManager;
import org.xmlpull.v1.XmlPullParser;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A change of the user's own account:
 * {@code <iq type="set"><user xmlns="http://akey.im/protocol/xmpp/iq/user" op=".." .../></iq>}.
 * The server answers with the same element holding {@code <result>}, the base64 of an Akeychat
 * message per op: phone.request (phone, password) PhoneNumberChangeReqResponse, phone.submit
 * (reqid, code) PhoneNumberChangeSubResponse, password.check (password) PasswordCheckResponse,
 * modify (nickname or akeyid) OpBaseResult.
 */
public class UserServiceIQ extends IQ {
    public static final String ELEMENT = "user";
    public static final String NAMESPACE = "http://akey.im/protocol/xmpp/iq/user";

    static {
        ProviderManager.addIQProvider(ELEMENT, NAMESPACE, new Provider());
    }

    private final Map<String, String> attributes = new LinkedHashMap<>();
    private byte[] result;

    public UserServiceIQ(String op) {
        super(ELEMENT, NAMESPACE);
        setType(Type.set);
        attributes.put("op", op);
    }

    private UserServiceIQ() {
        super(ELEMENT, NAMESPACE);
    }

    public UserServiceIQ with(String attribute, String value) {
        attributes.put(attribute, value);
        return this;
    }

    /**
     * Sends the request and waits for the answer's result bytes; IQException tells offline,
     * timeout or an answer without a result.
     */
    public byte[] request() throws IQException {
        UserServiceIQ answer = AKeyQueryIQ.sendAndWait(this);
        if (answer.result == null) {
            throw new IQException(IQException.SERVER_INTERNAL_ERR);
        }
        return answer.result;
    }

    @Override
    protected IQChildElementXmlStringBuilder getIQChildElementBuilder(IQChildElementXmlStringBuilder xml) {
        for (Map.Entry<String, String> attribute : attributes.entrySet()) {
            xml.optAttribute(attribute.getKey(), attribute.getValue());
        }
        xml.setEmptyElement();
        return xml;
    }

    static class Provider extends IQProvider<UserServiceIQ> {
        @Override
        public UserServiceIQ parse(XmlPullParser parser, int initialDepth) throws Exception {
            UserServiceIQ iq = new UserServiceIQ();
            while (true) {
                int event = parser.next();
                if (event == XmlPullParser.START_TAG && "result".equals(parser.getName())) {
                    try {
                        iq.result = Base64.decode(parser.nextText(), Base64.DEFAULT);
                    } catch (IllegalArgumentException e) {
                        Logger.w("UserServiceIQ", "illegal result:" + e.getMessage());
                    }
                } else if (event == XmlPullParser.END_TAG && parser.getDepth() == initialDepth) {
                    break;
                }
            }
            return iq;
        }
    }
}
