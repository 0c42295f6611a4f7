/*
 * Builds a get IQ that asks for the members of one conference by call id, and parses the answer
 * into a new instance of the same class. The static block registers the Provider, so replies with
 * this element and namespace are parsed here. The Provider decodes the base64 result into the
 * response message, or falls back to the default instance when the reply has none.
 */
package ak.smack;

import android.util.Base64;

import com.asim.protobuf.Akeychat;

import org.jivesoftware.smack.packet.IQ;
import org.jivesoftware.smack.provider.IQProvider;
import org.jivesoftware.smack.provider.ProviderManager;
import org.xmlpull.v1.XmlPullParser;

/**
 * Asks who is in a conference: {@code <iq type="get"><mcumember
 * xmlns="http://akey.im/protocol/xmpp/iq/mcu" callid=""/></iq>}. The server answers with the same
 * element holding {@code <result>}, the base64 of an Akeychat.McuMemberQueryResponse.
 */
public class McuMemberQueryStanza extends IQ {
    public static final String ELEMENT = "mcumember";
    public static final String NAMESPACE = "http://akey.im/protocol/xmpp/iq/mcu";

    static {
        // Runs when the class is first loaded; replies that arrive earlier are not parsed by this
        // Provider.
        ProviderManager.addIQProvider(ELEMENT, NAMESPACE, new Provider());
    }

    private String callId;
    private Akeychat.McuMemberQueryResponse mResponse;

    public McuMemberQueryStanza(String callId) {
        super(ELEMENT, NAMESPACE);
        setType(Type.get);
        this.callId = callId;
    }

    /**
     * Only the Provider uses this; callId stays null on a parsed answer.
     */
    private McuMemberQueryStanza() {
        super(ELEMENT, NAMESPACE);
    }

    public Akeychat.McuMemberQueryResponse getmResponse() {
        return mResponse;
    }

    @Override
    protected IQChildElementXmlStringBuilder getIQChildElementBuilder(IQChildElementXmlStringBuilder xml) {
        xml.attribute("callid", callId);
        // The query has no children, so the element is closed at once as a self-closing tag.
        xml.setEmptyElement();
        return xml;
    }

    static class Provider extends IQProvider<McuMemberQueryStanza> {
        @Override
        public McuMemberQueryStanza parse(XmlPullParser parser, int initialDepth) throws Exception {
            McuMemberQueryStanza iq = new McuMemberQueryStanza();
            while (true) {
                int event = parser.next();
                if (event == XmlPullParser.START_TAG && "result".equals(parser.getName())) {
                    // A malformed base64 string or protobuf throws out of parse.
                    iq.mResponse = Akeychat.McuMemberQueryResponse.parseFrom(Base64.decode(parser.nextText(), Base64.DEFAULT));
                } else if (event == XmlPullParser.END_TAG && parser.getDepth() == initialDepth) {
                    break;
                }
            }
            // Keeps getmResponse non-null when no result child arrived.
            if (iq.mResponse == null) {
                iq.mResponse = Akeychat.McuMemberQueryResponse.getDefaultInstance();
            }
            return iq;
        }
    }
}
