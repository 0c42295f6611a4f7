package app.im.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import ak.application.AKApplication;
import ak.db.QueryExecutor;
import ak.im.module.ChatMessage;
import ak.im.module.EnterpriseInfo;
import ak.im.module.MsgLongClickMenuItem;
import ak.im.module.Server;
import ak.im.sdk.manager.AKeyManager;
import ak.im.sdk.manager.AppConfigManager;
import ak.im.sdk.manager.ConnectionHolder;
import ak.im.sdk.manager.EnterpriseManager;
import ak.im.sdk.manager.GroupManager;
import ak.im.sdk.manager.MessageDbManager;
import ak.im.sdk.manager.MessageManager;
import ak.im.sdk.manager.UserManager;
import ak.im.service.AKCoreService;
import app.comm.Md5Utils;
import app.im.AppContext;
import app.im.R;
import app.im.ResourceIds;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.net.InetAddress;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.jivesoftware.smack.AbstractXMPPConnection;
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
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowDialog;

import stubs.server.StubServer;

/**
 * The chat's jobs beyond sending text, run the way the user does them: long-press a message and
 * delete, recall or forward it; mention a member in a group.
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class ChatActivityMenuTest {

    private static StubServer server;

    private XMPPTCPConnection bob;

    private ServiceController<AKCoreService> core;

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
        if (core != null) {
            core.destroy();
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
        AppConfigManager.getInstance().setUsername(name);
        AbstractXMPPConnection c = ConnectionHolder.XmppManager.getInstance().login(
                AppConfigManager.getInstance().getServer(), name, Md5Utils.MD5Encode("alice123"), "test");
        UserManager.getInstance().initContacters(c);
        QueryExecutor.getDataBaseHelper().deleteAllDataInTable("im_msg_his");
        core = Robolectric.buildService(AKCoreService.class).create(); // the login starts the core service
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

    private ChatActivity openChat(String with) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class);
        intent.putExtra("aim_user", with);
        intent.putExtra("message.prop.chattype", "single");
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return chat;
    }

    private static void type(Activity chat, String text) {
        ((EditText) chat.findViewById(ResourceIds.chat_content)).setText(text);
        chat.findViewById(ResourceIds.chat_normal_sendbtn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** bob's next message whose body satisfies the check. */
    private static Message next(StanzaCollector inbox, java.util.function.Predicate<Message> check) throws Exception {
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

    /** Long-presses the message's row and picks the menu entry of the operation. */
    private static void longPressAndPick(Activity chat, String content, int opType) {
        RecyclerView list = chat.findViewById(ResourceIds.chat_list);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        View row = null;
        for (int i = 0; i < list.getChildCount(); i++) {
            View v = list.getChildAt(i);
            if (v.getTag() instanceof ChatMessage && content.equals(((ChatMessage) v.getTag()).getContent())) {
                row = v;
            }
        }
        assertNotNull("no row shows " + content, row);
        Dialog before = ShadowDialog.getLatestDialog();
        row.performLongClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing());
        ListView menu = find((ViewGroup) ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class);
        ListAdapter items = menu.getAdapter();
        for (int i = 0; i < items.getCount(); i++) {
            View item = items.getView(i, null, menu);
            if (((MsgLongClickMenuItem) item.getTag()).getmOpType() == opType) {
                menu.performItemClick(item, i, i);
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("no menu entry " + opType);
    }

    private static <T extends View> T find(ViewGroup root, Class<T> type) {
        for (int i = 0; i < root.getChildCount(); i++) {
            View v = root.getChildAt(i);
            if (type.isInstance(v)) {
                return type.cast(v);
            }
            if (v instanceof ViewGroup) {
                T found = find((ViewGroup) v, type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static boolean clickText(ViewGroup root, String text) {
        for (int i = 0; i < root.getChildCount(); i++) {
            View v = root.getChildAt(i);
            if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
                v.performClick();
                return true;
            }
            if (v instanceof ViewGroup && clickText((ViewGroup) v, text)) {
                return true;
            }
        }
        return false;
    }

    /** Runs the main looper while the Rx threads work, until the condition holds (20 s at most). */
    private static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    private static boolean sent(String with, String content) {
        for (ChatMessage m : MessageDbManager.getIntance().queryMessagesByWith(with)) {
            if (content.equals(m.getContent()) && "success".equals(m.getStatus())) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void deleteFromTheMenuRemovesTheMessage() throws Exception {
        loginAlice();
        String bobJid = "bob@" + server.domain();
        ChatActivity chat = openChat(bobJid);
        type(chat, "to be deleted");
        type(chat, "to be kept");
        waitFor(() -> sent(bobJid, "to be kept"));

        longPressAndPick(chat, "to be deleted", MsgLongClickMenuItem.OP_DELETE);
        assertTrue(clickText((ViewGroup) ShadowDialog.getLatestDialog().getWindow().getDecorView(), chat.getString(R.string.ensure)));
        shadowOf(Looper.getMainLooper()).idle();

        List<ChatMessage> stored = MessageDbManager.getIntance().queryMessagesByWith(bobJid);
        assertEquals(1, stored.size());
        assertEquals("to be kept", stored.get(0).getContent());
    }

    @Test
    public void recallFromTheMenuReachesBob() throws Exception {
        loginAlice();
        bob = loginAtServer("bob", Md5Utils.MD5Encode("bob123"));
        StanzaCollector inbox = bob.createStanzaCollector(StanzaTypeFilter.MESSAGE);
        String bobJid = "bob@" + server.domain();
        ChatActivity chat = openChat(bobJid);
        type(chat, "oops");
        Message first = next(inbox, m -> "oops".equals(m.getBody()));
        ChatMessage sent = MessageDbManager.getIntance().queryMessagesByWith(bobJid).get(0);

        longPressAndPick(chat, "oops", MsgLongClickMenuItem.OP_DESTROY);

        Message recall = next(inbox, m -> sent.getUniqueId().equals(m.getBody()));
        inbox.cancel();
        assertNotNull(first);
        assertEquals("remote_destroy", JivePropertiesManager.getProperty(recall, "message.prop.ctrl.msgtype"));
        assertEquals("on_destroy", MessageManager.getInstance().getOneMessageByUniqueId(sent.getUniqueId()).getStatus());
    }

    @Test
    public void forwardedMessageGoesToTheChosenChat() throws Exception {
        loginAlice();
        assertEquals("success", GroupManager.getInstance().sendJoinGroupRequest("teamroom", null));
        String roomJid = GroupManager.getInstance().getGroupBySimpleName("teamroom").getName();
        bob = loginAtServer("bob", Md5Utils.MD5Encode("bob123"));
        MultiUserChat room = MultiUserChatManager.getInstanceFor(bob).getMultiUserChat(JidCreate.entityBareFrom(roomJid));
        room.join(Resourcepart.from("bob"));
        StanzaCollector inbox = bob.createStanzaCollector(StanzaTypeFilter.MESSAGE);
        AKeyManager.getInstance().setSecMode(RuntimeEnvironment.getApplication(), AKeyManager.SEC_MODE_ON);
        // the group is a recent chat
        Intent groupIntent = new Intent(RuntimeEnvironment.getApplication(), GroupChatActivity.class);
        groupIntent.putExtra("aim_group", roomJid);
        groupIntent.putExtra("message.prop.chattype", "group");
        GroupChatActivity group = Robolectric.buildActivity(GroupChatActivity.class, groupIntent).setup().get();
        type(group, "hello team");
        next(inbox, m -> "hello team".equals(m.getBody()));
        String carolJid = "carol@" + server.domain();
        ChatActivity chat = openChat(carolJid);
        type(chat, "worth sharing");
        waitFor(() -> sent(carolJid, "worth sharing"));

        longPressAndPick(chat, "worth sharing", MsgLongClickMenuItem.OP_TRANSMIT);
        Intent pick = shadowOf(chat).getNextStartedActivity();
        assertEquals(RecentChatListActivity.class.getName(), pick.getComponent().getClassName());
        RecentChatListActivity recent = Robolectric.buildActivity(RecentChatListActivity.class, pick).setup().get();
        ListView chats = recent.findViewById(ResourceIds.recent_chat_list);
        waitFor(() -> chats.getAdapter().getCount() == 2);
        int target = -1;
        for (int i = 0; i < recent.chatHisList.size(); i++) {
            if (roomJid.equals(recent.chatHisList.get(i).getWith())) {
                target = i;
            }
        }
        chats.performItemClick(chats.getAdapter().getView(target, null, chats), target, target);
        Intent open = shadowOf(recent).getNextStartedActivity();
        assertEquals(GroupChatActivity.class.getName(), open.getComponent().getClassName());
        Robolectric.buildActivity(GroupChatActivity.class, open).setup();

        Message got = next(inbox, m -> "worth sharing".equals(m.getBody()));
        inbox.cancel();
        assertEquals(Message.Type.groupchat, got.getType());
        waitFor(() -> sent(roomJid, "worth sharing"));
    }

    @Test
    public void mentionedMemberIsNamedInTheGroupMessage() throws Exception {
        loginAlice();
        assertEquals("success", GroupManager.getInstance().sendJoinGroupRequest("teamroom", null));
        String roomJid = GroupManager.getInstance().getGroupBySimpleName("teamroom").getName();
        java.util.ArrayList<String> invited = new java.util.ArrayList<>();
        invited.add("bob@" + server.domain());
        assertEquals("success", GroupManager.getInstance().inviteMemberIntoExistGroup(roomJid, invited));
        bob = loginAtServer("bob", Md5Utils.MD5Encode("bob123"));
        MultiUserChat room = MultiUserChatManager.getInstanceFor(bob).getMultiUserChat(JidCreate.entityBareFrom(roomJid));
        room.join(Resourcepart.from("bob"));
        StanzaCollector inbox = bob.createStanzaCollector(StanzaTypeFilter.MESSAGE);
        AKeyManager.getInstance().setSecMode(RuntimeEnvironment.getApplication(), AKeyManager.SEC_MODE_ON);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GroupChatActivity.class);
        intent.putExtra("aim_group", roomJid);
        intent.putExtra("message.prop.chattype", "group");
        GroupChatActivity chat = Robolectric.buildActivity(GroupChatActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        String bobName = chat.group.getMemberByName("bob").getDisplayName();

        EditText input = chat.findViewById(ResourceIds.chat_content);
        input.setText("hi ");
        input.setSelection(3);
        input.getText().insert(3, "@");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(clickText((ViewGroup) ShadowDialog.getLatestDialog().getWindow().getDecorView(), bobName));
        assertEquals("hi @" + bobName + " ", input.getText().toString());
        chat.findViewById(ResourceIds.chat_normal_sendbtn).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Message got = next(inbox, m -> m.getBody().startsWith("hi @"));
        inbox.cancel();
        String atJids = (String) JivePropertiesManager.getProperty(got, MessageManager.PROP_AT_JIDS);
        assertTrue(atJids, atJids.contains("bob"));
    }
}
