/*
 * Exercises entries of the message long-press menu against a live server, with bob and, for
 * forwarding, carol as plain XMPP clients. A test logs alice in and clears the history, opens
 * bob's chat and sends texts with the shared send helper. It then waits until the database marks
 * them as sent, long-presses a row and picks an entry by its operation code. Results are read back
 * from the message database through stored and sent, from bob's or carol's collected stanzas, or
 * from the clipboard. Every client connection goes into a list that the after-hook disconnects
 * before alice logs out.
 */
package app.im.ui.activity;

import static app.im.ui.activity.ChatActivityTest.loginAtServer;
import static app.im.ui.activity.ChatActivityTest.next;
import static app.im.ui.activity.ChatActivityTest.openSession;
import static app.im.ui.activity.ChatActivityTest.send;
import static app.im.ui.activity.ChatActivityTest.text;
import static app.im.ui.activity.FromLauncher.idle;
import static app.im.ui.activity.FromLauncher.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import ak.db.QueryExecutor;
import ak.im.module.ChatMessage;
import ak.im.module.MsgLongClickMenuItem;
import ak.im.sdk.manager.MessageDbManager;
import ak.im.sdk.manager.MessageManager;
import ak.im.sdk.manager.UserManager;
import app.im.R;
import app.im.ResourceIds;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import org.jivesoftware.smack.StanzaCollector;
import org.jivesoftware.smack.filter.StanzaTypeFilter;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.tcp.XMPPTCPConnection;
import org.jivesoftware.smackx.jiveproperties.JivePropertiesManager;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * A message's long-press menu as alice uses it in the chat with bob she opened from the session
 * page: copy, delete here, recall, forward to another chat, multi-select and delete, collect (a
 * copy kept in her cloud).
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class ChatActivityMenuTest extends WithStubServer {

    /**
     * Every XMPP client a test opens, so the after-hook can disconnect them all, however many the
     * test used.
     */
    private final List<XMPPTCPConnection> others = new ArrayList<>();

    /**
     * Set by chatWithBob; stored() depends on it, so that method must run first.
     */
    private String bobJid;

    @After
    public void logout() {
        for (XMPPTCPConnection c : others) {
            c.disconnect();
        }
        FromLauncher.logout();
    }

    /** Logs alice in; bob writes to her; she opens his chat from the session page. */
    private ChatActivity chatWithBob(MainActivity main, XMPPTCPConnection bob) throws Exception {
        bobJid = "bob@" + server.domain();
        bob.sendStanza(text("alice@" + server.domain(), "hi alice", "single"));
        return openSession(main, "Bob", "hi alice", ChatActivity.class);
    }

    private MainActivity login() {
        MainActivity main = FromLauncher.login(server, "alice", "alice123");
        // Clearing after login empties the table before bob's greeting arrives, so stored() lists
        // only this test's messages.
        QueryExecutor.getDataBaseHelper().deleteAllDataInTable("im_msg_his");
        return main;
    }

    private XMPPTCPConnection client(String user, String password) throws Exception {
        XMPPTCPConnection c = loginAtServer(server, user, password);
        others.add(c);
        return c;
    }

    /** Long-presses the message's row and picks the menu entry of the operation. */
    private static void longPressAndPick(Activity chat, String content, int opType) {
        // The newest dialog before the press is remembered so the wait below can tell the new menu
        // from an older dialog.
        Dialog before = ShadowDialog.getLatestDialog();
        FromLauncher.chatRow(chat, m -> content.equals(m.getContent())).performLongClick();
        // the menu is the newest dialog that lists entries
        waitFor(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing()
                && find((ViewGroup) ShadowDialog.getLatestDialog().getWindow().getDecorView()) != null);
        ListView menu = find((ViewGroup) ShadowDialog.getLatestDialog().getWindow().getDecorView());
        ListAdapter items = menu.getAdapter();
        // Entries are matched by the operation code tagged on each entry view, not by position or
        // label. A code with no entry fails the test.
        for (int i = 0; i < items.getCount(); i++) {
            View item = items.getView(i, null, menu);
            if (((MsgLongClickMenuItem) item.getTag()).getmOpType() == opType) {
                // Clicking with the built view runs the menu's item-click listener as a tap would,
                // and idling lets its work finish.
                menu.performItemClick(item, i, i);
                idle();
                return;
            }
        }
        throw new AssertionError("no menu entry " + opType);
    }

    /**
     * Depth-first search for the first ListView under root, returning null if there is none. A
     * child group that holds a list is searched twice: once to test it and once to return the
     * result.
     */
    private static ListView find(ViewGroup root) {
        for (int i = 0; i < root.getChildCount(); i++) {
            View v = root.getChildAt(i);
            if (v instanceof ListView) {
                return (ListView) v;
            }
            if (v instanceof ViewGroup && find((ViewGroup) v) != null) {
                return find((ViewGroup) v);
            }
        }
        return null;
    }

    private static boolean sent(String with, String content) {
        for (ChatMessage m : MessageDbManager.getIntance().queryMessagesByWith(with)) {
            // Only a row with the same content and status success counts, so a message still being
            // sent does not.
            if (content.equals(m.getContent()) && "success".equals(m.getStatus())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Contents of every stored message in the chat with bob, in the order the query returns them.
     */
    private List<String> stored() {
        List<String> contents = new ArrayList<>();
        for (ChatMessage m : MessageDbManager.getIntance().queryMessagesByWith(bobJid)) {
            contents.add(m.getContent());
        }
        return contents;
    }

    @Test
    public void copyThenDeleteHere() throws Exception {
        MainActivity main = login();
        ChatActivity chat = chatWithBob(main, client("bob", "bob123"));
        send(chat, "to be deleted");
        send(chat, "to be kept");
        // Waiting until the last message is marked sent lets the menus open on rows that are
        // already stored.
        waitFor(() -> sent(bobJid, "to be kept"));

        longPressAndPick(chat, "to be deleted", MsgLongClickMenuItem.OP_COPY);
        ClipboardManager clipboard = (ClipboardManager) chat.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("to be deleted", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        longPressAndPick(chat, "to be deleted", MsgLongClickMenuItem.OP_DELETE);
        FromLauncher.clickInDialog(chat.getString(R.string.ensure));
        idle();
        // Only the deleted message is gone; bob's greeting and the kept message remain, in order.
        assertEquals(List.of("hi alice", "to be kept"), stored());
    }

    @Test
    public void multiSelectedMessagesAreDeleted() throws Exception {
        MainActivity main = login();
        ChatActivity chat = chatWithBob(main, client("bob", "bob123"));
        send(chat, "first");
        send(chat, "second");
        waitFor(() -> sent(bobJid, "second"));

        longPressAndPick(chat, "first", MsgLongClickMenuItem.OP_MULTI_SELECT);
        // In multi-select mode a tap on a row adds it to the selection, so first and hi alice are
        // both picked and second stays.
        FromLauncher.chatRow(chat, m -> "hi alice".equals(m.getContent())).performClick();
        idle();
        chat.findViewById(ResourceIds.tv_multi_delete).performClick();
        idle();
        FromLauncher.clickInDialog(chat.getString(R.string.ensure));
        // Deletion finishes later, so the test waits until one row is left.
        waitFor(() -> stored().size() == 1);
        assertEquals(List.of("second"), stored());
    }

    @Test
    public void recallReachesBob() throws Exception {
        MainActivity main = login();
        XMPPTCPConnection bob = client("bob", "bob123");
        StanzaCollector inbox = bob.createStanzaCollector(StanzaTypeFilter.MESSAGE);
        ChatActivity chat = chatWithBob(main, bob);
        send(chat, "oops");
        next(inbox, m -> "oops".equals(m.getBody()));
        waitFor(() -> sent(bobJid, "oops"));
        // Index 1 is alice's message, since bob's greeting sits at 0 after the cleared table.
        ChatMessage oops = MessageDbManager.getIntance().queryMessagesByWith(bobJid).get(1);

        longPressAndPick(chat, "oops", MsgLongClickMenuItem.OP_DESTROY);

        // The recall reaches bob as a message whose body is the recalled message's unique id, with
        // the control type remote_destroy, while alice's own copy turns on_destroy.
        Message recall = next(inbox, m -> oops.getUniqueId().equals(m.getBody()));
        inbox.cancel();
        assertEquals("remote_destroy", JivePropertiesManager.getProperty(recall, "message.prop.ctrl.msgtype"));
        assertEquals("on_destroy", MessageManager.getInstance().getOneMessageByUniqueId(oops.getUniqueId()).getStatus());
    }

    @Test
    public void forwardedMessageGoesToTheChosenChat() throws Exception {
        MainActivity main = login();
        XMPPTCPConnection carol = client("carol", "carol123");
        StanzaCollector carolInbox = carol.createStanzaCollector(StanzaTypeFilter.MESSAGE);
        String carolJid = "carol@" + server.domain();
        // carol writes first so that her chat is among the recent chats the forward screen lists.
        carol.sendStanza(text("alice@" + server.domain(), "hi from carol", "single"));
        ChatActivityTest.sessionRow(main, "Carol", "hi from carol");
        XMPPTCPConnection bob = client("bob", "bob123");
        ChatActivity chat = chatWithBob(main, bob);
        send(chat, "worth sharing");
        waitFor(() -> sent(bobJid, "worth sharing"));

        forwardTo(chat, "worth sharing", carolJid);

        Message got = next(carolInbox, m -> "worth sharing".equals(m.getBody()));
        assertNotNull(got);
        waitFor(() -> sent(carolJid, "worth sharing"));

        // bob's card, which he gives alice, goes on to carol as a card
        String card = "{\"name\":\"bob\",\"nickname\":\"Bob\",\"card_type\":\"single\"}";
        Message cardMsg = text("alice@" + server.domain(), card, "single");
        // The message-type property card makes this body a card, and forwarding must keep that
        // type for carol.
        MessageManager.addProperty(cardMsg, ChatMessage.PROP_IM_MSGTYPE, "card");
        bob.sendStanza(cardMsg);
        forwardTo(chat, card, carolJid);
        got = next(carolInbox, m -> "card".equals(JivePropertiesManager.getProperty(m, ChatMessage.PROP_IM_MSGTYPE)));
        carolInbox.cancel();
        assertEquals("bob", com.alibaba.fastjson.JSON.parseObject(got.getBody()).getString("name"));
    }

    /** Forwards the message that shows content to the chat with, from the recent chats. */
    private static void forwardTo(ChatActivity chat, String content, String with) {
        longPressAndPick(chat, content, MsgLongClickMenuItem.OP_TRANSMIT);
        RecentChatListActivity recent = FromLauncher.open(chat, RecentChatListActivity.class);
        ListView chats = recent.findViewById(ResourceIds.recent_chat_list);
        // The recent list must hold exactly the two chats, bob's and carol's, before a target is
        // chosen.
        waitFor(() -> chats.getAdapter().getCount() == 2);
        int target = -1;
        // The target index comes from the activity's own list of chats, matched by JID. The last
        // match wins, and target stays -1 if nothing matches.
        for (int i = 0; i < recent.chatHisList.size(); i++) {
            if (with.equals(recent.chatHisList.get(i).getWith())) {
                target = i;
            }
        }
        chats.performItemClick(chats.getAdapter().getView(target, null, chats), target, target);
        FromLauncher.open(recent, ChatActivity.class);
    }

    @Test
    public void collectKeepsACopyInHerCloud() throws Exception {
        MainActivity main = login();
        ChatActivity chat = chatWithBob(main, client("bob", "bob123"));
        longPressAndPick(chat, "hi alice", MsgLongClickMenuItem.OP_COLLECT_TO_MIYUN);
        // Collected messages go to the private cloud account's JID. The copy there shows as sent,
        // while bob's chat keeps its single message.
        String cloud = UserManager.getInstance().getPrivateCloud().getJID();
        waitFor(() -> sent(cloud, "hi alice"));
        assertEquals(List.of("hi alice"), stored());
    }
}
