package app.im.ui.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import ak.db.QueryExecutor;
import ak.im.module.EnterpriseInfo;
import ak.im.module.MessageInterceptor;
import ak.im.module.Server;
import ak.im.sdk.manager.AppConfigManager;
import ak.im.sdk.manager.ConnectionHolder;
import ak.im.sdk.manager.EnterpriseManager;
import ak.im.sdk.manager.MessageDbManager;
import ak.im.sdk.manager.UserManager;
import app.comm.Md5Utils;
import app.im.AppContext;
import app.im.ResourceIds;

import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.jivesoftware.smack.AbstractXMPPConnection;
import org.jivesoftware.smack.ConnectionConfiguration;
import org.jivesoftware.smack.filter.OrFilter;
import org.jivesoftware.smack.filter.StanzaTypeFilter;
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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;

import java.util.function.BooleanSupplier;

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
        ConnectionHolder.XmppManager.getInstance().disconnect();
        if (carol != null) {
            carol.disconnect();
        }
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

    @Test
    public void bobAcceptsCarolsFriendRequest() throws Exception {
        AppContext.getInstance().init(RuntimeEnvironment.getApplication());
        String typed = server.host() + ":" + server.httpsPort();
        Server found = AppConfigManager.getInstance().startDiscover(typed, false, false).blockingFirst();
        EnterpriseInfo info = EnterpriseManager.getInstance().parseEnterpriseInfo(found, typed);
        EnterpriseManager.getInstance().chooseEnterprise(info);
        AppConfigManager.getInstance().setAndSaveServerInfo(found);
        UserManager.queryUserName("bob", "bob123", "akeyid", "manual_login").blockingFirst();
        AppConfigManager.getInstance().setUsername("bob");
        AbstractXMPPConnection c = ConnectionHolder.XmppManager.getInstance().login(
                AppConfigManager.getInstance().getServer(), "bob", Md5Utils.MD5Encode("bob123"), "test");
        UserManager.getInstance().initContacters(c);
        c.addAsyncStanzaListener(new MessageInterceptor(), new OrFilter(StanzaTypeFilter.MESSAGE, StanzaTypeFilter.PRESENCE));
        QueryExecutor.getDataBaseHelper().deleteAllDataInTable("im_msg_his");

        carol = new XMPPTCPConnection(XMPPTCPConnectionConfiguration.builder().setXmppDomain(server.domain())
                .setHostAddress(java.net.InetAddress.getByName(server.host())).setPort(server.xmppPort())
                .setSecurityMode(ConnectionConfiguration.SecurityMode.disabled)
                .setUsernameAndPassword("carol", "carol123").build());
        carol.connect().login();
        Roster.getInstanceFor(carol).createEntry(JidCreate.bareFrom("bob@" + server.domain()), "Bob", null);
        waitFor(() -> !MessageDbManager.getIntance().queryMessagesByChatType("session_type_notification").isEmpty());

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
