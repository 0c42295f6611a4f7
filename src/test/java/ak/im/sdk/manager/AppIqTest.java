/*
 * Tests the app's managers end to end against the server field inherited from WithStubServer.
 * Before each test the user logs in the way the app does: the server is discovered from host and
 * HTTPS port, the enterprise is chosen, the user name is queried, and then the user logs in over
 * XMPP. After each test that XMPP connection is closed. Each test calls manager methods that
 * exchange IQs and checks the replies, waiting on the reactive ones with blockingFirst.
 */
package ak.im.sdk.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import app.im.ui.activity.WithStubServer;
import ak.im.module.AKBot;
import ak.im.module.EnterpriseInfo;
import ak.im.module.OnlineSessionInfo;
import ak.im.module.Server;
import ak.smack.MessageServiceIQ;
import app.comm.Md5Utils;
import app.im.AppContext;
import app.im.utils.PathUtils;

import com.asim.protobuf.Akeychat;

import org.jivesoftware.smack.ConnectionConfiguration.SecurityMode;
import org.jivesoftware.smack.packet.IQ;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.tcp.XMPPTCPConnection;
import org.jivesoftware.smack.tcp.XMPPTCPConnectionConfiguration;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.jxmpp.jid.impl.JidCreate;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * The XMPP server's own IQs through the app's managers: bots, channels and the cloud disk's
 * capacity; folders, third-party apps and the messages of a session; the user's other sessions.
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class AppIqTest extends WithStubServer {

    @Before
    public void loginAlice() throws Exception {
        AppContext.getInstance().init(RuntimeEnvironment.getApplication());
        // Host and HTTPS port joined by a colon; the same text is also handed to
        // parseEnterpriseInfo.
        String typed = server.host() + ":" + server.httpsPort();
        Server found = AppConfigManager.getInstance().startDiscover(typed, false, false).blockingFirst();
        EnterpriseInfo info = EnterpriseManager.getInstance().parseEnterpriseInfo(found, typed);
        EnterpriseManager.getInstance().chooseEnterprise(info);
        UserManager.queryUserName("alice", "alice123", "akeyid", "manual_login").blockingFirst();
        AppConfigManager.getInstance().setUsername("alice");
        // The password is passed as its MD5 digest.
        ConnectionHolder.XmppManager.getInstance().login(
                AppConfigManager.getInstance().getServer(), "alice", Md5Utils.MD5Encode("alice123"), "test");
    }

    @After
    public void logout() {
        ConnectionHolder.XmppManager.getInstance().disconnect();
    }

    @Test
    public void botsChannelsAndCapacity() throws Exception {
        BotManager bots = BotManager.getSingleton();
        // The search text "WEA" finds the bot named "Weather", so the match does not depend on
        // case.
        List<AKBot> found = bots.searchBotFromServer("WEA", Akeychat.BotQueryRequestType.SubBotNameOrId).blockingFirst();
        assertEquals(1, found.size());
        assertEquals("Weather", found.get(0).nick);
        // Following an unknown bot returns code 404, and following a known one returns 0.
        assertEquals(404, bots.followBot("nothing").blockingFirst().getReturnCode());
        assertEquals(0, bots.followBot("news").blockingFirst().getReturnCode());
        bots.loadFollowedBots();
        // After reloading, both the newly followed bot and one that was followed before are
        // listed.
        assertTrue(bots.isFollowBot("news") && bots.isFollowBot("weather"));

        ChannelManager channels = ChannelManager.getSingleton();
        assertEquals(0, channels.followChannel("canteen").blockingFirst().getReturnCode());
        channels.loadFollowedChannels();
        assertTrue(channels.isFollowChannel("canteen") && channels.isFollowChannel("notices"));

        // the cloud disk counts what alice uploaded
        long before = SyncManager.getSingleton().queryAkeyCloudCapacity(null).getKey();
        byte[] bytes = "twelve bytes".getBytes(StandardCharsets.UTF_8);
        String path = PathUtils.getGlobalCachePath() + "disk.txt";
        PathUtils.copyFile(new ByteArrayInputStream(bytes), path);
        // Reserves an upload slot sized to the file, then uploads the file with the access token.
        // blockingFirst waits for the upload, so the next capacity query already sees it.
        PathUtils.getFreeSeaWeedUploadResource(Akeychat.RecordType.ApprovalRecord, bytes.length)
                .flatMap(resource -> PathUtils.uploadFileToSeaweedSF(resource, new File(path), null,
                        AppConfigManager.getInstance().getAccessToken()))
                .blockingFirst();
        Map.Entry<Long, Long> capacity = SyncManager.getSingleton().queryAkeyCloudCapacity(null);
        // Used space grows by exactly the twelve bytes uploaded.
        assertEquals(before + bytes.length, (long) capacity.getKey());
        // The total has to equal this fixed figure.
        assertEquals(104857600L, (long) capacity.getValue());
    }

    @Test
    public void foldersAppsAndSessionMessages() throws Exception {
        MessageManager messages = MessageManager.getInstance();
        long id = messages.createClassifyFromServer("Contracts");
        assertNotEquals(-1, id);
        // Creating a folder with a name that already exists fails with -1.
        assertEquals(-1, messages.createClassifyFromServer("Contracts"));
        assertTrue(messages.modifyClassifyFromServer(id, "Deals"));
        List<Akeychat.MiyunDirectory> dirs = messages.queryClassifyFromServer();
        // after the built-in folders 0 and 1
        assertEquals(3, dirs.size());
        assertEquals(id, dirs.get(2).getDirectoryId());
        assertEquals("Deals", dirs.get(2).getName());
        assertTrue(messages.deleteClassifyFromServer(id));
        // A second delete of the same id returns false.
        assertFalse(messages.deleteClassifyFromServer(id));
        assertEquals("Notes", messages.queryThirdAppInfo("notes").blockingFirst().getAppName());

        // two messages from alice to bob: numbers 1 and 2 of the session "alice#bob"
        String domain = AppConfigManager.getInstance().getServer().getXmppDomain();
        for (String text : new String[]{"one", "two"}) {
            Message m = new Message(JidCreate.entityBareFrom("bob@" + domain), text);
            m.setType(Message.Type.chat);
            ConnectionHolder.XmppManager.getInstance().getConnection().sendStanza(m);
        }
        // The pause lets both sent stanzas reach the server before the delete requests.
        Thread.sleep(300);
        // Sequence number 3 does not exist in the session, so that delete does not succeed.
        assertNotEquals("success", messages.delSingleChatMsgToServer("alice#bob", Collections.singletonList(3L)));
        assertEquals("success", messages.delSingleChatMsgToServer("alice#bob", Collections.singletonList(2L)));
        List<Map<String, String>> changed = new MessageServiceIQ("session.status", IQ.Type.get)
                .with("sessionId", "alice#bob").with("start", "0")
                .with("end", Long.toString(System.currentTimeMillis())).request().getItems();
        // Between time 0 and now, only the deleted message 2 shows up as changed in the session's
        // status.
        assertEquals(1, changed.size());
        assertEquals("2", changed.get(0).get("seqNo"));
        assertEquals("Deleted", changed.get(0).get("status"));
        // A session the signed-in user is not part of cannot be changed.
        assertNotEquals("success", messages.delSingleChatMsgToServer("bob#carol", Collections.singletonList(1L)));
    }

    @Test
    public void otherSessionIsListedAndEnded() throws Exception {
        // No other session exists before the second login.
        assertEquals(0, OnlineSessionManager.getInstance().queryOnlineDesktopSessions().getmTotalCount());
        XMPPTCPConnection desktop = new XMPPTCPConnection(XMPPTCPConnectionConfiguration.builder()
                .setXmppDomain(server.domain()).setHostAddress(InetAddress.getByName(server.host()))
                .setPort(server.xmppPort()).setSecurityMode(SecurityMode.disabled)
                .setUsernameAndPassword("alice", "alice123").setResource("desktop.lnx-1.0").build());
        desktop.connect().login();
        try {
            OnlineSessionInfo sessions = OnlineSessionManager.getInstance().queryOnlineDesktopSessions();
            assertEquals(1, sessions.getmTotalCount());
            String id = sessions.getmOnlineSessions().get(0).getSessionid();
            // The session id is the resource of that second connection.
            assertEquals(desktop.getUser().getResourceOrEmpty().toString(), id);
            assertEquals("success", OnlineSessionManager.getInstance().deleteDesktopSessions(id));
            // Ending a session that has already ended returns null.
            assertNull(OnlineSessionManager.getInstance().deleteDesktopSessions(id));
            assertEquals(0, OnlineSessionManager.getInstance().queryOnlineDesktopSessions().getmTotalCount());
        } finally {
            desktop.disconnect();
        }
    }
}
