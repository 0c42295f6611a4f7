package app.im.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import ak.application.AKApplication;
import ak.im.module.ChatMessage;
import ak.im.module.EnterpriseInfo;
import ak.im.module.Server;
import ak.im.sdk.manager.AppConfigManager;
import ak.im.sdk.manager.ConnectionHolder;
import ak.im.sdk.manager.EnterpriseManager;
import ak.im.sdk.manager.MessageManager;
import ak.im.sdk.manager.SessionManager;
import ak.im.sdk.manager.UserManager;
import ak.db.QueryExecutor;
import app.comm.Md5Utils;
import app.im.AppContext;
import app.im.ResourceIds;

import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import org.jivesoftware.smack.AbstractXMPPConnection;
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
 * The home screen's session page after login: a chat whose message was saved shows as a row with
 * the other user's name, the message and its unread count.
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF) // the stand-in's HTTPS server runs on the JDK's TLS in this JVM
public class SessionListFragmentTest {

    private static StubServer server;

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
        AKApplication.setAppHadLogin(false);
        AppConfigManager.getInstance().setPassword(null);
    }

    @Test
    public void savedMessageShowsAsASession() throws Exception {
        AppContext.getInstance().init(RuntimeEnvironment.getApplication());
        String typed = server.host() + ":" + server.httpsPort();
        Server found = AppConfigManager.getInstance().startDiscover(typed, false, false).blockingFirst();
        EnterpriseInfo info = EnterpriseManager.getInstance().parseEnterpriseInfo(found, typed);
        EnterpriseManager.getInstance().chooseEnterprise(info);
        String name = UserManager.queryUserName("alice", "alice123", "akeyid", "manual_login").blockingFirst().username;
        AbstractXMPPConnection c = ConnectionHolder.XmppManager.getInstance().login(
                AppConfigManager.getInstance().getServer(), name, Md5Utils.MD5Encode("alice123"), "test");
        UserManager.getInstance().initContacters(c);
        QueryExecutor.getDataBaseHelper().deleteAllDataInTable("im_msg_his");

        ChatMessage msg = new ChatMessage();
        msg.setUniqueId("s1");
        msg.setType("text");
        msg.setChatType("single");
        msg.setWith("bob@" + server.domain());
        msg.setFrom("bob@" + server.domain());
        msg.setDir("recv_message");
        msg.setReadStatus("unread");
        msg.setStatus("");
        msg.setDestroy("never_burn");
        msg.setSecurity("plain");
        msg.setContent("hi alice");
        msg.setTimestamp(Long.toString(System.currentTimeMillis()));
        MessageManager.getInstance().saveIMMessage(msg);
        SessionManager.getInstance().updateSessionUnreadCountByDefault(msg);

        FragmentActivity home = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        SessionListFragment sessions = new SessionListFragment();
        home.getSupportFragmentManager().beginTransaction().add(android.R.id.content, sessions).commitNow();
        ListView list = home.findViewById(ResourceIds.message_list);
        long end = System.currentTimeMillis() + 10_000;
        while (list.getAdapter().getCount() == 0) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }

        assertEquals(1, list.getAdapter().getCount());
        android.view.View row = list.getAdapter().getView(0, null, list);
        assertEquals("Bob", ((TextView) row.findViewById(ResourceIds.nick_name_txt)).getText().toString());
        assertEquals("hi alice", ((TextView) row.findViewById(ResourceIds.last_msg_txt)).getText().toString());
        assertEquals("1", ((TextView) row.findViewById(ResourceIds.new_msg_num_txt)).getText().toString());
    }
}
