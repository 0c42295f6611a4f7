package app.im.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import ak.im.module.EnterpriseInfo;
import ak.im.module.Server;
import ak.im.sdk.manager.AppConfigManager;
import ak.im.sdk.manager.ConnectionHolder;
import ak.im.sdk.manager.EnterpriseManager;
import ak.im.sdk.manager.GroupManager;
import ak.im.sdk.manager.UserManager;
import app.comm.Md5Utils;
import app.im.AppContext;
import app.im.ResourceIds;

import android.content.Intent;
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
 * The home screen's contacts page after login: my groups and my contacts from the server, in
 * their sections, sorted by name; a contact opens its profile.
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF) // the stand-in's HTTPS server runs on the JDK's TLS in this JVM
public class ContactListFragmentTest {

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
        GroupManager.getInstance().getGroups().clear();
    }

    @Test
    public void listsGroupsAndContacts() throws Exception {
        AppContext.getInstance().init(RuntimeEnvironment.getApplication());
        String typed = server.host() + ":" + server.httpsPort();
        Server found = AppConfigManager.getInstance().startDiscover(typed, false, false).blockingFirst();
        EnterpriseInfo info = EnterpriseManager.getInstance().parseEnterpriseInfo(found, typed);
        EnterpriseManager.getInstance().chooseEnterprise(info);
        UserManager.queryUserName("alice", "alice123", "akeyid", "manual_login").blockingFirst();
        AppConfigManager.getInstance().setUsername("alice");
        AbstractXMPPConnection c = ConnectionHolder.XmppManager.getInstance().login(
                AppConfigManager.getInstance().getServer(), "alice", Md5Utils.MD5Encode("alice123"), "test");
        UserManager.getInstance().initContacters(c);
        assertEquals("success", GroupManager.getInstance().sendJoinGroupRequest("teamroom", null));

        FragmentActivity home = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ContactListFragment contacts = new ContactListFragment();
        home.getSupportFragmentManager().beginTransaction().add(android.R.id.content, contacts).commitNow();
        ListView list = home.findViewById(ResourceIds.contacts_list);
        long end = System.currentTimeMillis() + 10_000;
        while (list.getAdapter() == null) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }

        assertEquals(6, list.getAdapter().getCount());
        assertEquals("Groups I made (1)", text(list, 0));
        assertEquals("teamroom", text(list, 1));
        assertEquals("Groups I am in (0)", text(list, 2));
        assertEquals("Contacts (2)", text(list, 3));
        assertEquals("Bob", text(list, 4));
        assertEquals("Carol", text(list, 5));

        list.getAdapter().getView(4, null, list).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(UserInfoActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("bob@" + server.domain(), next.getStringExtra("aim_user"));
    }

    private static String text(ListView list, int position) {
        return ((TextView) list.getAdapter().getView(position, null, list)).getText().toString();
    }
}
