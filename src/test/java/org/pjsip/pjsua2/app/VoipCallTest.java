/*
 * Runs end-to-end call scenarios inside Robolectric against the local server. The app logs in as
 * u1001 through the launcher, while peers are simulated by a pjsua2 Account subclass for SIP and
 * by Smack connections for XMPP control messages. Each test clicks views, then waits for
 * background work through waitFor polls on VoIpManager state, the peer's call state, started
 * intents or stored messages. Screens and peer connections made during a test are kept in lists.
 * closeScreens closes them after each test, then logs out and wipes groups and message history so
 * the next test starts empty.
 */
package org.pjsip.pjsua2.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import static app.im.ui.activity.FromLauncher.idle;

import app.im.ui.activity.WithStubServer;
import ak.db.QueryExecutor;
import ak.im.module.ChatMessage;
import ak.im.sdk.manager.GroupManager;
import ak.im.sdk.manager.MessageManager;
import app.comm.Md5Utils;
import app.im.ResourceIds;
import app.im.ui.activity.ChatActivity;
import app.im.ui.activity.FromLauncher;
import app.im.ui.activity.GroupChatActivity;
import app.im.ui.activity.MainActivity;
import app.im.ui.activity.VideoUserListActivity;
import ak.im.module.GroupUser;
import ak.im.module.User;
import app.im.utils.CommonUtils2;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;

import org.junit.After;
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
import org.robolectric.shadows.ShadowToast;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.function.BooleanSupplier;

import ak.im.module.ThreeTeeCall;
import app.im.AppConstants;

import androidx.recyclerview.widget.RecyclerView;

import org.jivesoftware.smack.ConnectionConfiguration;
import org.jivesoftware.smack.filter.StanzaTypeFilter;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.tcp.XMPPTCPConnection;
import org.jivesoftware.smack.tcp.XMPPTCPConnectionConfiguration;
import org.jivesoftware.smackx.muc.MultiUserChatManager;
import org.jxmpp.jid.impl.JidCreate;
import org.jxmpp.jid.parts.Resourcepart;

import java.net.InetAddress;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Calls of the app's user (u1001, Dave), logged in through the launcher, with a second user
 * (u1002, Erin) on the stand-in SIP network: her phone is a plain pjsua2 account, as the other
 * app's SIP layer is, and her chat client a Smack client (Frank, u1003, a third one). Calls start
 * from the chat's more panel or the home screen's "+" menu; conference members are picked on
 * VideoUserListActivity.
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
// a sandbox of its own: the SIP layer (VoIpManager) starts once per process for the user logged in
@Config(instrumentedPackages = {"org.pjsip.pjsua2.app", "org.pjsip.pjsua2"})
public class VoipCallTest extends WithStubServer {

    // Every CallActivity built through open; closeScreens destroys them after each test.
    private final List<ActivityController<CallActivity>> screens = new ArrayList<>();
    // Peer connections made by xmppLogin, in creation order;
    // plusMenuVideoCallPicksAContactAndConnects sends its controls through the first one.
    private final List<XMPPTCPConnection> others = new ArrayList<>();

    /** Dave logs in through the launcher: the core service starts the SIP layer after the login. */
    private static MainActivity login() {
        MainActivity main = FromLauncher.login(server, "u1001", "dave123");
        // Login returning does not mean the SIP layer is up; polling for its account keeps later
        // calls from racing its start-up.
        waitFor(() -> VoIpManager.getInstance().getmAccount() != null);
        return main;
    }

    @Test
    public void incomingVoiceCallRingsConnectsAndEnds() throws Exception {
        login();
        Phone erin = new Phone("1002");
        // An audio-only INVITE; the app answers it by starting CallActivity, which the test only
        // sees as an intent and builds itself.
        erin.call("1001");
        // Dave's app rings: the call screen opens with the incoming call
        Intent intent = waitForCallScreen();
        assertEquals("voip_p2p_incoming", intent.getStringExtra("start_purpose"));
        ActivityController<CallActivity> screen = open(intent);
        assertEquals("Erin", ((TextView) screen.get().findViewById(ResourceIds.tv_caller)).getText().toString());
        // EARLY on the caller's side means the app has sent a provisional response, so it is
        // ringing.
        waitFor(() -> erin.state == pjsip_inv_state.PJSIP_INV_STATE_EARLY);

        // Accepting moves the caller to CONFIRMED; the screen's state text updates on its own
        // schedule, so it is awaited separately.
        screen.get().findViewById(ResourceIds.accept_btn).performClick();
        waitFor(() -> erin.state == pjsip_inv_state.PJSIP_INV_STATE_CONFIRMED);
        waitFor(() -> screen.get().getString(app.im.StringRes.voip_connected)
                .equals(((TextView) screen.get().findViewById(ResourceIds.tv_voip_state)).getText().toString()));

        screen.get().findViewById(ResourceIds.voip_hungup_view).performClick();
        waitFor(() -> erin.state == pjsip_inv_state.PJSIP_INV_STATE_DISCONNECTED);
        // The screen must be finishing right after the click, while the manager clears its current
        // call asynchronously.
        assertTrue(screen.get().isFinishing());
        waitFor(() -> VoIpManager.getInstance().getmCurrentCall() == null);
        erin.delete();
    }

    @Test
    public void voiceThenVideoCallFromTheChatIsAnsweredAndLogged() throws Exception {
        MainActivity main = login();
        ChatActivity chat = chatWithErin(main);
        Phone erin = new Phone("1002");
        // With answerWith set, the phone answers each incoming INVITE with 180 and then 200, so
        // both outgoing calls connect without further steps.
        erin.answerWith = pjsip_status_code.PJSIP_SC_OK;
        // Voice runs first, then video; the order assertions on the call records below rely on
        // this.
        for (int button : new int[]{ResourceIds.btn_voip, ResourceIds.btn_video_call}) {
            chat.findViewById(button).performClick();
            Intent intent = waitForCallScreen();
            // call_type_key is 1 for the voice button and 2 for the video button.
            assertEquals(button == ResourceIds.btn_voip ? 1 : 2, intent.getIntExtra("call_type_key", 0));
            ActivityController<CallActivity> screen = open(intent);
            waitFor(() -> erin.state == pjsip_inv_state.PJSIP_INV_STATE_CONFIRMED);
            // Waiting for media, not just a confirmed dialog, shows the audio path is up before
            // hanging up.
            waitFor(() -> VoIpManager.getInstance().getmCurrentCall() != null
                    && VoIpManager.getInstance().getmCurrentCall().hasMedia());

            if (button == ResourceIds.btn_voip) {
                screen.get().findViewById(ResourceIds.voip_hungup_view).performClick();
            } else {
                // A BYE from the remote side exercises the app's own teardown, unlike the local
                // hang-up in the voice pass.
                erin.hangup(); // the video call ends from her side
            }
            waitFor(() -> erin.state == pjsip_inv_state.PJSIP_INV_STATE_DISCONNECTED);
            // Waiting for the current call to clear keeps the next pass from starting while the
            // previous call is still held.
            waitFor(() -> VoIpManager.getInstance().getmCurrentCall() == null);
        }
        // one record a call, of its kind
        List<ChatMessage> logs = waitForCallLogs("u1002", 2);
        assertEquals(2, logs.size());
        for (ChatMessage log : logs) {
            assertEquals("accepted", JSON.parseObject(log.getContent()).getString("callStatus"));
            assertEquals("u1001", JSON.parseObject(log.getContent()).getString("caller"));
        }
        assertEquals("audio_p2p", JSON.parseObject(logs.get(0).getContent()).getString("callType"));
        assertEquals("video_p2p", JSON.parseObject(logs.get(1).getContent()).getString("callType"));
        erin.delete();
    }

    @Test
    public void refusedCallIsRecordedAsMissed() throws Exception {
        MainActivity main = login();
        ChatActivity chat = chatWithErin(main);
        Phone erin = new Phone("1002");
        // After ringing, the phone replies 603 Decline.
        erin.answerWith = pjsip_status_code.PJSIP_SC_DECLINE;
        chat.findViewById(ResourceIds.btn_voip).performClick();
        ActivityController<CallActivity> screen = open(waitForCallScreen());
        waitFor(() -> erin.state == pjsip_inv_state.PJSIP_INV_STATE_DISCONNECTED);
        // A declined call must close the screen by itself, with no click, and leave no current
        // call behind.
        waitFor(() -> screen.get().isFinishing());
        ChatMessage log = waitForCallLogs("u1002", 1).get(0);
        assertEquals("reject", JSON.parseObject(log.getContent()).getString("callStatus"));
        assertNull(VoIpManager.getInstance().getmCurrentCall());
        erin.delete();
    }

    @Test
    public void conferenceOfTheGroupInvitesAThirdMemberWhoIsMutedAndHungUp() throws Exception {
        // Peers log in before u1001, so their control listeners are in place before any message
        // for them is sent.
        XMPPTCPConnection erin = xmppLogin("u1002", "erin123");
        XMPPTCPConnection frank = xmppLogin("u1003", "frank123");
        // These lists fill as control messages reach each peer and are polled by waitFor below.
        List<String> toErin = ctrlTypes(erin);
        List<String> toFrank = ctrlTypes(frank);
        MainActivity main = login();
        // Dave's group, which Erin and Frank are in; Erin writes in it, and Dave opens its chat
        assertEquals("success", GroupManager.getInstance().sendJoinGroupRequest("callroom", null));
        String roomJid = GroupManager.getInstance().getGroupBySimpleName("callroom").getName();
        ArrayList<String> invited = new ArrayList<>();
        invited.add(CommonUtils2.getJidByName("u1002"));
        invited.add(CommonUtils2.getJidByName("u1003"));
        assertEquals("success", GroupManager.getInstance().inviteMemberIntoExistGroup(roomJid, invited));
        // Each peer joins the room on its own connection, using its account id as room nickname.
        MultiUserChatManager.getInstanceFor(erin).getMultiUserChat(JidCreate.entityBareFrom(roomJid)).join(Resourcepart.from("u1002"));
        MultiUserChatManager.getInstanceFor(frank).getMultiUserChat(JidCreate.entityBareFrom(roomJid)).join(Resourcepart.from("u1003"));
        // The room message puts the group into the home screen's sessions, where openSession finds
        // it.
        say(erin, roomJid, Message.Type.groupchat, "call us");
        GroupChatActivity chat = FromLauncher.openSession(main, roomJid, GroupChatActivity.class);

        // a voice conference of the group: Dave picks Erin, the conference connects on the MCU
        chat.findViewById(ResourceIds.btn_voip).performClick();
        pick(FromLauncher.open(chat, VideoUserListActivity.class), "u1002");
        // The invitee's client receives a voip_call control once the conference starts.
        waitFor(() -> toErin.contains("voip_call"));
        Intent intent = waitForCallScreen();
        // The conference screen is started with purpose update_state rather than as a p2p call.
        assertEquals("update_state", intent.getStringExtra("start_purpose"));
        SipCall call = VoIpManager.getInstance().getmCurrentCall();
        assertTrue(call.isConference && !call.isVideo && call.hasMedia());
        ActivityController<CallActivity> screen = open(intent);
        RecyclerView members = (RecyclerView) screen.get().findViewById(ResourceIds.list);
        // Two rows before anyone else is invited; inviting u1003 below adds a third.
        assertEquals(2, members.getAdapter().getItemCount());
        // enter sends the member's enter status and waits until the call marks that party as in
        // the room.
        enter(erin, call);

        // Dave invites Frank from the call screen: Frank's app rings, he enters, three are listed
        screen.get().findViewById(ResourceIds.voip_invite_view).performClick();
        pick(FromLauncher.open(screen.get(), VideoUserListActivity.class), "u1003");
        waitFor(() -> toFrank.contains("voip_call"));
        // Frank is listed before he enters: muting him then only says he has not joined yet
        waitFor(() -> members.getAdapter().getItemCount() == 3);
        memberRow(members, 2).findViewById(ResourceIds.voip_mute_view).performClick();
        // Lets the main looper run the click's handling so the toast exists before it is read.
        idle();
        assertEquals(screen.get().getString(app.im.R.string.not_join_conf_op_invalid), ShadowToast.getTextOfLatestToast());
        enter(frank, call);
        assertEquals(3, members.getAdapter().getItemCount());

        // mute Frank from the member list, then hang him up
        memberRow(members, 2).findViewById(ResourceIds.voip_mute_view).performClick();
        // Muting sends voip_audio_control to the member and clears his party's output-audio flag.
        waitFor(() -> toFrank.contains("voip_audio_control"));
        assertTrue(!call.getCallParty("u1003").isOutAudio());
        // Hanging up a member's row kicks him: his client receives voip_kick and the list drops
        // back to two rows.
        memberRow(members, 2).findViewById(ResourceIds.voip_hungup_view).performClick();
        waitFor(() -> toFrank.contains("voip_kick"));
        assertEquals(2, members.getAdapter().getItemCount());

        // Dave, the host, hangs up: Erin is told he leaves
        screen.get().findViewById(ResourceIds.voip_hungup_view).performClick();
        waitFor(() -> VoIpManager.getInstance().getmCurrentCall() == null);
        // ctrlTypes records a status message as type plus status, so the host leaving shows up as
        // voip_audio_status:leave.
        waitFor(() -> toErin.contains("voip_audio_status:leave"));
    }

    @Test
    public void plusMenuVideoCallPicksAContactAndConnects() throws Exception {
        // The only peer connection, so others.get(0) below is u1002's client.
        List<String> toErin = ctrlTypes(xmppLogin("u1002", "erin123"));
        MainActivity main = login();
        videoCallFromThePlusMenu(main, "u1002");
        Intent intent = waitForCallScreen();
        waitFor(() -> toErin.contains("voip_call"));
        SipCall call = VoIpManager.getInstance().getmCurrentCall();
        // A video call from the plus menu is set up as a conference even with a single callee.
        assertTrue(call.isConference && call.isVideo);
        ActivityController<CallActivity> screen = open(intent);
        assertEquals(2, ((RecyclerView) screen.get().findViewById(ResourceIds.list)).getAdapter().getItemCount());
        waitFor(call::hasMedia);
        // a camera control of another call leaves Dave's camera on; one of this call (it mutes him) is the fence
        control(others.get(0), "voip_video_control", "another-call");
        // Both stanzas travel the same connection in order, so once isLocalMute turns true the
        // earlier video control has already been handled and isOutputVideo can be checked.
        control(others.get(0), "voip_audio_control", call.akeyCallId);
        waitFor(call::isLocalMute);
        assertTrue(call.isOutputVideo());

        screen.get().findViewById(ResourceIds.voip_hungup_view).performClick();
        waitFor(() -> VoIpManager.getInstance().getmCurrentCall() == null);
    }

    /**
     * Where the server names the three-party provider, a video conference is a three-party call:
     * its screen opens (after the camera is allowed) with the callees; mute and hands-free toggle;
     * hanging up ends it, so that a later call opens the screen again.
     */
    @Test
    public void threePartyCallFromThePlusMenuOpensTogglesAndHangsUp() throws Exception {
        // Changes the provider the server reports; finally restores it so the other tests keep the
        // default call path.
        server.videoProvider("three");
        try {
            // Granted up front so the three-party screen starts without a permission prompt.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
            MainActivity main = login();
            videoCallFromThePlusMenu(main, "u1002");
            // Waits for the ThreeTeeCallActivity intent, dropping any other screens started before
            // it.
            Intent intent = waitForStarted(ThreeTeeCallActivity.class);
            assertEquals(AppConstants.THREE_TEE_PURPOSE_LAUNCH, intent.getStringExtra("purpose"));
            ThreeTeeCall call = VoIpManager.getInstance().getCurrentThreeTeeCall();
            assertTrue(call.isUserInCallParties("u1002"));
            // Robolectric builds the screen from that intent and runs it through create, start and
            // resume.
            ActivityController<ThreeTeeCallActivity> screen = Robolectric.buildActivity(ThreeTeeCallActivity.class, intent).setup();
            assertEquals("Erin", ((TextView) screen.get().findViewById(ResourceIds.video_callees_txt)).getText().toString());
            // The accept button is hidden for an outgoing call.
            assertEquals(View.GONE, screen.get().findViewById(ResourceIds.accept_btn).getVisibility());

            View mute = screen.get().findViewById(ResourceIds.voip_mute_view);
            mute.performClick();
            // Each click toggles the button's selected state together with the output-audio flag
            // of the first party in the call's list.
            assertTrue(mute.isSelected() && !call.getList().get(0).isOutAudio());
            mute.performClick();
            assertTrue(!mute.isSelected() && call.getList().get(0).isOutAudio());
            View handsfree = screen.get().findViewById(ResourceIds.voip_handsfree_view);
            handsfree.performClick();
            assertTrue(handsfree.isSelected());

            screen.get().findViewById(ResourceIds.voip_hungup_view).performClick();
            // Hang-up finishes the screen and clears the manager's three-party call at once, with
            // no waiting.
            assertTrue(screen.get().isFinishing());
            assertNull(VoIpManager.getInstance().getCurrentThreeTeeCall());
            // Completes the lifecycle so the finished screen is destroyed before the second call
            // starts.
            screen.pause().stop().destroy();

            // a later call starts
            videoCallFromThePlusMenu(main, "u1002");
            assertEquals(AppConstants.THREE_TEE_PURPOSE_LAUNCH, waitForStarted(ThreeTeeCallActivity.class).getStringExtra("purpose"));
            // The later call gets a new ThreeTeeCall object rather than reusing the ended one.
            assertTrue(VoIpManager.getInstance().getCurrentThreeTeeCall() != call);
        } finally {
            // Clears any call left on the manager if an assertion failed part way.
            VoIpManager.getInstance().setThreeTeeCall(null);
            server.videoProvider("huijian");
        }
    }

    /** Erin's app calls Dave into a three-party call: he accepts and enters; closing the screen ends it. */
    @Test
    public void incomingThreePartyCallIsAcceptedAndEndsWithItsScreen() throws Exception {
        server.videoProvider("three");
        try {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
            login();
            // A voip_call control to u1001 whose JSON body names the call, caller, network area
            // and both callees; the area comes from the app's own server config so the two match.
            Message ring = MessageManager.newCtrlMessage(CommonUtils2.getJidByName("u1001"), "voip_call");
            ring.setBody("{\"callId\":\"room-1\",\"caller\":\"u1002\",\"conference\":false,\"video\":true,"
                    + "\"area\":\"" + ak.im.sdk.manager.AppConfigManager.getInstance().getServer().getNetworkArea() + "\","
                    + "\"callees\":[{\"name\":\"u1002\",\"nick\":\"Erin\"},{\"name\":\"u1001\",\"nick\":\"Dave\"}]}");
            // Only the XMPP control is sent and no SIP call is made; that alone must start the
            // incoming screen.
            xmppLogin("u1002", "erin123").sendStanza(ring);
            Intent intent = waitForStarted(ThreeTeeCallActivity.class);
            assertEquals(AppConstants.THREE_TEE_PURPOSE_INCOMING, intent.getStringExtra("purpose"));
            ActivityController<ThreeTeeCallActivity> screen = Robolectric.buildActivity(ThreeTeeCallActivity.class, intent).setup();
            // For an incoming call the caller's nickname from the callees list is shown.
            assertEquals("Erin", ((TextView) screen.get().findViewById(ResourceIds.nickname_txt)).getText().toString());
            View accept = screen.get().findViewById(ResourceIds.accept_btn);
            assertEquals(View.VISIBLE, accept.getVisibility());

            accept.performClick();
            // Lets the main looper finish the accept before the call status is read.
            idle();
            ThreeTeeCall call = VoIpManager.getInstance().getCurrentThreeTeeCall();
            assertEquals(ThreeTeeCall.CONNECTED, call.getStatus());
            assertEquals(View.GONE, accept.getVisibility());
            T3VideoView mine = screen.get().findViewById(ResourceIds.t3);
            // The local video view is visible and shows u1001's video.
            assertTrue(mine.getVisibility() == View.VISIBLE && mine.issVideo("u1001"));

            screen.get().finish();
            screen.pause().stop().destroy();
            // Finishing and destroying the screen ends the call, so the manager holds no
            // three-party call afterwards.
            assertNull(VoIpManager.getInstance().getCurrentThreeTeeCall());
        } finally {
            VoIpManager.getInstance().setThreeTeeCall(null);
            server.videoProvider("huijian");
        }
    }

    /** "+", then its video call entry: the contact named name is picked and the call confirmed. */
    private static void videoCallFromThePlusMenu(MainActivity main, String name) {
        main.findViewById(ResourceIds.more_btn).performClick();
        // Lets the popup show so Robolectric's latest popup window can be found and its video call
        // entry clicked.
        idle();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(ResourceIds.video_call).performClick();
        pick(FromLauncher.open(main, VideoUserListActivity.class), name);
    }

    /** Ticks the user named name in the picker's list and confirms. */
    private static void pick(VideoUserListActivity picker, String name) {
        ListView list = picker.findViewById(ResourceIds.contacts_list);
        // A one-element array carries the found position out of the lambda; with several matches
        // it keeps the last.
        int[] at = {-1};
        waitFor(() -> {
            for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
                Object item = list.getAdapter().getItem(i);
                // Items can be User or GroupUser depending on the list the picker shows; both are
                // matched by name.
                if (item instanceof User && name.equals(((User) item).getName())
                        || item instanceof GroupUser && name.equals(((GroupUser) item).getName())) {
                    at[0] = i;
                }
            }
            // Done only once the match has a laid-out child view: child indexes start at the first
            // visible position, so item 5 with first visible 3 is child 2.
            return at[0] >= 0 && list.getChildCount() > at[0] - list.getFirstVisiblePosition();
        });
        // Ticks the item as a tap would, with position and id both set to its index.
        list.performItemClick(list.getChildAt(at[0] - list.getFirstVisiblePosition()), at[0], at[0]);
        picker.findViewById(ResourceIds.confirm_btn).performClick();
        // Waiting for the picker to finish keeps the next step from running while it is still
        // open.
        waitFor(picker::isFinishing);
    }

    /** The row of the conference's member list at position, laid out (the list takes one click a second). */
    private static View memberRow(RecyclerView members, int position) {
        // The clock moves two seconds before each row is returned, so consecutive clicks on the
        // list never come within a second of each other.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // Nothing draws the list in the test, so it is measured and laid out by hand; without
        // layout findViewHolderForAdapterPosition returns null.
        members.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1500, View.MeasureSpec.EXACTLY));
        members.layout(0, 0, 1080, 1500);
        return members.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The app of the member from enters the conference and tells the members. */
    private static void enter(XMPPTCPConnection from, SipCall call) throws Exception {
        // The member's account id is the local part of the connection's JID, the name the call
        // keys its parties by.
        String name = from.getUser().getLocalpart().toString();
        Message enter = MessageManager.newCtrlMessage(CommonUtils2.getJidByName("u1001"), "voip_audio_status");
        // The body ties the enter status to this call through akeyCallId.
        enter.setBody("{\"status\":\"enter\",\"callId\":\"" + call.akeyCallId + "\"}");
        from.sendStanza(enter);
        waitFor(() -> call.getCallParty(name) != null && call.getCallParty(name).isInRoom());
    }

    /** Another user's client turns its microphone or camera (as type says) off in the call callId. */
    private static void control(XMPPTCPConnection from, String type, String callId) throws Exception {
        Message off = MessageManager.newCtrlMessage(CommonUtils2.getJidByName("u1001"), type);
        // outputswitch false turns the device off; callId chooses the call it applies to.
        off.setBody("{\"outputswitch\":false,\"callId\":\"" + callId + "\"}");
        from.sendStanza(off);
    }

    /** The control message types another user's client receives (and a status's "type:status"). */
    private static List<String> ctrlTypes(XMPPTCPConnection c) {
        // A copy-on-write list because the listener adds on Smack's async threads while waitFor
        // reads on the test thread.
        List<String> types = new CopyOnWriteArrayList<>();
        c.addAsyncStanzaListener(st -> {
            // A message without a control type is recorded as the text "null" through
            // String.valueOf.
            String type = String.valueOf(MessageManager.getStringProperty((Message) st, "message.prop.ctrl.msgtype"));
            types.add(type);
            if ("voip_audio_status".equals(type)) {
                types.add(type + ":" + JSON.parseObject(((Message) st).getBody()).getString("status"));
            }
        }, StanzaTypeFilter.MESSAGE);
        return types;
    }

    private XMPPTCPConnection xmppLogin(String user, String password) throws Exception {
        // Connects straight to the server's host and XMPP port with TLS disabled; the password is
        // sent as its MD5 hash.
        XMPPTCPConnection c = new XMPPTCPConnection(XMPPTCPConnectionConfiguration.builder()
                .setXmppDomain(server.domain())
                .setHostAddress(InetAddress.getByName(server.host()))
                .setPort(server.xmppPort())
                .setSecurityMode(ConnectionConfiguration.SecurityMode.disabled)
                .setUsernameAndPassword(user, Md5Utils.MD5Encode(password))
                .build());
        c.connect().login();
        // Recorded so closeScreens disconnects it after the test.
        others.add(c);
        return c;
    }

    /** A text from another user's client, as the app sends one. */
    private static void say(XMPPTCPConnection from, String to, Message.Type type, String text) throws Exception {
        Message m = new Message(JidCreate.from(to), type);
        // Chat type and a fresh random id make the message look like one the app sends.
        MessageManager.addProperty(m, MessageManager.PROP_TYPE, MessageManager.PROP_TYPE_CHAT);
        MessageManager.addProperty(m, MessageManager.PROP_ID, UUID.randomUUID().toString());
        m.setBody(text);
        from.sendStanza(m);
    }

    /** Erin writes to Dave; he opens her chat from the home screen's sessions. */
    private ChatActivity chatWithErin(MainActivity main) throws Exception {
        // The message creates u1002's session on the home screen, which openSession then opens.
        say(xmppLogin("u1002", "erin123"), CommonUtils2.getJidByName("u1001"), Message.Type.chat, "call me");
        return FromLauncher.openSession(main, CommonUtils2.getJidByName("u1002"), ChatActivity.class);
    }

    private ActivityController<CallActivity> open(Intent intent) {
        ActivityController<CallActivity> screen = Robolectric.buildActivity(CallActivity.class, intent).setup();
        screens.add(screen);
        return screen;
    }

    @After
    public void closeScreens() {
        for (ActivityController<CallActivity> screen : screens) {
            // Every screen is paused, stopped and destroyed, including ones already finishing.
            screen.pause().stop().destroy();
        }
        screens.clear();
        for (XMPPTCPConnection c : others) {
            c.disconnect();
        }
        // Logging out and clearing groups and the message history table keep the next test from
        // seeing this one's calls and records.
        FromLauncher.logout();
        GroupManager.getInstance().getGroups().clear();
        QueryExecutor.getDataBaseHelper().deleteAllDataInTable("im_msg_his");
    }

    /** The call screen the app starts next (skipping the other screens it starts). */
    private static Intent waitForCallScreen() {
        return waitForStarted(CallActivity.class);
    }

    private static Intent waitForStarted(Class<? extends Activity> screen) {
        Application app = RuntimeEnvironment.getApplication();
        Intent[] found = new Intent[1];
        waitFor(() -> {
            // getNextStartedActivity removes one intent per call, so intents for other screens are
            // dropped while waiting.
            Intent i = shadowOf(app).getNextStartedActivity();
            if (i != null && i.getComponent() != null && screen.getName().equals(i.getComponent().getClassName())) {
                found[0] = i;
            }
            return found[0] != null;
        });
        return found[0];
    }

    private static List<ChatMessage> waitForCallLogs(String with, int count) {
        List<ChatMessage> found = new ArrayList<>();
        waitFor(() -> {
            // Cleared on each poll so the list holds only the latest read of the session.
            found.clear();
            for (ChatMessage m : MessageManager.getInstance().getSessionMessages(CommonUtils2.getJidByName(with))) {
                // Call records are the messages of type ak_call.
                if ("ak_call".equals(m.getType())) {
                    found.add(m);
                }
            }
            return found.size() >= count;
        });
        return found;
    }

    private static void waitFor(BooleanSupplier condition) {
        FromLauncher.waitFor(condition);
    }

    /** Another user's phone: answers (or refuses) what rings, hangs up when asked. */
    private static class Phone extends Account {
        /**
         * Written by pjsua2 callback threads and read by waitFor on the test thread, hence
         * volatile.
         */
        volatile pjsip_inv_state state;
        /**
         * When null, the phone only rings; otherwise this status is sent after the 180.
         */
        volatile pjsip_status_code answerWith;
        /**
         * The latest outgoing or incoming call, which hangup ends.
         */
        private Call call;

        Phone(String number) throws Exception {
            AccountConfig cfg = new AccountConfig();
            // Only an id URI over TCP is set; no registrar is configured.
            cfg.setIdUri("<sip:" + number + "@" + server.host() + ":5060;transport=tcp>");
            create(cfg);
        }

        void call(String number) throws Exception {
            // Call id -1 makes pjsua2 create a new outgoing call.
            call = new PhoneCall(this, -1);
            CallOpParam prm = new CallOpParam(true);
            // No video stream is offered, so this is a voice call.
            prm.getOpt().setVideoCount(0);
            call.makeCall("sip:" + number + "@" + server.host() + ":5060;transport=tcp", prm);
        }

        void hangup() throws Exception {
            call.hangup(new CallOpParam());
        }

        @Override
        public void onIncomingCall(OnIncomingCallParam prm) {
            // Wrapping the incoming call id routes its state callbacks to this phone's state
            // field.
            call = new PhoneCall(this, prm.getCallId());
            try {
                CallOpParam ring = new CallOpParam();
                // 180 Ringing first, which moves the caller to EARLY.
                ring.setStatusCode(pjsip_status_code.PJSIP_SC_RINGING);
                call.answer(ring);
                if (answerWith != null) {
                    CallOpParam answer = new CallOpParam();
                    answer.setStatusCode(answerWith);
                    call.answer(answer);
                }
            } catch (Exception e) {
                // The callback cannot throw checked exceptions, so failures are rethrown
                // unchecked.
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
