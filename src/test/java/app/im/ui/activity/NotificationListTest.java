package app.im.ui.activity;

import static app.im.ui.activity.FromLauncher.waitFor;
import static org.junit.Assert.assertFalse;

import ak.db.QueryExecutor;
import ak.im.sdk.manager.MessageDbManager;
import app.im.ResourceIds;


import androidx.recyclerview.widget.RecyclerView;

import org.jivesoftware.smack.ConnectionConfiguration;
import org.jivesoftware.smack.roster.Roster;
import org.jivesoftware.smack.tcp.XMPPTCPConnection;
import org.jivesoftware.smack.tcp.XMPPTCPConnectionConfiguration;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.jxmpp.jid.impl.JidCreate;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;

import stubs.server.StubServer;

/**
 * carol (another client) adds bob, who is logged in: bob's notification list shows her request;
 * accepting it makes them friends at the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class NotificationListTest {

    private static StubServer server;
    private XMPPTCPConnection carol;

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
        if (carol != null) {
            carol.disconnect();
        }
        FromLauncher.logout();
    }

    @Test
    public void bobAcceptsCarolsFriendRequest() throws Exception {
        FromLauncher.login(server, "bob", "bob123");
        QueryExecutor.getDataBaseHelper().deleteAllDataInTable("im_msg_his");

        carol = new XMPPTCPConnection(XMPPTCPConnectionConfiguration.builder().setXmppDomain(server.domain())
                .setHostAddress(java.net.InetAddress.getByName(server.host())).setPort(server.xmppPort())
                .setSecurityMode(ConnectionConfiguration.SecurityMode.disabled)
                .setUsernameAndPassword("carol", "carol123").build());
        carol.connect().login();
        Roster.getInstanceFor(carol).createEntry(JidCreate.bareFrom("bob@" + server.domain()), "Bob", null);
        waitFor(() -> !MessageDbManager.getIntance().queryMessagesByChatType("session_type_notification").isEmpty());

        // no screen of the build starts the notification list yet (the sessions page opens no
        // session): it is built once bob is logged in
        NotificationListActivity list = Robolectric.buildActivity(NotificationListActivity.class).setup().get();
        waitFor(() -> {
            RecyclerView rv = list.findViewById(ResourceIds.mRVNotification);
            return rv != null && rv.getChildCount() > 0;
        });
        assertFalse(server.friends("bob", "carol"));
        RecyclerView rv = list.findViewById(ResourceIds.mRVNotification);
        rv.getChildAt(0).findViewById(ResourceIds.btn_accept).performClick();
        waitFor(() -> server.friends("bob", "carol") && server.friends("carol", "bob"));
    }
}
