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

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import org.jivesoftware.smack.AbstractXMPPConnection;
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

import stubs.server.StubServer;

/**
 * The contacts screens as alice uses them against the stand-in server: a contact's profile and its
 * remark.
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class ContactsScreensTest {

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

    @Before
    public void loginAlice() throws Exception {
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
    }

    @After
    public void logout() {
        ConnectionHolder.XmppManager.getInstance().disconnect();
        GroupManager.getInstance().getGroups().clear();
    }

    private static String jidOf(String name) {
        return UserManager.getInstance().getUserIncontacters(name).getJID();
    }

    @Test
    public void contactProfileShowsNameAndTakesRemark() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserInfoActivity.class);
        intent.putExtra("aim_user", jidOf("bob"));
        UserInfoActivity info = Robolectric.buildActivity(UserInfoActivity.class, intent).setup().get();
        assertEquals("Bob", ((TextView) info.findViewById(ResourceIds.user_info_name)).getText().toString());

        info.findViewById(ResourceIds.user_nickname_layout).performClick();
        Intent modIntent = shadowOf(info).getNextStartedActivityForResult().intent;
        assertEquals(UserInfoModActivity.class.getName(), modIntent.getComponent().getClassName());
        UserInfoModActivity mod = Robolectric.buildActivity(UserInfoModActivity.class, modIntent).setup().get();
        ((EditText) mod.findViewById(ResourceIds.nicknameremark_input)).setText("Bobby");
        mod.findViewById(ResourceIds.nicknameremark_cfm_btn).performClick();
        assertTrue(mod.isFinishing());

        shadowOf(info).receiveResult(modIntent, Activity.RESULT_OK, shadowOf(mod).getResultIntent());
        assertEquals("Bobby", ((TextView) info.findViewById(ResourceIds.user_info_name)).getText().toString());
    }
}
