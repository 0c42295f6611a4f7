package app.im.ui.activity;

import static app.im.ui.activity.FromLauncher.idle;
import static app.im.ui.activity.FromLauncher.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import ak.db.QueryExecutor;
import ak.im.module.ChatMessage;
import ak.im.sdk.manager.AKeyManager;
import ak.im.sdk.manager.GroupManager;
import ak.im.sdk.manager.MessageDbManager;
import ak.im.sdk.manager.MessageManager;
import ak.im.ui.activity.settings.SettingsScreensTest;
import app.comm.Md5Utils;
import app.im.ResourceIds;

import android.app.Activity;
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
 * in a group (Frank's, whose bound key opens security mode), a member is mentioned and the group
 * gets the text.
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
}
