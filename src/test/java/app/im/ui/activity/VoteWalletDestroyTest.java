package app.im.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import ak.application.AKApplication;
import ak.db.QueryExecutor;
import ak.handler.SingleRemoteDestroyAction;
import ak.im.module.ChatMessage;
import ak.im.module.EnterpriseInfo;
import ak.im.module.MessageInterceptor;
import ak.im.module.Server;
import ak.im.modules.redpacket.SendRedPacketActivity;
import ak.im.sdk.manager.AppConfigManager;
import ak.im.sdk.manager.ConnectionHolder;
import ak.im.sdk.manager.EnterpriseManager;
import ak.im.sdk.manager.GroupManager;
import ak.im.sdk.manager.MessageDbManager;
import ak.im.sdk.manager.MessageManager;
import ak.im.sdk.manager.UserManager;
import ak.smack.AKeyQueryIQ;
import app.comm.Md5Utils;
import app.im.AppContext;
import app.im.ResourceIds;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.jivesoftware.smack.AbstractXMPPConnection;
import org.jivesoftware.smack.ConnectionConfiguration.SecurityMode;
import org.jivesoftware.smack.filter.OrFilter;
import org.jivesoftware.smack.filter.StanzaTypeFilter;
import org.jivesoftware.smack.tcp.XMPPTCPConnection;
import org.jivesoftware.smack.tcp.XMPPTCPConnectionConfiguration;
import org.jivesoftware.smackx.muc.MultiUserChatManager;
import org.jxmpp.jid.impl.JidCreate;
import org.jxmpp.jid.parts.Resourcepart;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubs.server.StubServer;

/**
 * Against the stand-in servers: the wallet shows the red packet service's empty wallet and a red
 * packet stops at its answer; a vote launched in a group is voted by its members and its results
 * show; a message destroyed in a one-to-one chat leaves both accounts' stores.
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF) // the stand-in's HTTPS server runs on the JDK's TLS in this JVM
public class VoteWalletDestroyTest {

    private static StubServer server;
    private final List<XMPPTCPConnection> others = new ArrayList<>();

    @BeforeClass
    public static void startServer() throws Exception {
        java.util.logging.Logger.getLogger("org.apache.vysper").setLevel(java.util.logging.Level.WARNING);
        server = StubServer.start();
    }

    @AfterClass
    public static void stopServer() {
        StubServer.stop();
    }

    @Before
    public void chooseEnterprise() {
        // AppContext keeps the first context it gets: an earlier test's application in this JVM
        org.robolectric.util.ReflectionHelpers.setField(AppContext.getInstance(), "context", RuntimeEnvironment.getApplication());
        String typed = server.host() + ":" + server.httpsPort();
        Server found = AppConfigManager.getInstance().startDiscover(typed, false, false).blockingFirst();
        EnterpriseInfo info = EnterpriseManager.getInstance().parseEnterpriseInfo(found, typed);
        EnterpriseManager.getInstance().chooseEnterprise(info);
        AppConfigManager.getInstance().setAndSaveServerInfo(found);
        QueryExecutor.getDataBaseHelper().deleteAllDataInTable("im_msg_his");
    }

    @After
    public void logout() {
        for (XMPPTCPConnection c : others) {
            c.disconnect();
        }
        ConnectionHolder.XmppManager.getInstance().disconnect();
        GroupManager.getInstance().getGroups().clear();
        AKApplication.setAppHadLogin(false);
        AppConfigManager.getInstance().setPassword(null);
    }

    private static void login(String name, boolean xmpp) throws Exception {
        UserManager.queryUserName(name, name + "123", "akeyid", "manual_login").blockingFirst();
        AppConfigManager.getInstance().setUsername(name);
        if (xmpp) {
            AbstractXMPPConnection c = ConnectionHolder.XmppManager.getInstance().login(
                    AppConfigManager.getInstance().getServer(), name, Md5Utils.MD5Encode(name + "123"), "test");
            UserManager.getInstance().initContacters(c);
            // what the core service listens with once logged in
            c.addAsyncStanzaListener(new MessageInterceptor(), new OrFilter(StanzaTypeFilter.MESSAGE, StanzaTypeFilter.PRESENCE));
        }
    }

    private XMPPTCPConnection loginAtServer(String user) throws Exception {
        XMPPTCPConnection c = new XMPPTCPConnection(XMPPTCPConnectionConfiguration.builder()
                .setXmppDomain(server.domain())
                .setHostAddress(InetAddress.getByName(server.host()))
                .setPort(server.xmppPort())
                .setSecurityMode(SecurityMode.disabled)
                .setUsernameAndPassword(user, Md5Utils.MD5Encode(user + "123"))
                .build());
        c.connect().login();
        others.add(c);
        return c;
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 400; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            Thread.sleep(25);
        }
        fail("timed out");
    }

    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void walletShowsTheServiceAnswerAndARedPacketStopsAtIt() throws Exception {
        login("alice", false);
        FortuneDetailActivity wallet = Robolectric.buildActivity(FortuneDetailActivity.class).setup().get();
        waitFor(() -> text(wallet, ResourceIds.mTVBalance).equals("Balance: 0.00")
                && wallet.findViewById(ResourceIds.mTVEmpty).getVisibility() == View.VISIBLE);
        assertEquals("Points: 0", text(wallet, ResourceIds.pointsTV));
        assertEquals("No red packets yet", text(wallet, ResourceIds.mTVEmpty));

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SendRedPacketActivity.class);
        intent.putExtra("aim_user", "bob@" + server.domain());
        intent.putExtra("message.prop.chattype", "single");
        SendRedPacketActivity send = Robolectric.buildActivity(SendRedPacketActivity.class, intent).setup().get();
        ((EditText) send.findViewById(ResourceIds.mETSum)).setText("8.88");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("¥ 8.88", text(send, ResourceIds.mTVSum));
        send.findViewById(ResourceIds.mBtnSend).performClick();
        waitFor(() -> send.findViewById(ResourceIds.mTVBalancePoor).getVisibility() == View.VISIBLE);
        assertEquals("insufficient balance", text(send, ResourceIds.mTVBalancePoor));
        assertTrue(!send.isFinishing());
        assertTrue(MessageDbManager.getIntance().queryMessagesByWith("bob@" + server.domain()).isEmpty());
    }

    @Test
    public void launchedVoteIsVotedByMembersAndShowsResults() throws Exception {
        login("alice", true);
        assertEquals("success", GroupManager.getInstance().sendJoinGroupRequest("teamroom", null));
        String roomJid = GroupManager.getInstance().getGroupBySimpleName("teamroom").getName();
        XMPPTCPConnection bob = loginAtServer("bob");
        XMPPTCPConnection carol = loginAtServer("carol");
        MultiUserChatManager.getInstanceFor(bob).getMultiUserChat(JidCreate.entityBareFrom(roomJid)).join(Resourcepart.from("bob"));
        MultiUserChatManager.getInstanceFor(carol).getMultiUserChat(JidCreate.entityBareFrom(roomJid)).join(Resourcepart.from("carol"));

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LaunchVoteActivity.class);
        intent.putExtra("aim_group", "teamroom");
        LaunchVoteActivity launch = Robolectric.buildActivity(LaunchVoteActivity.class, intent).setup().get();
        LinearLayout options = launch.findViewById(ResourceIds.vote_options_view);
        ((EditText) options.getChildAt(0)).setText("Friday");
        ((EditText) options.getChildAt(1)).setText("Saturday");
        launch.findViewById(ResourceIds.btn_launch_vote).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Write the subject of the vote", ShadowToast.getTextOfLatestToast());
        ((EditText) launch.findViewById(ResourceIds.et_vote_subject)).setText("Team dinner");
        launch.findViewById(ResourceIds.btn_launch_vote).performClick();
        waitFor(launch::isFinishing);

        // the vote's message reaches the group
        ChatMessage[] message = new ChatMessage[1];
        waitFor(() -> {
            for (ChatMessage m : MessageDbManager.getIntance().queryMessagesByWith(roomJid)) {
                if ("muc_vote".equals(m.getType())) {
                    message[0] = m;
                }
            }
            return message[0] != null;
        });
        String voteId = message[0].getmVoteInfo().getMucVoteId();
        // bob and carol vote from their own clients
        for (XMPPTCPConnection member : new XMPPTCPConnection[]{bob, carol}) {
            AKeyQueryIQ answer = member.createStanzaCollectorAndSend(new AKeyQueryIQ("mucvote", "vote")
                    .with("room", "teamroom").with("id", voteId).with("optionIds", "[\"2\"]")).nextResultOrThrow();
            assertEquals(0, answer.getCode());
        }

        intent = new Intent(RuntimeEnvironment.getApplication(), VoteInfoActivity.class);
        intent.putExtra("vote_id", voteId);
        intent.putExtra("aim_group", "teamroom");
        VoteInfoActivity info = Robolectric.buildActivity(VoteInfoActivity.class, intent).setup().get();
        waitFor(() -> text(info, ResourceIds.tv_vote_total).equals("2 of 3 members voted"));
        assertEquals("Team dinner", text(info, ResourceIds.tv_vote_subject));
        RecyclerView list = info.findViewById(ResourceIds.rv_vote_info);
        list.getChildAt(0).performClick();
        info.findViewById(ResourceIds.btn_vote).performClick();
        waitFor(() -> text(info, ResourceIds.tv_had_voted).equals("You have voted"));
        assertEquals("3 of 3 members voted", text(info, ResourceIds.tv_vote_total));
        // alice changes her mind
        list.getChildAt(1).performClick();
        info.findViewById(ResourceIds.btn_vote).performClick();
        waitFor(() -> "Modified".equals(ShadowToast.getTextOfLatestToast()));

        VoteDetailActivity detail = Robolectric.buildActivity(VoteDetailActivity.class, intent).setup().get();
        RecyclerView results = detail.findViewById(ResourceIds.rv_vote_op_list);
        waitFor(() -> results.getChildCount() == 2);
        assertEquals("0 votes", ((TextView) results.getChildAt(0).findViewById(ResourceIds.tv_vote_x_ticket)).getText().toString());
        assertEquals("3 votes", ((TextView) results.getChildAt(1).findViewById(ResourceIds.tv_vote_x_ticket)).getText().toString());
        assertEquals(View.GONE, detail.findViewById(ResourceIds.ll_unvote_view).getVisibility());
    }

    /** Each account keeps its own store on its own device: this one device holds one at a time. */
    private static void useStoreOf(String user) {
        // the app's one helper, wherever it was opened first in this process
        File db = new File(QueryExecutor.getDataBaseHelper().getWritableDatabase().getPath());
        QueryExecutor.getDataBaseHelper().close();
        File current = new File(db.getParentFile(), "current.owner");
        try {
            String owner = current.exists() ? new String(java.nio.file.Files.readAllBytes(current.toPath())) : null;
            for (String part : new String[]{"", "-wal", "-shm", "-journal"}) {
                File in = new File(db.getPath() + part);
                if (owner != null && in.exists()) {
                    assertTrue(in.renameTo(new File(db.getParent(), owner + ".db" + part)));
                }
                File mine = new File(db.getParent(), user + ".db" + part);
                if (mine.exists()) {
                    assertTrue(mine.renameTo(in));
                }
            }
            java.nio.file.Files.write(current.toPath(), user.getBytes());

        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private void switchTo(String user) throws Exception {
        ConnectionHolder.XmppManager.getInstance().disconnect();
        useStoreOf(user);
        login(user, true);
    }

    @Test
    public void destroyedMessageLeavesBothStores() throws Exception {
        String aliceJid = "alice@" + server.domain();
        String bobJid = "bob@" + server.domain();
        useStoreOf("before");
        try {
            destroyBetween(aliceJid, bobJid);
        } finally {
            ConnectionHolder.XmppManager.getInstance().disconnect();
            useStoreOf("before");
        }
    }

    private void destroyBetween(String aliceJid, String bobJid) throws Exception {
        switchTo("alice");
        ChatMessage sent = MessageManager.generateOneTextMessage("see you at noon", "single", bobJid, "never_burn", null, null);
        MessageManager.getInstance().saveIMMessage(sent);
        MessageManager.addHandlerIntoSender(MessageManager.getInstance().handleTxtMsgBeforeSend(sent, false));
        waitFor(() -> !"inprogress".equals(MessageManager.getInstance().getOneMessageByUniqueId(sent.getUniqueId()).getStatus()));

        switchTo("bob");
        waitFor(() -> MessageManager.getInstance().getOneMessageByUniqueId(sent.getUniqueId()) != null);
        assertEquals(aliceJid, MessageManager.getInstance().getOneMessageByUniqueId(sent.getUniqueId()).getWith());

        // alice destroys it, as her chat screen does
        switchTo("alice");
        ChatMessage mine = MessageManager.getInstance().getOneMessageByUniqueId(sent.getUniqueId());
        MessageManager.addInDestroy(mine.getUniqueId());
        MessageManager.getInstance().updateStatusByUniqueId(mine.getUniqueId(), "on_destroy");
        MessageManager.addHandlerIntoSender(new SingleRemoteDestroyAction(mine));
        drain(); // the destroy goes out from the sender thread

        switchTo("bob");
        waitFor(() -> MessageManager.getInstance().getOneMessageByUniqueId(sent.getUniqueId()) == null);
        drain(); // his receipt goes out

        switchTo("alice");
        waitFor(() -> MessageManager.getInstance().getOneMessageByUniqueId(sent.getUniqueId()) == null);
        assertNull(MessageManager.getInstance().getOneMessageByUniqueId(sent.getUniqueId()));
        assertTrue(MessageDbManager.getIntance().queryMessagesByWith(bobJid).isEmpty());
    }

    /** Waits until what the receive and then the send thread hold has run. */
    private static void drain() throws Exception {
        for (int i = 0; i < 2; i++) {
            java.util.concurrent.CountDownLatch done = new java.util.concurrent.CountDownLatch(1);
            if (i == 0) {
                MessageManager.addHandlerIntoRecver(done::countDown);
            } else {
                MessageManager.addHandlerIntoSender(done::countDown);
            }
            assertTrue(done.await(30, java.util.concurrent.TimeUnit.SECONDS));
        }
    }
}
