package app.im.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import ak.application.AKApplication;
import ak.db.QueryExecutor;
import ak.im.module.ChatMessage;
import ak.im.module.EnterpriseInfo;
import ak.im.module.Server;
import ak.im.sdk.manager.AppConfigManager;
import ak.im.sdk.manager.ConnectionHolder;
import ak.im.sdk.manager.AKeyManager;
import ak.im.sdk.manager.EnterpriseManager;
import ak.im.sdk.manager.GroupManager;
import ak.im.sdk.manager.MessageDbManager;
import ak.im.sdk.manager.UserManager;
import app.comm.Md5Utils;
import app.im.AppContext;
import app.im.ResourceIds;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import java.net.InetAddress;
import java.util.List;

import org.jivesoftware.smack.AbstractXMPPConnection;
import org.jivesoftware.smack.ConnectionConfiguration.SecurityMode;
import org.jivesoftware.smack.StanzaCollector;
import org.jivesoftware.smack.filter.StanzaTypeFilter;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.tcp.XMPPTCPConnection;
import org.jivesoftware.smack.tcp.XMPPTCPConnectionConfiguration;
import org.jivesoftware.smackx.muc.MultiUserChat;
import org.jivesoftware.smackx.muc.MultiUserChatManager;
import org.jxmpp.jid.impl.JidCreate;
import org.jxmpp.jid.parts.Resourcepart;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;

import stubs.server.StubServer;

/**
 * alice, logged in, opens the chat with bob, types a text and presses send: the message is
 * stored and bob gets it from the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF) // the stand-in's HTTPS server runs on the JDK's TLS in this JVM
public class ChatActivityTest {

    private static StubServer server;

    private XMPPTCPConnection bob;

    @BeforeClass
    public static void startServer() throws Exception {
        java.util.logging.Logger.getLogger("org.apache.vysper").setLevel(java.util.logging.Level.WARNING);
        server = StubServer.start();
    }

    @AfterClass
    public static void stopServer() {
        StubServer.stop();
    }

    @After
    public void logout() {
        if (bob != null) {
            bob.disconnect();
        }
        ConnectionHolder.XmppManager.getInstance().disconnect();
        GroupManager.getInstance().getGroups().clear();
        AKeyManager.getInstance().setSecMode(RuntimeEnvironment.getApplication(), AKeyManager.SEC_MODE_STOP);
        AKApplication.setAppHadLogin(false);
        AppConfigManager.getInstance().setPassword(null);
    }

    private void loginAlice() throws Exception {
        AppContext.getInstance().init(RuntimeEnvironment.getApplication());
        String typed = server.host() + ":" + server.httpsPort();
        Server found = AppConfigManager.getInstance().startDiscover(typed, false, false).blockingFirst();
        EnterpriseInfo info = EnterpriseManager.getInstance().parseEnterpriseInfo(found, typed);
        EnterpriseManager.getInstance().chooseEnterprise(info);
        String name = UserManager.queryUserName("alice", "alice123", "akeyid", "manual_login").blockingFirst().username;
        AppConfigManager.getInstance().setUsername(name); // as the login presenter does
        AbstractXMPPConnection c = ConnectionHolder.XmppManager.getInstance().login(
                AppConfigManager.getInstance().getServer(), name, Md5Utils.MD5Encode("alice123"), "test");
        UserManager.getInstance().initContacters(c);
        QueryExecutor.getDataBaseHelper().deleteAllDataInTable("im_msg_his");
    }

    private XMPPTCPConnection loginAtServer(String user, String password) throws Exception {
        XMPPTCPConnection c = new XMPPTCPConnection(XMPPTCPConnectionConfiguration.builder()
                .setXmppDomain(server.domain())
                .setHostAddress(InetAddress.getByName(server.host()))
                .setPort(server.xmppPort())
                .setSecurityMode(SecurityMode.disabled)
                .setUsernameAndPassword(user, password)
                .build());
        c.connect().login();
        return c;
    }

    @Test
    public void typedTextIsStoredAndReachesBob() throws Exception {
        loginAlice();
        bob = loginAtServer("bob", Md5Utils.MD5Encode("bob123"));
        StanzaCollector inbox = bob.createStanzaCollector(StanzaTypeFilter.MESSAGE);
        String bobJid = "bob@" + server.domain();

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class);
        intent.putExtra("aim_user", bobJid);
        intent.putExtra("message.prop.chattype", "single");
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        ((EditText) chat.findViewById(ResourceIds.chat_content)).setText("hello bob");
        chat.findViewById(ResourceIds.chat_normal_sendbtn).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Message got = null;
        long end = System.currentTimeMillis() + 10_000;
        while (got == null || got.getBody() == null) {
            assertTrue("bob got nothing", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            got = inbox.pollResult();
            Thread.sleep(20);
        }
        inbox.cancel();
        assertNotNull(got);
        assertTrue(got.getFrom().toString().startsWith("alice@"));
        assertEquals("hello bob", got.getBody());
        assertEquals("", ((EditText) chat.findViewById(ResourceIds.chat_content)).getText().toString());

        List<ChatMessage> stored = MessageDbManager.getIntance().queryMessagesByWith(bobJid);
        assertEquals(1, stored.size());
        assertEquals("hello bob", stored.get(0).getContent());
        assertEquals("send_message", stored.get(0).getDir());
    }

    @Test
    public void typedTextReachesTheGroup() throws Exception {
        loginAlice();
        assertEquals("success", GroupManager.getInstance().sendJoinGroupRequest("teamroom", null));
        String roomJid = GroupManager.getInstance().getGroupBySimpleName("teamroom").getName();
        bob = loginAtServer("bob", Md5Utils.MD5Encode("bob123"));
        MultiUserChat room = MultiUserChatManager.getInstanceFor(bob).getMultiUserChat(JidCreate.entityBareFrom(roomJid));
        room.join(Resourcepart.from("bob"));
        StanzaCollector inbox = bob.createStanzaCollector(StanzaTypeFilter.MESSAGE);
        // the group sends only in security mode, which the user switches on
        AKeyManager.getInstance().setSecMode(RuntimeEnvironment.getApplication(), AKeyManager.SEC_MODE_ON);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GroupChatActivity.class);
        intent.putExtra("aim_group", roomJid);
        intent.putExtra("message.prop.chattype", "group");
        GroupChatActivity chat = Robolectric.buildActivity(GroupChatActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        ((EditText) chat.findViewById(ResourceIds.chat_content)).setText("hello team");
        chat.findViewById(ResourceIds.chat_normal_sendbtn).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Message got = null;
        long end = System.currentTimeMillis() + 10_000;
        while (got == null || !"hello team".equals(got.getBody())) {
            assertTrue("the group got nothing", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            got = inbox.pollResult();
            Thread.sleep(20);
        }
        inbox.cancel();
        assertEquals(Message.Type.groupchat, got.getType());
        List<ChatMessage> stored = MessageDbManager.getIntance().queryMessagesByWith(roomJid);
        assertEquals(1, stored.size());
        assertEquals("hello team", stored.get(0).getContent());
    }
}
