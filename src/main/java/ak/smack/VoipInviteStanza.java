package ak.smack;

import android.util.Base64;

import app.im.utils.CommonUtils2;

import com.asim.protobuf.Akeychat;

import org.jivesoftware.smack.packet.IQ;
import org.jivesoftware.smack.provider.IQProvider;
import org.jivesoftware.smack.provider.ProviderManager;
import org.xmlpull.v1.XmlPullParser;

/**
 * Asks the server to wake the callee of a call through a push:
 * {@code <iq type="set"><voipinvite xmlns="http://akey.im/protocol/xmpp/iq/voip" callee="u1"
 * type="AudioCall" sessionid=""/></iq>}. Once the callee's app is up it answers with
 * VoipInviteReadyStanza, and the server tells the caller in a "voip_notify" message. The answer
 * holds {@code <result>}, the base64 of an Akeychat.VoipInviteResponse.
 */
public class VoipInviteStanza extends IQ {
    public static final String ELEMENT = "voipinvite";
    public static final String NAMESPACE = "http://akey.im/protocol/xmpp/iq/voip";

    static {
        ProviderManager.addIQProvider(ELEMENT, NAMESPACE, new Provider());
    }

    private String callee;
    private Akeychat.VoIPType type;
    private String currentCallId;
    private Akeychat.VoipInviteResponse mResponse;

    public VoipInviteStanza(String callee, Akeychat.VoIPType type) {
        super(ELEMENT, NAMESPACE);
        setType(Type.set);
        this.callee = callee;
        this.type = type;
        this.currentCallId = CommonUtils2.genMessageUniqueId();
    }

    private VoipInviteStanza() {
        super(ELEMENT, NAMESPACE);
    }

    /**
     * The voip session id of this invitation.
     */
    public String getCurrentCallId() {
        return currentCallId;
    }

    public Akeychat.VoipInviteResponse getmResponse() {
        return mResponse;
    }

    @Override
    protected IQChildElementXmlStringBuilder getIQChildElementBuilder(IQChildElementXmlStringBuilder xml) {
        xml.attribute("callee", callee);
        xml.attribute("type", type.name());
        xml.attribute("sessionid", currentCallId);
        xml.setEmptyElement();
        return xml;
    }

    static class Provider extends IQProvider<VoipInviteStanza> {
        @Override
        public VoipInviteStanza parse(XmlPullParser parser, int initialDepth) throws Exception {
            VoipInviteStanza iq = new VoipInviteStanza();
            while (true) {
                int event = parser.next();
                if (event == XmlPullParser.START_TAG && "result".equals(parser.getName())) {
                    iq.mResponse = Akeychat.VoipInviteResponse.parseFrom(Base64.decode(parser.nextText(), Base64.DEFAULT));
                } else if (event == XmlPullParser.END_TAG && parser.getDepth() == initialDepth) {
                    break;
                }
            }
            if (iq.mResponse == null) {
                iq.mResponse = Akeychat.VoipInviteResponse.getDefaultInstance();
            }
            return iq;
        }
    }
}
