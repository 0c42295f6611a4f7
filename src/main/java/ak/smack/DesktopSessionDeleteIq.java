/*
 * Builds the set IQ from a session id, and parses the reply through a Provider that Smack's
 * ProviderManager registers when the class loads. The parsed IQ keeps only the decoded result,
 * read through getmResponse.
 */
package ak.smack;

import app.im.utils.Logger;

import android.util.Base64;

import com.asim.protobuf.Akeychat;

import org.jivesoftware.smack.packet.IQ;
import org.jivesoftware.smack.provider.IQProvider;
import org.jivesoftware.smack.provider.ProviderManager;
import org.xmlpull.v1.XmlPullParser;

/**
 * Ends one of the user's desktop sessions:
 * {@code <iq type="set"><desktopsession xmlns="http://akey.im/protocol/xmpp/iq/session"><sessionid>..</sessionid></desktopsession></iq>}.
 * The server answers with the same element holding {@code <result>} and the base64 of an
 * Akeychat.OpBaseResult (returnCode 0 = ended).
 */
public class DesktopSessionDeleteIq extends IQ {
    public static final String ELEMENT = "desktopsession";
    public static final String NAMESPACE = "http://akey.im/protocol/xmpp/iq/session";

    static {
        // The registration runs in a static block, so replies go through Provider only once this
        // class has been loaded, for example by building a request.
        ProviderManager.addIQProvider(ELEMENT, NAMESPACE, new Provider());
    }

    private String sessionId;
    private Akeychat.OpBaseResult mResponse;

    public DesktopSessionDeleteIq(String sessionId) {
        super(ELEMENT, NAMESPACE);
        setType(Type.set);
        this.sessionId = sessionId;
    }

    /**
     * Used only by Provider for the parsed answer, which carries no session id.
     */
    private DesktopSessionDeleteIq() {
        super(ELEMENT, NAMESPACE);
    }

    /**
     * The server's answer; null before it came or when it carried none.
     */
    public Akeychat.OpBaseResult getmResponse() {
        return mResponse;
    }

    @Override
    protected IQChildElementXmlStringBuilder getIQChildElementBuilder(IQChildElementXmlStringBuilder xml) {
        // This closes the opening tag so that sessionid becomes a child element. optElement writes
        // nothing for a null id, which leaves the element empty.
        xml.rightAngleBracket();
        xml.optElement("sessionid", sessionId);
        return xml;
    }

    static class Provider extends IQProvider<DesktopSessionDeleteIq> {
        @Override
        public DesktopSessionDeleteIq parse(XmlPullParser parser, int initialDepth) throws Exception {
            DesktopSessionDeleteIq iq = new DesktopSessionDeleteIq();
            while (true) {
                int event = parser.next();
                if (event == XmlPullParser.START_TAG && "result".equals(parser.getName())) {
                    try {
                        // nextText moves the parser to the end tag of result. Bad base64 or
                        // protobuf bytes are only logged and leave mResponse null, so the reply
                        // still parses.
                        iq.mResponse = Akeychat.OpBaseResult.parseFrom(Base64.decode(parser.nextText(), Base64.DEFAULT));
                    } catch (Exception e) {
                        Logger.w("DesktopSessionDeleteIq", "illegal result:" + e.getMessage());
                    }
                } else if (event == XmlPullParser.END_TAG && parser.getDepth() == initialDepth) {
                    break;
                }
            }
            return iq;
        }
    }
}
