package app.im.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import ak.im.module.EnterpriseInfo;
import ak.im.module.Server;
import ak.im.sdk.manager.AppConfigManager;
import ak.im.sdk.manager.ConnectionHolder;
import ak.im.sdk.manager.EnterpriseManager;
import ak.im.sdk.manager.UserManager;
import app.comm.Md5Utils;
import app.im.AppContext;
import app.im.R;
import app.im.ResourceIds;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import org.jivesoftware.smack.AbstractXMPPConnection;
import org.jivesoftware.smack.roster.Roster;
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
import org.robolectric.shadows.ShadowDialog;

import java.util.function.BooleanSupplier;

import stubs.server.StubServer;

/**
 * Adding a contact found by search: bob finds carol in the enterprise's address book and adds
 * her; she is in his roster on the server.
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF) // the stand-in's HTTPS server runs on the JDK's TLS in this JVM
public class AddUserTest {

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
    }

    @Test
    public void findsAUserAndAddsThem() throws Exception {
        AppContext.getInstance().init(RuntimeEnvironment.getApplication());
        String typed = server.host() + ":" + server.httpsPort();
        Server found = AppConfigManager.getInstance().startDiscover(typed, false, false).blockingFirst();
        EnterpriseInfo info = EnterpriseManager.getInstance().parseEnterpriseInfo(found, typed);
        EnterpriseManager.getInstance().chooseEnterprise(info);
        UserManager.queryUserName("bob", "bob123", "akeyid", "manual_login").blockingFirst();
        AppConfigManager.getInstance().setUsername("bob");
        AbstractXMPPConnection c = ConnectionHolder.XmppManager.getInstance().login(
                AppConfigManager.getInstance().getServer(), "bob", Md5Utils.MD5Encode("bob123"), "test");
        UserManager.getInstance().initContacters(c);
        assertFalse(UserManager.getInstance().isMyFriend("carol"));

        AddUserActivity add = Robolectric.buildActivity(AddUserActivity.class).setup().get();
        ((EditText) add.findViewById(ResourceIds.add_user_txt)).setText("car");
        add.findViewById(ResourceIds.add_user_cfm_btn).performClick();
        ListView results = add.findViewById(ResourceIds.search_result_list);
        waitFor(() -> results.getAdapter().getCount() == 1);
        assertEquals("Carol", results.getAdapter().getItem(0));

        results.performItemClick(null, 0, 0);
        clickText((ViewGroup) ShadowDialog.getLatestDialog().getWindow().getDecorView(), add.getString(R.string.ensure));
        waitFor(() -> UserManager.getInstance().isMyFriend("carol"));
        assertNotNull(Roster.getInstanceFor(c).getEntry(JidCreate.bareFrom("carol@" + server.domain())));
        waitFor(() -> ((String) results.getAdapter().getItem(0)).startsWith("Carol ("));
    }

    private static void clickText(ViewGroup root, String text) {
        for (int i = 0; i < root.getChildCount(); i++) {
            View v = root.getChildAt(i);
            if (v instanceof android.widget.TextView && text.equals(((android.widget.TextView) v).getText().toString())) {
                v.performClick();
                return;
            }
            if (v instanceof ViewGroup) {
                clickText((ViewGroup) v, text);
            }
        }
    }

    /** Runs the main looper while the Rx threads work, until the condition holds (30 s at most). */
    private static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30_000;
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
}
