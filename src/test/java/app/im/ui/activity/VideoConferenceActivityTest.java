package app.im.ui.activity;

import static app.im.ui.activity.FromLauncher.idle;
import static app.im.ui.activity.FromLauncher.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import ak.im.module.ChatMessage;
import ak.im.module.HjLoginResult;
import ak.im.module.MeetingResult;
import ak.im.sdk.manager.UserManager;
import app.im.ResourceIds;
import app.im.StringRes;

import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.pjsip.pjsua2.app.VoIpManager;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;

import com.contrarywind.view.WheelView;
import com.fenratia.srpaas.video.event.DataEvent;
import com.fenratia.srpaas.video.server.ConfServer;
import com.fenratia.srpaas.video.third.ThirdApi;
import com.fenratia.srpaas.video.util.SRUtil;
import com.fenratia.srpaas.video.ui.activity.SRVideoActivity;

import ak.im.module.User;
import ak.im.sdk.manager.MessageManager;
import app.comm.Md5Utils;
import app.im.HjCallActivity;
import android.widget.ListView;
import com.fenratia.srpaas.video.R;
import com.fenratia.srpaas.video.model.entry.MemberInfo;
import com.fenratia.srpaas.video.model.impl.MeetVideoModelImpl;
import com.fenratia.srpaas.video.widget.dialog.chat.ChattingListActivity;
import com.fenratia.srpaas.video.widget.dialog.participant.ParticipantListViewActivity;
import java.net.InetAddress;
import ak.smack.McuMemberQueryStanza;
import org.jivesoftware.smack.ConnectionConfiguration;
import org.jivesoftware.smack.StanzaCollector;
import org.jivesoftware.smack.filter.StanzaTypeFilter;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.tcp.XMPPTCPConnection;
import org.jivesoftware.smack.tcp.XMPPTCPConnectionConfiguration;
import org.jxmpp.jid.impl.JidCreate;

/**
 * The meeting list as its user reaches it: logged in through the launcher, the workspace tab's
 * video meetings app opens it. A meeting booked elsewhere shows after a pull; a meeting is booked
 * on the booking screen (a start already past refused); an instant meeting opens the meeting screen;
 * a listed meeting is joined and run from its screen; a contact is invited, and an invitation from
 * bob (a client at the stand-in server) rings the invitation screen; a password meeting, from the
 * ring or from its card in a chat, refuses a wrong password.
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class VideoConferenceActivityTest extends WithStubServer {

    @After
    public void logout() {
        if (SRUtil.isVideoConnecting()) {
            // ended as the meeting screen's end button does, so the next join is a new one
            ThirdApi.getIntance(RuntimeEnvironment.getApplication()).endMeeting();
            waitFor(() -> !SRUtil.isVideoConnecting());
        }
        FromLauncher.logout();
    }

    @Test
    public void meetingBookedElsewhereShowsAfterAPull() {
        VideoConferenceActivity list = openMeetingList(FromLauncher.login(server, "alice", "alice123")).get();
        int before = list.getConferenceData().size();

        book(list, "Standup");
        assertEquals(before, list.getConferenceData().size());

        pull(list.findViewById(ResourceIds.pullRefreshLayout));
        waitFor(() -> list.getConferenceData().size() == before + 1);
        assertEquals("Standup", list.getConferenceData().get(0).getConfName());
        assertEquals(View.VISIBLE, list.findViewById(ResourceIds.list).getVisibility());
    }

    @Test
    public void bookingRefusesAPastStartAndListsTheMeeting() {
        ActivityController<VideoConferenceActivity> list = openMeetingList(FromLauncher.login(server, "alice", "alice123"));
        list.get().findViewById(ResourceIds.conference_delay).performClick();
        OrderMeetingActivity order = FromLauncher.open(list.get(), OrderMeetingActivity.class);
        ((EditText) order.findViewById(ResourceIds.edit_name)).setText("Planning");
        // the picker opens on this hour's minute 0, already past
        pick(order, ResourceIds.start_time, 0);
        pick(order, ResourceIds.end_time, 1);
        order.findViewById(ResourceIds.confirm).performClick();
        idle();
        assertEquals(order.getString(StringRes.conference_hint_three), ShadowToast.getTextOfLatestToast());
        assertFalse(order.isFinishing());

        pick(order, ResourceIds.start_time, 1);
        pick(order, ResourceIds.end_time, 2);
        order.findViewById(ResourceIds.confirm).performClick();
        waitFor(order::isFinishing);

        // back on the list, it asks for the first page again
        list.pause().resume();
        waitFor(() -> !list.get().getConferenceData().isEmpty()
                && "Planning".equals(list.get().getConferenceData().get(0).getConfName()));
    }

    @Test
    public void instantMeetingOpensTheMeetingScreen() {
        VideoConferenceActivity list = openMeetingList(FromLauncher.login(server, "alice", "alice123")).get();
        list.findViewById(ResourceIds.conference_now).performClick();

        SRVideoActivity meeting = meetingScreen();
        assertEquals(9, meeting.getIntent().getStringExtra("confid").length());
        assertEquals(UserManager.getMeetingNick(), meeting.getIntent().getStringExtra("nickName"));
    }

    @Test
    public void joinedMeetingListsMeMutesTurnsTheCameraRenamesAndLeaves() throws Exception {
        // the user has let the app use the microphone and the camera
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.RECORD_AUDIO,
                android.Manifest.permission.CAMERA);
        ActivityController<VideoConferenceActivity> list = openMeetingList(FromLauncher.login(server, "alice", "alice123"));
        bookElsewhere(list, "Weekly");
        // what the meeting data bus tells (state, history) is kept by the observers as it was told
        List<Object[]> told = java.util.Collections.synchronizedList(new java.util.ArrayList<>());
        java.util.Observer keeper = (bus, arg) -> told.add(new Object[]{arg, ((DataEvent.NotifyCmd) arg).type, ((DataEvent.NotifyCmd) arg).data});
        DataEvent.getInstance().addObserver(keeper);
        row(list.get(), "Weekly").findViewById(ResourceIds.btn_two).performClick();
        SRVideoActivity meeting = meetingScreen();
        assertEquals(UserManager.getMeetingNick(), me().getTername());

        // members: the list shows me
        meeting.findViewById(R.id.btnParticipant).performClick();
        idle();
        ParticipantListViewActivity members = Robolectric.buildActivity(ParticipantListViewActivity.class,
                started(ParticipantListViewActivity.class)).setup().get();
        View myRow = FromLauncher.findText(members.getWindow().getDecorView(),
                members.getString(R.string.sr_participant_me, me().getTername()));
        assertNotNull(myRow);

        // mute, unmute
        boolean muted = me().isIsmuted();
        meeting.findViewById(R.id.btnMute).performClick();
        waitFor(() -> me().isIsmuted() != muted);
        settle();
        meeting.findViewById(R.id.btnMute).performClick();
        waitFor(() -> me().isIsmuted() == muted);

        // camera off, on
        boolean camera = me().isIscamera_on();
        meeting.findViewById(R.id.btnVideo).performClick();
        waitFor(() -> me().isIscamera_on() != camera);
        settle();
        meeting.findViewById(R.id.btnVideo).performClick();
        waitFor(() -> me().isIscamera_on() == camera);

        // rename from my row's menu
        while (!myRow.hasOnClickListeners()) {
            myRow = (View) myRow.getParent();
        }
        myRow.performClick();
        idle();
        ListView menu = ShadowDialog.getLatestDialog().findViewById(R.id.par_control_list);
        View renameItem = FromLauncher.findText(menu, members.getString(R.string.sr_control_rename));
        int at = menu.getPositionForView(renameItem);
        menu.performItemClick(renameItem, at, at);
        idle();
        android.app.Dialog rename = ShadowDialog.getLatestDialog();
        ((EditText) rename.findViewById(R.id.change_name_edit)).setText("Alicia");
        rename.findViewById(R.id.complete_change_name_btn).performClick();
        waitFor(() -> "Alicia".equals(me().getTername()));
        // the open members screen shows the new name
        waitFor(() -> FromLauncher.findText(members.getWindow().getDecorView(),
                members.getString(R.string.sr_participant_me, "Alicia")) != null);

        // invite from the members screen: the picked contact's app rings (voip_call_huijian)
        XMPPTCPConnection bob = loginAtServer("bob", Md5Utils.MD5Encode("bob123"));
        StanzaCollector inbox = bob.createStanzaCollector(StanzaTypeFilter.MESSAGE);
        try {
            members.findViewById(R.id.invite_btn).performClick();
            idle();
            pickBob(Robolectric.buildActivity(NewVideoUserListActivity.class, started(NewVideoUserListActivity.class)).setup().get());
            AtomicReference<Message> ring = new AtomicReference<>();
            waitFor(() -> {
                Message got = inbox.pollResult();
                if (got != null && "voip_call_huijian".equals(MessageManager.getStringProperty(got, "message.prop.ctrl.msgtype"))) {
                    ring.set(got);
                }
                return ring.get() != null;
            });
            assertEquals(meeting.getIntent().getStringExtra("confid"),
                    com.alibaba.fastjson.JSON.parseObject(ring.get().getBody()).getString("callId"));
            // and the server is asked to push the invitation: the meeting's room on the MCU lists him
            waitFor(() -> mcuMembers(bob, meeting.getIntent().getStringExtra("confid"))
                    .contains(bob.getUser().asBareJid().toString()));
        } finally {
            inbox.cancel();
            bob.disconnect();
        }

        // chat: the more button opens it, a member opens the talk
        meeting.findViewById(R.id.btnMore).performClick();
        idle();
        ChattingListActivity chat = Robolectric.buildActivity(ChattingListActivity.class, started(ChattingListActivity.class)).setup().get();
        ListView people = chat.findViewById(R.id.chat_participant_list);
        waitFor(() -> people.getChildCount() > 0);
        people.getChildAt(0).performClick();
        idle();
        android.app.Dialog talk = ShadowDialog.getLatestDialog();
        assertTrue(talk.isShowing());
        ((EditText) talk.findViewById(R.id.btn_edit_message)).setText("hello all");
        talk.findViewById(R.id.btn_message_send).performClick();
        ListView said = talk.findViewById(R.id.message_list);
        waitFor(() -> said.getAdapter().getCount() == 1);
        View row = said.getAdapter().getView(0, null, said);
        assertNotNull(FromLauncher.findText(row, "hello all"));

        // leave
        meeting.findViewById(R.id.btnHeadEnd).performClick();
        idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_leave_meeting).performClick();
        waitFor(() -> meeting.isFinishing() && !SRUtil.isVideoConnecting());
        DataEvent.getInstance().deleteObserver(keeper);
        assertTrue(told.size() > 1);
        for (Object[] cmd : told) {
            assertEquals(cmd[1], ((DataEvent.NotifyCmd) cmd[0]).type);
            assertEquals(cmd[2], ((DataEvent.NotifyCmd) cmd[0]).data);
        }
    }

    @Test
    public void contactIsInvitedAndAnInvitationRingsIsRefusedThenAccepted() throws Exception {
        XMPPTCPConnection bob = loginAtServer("bob", Md5Utils.MD5Encode("bob123"));
        StanzaCollector inbox = bob.createStanzaCollector(StanzaTypeFilter.MESSAGE);
        try {
            ActivityController<VideoConferenceActivity> list = openMeetingList(FromLauncher.login(server, "alice", "alice123"));
            String confId = bookElsewhere(list, "Review");

            // alice invites bob: he gets the meeting's card
            row(list.get(), "Review").findViewById(ResourceIds.btn_one).performClick();
            pickBob(Robolectric.buildActivity(NewVideoUserListActivity.class,
                    started(NewVideoUserListActivity.class)).setup().get());
            AtomicReference<Message> card = new AtomicReference<>();
            waitFor(() -> {
                Message got = inbox.pollResult();
                if (got != null && got.getBody() != null && got.getBody().contains(confId)) {
                    card.set(got);
                }
                return card.get() != null;
            });
            assertTrue(card.get().getFrom().toString().startsWith("alice@"));

            // bob's meeting rings at alice: she refuses, then accepts the next ring
            String aliceJid = "alice@" + server.domain();
            bob.sendStanza(invitation(aliceJid, confId, false));
            ActivityController<HjCallActivity> ringing = Robolectric.buildActivity(HjCallActivity.class, started(HjCallActivity.class));
            SensorManager sensors = (SensorManager) ringing.get().getSystemService(Context.SENSOR_SERVICE);
            shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_PROXIMITY));
            HjCallActivity ring = ringing.setup().get();
            assertEquals("Review", ((TextView) ring.findViewById(ResourceIds.meetingName)).getText().toString());
            assertFalse(shadowOf(sensors).getListeners().isEmpty());
            ring.findViewById(ResourceIds.refuse).performClick();
            assertTrue(ring.isFinishing());
            // closed, the ring no longer listens to the proximity sensor
            ringing.destroy();
            assertTrue(shadowOf(sensors).getListeners().isEmpty());

            bob.sendStanza(invitation(aliceJid, confId, false));
            ring = Robolectric.buildActivity(HjCallActivity.class, started(HjCallActivity.class)).setup().get();
            ring.findViewById(ResourceIds.sure).performClick();
            assertTrue(ring.isFinishing());
            assertEquals(confId, meetingScreen().getIntent().getStringExtra("confid"));
        } finally {
            inbox.cancel();
            bob.disconnect();
        }
    }

    @Test
    public void meetingBookedWithAPasswordRefusesAWrongOne() throws Exception {
        XMPPTCPConnection bob = loginAtServer("bob", Md5Utils.MD5Encode("bob123"));
        try {
            ActivityController<VideoConferenceActivity> list = openMeetingList(FromLauncher.login(server, "alice", "alice123"));
            String confId = book(list.get(), "Secret", "482913");
            String aliceJid = "alice@" + server.domain();

            // invited into it, alice types a wrong password: the meeting refuses her, its screen closes
            bob.sendStanza(invitation(aliceJid, confId, true));
            typePassword(Robolectric.buildActivity(HjCallActivity.class, started(HjCallActivity.class)).setup().get(), "111111");
            SRVideoActivity refused = openMeetingScreen();
            waitFor(refused::isFinishing);
            assertFalse(refused.isJoined());

            bob.sendStanza(invitation(aliceJid, confId, true));
            typePassword(Robolectric.buildActivity(HjCallActivity.class, started(HjCallActivity.class)).setup().get(), "482913");
            assertEquals(confId, meetingScreen().getIntent().getStringExtra("confid"));
        } finally {
            bob.disconnect();
        }
    }

    @Test
    public void meetingCardInAChatRefusesAWrongPassword() throws Exception {
        XMPPTCPConnection bob = loginAtServer("bob", Md5Utils.MD5Encode("bob123"));
        try {
            MainActivity main = FromLauncher.login(server, "alice", "alice123");
            bob.sendStanza(ChatActivityTest.text("alice@" + server.domain(), "hi", "single"));
            ChatActivity chat = FromLauncher.openSession(main, "bob@" + server.domain(), ChatActivity.class);
            // a meeting booked with a password on alice's other device; bob sends her its card
            AtomicReference<HjLoginResult> hj = new AtomicReference<>();
            VoIpManager.getInstance().hJLoginAgain().subscribe(hj::set);
            waitFor(() -> hj.get() != null);
            UserManager.setMeetingToken(hj.get().getData().getToken());
            String confId = book(chat, "Vendor call", "775533");
            Message card = ChatActivityTest.text("alice@" + server.domain(), "{\"conferenceId\":\"" + confId
                    + "\",\"conferenceSubject\":\"Vendor call\",\"password\":true}", "single");
            MessageManager.addProperty(card, ChatMessage.PROP_IM_MSGTYPE, ChatMessage.VIDEO_HJ);
            bob.sendStanza(card);

            FromLauncher.chatRow(chat, m -> ChatMessage.VIDEO_HJ.equals(m.getType())
                    && m.getContent().contains(confId)).performClick();
            waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                    && ShadowDialog.getLatestDialog().findViewById(ResourceIds.zero) != null);
            typeOnPad("111111");
            SRVideoActivity refused = openMeetingScreen();
            waitFor(refused::isFinishing);
            assertFalse(refused.isJoined());
        } finally {
            bob.disconnect();
        }
    }

    /** Accepts the ringing meeting and types password on the password pad. */
    private static void typePassword(HjCallActivity ring, String password) {
        ring.findViewById(ResourceIds.sure).performClick();
        idle();
        typeOnPad(password);
    }

    /** Types password on the password pad that shows, and confirms. */
    private static void typeOnPad(String password) {
        android.app.Dialog pad = ShadowDialog.getLatestDialog();
        int[] digits = {ResourceIds.zero, ResourceIds.one, ResourceIds.two, ResourceIds.three, ResourceIds.four,
                ResourceIds.five, ResourceIds.six, ResourceIds.seven, ResourceIds.eight, ResourceIds.nine};
        for (char c : password.toCharArray()) {
            pad.findViewById(digits[c - '0']).performClick();
        }
        pad.findViewById(ResourceIds.sure).performClick();
        idle();
    }

    /** Ticks bob in the contact picker and confirms. */
    private static void pickBob(NewVideoUserListActivity pick) {
        ListView contacts = pick.findViewById(ResourceIds.contacts_list);
        waitFor(() -> position(contacts, "bob") >= 0);
        int bobAt = position(contacts, "bob");
        contacts.performItemClick(contacts.getChildAt(bobAt - contacts.getFirstVisiblePosition()), bobAt, bobAt);
        pick.findViewById(ResourceIds.confirm_btn).performClick();
    }

    /** Workspace tab, then its video meetings app; the list screen as the system builds it. */
    static ActivityController<VideoConferenceActivity> openMeetingList(MainActivity main) {
        main.findViewById(ResourceIds.tab_app_layout).performClick();
        idle();
        // the meetings app is the page's last category: scrolled to, as the workflows may come meanwhile
        androidx.recyclerview.widget.RecyclerView page = main.findViewById(ResourceIds.rv);
        waitFor(() -> {
            page.scrollToPosition(page.getAdapter().getItemCount() - 1);
            idle();
            return tile(page, main.getString(StringRes.conference_title)) != null;
        });
        tile(page, main.getString(StringRes.conference_title)).performClick();
        Intent next = started(VideoConferenceActivity.class);
        ActivityController<VideoConferenceActivity> controller = Robolectric.buildActivity(VideoConferenceActivity.class, next).setup();
        VideoConferenceActivity list = controller.get();
        // the first page has come when the list or its empty hint shows
        waitFor(() -> !list.getConferenceData().isEmpty()
                || list.findViewById(ResourceIds.noConference).getVisibility() == View.VISIBLE);
        return controller;
    }

    /** The workspace app tile (its name in tv_name) that shows name. */
    private static View tile(View root, String name) {
        if (root.getId() == ResourceIds.tv_name && name.contentEquals(((TextView) root).getText())) {
            return (View) root.getParent();
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = tile(((ViewGroup) root).getChildAt(i), name);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The meeting screen of a join: the system runs the ConfServer it starts, which opens the screen. */
    private static SRVideoActivity meetingScreen() {
        SRVideoActivity meeting = openMeetingScreen();
        waitFor(meeting::isJoined);
        return meeting;
    }

    /** The meeting screen a join opens, joined or not. */
    private static SRVideoActivity openMeetingScreen() {
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        AtomicReference<Intent> service = new AtomicReference<>();
        waitFor(() -> {
            Intent next = app.getNextStartedService();
            if (next != null && next.getComponent() != null && ConfServer.class.getName().equals(next.getComponent().getClassName())) {
                service.set(next);
            }
            return service.get() != null;
        });
        Robolectric.buildService(ConfServer.class, service.get()).create().startCommand(0, 1);
        Intent screen = started(SRVideoActivity.class);
        return Robolectric.buildActivity(SRVideoActivity.class, screen).setup().get();
    }

    /** The intent that started screen (other starts meanwhile are passed over). */
    private static Intent started(Class<?> screen) {
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        AtomicReference<Intent> found = new AtomicReference<>();
        waitFor(() -> {
            Intent next = app.getNextStartedActivity();
            if (next != null && next.getComponent() != null && screen.getName().equals(next.getComponent().getClassName())) {
                found.set(next);
            }
            return found.get() != null;
        });
        return found.get();
    }

    /** A meeting of alice's booked on another device of hers, in an hour; its number. */
    private static String book(VideoConferenceActivity list, String name) {
        return book(list, name, "");
    }

    /** As book, with a meeting password. */
    private static String book(ActivitySupport list, String name, String password) {
        long start = (System.currentTimeMillis() / 60000 + 60) * 60000;
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        AtomicReference<MeetingResult> booked = new AtomicReference<>();
        VoIpManager.getInstance().createMeeting(list, name, password, format.format(new Date(start)),
                format.format(new Date(start + 3600_000)), true, "1").subscribe(booked::set);
        waitFor(() -> booked.get() != null);
        assertTrue(booked.get().isSuccess());
        return booked.get().getData().getThirdConfId();
    }

    /** As book, and shown on the list, which asks for its first page again when it shows again. */
    private static String bookElsewhere(ActivityController<VideoConferenceActivity> list, String name) {
        String confId = book(list.get(), name);
        list.pause().resume();
        waitFor(() -> FromLauncher.findText(list.get().getWindow().getDecorView(), name) != null);
        return confId;
    }

    /** The list row of the meeting named name. */
    private static View row(VideoConferenceActivity list, String name) {
        View row = FromLauncher.findText(list.getWindow().getDecorView(), name);
        while (row.findViewById(ResourceIds.btn_layout) == null) {
            row = (View) row.getParent();
        }
        return row;
    }

    /** The bar takes one tap per half second, and its state follows the engine's notices. */
    private static void settle() throws InterruptedException {
        Thread.sleep(1000);
        idle();
    }

    /** Whom the server's conference room callId lists, asked from the client c. */
    private static List<String> mcuMembers(XMPPTCPConnection c, String callId) {
        try {
            McuMemberQueryStanza answer = c.createStanzaCollectorAndSend(new McuMemberQueryStanza(callId)).nextResultOrThrow();
            return answer.getmResponse().getMemberlistList();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** This terminal as the meeting screen knows it (its only member here). */
    private static MemberInfo me() {
        return MeetVideoModelImpl.getInstance().getMemberInfoList().get(0);
    }

    /** Where the user named name is in the contact picker's list, or -1. */
    private static int position(ListView contacts, String name) {
        idle();
        for (int i = 0; contacts.getAdapter() != null && i < contacts.getAdapter().getCount(); i++) {
            Object item = contacts.getAdapter().getItem(i);
            if (item instanceof User && name.equals(((User) item).getName())) {
                return i;
            }
        }
        return -1;
    }

    /** What bob's app sends when he calls alice into his meeting (VoIpManager.launchHJConference). */
    private static Message invitation(String to, String confId, boolean password) throws Exception {
        Message message = new Message(JidCreate.entityBareFrom(to), Message.Type.chat);
        MessageManager.addProperty(message, "message.prop.type", "message.prop.type.ctrl");
        MessageManager.addProperty(message, "message.prop.timestamp", System.currentTimeMillis());
        MessageManager.addProperty(message, "message.prop.id", java.util.UUID.randomUUID().toString());
        MessageManager.addProperty(message, "message.prop.with", to);
        MessageManager.addProperty(message, "message.prop.ctrl.msgtype", "voip_call_huijian");
        com.alibaba.fastjson.JSONObject body = new com.alibaba.fastjson.JSONObject();
        body.put("callId", confId);
        body.put("caller", "bob");
        body.put("subject", "Review");
        body.put("conference", true);
        body.put("video", true);
        body.put("password", password);
        body.put("starttimestamp", "");
        body.put("endtimestamp", "");
        message.setBody(body.toJSONString());
        return message;
    }

    private static XMPPTCPConnection loginAtServer(String user, String password) throws Exception {
        XMPPTCPConnection c = new XMPPTCPConnection(XMPPTCPConnectionConfiguration.builder()
                .setXmppDomain(server.domain())
                .setHostAddress(InetAddress.getByName(server.host()))
                .setPort(server.xmppPort())
                .setSecurityMode(ConnectionConfiguration.SecurityMode.disabled)
                .setUsernameAndPassword(user, password)
                .build());
        c.connect().login();
        return c;
    }

    /** Picks hoursAhead full hours from now (minute 0) in the time picker of view. */
    private static void pick(OrderMeetingActivity order, int view, int hoursAhead) {
        order.findViewById(view).performClick();
        idle();
        android.app.Dialog picker = ShadowDialog.getLatestDialog();
        int hour = java.util.Calendar.getInstance().get(java.util.Calendar.HOUR_OF_DAY) + hoursAhead;
        ((WheelView) picker.findViewById(ResourceIds.w1)).setCurrentItem(hour / 24);
        ((WheelView) picker.findViewById(ResourceIds.w2)).setCurrentItem(hour % 24);
        picker.findViewById(ResourceIds.tv_ensure).performClick();
        idle();
    }

    /** A finger pulls the list down from its top and lets go. */
    private static void pull(View layout) {
        long t = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 0, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 10, 400, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 10, 1500, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, 10, 1500, 0));
    }
}
