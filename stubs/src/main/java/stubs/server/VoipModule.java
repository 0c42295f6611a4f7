/*
 * Stand-in for the enterprise server's calling part: the MCU (a SIP conference server) and its
 * IQs (a Vysper module of XmppServer). The SIP server of calls between two users is the pjsua2
 * stand-in's in-process registrar; the MCU registers there as "*@<host>:5070" and answers every
 * call, the user part of the URI naming the conference room.
 *
 *   http://akey.im/protocol/xmpp/iq/mcu
 *     <mcuinvite callid subject type [open starttime endtime]><member/>...<newly/>...</mcuinvite>
 *                       opens the room with these members; answer <result> base64 McuInviteResponse
 *     <mcumember callid/>  answer <result> base64 McuMemberQueryResponse (the room's members; none
 *                       for an unknown room)
 * The push of calls (voipinvite, voipready) is not served: no push service runs here.
 */
package stubs.server;

import com.asim.protobuf.Akeychat;

import org.apache.vysper.xml.fragment.XMLElement;
import org.apache.vysper.xmpp.modules.DefaultModule;
import org.apache.vysper.xmpp.modules.core.base.handler.DefaultIQHandler;
import org.apache.vysper.xmpp.protocol.HandlerDictionary;
import org.apache.vysper.xmpp.protocol.NamespaceHandlerDictionary;
import org.apache.vysper.xmpp.server.ServerRuntimeContext;
import org.apache.vysper.xmpp.server.SessionContext;
import org.apache.vysper.xmpp.stanza.IQStanza;
import org.apache.vysper.xmpp.stanza.IQStanzaType;
import org.apache.vysper.xmpp.stanza.Stanza;
import org.apache.vysper.xmpp.stanza.StanzaBuilder;
import org.pjsip.pjsua2.Account;
import org.pjsip.pjsua2.AccountConfig;
import org.pjsip.pjsua2.Call;
import org.pjsip.pjsua2.CallOpParam;
import org.pjsip.pjsua2.OnIncomingCallParam;
import org.pjsip.pjsua2.pjsip_status_code;

import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class VoipModule extends DefaultModule {

    static final String MCU = "http://akey.im/protocol/xmpp/iq/mcu";
    /** The ports the Server JSON names for the SIP server and the MCU. */
    static final int SIP_PORT = 5060;
    static final int MCU_PORT = 5070;

    /** Members of each conference room, by call id. */
    private final Map<String, List<String>> rooms = new ConcurrentHashMap<>();
    private final Account mcu = new Account() {
        @Override
        public void onIncomingCall(OnIncomingCallParam prm) {
            CallOpParam ok = new CallOpParam();
            ok.setStatusCode(pjsip_status_code.PJSIP_SC_OK);
            try {
                new Call(this, prm.getCallId()).answer(ok);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    public VoipModule(String host) throws Exception {
        AccountConfig cfg = new AccountConfig();
        cfg.setIdUri("<sip:*@" + host + ":" + MCU_PORT + ">");
        mcu.create(cfg);
    }

    void stop() {
        mcu.shutdown();
    }

    @Override
    public String getName() {
        return "voip IQs";
    }

    @Override
    public String getVersion() {
        return "1";
    }

    @Override
    protected void addHandlerDictionaries(List<HandlerDictionary> dictionary) {
        dictionary.add(new NamespaceHandlerDictionary(MCU, new Handler()));
    }

    private class Handler extends DefaultIQHandler {
        @Override
        protected boolean verifyNamespace(Stanza stanza) {
            return verifyInnerNamespace(stanza, MCU);
        }

        @Override
        protected Stanza handleGet(IQStanza stanza, ServerRuntimeContext context, SessionContext session) {
            return answer(stanza, session);
        }

        @Override
        protected Stanza handleSet(IQStanza stanza, ServerRuntimeContext context, SessionContext session) {
            return answer(stanza, session);
        }

        private Stanza answer(IQStanza stanza, SessionContext session) {
            XMLElement request = stanza.getFirstInnerElement();
            String callId = request.getAttributeValue("callid");
            byte[] result;
            if ("mcuinvite".equals(request.getName())) {
                List<String> members = rooms.computeIfAbsent(callId, k -> new ArrayList<>());
                synchronized (members) {
                    for (XMLElement m : request.getInnerElementsNamed("member")) {
                        String name = m.getInnerText() == null ? null : m.getInnerText().getText();
                        if (name != null && !members.contains(name)) {
                            members.add(name);
                        }
                    }
                }
                result = Akeychat.McuInviteResponse.getDefaultInstance().toByteArray();
            } else {
                List<String> members = rooms.get(callId);
                Akeychat.McuMemberQueryResponse.Builder b = Akeychat.McuMemberQueryResponse.newBuilder();
                if (members != null) {
                    synchronized (members) {
                        b.addAllMemberlist(members);
                    }
                }
                result = b.build().toByteArray();
            }
            return StanzaBuilder.createIQStanza(session.getServerJID(), stanza.getFrom(), IQStanzaType.RESULT,
                    stanza.getID()).startInnerElement(request.getName(), MCU)
                    .startInnerElement("result", MCU).addText(Base64.getEncoder().encodeToString(result))
                    .endInnerElement().endInnerElement().build();
        }
    }
}
