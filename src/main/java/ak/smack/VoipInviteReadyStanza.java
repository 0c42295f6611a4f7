package ak.smack;

import org.jivesoftware.smack.packet.IQ;
import org.jivesoftware.smack.provider.IQProvider;
import org.jivesoftware.smack.provider.ProviderManager;
import org.xmlpull.v1.XmlPullParser;

/**
 * The callee's app, woken by a call's push, tells the server it is ready:
 * {@code <iq type="set"><voipready xmlns="http://akey.im/protocol/xmpp/iq/voip" caller="u1"
 * type="AudioCall" sessionid=""/></iq>}; the server answers with the empty element and sends the
 * caller a "voip_notify" message.
 */
public class VoipInviteReadyStanza extends IQ {
    public static final String ELEMENT = "voipready";
    public static final String NAMESPACE = "http://akey.im/protocol/xmpp/iq/voip";

    static {
        ProviderManager.addIQProvider(ELEMENT, NAMESPACE, new Provider());
    }

    private String caller;
    private com.asim.protobuf.Akeychat.VoIPType type;
    private String sessionId;

    public VoipInviteReadyStanza(String caller, com.asim.protobuf.Akeychat.VoIPType type, String sessionId) {
        super(ELEMENT, NAMESPACE);
        setType(Type.set);
        this.caller = caller;
        this.type = type;
        this.sessionId = sessionId;
    }

    private VoipInviteReadyStanza() {
        super(ELEMENT, NAMESPACE);
    }

    @Override
    protected IQChildElementXmlStringBuilder getIQChildElementBuilder(IQChildElementXmlStringBuilder xml) {
        xml.attribute("caller", caller);
        xml.attribute("type", type.name());
        xml.attribute("sessionid", sessionId);
        xml.setEmptyElement();
        return xml;
    }

    static class Provider extends IQProvider<VoipInviteReadyStanza> {
        @Override
        public VoipInviteReadyStanza parse(XmlPullParser parser, int initialDepth) throws Exception {
            VoipInviteReadyStanza iq = new VoipInviteReadyStanza();
            while (!(parser.next() == XmlPullParser.END_TAG && parser.getDepth() == initialDepth)) {
                // the answer carries nothing
            }
            return iq;
        }
    }
}
