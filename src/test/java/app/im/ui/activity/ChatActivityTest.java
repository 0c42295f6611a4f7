package app.im.ui.activity;

import static app.im.ui.activity.FromLauncher.idle;
import static app.im.ui.activity.FromLauncher.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import ak.db.QueryExecutor;
import ak.im.module.ChatMessage;
import ak.im.module.Group;
import ak.im.module.User;
import ak.im.sdk.manager.AKeyManager;
import ak.im.sdk.manager.GroupManager;
import ak.im.sdk.manager.MessageDbManager;
import ak.im.sdk.manager.MessageManager;
import ak.im.service.AKCoreService;
import ak.im.ui.activity.settings.SettingsScreensTest;
import app.comm.Md5Utils;
import app.im.ResourceIds;
import app.im.utils.CommonUtils2;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.SystemClock;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.net.InetAddress;
import java.util.List;
import java.util.function.Predicate;

import org.jivesoftware.smack.ConnectionConfiguration.SecurityMode;
import org.jivesoftware.smack.StanzaCollector;
import org.jivesoftware.smack.filter.StanzaTypeFilter;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.tcp.XMPPTCPConnection;
import org.jivesoftware.smack.tcp.XMPPTCPConnectionConfiguration;
import org.jivesoftware.smackx.jiveproperties.JivePropertiesManager;
import org.jivesoftware.smackx.muc.MultiUserChat;
import org.jivesoftware.smackx.muc.MultiUserChatManager;
import org.jxmpp.jid.impl.JidCreate;
import org.jxmpp.jid.parts.Resourcepart;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowDialog;

import sdk.ble.BleKeyDevice;
import stubs.server.StubServer;

/**
 * Chats as alice runs them from the launcher: bob's text shows on the session page with its
 * unread count, its row opens the chat, an empty text is not sent and a typed one reaches bob;
 * his texts sent in a burst are kept in the order he sent them;
 * in a group (Frank's, whose bound key opens security mode), a member is mentioned and the group
 * gets the text. A group bob makes and invites her to gets its session row, and its info (from the
 * contacts tab) opens its chat, as bob's info opens a chat and a temporary chat with him; group
 * texts sent while she is away reach her at her next login.
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF) // the stand-in's HTTPS server runs on the JDK's TLS in this JVM
public class ChatActivityTest extends WithStubServer {

    private XMPPTCPConnection bob;

    @After
    public void logout() {
        if (bob != null) {
            bob.disconnect();
        }
        GroupManager.getInstance().getGroups().clear();
        MessageDbManager.getIntance().setmActiveUnstableChatID(null);
        AKeyManager.getInstance().setSecMode(RuntimeEnvironment.getApplication(), AKeyManager.SEC_MODE_STOP);
        BleKeyDevice.powerOff(SettingsScreensTest.FRANKS_KEY);
        FromLauncher.logout();
    }

    /** A user's own client at the stand-in server. */
    static XMPPTCPConnection loginAtServer(StubServer server, String user, String password) throws Exception {
        XMPPTCPConnection c = new XMPPTCPConnection(XMPPTCPConnectionConfiguration.builder()
                .setXmppDomain(server.domain())
                .setHostAddress(InetAddress.getByName(server.host()))
                .setPort(server.xmppPort())
                .setSecurityMode(SecurityMode.disabled)
                .setUsernameAndPassword(user, Md5Utils.MD5Encode(password))
                .build());
        c.connect().login();
        return c;
    }

    /** A text as the other user's app sends it, under a new id. */
    public static Message text(String to, String body, String chatType) throws Exception {
        String uid = java.util.UUID.randomUUID().toString();
        Message m = new Message();
        m.setType("group".equals(chatType) ? Message.Type.groupchat : Message.Type.chat);
        m.setTo(JidCreate.from(to));
        m.setBody(body);
        MessageManager.addProperty(m, MessageManager.PROP_TYPE, MessageManager.PROP_TYPE_CHAT);
        MessageManager.addProperty(m, MessageManager.PROP_ID, uid);
        MessageManager.addProperty(m, MessageManager.PROP_CHAT_TYPE, chatType);
        return m;
    }

    /** The session page's row of the chat shown as name, once it shows text. */
    static View sessionRow(MainActivity main, String name, String text) {
        ListView sessions = main.findViewById(ResourceIds.message_list);
        StringBuilder seen = new StringBuilder();
        long end = System.currentTimeMillis() + 30_000;
        while (System.currentTimeMillis() < end) {
            seen.setLength(0);
            for (int i = 0; i < sessions.getAdapter().getCount(); i++) {
                View v = sessions.getAdapter().getView(i, null, sessions);
                String shownName = ((TextView) v.findViewById(ResourceIds.nick_name_txt)).getText().toString();
                String shownText = ((TextView) v.findViewById(ResourceIds.last_msg_txt)).getText().toString();
                if (name.equals(shownName) && text.equals(shownText)) {
                    v.setTag(i);
                    return v;
                }
                seen.append(shownName).append(": ").append(shownText).append("; ");
            }
            idle();
            SystemClock.sleep(20);
        }
        throw new AssertionError("no session " + name + ": " + text + " among " + seen);
    }

    /** Clicks the session page's row of name (showing text) and opens the chat it starts. */
    static <T extends Activity> T openSession(MainActivity main, String name, String text, Class<T> screen) {
        ListView sessions = main.findViewById(ResourceIds.message_list);
        View row = sessionRow(main, name, text);
        int position = (Integer) row.getTag();
        sessions.performItemClick(row, position, position);
        return FromLauncher.open(main, screen);
    }

    /** Types text and presses send. */
    static void send(Activity chat, String text) {
        ((EditText) chat.findViewById(ResourceIds.chat_content)).setText(text);
        chat.findViewById(ResourceIds.chat_normal_sendbtn).performClick();
        idle();
    }

    /** The next message of the inbox that the check accepts. */
    public static Message next(StanzaCollector inbox, Predicate<Message> check) {
        Message[] got = new Message[1];
        waitFor(() -> {
            Message m = inbox.pollResult();
            if (m != null && m.getBody() != null && check.test(m)) {
                got[0] = m;
            }
            return got[0] != null;
        });
        return got[0];
    }

    @Test
    public void bobsTextShowsUnreadAndTheReplyReachesHim() throws Exception {
        MainActivity main = FromLauncher.login(server, "alice", "alice123");
        QueryExecutor.getDataBaseHelper().deleteAllDataInTable("im_msg_his");
        bob = loginAtServer(server, "bob", "bob123");
        StanzaCollector inbox = bob.createStanzaCollector(StanzaTypeFilter.MESSAGE);
        String bobJid = "bob@" + server.domain();
        bob.sendStanza(text("alice@" + server.domain(), "hi alice", "single"));

        View row = sessionRow(main, "Bob", "hi alice");
        assertEquals("1", ((TextView) row.findViewById(ResourceIds.new_msg_num_txt)).getText().toString());
        ChatActivity chat = openSession(main, "Bob", "hi alice", ChatActivity.class);

        send(chat, "   "); // an empty text is not sent
        send(chat, "hello bob");
        Message got = next(inbox, m -> true);
        inbox.cancel();
        assertTrue(got.getFrom().toString().startsWith("alice@"));
        assertEquals("hello bob", got.getBody());
        assertEquals("", ((EditText) chat.findViewById(ResourceIds.chat_content)).getText().toString());
        List<ChatMessage> stored = MessageDbManager.getIntance().queryMessagesByWith(bobJid);
        assertEquals(2, stored.size());
        assertEquals("hello bob", stored.get(1).getContent());
        assertEquals("send_message", stored.get(1).getDir());
    }

    @Test
    public void bobsTextsAreKeptInTheOrderHeSentThem() throws Exception {
        MainActivity main = FromLauncher.login(server, "alice", "alice123");
        QueryExecutor.getDataBaseHelper().deleteAllDataInTable("im_msg_his");
        bob = loginAtServer(server, "bob", "bob123");
        String bobJid = "bob@" + server.domain();
        for (int i = 1; i <= 20; i++) {
            bob.sendStanza(text("alice@" + server.domain(), "text " + i, "single"));
        }
        sessionRow(main, "Bob", "text 20");
        List<ChatMessage> stored = MessageDbManager.getIntance().queryMessagesByWith(bobJid);
        assertEquals(20, stored.size());
        stored.sort(java.util.Comparator.comparingLong(m -> Long.parseLong(m.getId()))); // as stored
        for (int i = 1; i <= 20; i++) {
            assertEquals("text " + i, stored.get(i - 1).getContent());
        }
    }

    @Test
    public void mentionedMemberIsNamedInTheGroupText() throws Exception {
        // the group sends only in security mode: the home screen's button turns it on with
        // Frank's bound key in range
        SettingsScreensTest.franksKeyInRange();
        MainActivity main = FromLauncher.login(server, "u1003", "frank123");
        View secMode = main.findViewById(ResourceIds.aukey_online_img);
        waitFor(() -> secMode.getVisibility() == View.VISIBLE);
        secMode.performClick();
        assertTrue(AKeyManager.isSecurity());
        QueryExecutor.getDataBaseHelper().deleteAllDataInTable("im_msg_his");
        // frank and bob are members of the group (set up at the server as its owner would)
        assertEquals("success", GroupManager.getInstance().sendJoinGroupRequest("teamroom", null));
        String roomJid = GroupManager.getInstance().getGroupBySimpleName("teamroom").getName();
        java.util.ArrayList<String> invited = new java.util.ArrayList<>();
        invited.add("bob@" + server.domain());
        assertEquals("success", GroupManager.getInstance().inviteMemberIntoExistGroup(roomJid, invited));
        bob = loginAtServer(server, "bob", "bob123");
        MultiUserChat room = MultiUserChatManager.getInstanceFor(bob).getMultiUserChat(JidCreate.entityBareFrom(roomJid));
        room.join(Resourcepart.from("bob"));
        StanzaCollector inbox = bob.createStanzaCollector(StanzaTypeFilter.MESSAGE);
        room.sendMessage(text(roomJid, "hello team", "group"));

        String groupName = GroupManager.getInstance().getGroupBySimpleName("teamroom").getNickName();
        GroupChatActivity chat = openSession(main, android.text.TextUtils.isEmpty(groupName) ? "teamroom" : groupName,
                "hello team", GroupChatActivity.class);
        String bobName = chat.group.getMemberByName("bob").getDisplayName();
        EditText input = chat.findViewById(ResourceIds.chat_content);
        input.setText("hi ");
        input.setSelection(3);
        input.getText().insert(3, "@");
        idle();
        View member = FromLauncher.findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), bobName);
        member.performClick();
        assertEquals("hi @" + bobName + " ", input.getText().toString());
        chat.findViewById(ResourceIds.chat_normal_sendbtn).performClick();
        idle();

        Message got = next(inbox, m -> m.getBody().startsWith("hi @"));
        inbox.cancel();
        assertEquals(Message.Type.groupchat, got.getType());
        String atJids = (String) JivePropertiesManager.getProperty(got, MessageManager.PROP_AT_JIDS);
        assertTrue(atJids, atJids.contains("bob"));
        waitFor(() -> MessageDbManager.getIntance().queryMessagesByWith(roomJid).size() == 2);
    }

    /** The view of the contacts tab's row whose item (a group or a user) the check accepts. */
    private static View contactRow(MainActivity main, Predicate<Object> which) {
        main.findViewById(ResourceIds.tab_contacts_layout).performClick();
        ListView contacts = main.findViewById(ResourceIds.contacts_list);
        View[] found = {null};
        waitFor(() -> {
            for (int i = 0; contacts.getAdapter() != null && i < contacts.getAdapter().getCount(); i++) {
                View v = contacts.getAdapter().getView(i, null, contacts);
                if (v.getTag() != null && which.test(v.getTag())) {
                    found[0] = v;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    @Test
    public void joinedGroupAndContactOpenTheirChats() throws Exception {
        MainActivity main = FromLauncher.login(server, "alice", "alice123");
        QueryExecutor.getDataBaseHelper().deleteAllDataInTable("im_msg_his");
        Application app = RuntimeEnvironment.getApplication();
        Intent bind = new Intent(app, AKCoreService.class);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind,
                new ComponentName(app, AKCoreService.class), FromLauncher.core.get().onBind(bind));
        bob = loginAtServer(server, "bob", "bob123");
        StanzaCollector inbox = bob.createStanzaCollector(StanzaTypeFilter.MESSAGE);
        String aliceJid = "alice@" + server.domain();

        // bob makes a group and invites alice: her app joins it, and it has its session row
        String roomJid = CommonUtils2.getGroupNameBySimpleName("bobsroom");
        MultiUserChat room = MultiUserChatManager.getInstanceFor(bob).getMultiUserChat(JidCreate.entityBareFrom(roomJid));
        room.join(Resourcepart.from("bob"));
        room.grantMembership(JidCreate.from(aliceJid));
        room.invite(JidCreate.entityBareFrom(aliceJid), "");
        FromLauncher.openSession(main, roomJid, GroupChatActivity.class);

        // its row on the contacts tab shows its info, which opens its chat
        contactRow(main, item -> item instanceof Group && roomJid.equals(((Group) item).getName())).performClick();
        GroupInfoActivity info = FromLauncher.open(main, GroupInfoActivity.class);
        info.findViewById(ResourceIds.group_chat_btn).performClick();
        GroupChatActivity groupChat = FromLauncher.open(info, GroupChatActivity.class);
        assertEquals(roomJid, groupChat.getIntent().getStringExtra("aim_group"));

        // bob's info opens a chat with him, and a temporary chat: he is invited to it
        contactRow(main, item -> item instanceof User && "bob".equals(((User) item).getName())).performClick();
        UserInfoActivity user = FromLauncher.open(main, UserInfoActivity.class);
        user.findViewById(ResourceIds.btn_chat).performClick();
        ChatActivity chat = FromLauncher.open(user, ChatActivity.class);
        assertEquals("bob@" + server.domain(), chat.getIntent().getStringExtra("aim_user"));
        user.findViewById(ResourceIds.btn_unstable).performClick();
        FromLauncher.open(user, NewUnStableChatActivity.class);
        // the screen invites once the core service is bound: it looks again 100 ms on
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        Message invite = next(inbox, m -> "launch_unstablechat_in".equals(MessageManager.getStringProperty(m, "message.prop.ctrl.msgtype")));
        inbox.cancel();
        assertEquals("unstable", MessageManager.getStringProperty(invite, MessageManager.PROP_CHAT_TYPE));
    }

    @Test
    public void groupTextsSentWhileAwayArriveAtLogin() throws Exception {
        FromLauncher.login(server, "alice", "alice123");
        QueryExecutor.getDataBaseHelper().deleteAllDataInTable("im_msg_his");
        assertEquals("success", GroupManager.getInstance().sendJoinGroupRequest("awayroom", null));
        String roomJid = GroupManager.getInstance().getGroupBySimpleName("awayroom").getName();
        java.util.ArrayList<String> invited = new java.util.ArrayList<>();
        invited.add("bob@" + server.domain());
        assertEquals("success", GroupManager.getInstance().inviteMemberIntoExistGroup(roomJid, invited));
        bob = loginAtServer(server, "bob", "bob123");
        MultiUserChat room = MultiUserChatManager.getInstanceFor(bob).getMultiUserChat(JidCreate.entityBareFrom(roomJid));
        room.join(Resourcepart.from("bob"));
        room.sendMessage(text(roomJid, "before", "group"));
        waitFor(() -> MessageDbManager.getIntance().queryMessagesByWith(roomJid).size() == 1);

        // alice is away while bob writes again; at her next login the room's history brings it
        FromLauncher.logout();
        GroupManager.getInstance().getGroups().clear();
        room.sendMessage(text(roomJid, "while away", "group"));
        FromLauncher.login(server, "alice", "alice123");
        waitFor(() -> MessageDbManager.getIntance().queryMessagesByWith(roomJid).size() == 2);
        List<ChatMessage> got = MessageDbManager.getIntance().queryMessagesByWith(roomJid);
        assertEquals("before", got.get(0).getContent());
        assertEquals("while away", got.get(1).getContent());
    }
}
