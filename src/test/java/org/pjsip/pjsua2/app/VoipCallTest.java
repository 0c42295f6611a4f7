package org.pjsip.pjsua2.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import ak.db.QueryExecutor;
import ak.im.module.ChatMessage;
import ak.im.module.EnterpriseInfo;
import ak.im.module.Server;
import ak.im.sdk.manager.AppConfigManager;
import ak.im.sdk.manager.ConnectionHolder;
import ak.im.sdk.manager.EnterpriseManager;
import ak.im.sdk.manager.MessageManager;
import ak.im.sdk.manager.UserManager;
import app.comm.Md5Utils;
import app.im.AppContext;
import app.im.ResourceIds;
import app.im.utils.CommonUtils2;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;

import org.jivesoftware.smack.AbstractXMPPConnection;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.pjsip.pjsua2.Account;
import org.pjsip.pjsua2.AccountConfig;
import org.pjsip.pjsua2.Call;
import org.pjsip.pjsua2.CallInfo;
import org.pjsip.pjsua2.CallOpParam;
import org.pjsip.pjsua2.OnCallStateParam;
import org.pjsip.pjsua2.OnIncomingCallParam;
import org.pjsip.pjsua2.pjsip_inv_state;
import org.pjsip.pjsua2.pjsip_status_code;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import ak.im.module.MessageInterceptor;
import ak.im.module.ThreeTeeCall;
import app.im.AppConstants;
import app.im.utils.EventHelper;

import androidx.recyclerview.widget.RecyclerView;

import org.jivesoftware.smack.ConnectionConfiguration;
import org.jivesoftware.smack.filter.StanzaTypeFilter;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.tcp.XMPPTCPConnection;
import org.jivesoftware.smack.tcp.XMPPTCPConnectionConfiguration;

import java.net.InetAddress;
import java.util.concurrent.CopyOnWriteArrayList;

import stubs.server.StubServer;

/**
 * Calls between the app's user (u1001, Dave) and a second user's phone (u1002, Erin) on the
 * stand-in SIP network: the phone is a plain pjsua2 account, as the other app's SIP layer is.
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
// a sandbox of its own: the SIP layer (VoIpManager) starts once per process for the user logged in
@Config(instrumentedPackages = {"org.pjsip.pjsua2.app", "org.pjsip.pjsua2"})
public class VoipCallTest {

    private static StubServer server;
    private final List<ActivityController<CallActivity>> screens = new ArrayList<>();

    @BeforeClass
    public static void startServer() throws Exception {
        java.util.logging.Logger.getLogger("org.apache.vysper").setLevel(java.util.logging.Level.WARNING);
        server = StubServer.start();
    }

    @AfterClass
    public static void stopServer() {
        ConnectionHolder.XmppManager.getInstance().disconnect();
        StubServer.stop();
    }

    /** The app logged in as u1001 with its SIP layer started, as after the login. */
    @Before
    public void login() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppContext.getInstance().init(app);
        if (!ConnectionHolder.XmppManager.getInstance().isEffective()) {
            String typed = server.host() + ":" + server.httpsPort();
            Server found = AppConfigManager.getInstance().startDiscover(typed, false, false).blockingFirst();
            EnterpriseInfo info = EnterpriseManager.getInstance().parseEnterpriseInfo(found, typed);
            EnterpriseManager.getInstance().chooseEnterprise(info);
            assertEquals(0, UserManager.queryUserName("u1001", "dave123", "akeyid", "manual_login").blockingFirst().code);
            AppConfigManager.getInstance().setUsername("u1001");
            AbstractXMPPConnection c = ConnectionHolder.XmppManager.getInstance().login(
                    AppConfigManager.getInstance().getServer(), "u1001", Md5Utils.MD5Encode("dave123"), "test");
            UserManager.getInstance().initContacters(c);
            // as the core service listens after its login
            c.addAsyncStanzaListener(new MessageInterceptor(), StanzaTypeFilter.MESSAGE);
        }
        QueryExecutor.getDataBaseHelper().deleteAllDataInTable("im_msg_his");
        VoIpManager.getInstance().init(app);
        assertNotNull(VoIpManager.getInstance().getmAccount());
    }

    @Test
    public void incomingVoiceCallRingsConnectsAndEnds() throws Exception {
        Phone erin = new Phone("1002");
        erin.call("1001");
        // Dave's app rings: the call screen opens with the incoming call
        Intent intent = waitForCallScreen();
        assertEquals("voip_p2p_incoming", intent.getStringExtra("start_purpose"));
        ActivityController<CallActivity> screen = open(intent);
        assertEquals("Erin", ((TextView) screen.get().findViewById(ResourceIds.tv_caller)).getText().toString());
        waitFor(() -> erin.state == pjsip_inv_state.PJSIP_INV_STATE_EARLY);

        screen.get().findViewById(ResourceIds.accept_btn).performClick();
        waitFor(() -> erin.state == pjsip_inv_state.PJSIP_INV_STATE_CONFIRMED);
        waitFor(() -> screen.get().getString(app.im.StringRes.voip_connected)
                .equals(((TextView) screen.get().findViewById(ResourceIds.tv_voip_state)).getText().toString()));

        screen.get().findViewById(ResourceIds.voip_hungup_view).performClick();
        waitFor(() -> erin.state == pjsip_inv_state.PJSIP_INV_STATE_DISCONNECTED);
        assertTrue(screen.get().isFinishing());
        waitFor(() -> VoIpManager.getInstance().getmCurrentCall() == null);
        erin.delete();
    }

    @Test
    public void outgoingCallIsRecordedInCallLog() throws Exception {
        Phone erin = new Phone("1002");
        erin.answerWith = pjsip_status_code.PJSIP_SC_OK;
        ActivityController<CallActivity> screen = startCallTo("u1002");
        waitFor(() -> erin.state == pjsip_inv_state.PJSIP_INV_STATE_CONFIRMED);
        waitFor(() -> VoIpManager.getInstance().getmCurrentCall().hasMedia());

        screen.get().findViewById(ResourceIds.voip_hungup_view).performClick();
        waitFor(() -> erin.state == pjsip_inv_state.PJSIP_INV_STATE_DISCONNECTED);
        ChatMessage log = waitForCallLog("u1002");
        assertEquals("accepted", JSON.parseObject(log.getContent()).getString("callStatus"));
        assertEquals("u1001", JSON.parseObject(log.getContent()).getString("caller"));
        erin.delete();
    }

    @Test
    public void refusedCallIsRecordedAsMissed() throws Exception {
        Phone erin = new Phone("1002");
        erin.answerWith = pjsip_status_code.PJSIP_SC_DECLINE;
        ActivityController<CallActivity> screen = startCallTo("u1002");
        waitFor(() -> erin.state == pjsip_inv_state.PJSIP_INV_STATE_DISCONNECTED);
        waitFor(() -> screen.get().isFinishing());
        ChatMessage log = waitForCallLog("u1002");
        assertEquals("reject", JSON.parseObject(log.getContent()).getString("callStatus"));
        assertNull(VoIpManager.getInstance().getmCurrentCall());
        erin.delete();
    }

    @Test
    public void conferenceMemberIsMutedAndHungUp() throws Exception {
        XMPPTCPConnection erin = xmppLogin("u1002", "erin123");
        List<String> toErin = new CopyOnWriteArrayList<>();
        erin.addAsyncStanzaListener(st -> toErin.add(MessageManager.getStringProperty((Message) st,
                "message.prop.ctrl.msgtype")), StanzaTypeFilter.MESSAGE);
        // Dave launches a voice conference with Erin: she is invited, the conference connects on the MCU
        ArrayList<String> callees = new ArrayList<>();
        callees.add("u1002");
        assertEquals(0, VoIpManager.getInstance().launchAVConference(callees, null, false, false));
        waitFor(() -> toErin.contains("voip_call"));
        Intent intent = waitForCallScreen();
        assertEquals("update_state", intent.getStringExtra("start_purpose"));
        SipCall call = VoIpManager.getInstance().getmCurrentCall();
        assertTrue(call.isConference && call.hasMedia());
        ActivityController<CallActivity> screen = open(intent);
        RecyclerView members = (RecyclerView) screen.get().findViewById(ResourceIds.list);
        assertEquals(2, members.getAdapter().getItemCount());

        // Erin's app enters the room and tells the members
        Message enter = MessageManager.newCtrlMessage(CommonUtils2.getJidByName("u1001"), "voip_audio_status");
        enter.setBody("{\"status\":\"enter\",\"callId\":\"" + call.akeyCallId + "\"}");
        erin.sendStanza(enter);
        waitFor(() -> call.getCallParty("u1002").isInRoom());

        // mute Erin from the member list, then hang her up
        members.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1500, View.MeasureSpec.EXACTLY));
        members.layout(0, 0, 1080, 1500);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)); // the list takes one click a second
        members.findViewHolderForAdapterPosition(1).itemView.findViewById(ResourceIds.voip_mute_view).performClick();
        waitFor(() -> toErin.contains("voip_audio_control"));
        assertTrue(!call.getCallParty("u1002").isOutAudio());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        members.layout(0, 0, 1080, 1500);
        members.findViewHolderForAdapterPosition(1).itemView.findViewById(ResourceIds.voip_hungup_view).performClick();
        waitFor(() -> toErin.contains("voip_kick"));
        assertEquals(1, members.getAdapter().getItemCount());

        screen.get().findViewById(ResourceIds.voip_hungup_view).performClick();
        waitFor(() -> VoIpManager.getInstance().getmCurrentCall() == null);
        erin.disconnect();
    }

    @Test
    public void threePartyCallOpensAndCloses() throws Exception {
        ThreeTeeCall call = new ThreeTeeCall();
        call.setRoomId("u1001_room");
        call.setCaller("u1001");
        call.setIsCaller(true);
        ArrayList<CallParty> parties = new ArrayList<>();
        for (String name : new String[]{"u1001", "u1002", "u1003"}) {
            CallParty party = new CallParty();
            party.setName(name);
            parties.add(party);
        }
        call.setList(parties);
        VoIpManager.getInstance().setThreeTeeCall(call);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ThreeTeeCallActivity.class)
                .putExtra("purpose", AppConstants.THREE_TEE_PURPOSE_LAUNCH);
        ActivityController<ThreeTeeCallActivity> screen = Robolectric.buildActivity(ThreeTeeCallActivity.class, intent).setup();
        assertTrue(!screen.get().isFinishing());

        // the call ends: the last member leaves
        VoIpManager.getInstance().setThreeTeeCall(null);
        EventHelper.sendEvent(new ThreeTeeCallStatusChanged());
        waitFor(() -> screen.get().isFinishing());
        screen.pause().stop().destroy();
    }

    private static XMPPTCPConnection xmppLogin(String user, String password) throws Exception {
        XMPPTCPConnection c = new XMPPTCPConnection(XMPPTCPConnectionConfiguration.builder()
                .setXmppDomain(server.domain())
                .setHostAddress(InetAddress.getByName(server.host()))
                .setPort(server.xmppPort())
                .setSecurityMode(ConnectionConfiguration.SecurityMode.disabled)
                .setUsernameAndPassword(user, Md5Utils.MD5Encode(password))
                .build());
        c.connect().login();
        return c;
    }

    /** Dave picks Erin and calls her: the call screen of an outgoing voice call. */
    private ActivityController<CallActivity> startCallTo(String callee) throws Exception {
        VoIpManager.getInstance().startCallActivity("u1001", callee, "voip_p2p_call", 1);
        Intent intent = waitForCallScreen();
        return open(intent);
    }

    private ActivityController<CallActivity> open(Intent intent) {
        ActivityController<CallActivity> screen = Robolectric.buildActivity(CallActivity.class, intent).setup();
        screens.add(screen);
        return screen;
    }

    @After
    public void closeScreens() {
        for (ActivityController<CallActivity> screen : screens) {
            screen.pause().stop().destroy();
        }
        screens.clear();
    }

    private static Intent waitForCallScreen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent[] found = new Intent[1];
        waitFor(() -> {
            Intent i = shadowOf(app).getNextStartedActivity();
            if (i != null && CallActivity.class.getName().equals(i.getComponent().getClassName())) {
                found[0] = i;
            }
            return found[0] != null;
        });
        return found[0];
    }

    private static ChatMessage waitForCallLog(String with) throws Exception {
        ChatMessage[] found = new ChatMessage[1];
        waitFor(() -> {
            List<ChatMessage> list = MessageManager.getInstance().getSessionMessages(CommonUtils2.getJidByName(with));
            for (ChatMessage m : list) {
                if ("ak_call".equals(m.getType())) {
                    found[0] = m;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    private static void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (Boolean.TRUE.equals(condition.call())) {
                return;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("timed out");
    }

    /** Another user's phone: answers (or refuses) what rings, hangs up when asked. */
    private static class Phone extends Account {
        volatile pjsip_inv_state state;
        volatile pjsip_status_code answerWith;
        private Call call;

        Phone(String number) throws Exception {
            AccountConfig cfg = new AccountConfig();
            cfg.setIdUri("<sip:" + number + "@" + server.host() + ":5060;transport=tcp>");
            create(cfg);
        }

        void call(String number) throws Exception {
            call = new PhoneCall(this, -1);
            CallOpParam prm = new CallOpParam(true);
            prm.getOpt().setVideoCount(0);
            call.makeCall("sip:" + number + "@" + server.host() + ":5060;transport=tcp", prm);
        }

        @Override
        public void onIncomingCall(OnIncomingCallParam prm) {
            call = new PhoneCall(this, prm.getCallId());
            try {
                CallOpParam ring = new CallOpParam();
                ring.setStatusCode(pjsip_status_code.PJSIP_SC_RINGING);
                call.answer(ring);
                if (answerWith != null) {
                    CallOpParam answer = new CallOpParam();
                    answer.setStatusCode(answerWith);
                    call.answer(answer);
                }
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }

        private class PhoneCall extends Call {
            PhoneCall(Account acc, int id) {
                super(acc, id);
            }

            @Override
            public void onCallState(OnCallStateParam prm) {
                try {
                    CallInfo ci = getInfo();
                    state = ci.getState();
                } catch (Exception e) {
                    throw new IllegalStateException(e);
                }
            }
        }
    }
}
