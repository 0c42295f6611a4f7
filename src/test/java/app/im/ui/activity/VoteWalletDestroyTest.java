/*
 * Drives alice's app under Robolectric: she logs in through the launcher, while raw XMPP clients
 * for bob and carol connect straight to the test server. Those clients send texts, control
 * messages and custom IQs. Each test builds its scene from the helpers: loginAtServer opens and
 * records a raw client, groupChat puts all three users in one room and opens alice's chat, and
 * remoteDestroy drives a row's long-press menu. Checks read screen text, toasts, the local message
 * store, and the stanzas that messagesTo gathers on bob's connection. After each test the raw
 * clients are disconnected, alice is logged out, the group cache is emptied and the message
 * history table is wiped, so no test sees another's messages or rooms.
 */
package app.im.ui.activity;

import static app.im.ui.activity.FromLauncher.idle;
import static app.im.ui.activity.FromLauncher.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import ak.db.QueryExecutor;
import ak.im.module.ChatMessage;
import ak.im.modules.redpacket.SendRedPacketActivity;
import ak.im.sdk.manager.GroupManager;
import ak.im.sdk.manager.MessageDbManager;
import ak.im.sdk.manager.MessageManager;
import ak.im.ui.fragment.FortuneFragment;
import ak.smack.AKeyQueryIQ;
import app.comm.Md5Utils;
import app.im.ResourceIds;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import im.ui.view.TabPagerAdapter;

import org.jivesoftware.smack.ConnectionConfiguration.SecurityMode;
import org.jivesoftware.smack.filter.StanzaTypeFilter;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.tcp.XMPPTCPConnection;
import org.jivesoftware.smack.tcp.XMPPTCPConnectionConfiguration;
import org.jivesoftware.smackx.muc.MultiUserChatManager;
import org.jxmpp.jid.impl.JidCreate;
import org.jxmpp.jid.parts.Resourcepart;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowToast;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * alice, logged in through the launcher, against the stand-in servers: the wallet tab shows the
 * red packet service's empty wallet and a red packet sent from a chat stops at its answer; a vote
 * launched from a group chat is voted by its members and its results show; a review launched in
 * the group is scored from its message; a message destroyed from its long-press menu leaves both
 * sides, in a one-to-one chat and (a vote) in a group.
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF) // the stand-in's HTTPS server runs on the JDK's TLS in this JVM
public class VoteWalletDestroyTest extends WithStubServer {

    /**
     * Every raw client that loginAtServer opened in this test. It is an instance field and JUnit
     * makes a new instance for each test method, so the list starts empty each time and logout
     * only disconnects this test's clients.
     */
    private final List<XMPPTCPConnection> others = new ArrayList<>();

    @After
    public void logout() {
        // The raw clients are closed before alice's own session is ended by FromLauncher.logout.
        for (XMPPTCPConnection c : others) {
            c.disconnect();
        }
        FromLauncher.logout();
        // GroupManager is reached through getInstance, so its group list is cleared here rather
        // than handed to the next test, whose groupChat looks the room up again by simple name.
        GroupManager.getInstance().getGroups().clear();
        // Emptying im_msg_his means queryMessagesByWith and getOneMessageByUniqueId in the next
        // test only find messages that test produced; otherwise the every-message-is-text loop and
        // the null checks after a destroy could see leftovers.
        QueryExecutor.getDataBaseHelper().deleteAllDataInTable("im_msg_his");
    }

    /**
     * Logs a user in from a plain Smack client without TLS (SecurityMode.disabled) on the server's
     * own host and XMPP port. The password is MD5Encode of the user name followed by a fixed
     * suffix, so each user's password follows from their name.
     */
    private XMPPTCPConnection loginAtServer(String user) throws Exception {
        XMPPTCPConnection c = new XMPPTCPConnection(XMPPTCPConnectionConfiguration.builder()
                .setXmppDomain(server.domain())
                .setHostAddress(InetAddress.getByName(server.host()))
                .setPort(server.xmppPort())
                .setSecurityMode(SecurityMode.disabled)
                .setUsernameAndPassword(user, Md5Utils.MD5Encode(user + "123"))
                .build());
        // connect() must finish before login(), and both block, so the returned client is already
        // authenticated.
        c.connect().login();
        // The client is recorded before it is returned, so a test that fails later still has it
        // disconnected by logout.
        others.add(c);
        return c;
    }

    /** A text from another user's client, as the app sends one. */
    private static void say(XMPPTCPConnection from, String to, Message.Type type, String text) throws Exception {
        // Uses the message type "text", which is what the red packet test later expects of every
        // stored message with bob.
        send(from, to, type, "text", text);
    }

    /**
     * Builds a message the way the app's own client would: the IM message type, a chat PROP_TYPE
     * and a fresh PROP_ID.
     */
    private static void send(XMPPTCPConnection from, String to, Message.Type type, String msgType, String text) throws Exception {
        Message m = new Message(JidCreate.from(to), type);
        MessageManager.addProperty(m, ChatMessage.PROP_IM_MSGTYPE, msgType);
        MessageManager.addProperty(m, MessageManager.PROP_TYPE, MessageManager.PROP_TYPE_CHAT);
        // A random UUID for each stanza means two sends of the same body are stored as two
        // distinct messages.
        MessageManager.addProperty(m, MessageManager.PROP_ID, UUID.randomUUID().toString());
        m.setBody(text);
        from.sendStanza(m);
    }

    /** alice in the group teamroom with bob and carol, its chat opened from the session bob's text made. */
    private GroupChatActivity groupChat(MainActivity main, XMPPTCPConnection bob, XMPPTCPConnection carol) throws Exception {
        // The join request answers with a result string; asserting "success" stops the test here
        // instead of at the lookup below, which depends on the group being known.
        assertEquals("success", GroupManager.getInstance().sendJoinGroupRequest("teamroom", null));
        // The group's getName is the room's full JID, which both the raw clients and openSession
        // need.
        String roomJid = GroupManager.getInstance().getGroupBySimpleName("teamroom").getName();
        // bob and carol join the same room from their own clients under their names as nicknames,
        // so the room has three members; this is why the vote and review screens count "of 3
        // members".
        MultiUserChatManager.getInstanceFor(bob).getMultiUserChat(JidCreate.entityBareFrom(roomJid)).join(Resourcepart.from("bob"));
        MultiUserChatManager.getInstanceFor(carol).getMultiUserChat(JidCreate.entityBareFrom(roomJid)).join(Resourcepart.from("carol"));
        // bob's groupchat text creates alice's session for the room, which openSession then opens.
        say(bob, roomJid, Message.Type.groupchat, "hello team");
        return FromLauncher.openSession(main, roomJid, GroupChatActivity.class);
    }

    /** Long-presses the row and picks the menu's remote destroy (a row of the menu's list). */
    private static void remoteDestroy(Activity chat, View row) {
        // The long press shows the message's menu as a dialog, which is searched for below.
        row.performLongClick();
        // The item is matched by its localized label, so the same lookup works for a one-to-one
        // chat and a group.
        String item = chat.getString(app.im.StringRes.remote_destory);
        // One-element arrays carry results out of the lambda, which may only capture effectively
        // final locals.
        ListView[] menu = {null};
        int[] at = {-1};
        // waitFor polls until the latest dialog is showing and its list holds the item. While no
        // dialog is shown, menu[0] is null and the loop is skipped, so the condition stays false.
        waitFor(() -> {
            android.app.Dialog shown = org.robolectric.shadows.ShadowDialog.getLatestDialog();
            menu[0] = shown == null || !shown.isShowing() ? null : findList(shown.getWindow().getDecorView());
            // If the label appears more than once, the last matching position is kept.
            for (int i = 0; menu[0] != null && i < menu[0].getAdapter().getCount(); i++) {
                if (item.equals(((ak.im.module.MsgLongClickMenuItem) menu[0].getAdapter().getItem(i)).getContent())) {
                    at[0] = i;
                }
            }
            return at[0] >= 0;
        });
        // The row view is built by the adapter itself, and the id passed equals the position, as
        // with an ArrayAdapter-style list.
        menu[0].performItemClick(menu[0].getAdapter().getView(at[0], null, menu[0]), at[0], at[0]);
        // Runs queued main-looper work so the destroy the menu started has begun before the caller
        // waits on its results.
        idle();
    }

    /**
     * Depth-first search that checks root itself, then each child in order; it returns the first
     * ListView found, or null when the tree has none.
     */
    private static ListView findList(View root) {
        if (root instanceof ListView) {
            return (ListView) root;
        }
        for (int i = 0; root instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) root).getChildCount(); i++) {
            ListView found = findList(((android.view.ViewGroup) root).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static String text(Activity a, int id) {
        // The cast fails with ClassCastException if the id names a view that is not a TextView.
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void walletTabShowsTheServiceAnswerAndARedPacketStopsAtIt() throws Exception {
        XMPPTCPConnection bob = loginAtServer("bob");
        MainActivity main = FromLauncher.login(server, "alice", "alice123");
        // Switches to the wallet tab; idle lets the pager settle on its page before the current
        // item is read.
        main.findViewById(ResourceIds.tab_fortune_layout).performClick();
        idle();
        ViewPager pager = main.findViewById(ResourceIds.fragment_container);
        // The shown fragment is taken from the pager's adapter at the current position and cast; a
        // different tab there would throw.
        FortuneFragment tab = (FortuneFragment) ((TabPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem());
        // A tap on the tab's root view is what opens the wallet's detail screen.
        tab.getView().performClick();
        FortuneDetailActivity wallet = FromLauncher.open(main, FortuneDetailActivity.class);
        // Both conditions are waited for together because the balance and the empty-list text are
        // filled in from the red packet service's answer, which arrives asynchronously.
        waitFor(() -> text(wallet, ResourceIds.mTVBalance).equals("Balance: 0.00")
                && wallet.findViewById(ResourceIds.mTVEmpty).getVisibility() == View.VISIBLE);
        assertEquals("Points: 0", text(wallet, ResourceIds.pointsTV));
        assertEquals("No red packets yet", text(wallet, ResourceIds.mTVEmpty));

        // bob writes; alice sends him a red packet from the chat: the wallet has nothing to pay with
        String bobJid = "bob@" + server.domain();
        // bob's text creates the session that alice's chat is opened from.
        say(bob, "alice@" + server.domain(), Message.Type.chat, "hi alice");
        ChatActivity chat = FromLauncher.openSession(main, bobJid, ChatActivity.class);
        chat.findViewById(ResourceIds.ll_red_package).performClick();
        SendRedPacketActivity send = FromLauncher.open(chat, SendRedPacketActivity.class);
        ((EditText) send.findViewById(ResourceIds.mETSum)).setText("8.88");
        // idle lets the amount field's text-change handling update the total shown, here "¥ 8.88"
        // for 8.88 typed.
        idle();
        assertEquals("¥ 8.88", text(send, ResourceIds.mTVSum));
        send.findViewById(ResourceIds.mBtnSend).performClick();
        // With a zero balance the send screen shows its insufficient-balance line instead of
        // sending. The screen stays open, which is checked next.
        waitFor(() -> send.findViewById(ResourceIds.mTVBalancePoor).getVisibility() == View.VISIBLE);
        assertEquals("insufficient balance", text(send, ResourceIds.mTVBalancePoor));
        assertTrue(!send.isFinishing());
        // No message stored in the chat with bob may be of a type other than text, so a failed
        // send leaves no red packet behind.
        for (ChatMessage m : MessageDbManager.getIntance().queryMessagesByWith(bobJid)) {
            assertEquals("text", m.getType());
        }

        // bob's red packet arrives: opened, the wallet knows no such packet, so it is over
        send.finish();
        // bob sends a red packet message whose JSON body names a wallet id and its creator; the
        // wallet service knows no such packet.
        send(bob, "alice@" + server.domain(), Message.Type.chat, ChatMessage.CHAT_RED_PACKET,
                "{\"walletid\":\"w1\",\"creater\":\"bob\"}");
        View packet = FromLauncher.chatRow(chat, m -> ChatMessage.CHAT_RED_PACKET.equals(m.getType()));
        packet.performClick();
        // Opening a packet the wallet does not know ends in the expired toast.
        waitFor(() -> "The red packet has expired".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void voteLaunchedInAGroupIsVotedAndShowsResults() throws Exception {
        XMPPTCPConnection bob = loginAtServer("bob");
        XMPPTCPConnection carol = loginAtServer("carol");
        MainActivity main = FromLauncher.login(server, "alice", "alice123");
        GroupChatActivity chat = groupChat(main, bob, carol);

        // The vote launcher icon in the group chat opens the vote composer.
        chat.findViewById(ResourceIds.iv_vote_launcher).performClick();
        LaunchVoteActivity launch = FromLauncher.open(chat, LaunchVoteActivity.class);
        LinearLayout options = launch.findViewById(ResourceIds.vote_options_view);
        ((EditText) options.getChildAt(0)).setText("Friday");
        ((EditText) options.getChildAt(1)).setText("Saturday");
        launch.findViewById(ResourceIds.btn_launch_vote).performClick();
        idle();
        // Launching with options but no subject is refused with this toast and the composer stays
        // open, so the second click below is the one that sends.
        assertEquals("Write the subject of the vote", ShadowToast.getTextOfLatestToast());
        ((EditText) launch.findViewById(ResourceIds.et_vote_subject)).setText("Team dinner");
        launch.findViewById(ResourceIds.btn_launch_vote).performClick();
        // The composer finishes once the vote has been created.
        waitFor(launch::isFinishing);

        // the vote's message reaches the group chat; bob and carol vote from their own clients
        View voteRow = FromLauncher.chatRow(chat, m -> "muc_vote".equals(m.getType()));
        // The row's tag is its ChatMessage, whose vote info carries the server's vote id that the
        // members' IQs must name.
        String voteId = ((ChatMessage) voteRow.getTag()).getmVoteInfo().getMucVoteId();
        // bob and carol each vote for option id 2 through a mucvote/vote IQ from their own
        // clients. nextResultOrThrow throws on an error reply or a timeout, and a code of 0 is the
        // success answer.
        for (XMPPTCPConnection member : new XMPPTCPConnection[]{bob, carol}) {
            AKeyQueryIQ answer = member.createStanzaCollectorAndSend(new AKeyQueryIQ("mucvote", "vote")
                    .with("room", "teamroom").with("id", voteId).with("optionIds", "[\"2\"]")).nextResultOrThrow();
            assertEquals(0, answer.getCode());
        }

        voteRow.performClick();
        VoteInfoActivity info = FromLauncher.open(chat, VoteInfoActivity.class);
        // Two of the room's three members have voted at this point, so the total is waited for as
        // "2 of 3".
        waitFor(() -> text(info, ResourceIds.tv_vote_total).equals("2 of 3 members voted"));
        assertEquals("Team dinner", text(info, ResourceIds.tv_vote_subject));
        RecyclerView list = info.findViewById(ResourceIds.rv_vote_info);
        // alice picks the first option and votes, which makes the count 3 of 3.
        list.getChildAt(0).performClick();
        info.findViewById(ResourceIds.btn_vote).performClick();
        waitFor(() -> text(info, ResourceIds.tv_had_voted).equals("You have voted"));
        assertEquals("3 of 3 members voted", text(info, ResourceIds.tv_vote_total));
        // alice changes her mind
        list.getChildAt(1).performClick();
        info.findViewById(ResourceIds.btn_vote).performClick();
        waitFor(() -> "Modified".equals(ShadowToast.getTextOfLatestToast()));

        info.findViewById(ResourceIds.tv_check_vote_status).performClick();
        VoteDetailActivity detail = FromLauncher.open(info, VoteDetailActivity.class);
        RecyclerView results = detail.findViewById(ResourceIds.rv_vote_op_list);
        // The results list has one row per option. The first has 0 votes and the second has 3:
        // bob's, carol's and alice's changed vote.
        waitFor(() -> results.getChildCount() == 2);
        assertEquals("0 votes", ((TextView) results.getChildAt(0).findViewById(ResourceIds.tv_vote_x_ticket)).getText().toString());
        assertEquals("3 votes", ((TextView) results.getChildAt(1).findViewById(ResourceIds.tv_vote_x_ticket)).getText().toString());
        // With every member having voted, the list of members who have not voted is hidden.
        assertEquals(View.GONE, detail.findViewById(ResourceIds.ll_unvote_view).getVisibility());
    }

    @Test
    public void reviewLaunchedInTheGroupIsScoredFromItsMessage() throws Exception {
        XMPPTCPConnection bob = loginAtServer("bob");
        XMPPTCPConnection carol = loginAtServer("carol");
        MainActivity main = FromLauncher.login(server, "alice", "alice123");
        GroupChatActivity chat = groupChat(main, bob, carol);
        // bob launches a review from his client: its message reaches the group
        AKeyQueryIQ made = bob.createStanzaCollectorAndSend(new AKeyQueryIQ("mucreview", "create")
                .with("room", "teamroom").with("subject", "Sprint demo")
                .with("indexes", "[{\"index\":\"Content\",\"maxScore\":\"10\"}]")).nextResultOrThrow();
        assertEquals(0, made.getCode());

        // Opening the review message's row leads to the review's info screen.
        FromLauncher.chatRow(chat, m -> "muc_review".equals(m.getType())).performClick();
        ReviewInfoActivity review = FromLauncher.open(chat, ReviewInfoActivity.class);
        RecyclerView indexes = review.findViewById(ResourceIds.rv_review_list);
        // The subject and the single index row are filled in asynchronously, so both are waited
        // for.
        waitFor(() -> "Sprint demo".equals(text(review, ResourceIds.tv_review_subject)) && indexes.getChildCount() == 1);
        // a score above the index's maximum is refused, one within it is taken
        TextView score = indexes.getChildAt(0).findViewById(app.im.R.id.tv_3);
        long now = SystemClock.uptimeMillis();
        // A touch-down is dispatched on the score field before its text is set, as a user's tap on
        // it would be.
        score.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        // 12 is above the index's maximum of 10, so the submit is refused with a toast that names
        // the index.
        score.setText("12");
        review.findViewById(ResourceIds.btn_review).performClick();
        idle();
        assertTrue(ShadowToast.getTextOfLatestToast().contains("Content"));
        // 8 is within the maximum, so the submit is taken; the review button is then hidden and
        // the count shows alice as the first of three reviewers.
        score.setText("8");
        review.findViewById(ResourceIds.btn_review).performClick();
        waitFor(() -> review.findViewById(ResourceIds.btn_review).getVisibility() == View.GONE);
        assertEquals("1 of 3 members reviewed", text(review, ResourceIds.tv_review_count));
    }

    @Test
    public void destroyedMessageLeavesBothSidesInAChatAndAGroup() throws Exception {
        XMPPTCPConnection bob = loginAtServer("bob");
        XMPPTCPConnection carol = loginAtServer("carol");
        // bob's collector is registered before alice logs in so no message she sends him is
        // missed.
        List<Message> toBob = messagesTo(bob);
        MainActivity main = FromLauncher.login(server, "alice", "alice123");
        String aliceJid = "alice@" + server.domain();
        String bobJid = "bob@" + server.domain();

        // bob writes; alice answers from the chat, then destroys her answer from its menu
        say(bob, aliceJid, Message.Type.chat, "lunch?");
        ChatActivity chat = FromLauncher.openSession(main, bobJid, ChatActivity.class);
        ((EditText) chat.findViewById(ResourceIds.chat_content)).setText("see you at noon");
        chat.findViewById(ResourceIds.chat_normal_sendbtn).performClick();
        // Waiting for bob to receive the answer makes sure the message exists on both sides before
        // it is destroyed.
        waitFor(() -> toBob.stream().anyMatch(m -> "see you at noon".equals(m.getBody())));
        View mine = FromLauncher.chatRow(chat, m -> "see you at noon".equals(m.getContent()));
        // The row's tag is the stored ChatMessage; its unique id is what the control messages
        // carry as their body.
        String uid = ((ChatMessage) mine.getTag()).getUniqueId();
        remoteDestroy(chat, mine);
        // bob's app destroys it and tells alice's, as the app does on a remote destroy
        waitFor(() -> toBob.stream().anyMatch(m -> uid.equals(m.getBody())
                && "remote_destroy".equals(MessageManager.getStringProperty(m, "message.prop.ctrl.msgtype"))));
        // bob answers with a receipt for the same id, and the test then waits for alice's app to
        // drop the message.
        Message receipt = MessageManager.newCtrlMessage(aliceJid, "remote_destroy_receipts");
        receipt.setBody(uid);
        bob.sendStanza(receipt);
        waitFor(() -> MessageManager.getInstance().getOneMessageByUniqueId(uid) == null);

        // in the group (alice owns it), a vote's message goes by destroying the vote itself
        GroupChatActivity group = groupChat(main, bob, carol);
        // bob creates a single-choice vote with two options through a mucvote/create IQ; a code of
        // 0 is success.
        AKeyQueryIQ made = bob.createStanzaCollectorAndSend(new AKeyQueryIQ("mucvote", "create")
                .with("room", "teamroom").with("subject", "Lunch place")
                .with("options", "[\"Noodles\",\"Pizza\"]").with("multiple", "false")).nextResultOrThrow();
        assertEquals(0, made.getCode());
        View vote = FromLauncher.chatRow(group, m -> "muc_vote".equals(m.getType()));
        String voteUid = ((ChatMessage) vote.getTag()).getUniqueId();
        remoteDestroy(group, vote);
        // The message leaves alice's store first, and only then is bob's notice looked for.
        waitFor(() -> MessageManager.getInstance().getOneMessageByUniqueId(voteUid) == null);
        // the members are told through the server
        waitFor(() -> toBob.stream().anyMatch(m -> voteUid.equals(m.getBody())
                && "room_remote_destroy".equals(MessageManager.getStringProperty(m, "message.prop.ctrl.msgtype"))));
        assertNull(MessageManager.getInstance().getOneMessageByUniqueId(voteUid));

        // bob destroys a group message of his own: alice's app drops it and tells him so
        String roomJid = GroupManager.getInstance().getGroupBySimpleName("teamroom").getName();
        // A fresh id so that this message can be told apart from every earlier one.
        String ownUid = UUID.randomUUID().toString();
        Message own = new Message(JidCreate.from(roomJid), Message.Type.groupchat);
        MessageManager.addProperty(own, MessageManager.PROP_TYPE, MessageManager.PROP_TYPE_CHAT);
        MessageManager.addProperty(own, MessageManager.PROP_ID, ownUid);
        // PROP_FROM names bob as the sender of this group message, which the destroy below refers
        // to.
        MessageManager.addProperty(own, MessageManager.PROP_FROM, bobJid);
        own.setBody("wrong room, sorry");
        bob.sendStanza(own);
        // The message must be stored on alice's side before its destroy is sent, or there would be
        // nothing to drop.
        waitFor(() -> MessageManager.getInstance().getOneMessageByUniqueId(ownUid) != null);
        // A room_remote_destroy control message sent to the room as groupchat, with the id to drop
        // as its body.
        Message destroy = MessageManager.newCtrlMessage(roomJid, "room_remote_destroy");
        destroy.setType(Message.Type.groupchat);
        destroy.setBody(ownUid);
        bob.sendStanza(destroy);
        // alice's app confirms with room_remote_destroy_receipts back to bob, and the message is
        // no longer stored.
        waitFor(() -> toBob.stream().anyMatch(m -> ownUid.equals(m.getBody())
                && "room_remote_destroy_receipts".equals(MessageManager.getStringProperty(m, "message.prop.ctrl.msgtype"))));
        assertNull(MessageManager.getInstance().getOneMessageByUniqueId(ownUid));
    }

    @Test
    public void remoteDestroyDropsOnlyAMessageOfTheSendersOwnChat() throws Exception {
        XMPPTCPConnection bob = loginAtServer("bob");
        XMPPTCPConnection carol = loginAtServer("carol");
        List<Message> toBob = messagesTo(bob);
        FromLauncher.login(server, "alice", "alice123");
        String aliceJid = "alice@" + server.domain();
        String carolJid = "carol@" + server.domain();

        // carol writes to alice, then bob (one at a time: the stand-in parses one client at once)
        say(carol, aliceJid, Message.Type.chat, "dinner at eight");
        String carolUid = storedUid(carolJid, "dinner at eight");
        say(bob, aliceJid, Message.Type.chat, "wrong chat, sorry");
        String bobUid = storedUid("bob@" + server.domain(), "wrong chat, sorry");

        // bob's client asks alice's to destroy carol's message, then his own, as the app asks
        remoteDestroyFrom(bob, aliceJid, carolUid);
        waitFor(() -> toBob.stream().anyMatch(m -> carolUid.equals(m.getBody())
                && "remote_destroy_receipts".equals(MessageManager.getStringProperty(m, "message.prop.ctrl.msgtype"))));
        // bob's own message is destroyed, and it leaves alice's store.
        remoteDestroyFrom(bob, aliceJid, bobUid);
        waitFor(() -> MessageManager.getInstance().getOneMessageByUniqueId(bobUid) == null);
        // carol's message stays in her chat with alice
        assertTrue("carol's message was destroyed by bob", MessageDbManager.getIntance().queryMessagesByWith(carolJid).stream()
                .anyMatch(m -> carolUid.equals(m.getUniqueId())));
    }

    /** The messages that the client c receives from now on. */
    private static List<Message> messagesTo(XMPPTCPConnection c) {
        // A CopyOnWriteArrayList because the async listener adds on a connection thread while the
        // test thread streams over the list.
        List<Message> got = new CopyOnWriteArrayList<>();
        // The MESSAGE filter lets only message stanzas through, so the cast always holds.
        c.addAsyncStanzaListener(st -> got.add((Message) st), StanzaTypeFilter.MESSAGE);
        return got;
    }

    /** The unique id of the text alice's app stored in her chat with that user. */
    private static String storedUid(String with, String text) {
        // One-element array so the lambda can hand its find back out.
        ChatMessage[] found = {null};
        // Polls alice's stored chat with that user until a message with exactly that text appears,
        // then keeps the first match.
        waitFor(() -> (found[0] = MessageDbManager.getIntance().queryMessagesByWith(with).stream()
                .filter(m -> text.equals(m.getContent())).findFirst().orElse(null)) != null);
        return found[0].getUniqueId();
    }

    /** A remote destroy of that message from another user's client, as the app sends one. */
    private static void remoteDestroyFrom(XMPPTCPConnection from, String to, String uid) throws Exception {
        Message destroy = MessageManager.newCtrlMessage(to, "remote_destroy");
        // PROP_CHAT_TYPE "single" marks the request as one for a one-to-one chat rather than a
        // room.
        MessageManager.addProperty(destroy, MessageManager.PROP_CHAT_TYPE, "single");
        destroy.setBody(uid);
        from.sendStanza(destroy);
    }
}
