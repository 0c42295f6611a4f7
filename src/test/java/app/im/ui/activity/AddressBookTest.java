package app.im.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import ak.application.AKApplication;
import ak.im.module.EnterpriseInfo;
import ak.im.module.Server;
import ak.im.module.User;
import ak.im.sdk.manager.AppConfigManager;
import ak.im.sdk.manager.ConnectionHolder;
import ak.im.sdk.manager.EnterpriseManager;
import ak.im.sdk.manager.GroupManager;
import ak.im.sdk.manager.UserManager;
import ak.im.service.AKCoreService;
import app.comm.Md5Utils;
import app.im.AppContext;
import app.im.ResourceIds;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.ConscryptMode;

import java.util.function.BooleanSupplier;

import stubs.server.StubServer;

/**
 * The enterprise address book as alice uses it to pick a user: the organisation tree from the
 * stand-in server, down to a department and its people.
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF) // the stand-in's HTTPS server runs on the JDK's TLS in this JVM
public class AddressBookTest {

    private static StubServer server;

    private ServiceController<AKCoreService> core;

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
        core.destroy();
        ConnectionHolder.XmppManager.getInstance().disconnect();
        AKApplication.setAppHadLogin(false);
        AppConfigManager.getInstance().setPassword(null);
        GroupManager.getInstance().getGroups().clear();
        UserManager.getInstance().clearSelectedUserList();
    }

    @Test
    public void showsTheOrganisationAndPicksAUser() {
        AppContext.getInstance().init(RuntimeEnvironment.getApplication());
        String typed = server.host() + ":" + server.httpsPort();
        Server found = AppConfigManager.getInstance().startDiscover(typed, false, false).blockingFirst();
        EnterpriseInfo info = EnterpriseManager.getInstance().parseEnterpriseInfo(found, typed);
        EnterpriseManager.getInstance().chooseEnterprise(info);
        UserManager.queryUserName("alice", "alice123", "akeyid", "manual_login").blockingFirst();
        AppConfigManager.getInstance().setUsername("alice");
        AppConfigManager.getInstance().setPassword(Md5Utils.MD5Encode("alice123"));
        core = Robolectric.buildService(AKCoreService.class).create();
        core.get().startLogin("manual_login");
        waitFor(AKApplication::isAppHadLogin);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddressBookActivity.class);
        intent.putExtra("purpose", "select_any_users");
        AddressBookActivity book = Robolectric.buildActivity(AddressBookActivity.class, intent).setup().get();
        ListView list = book.findViewById(ResourceIds.address_book_listview);
        waitFor(() -> list != null && list.getAdapter().getCount() == 1);
        assertEquals("Loopback Enterprise(0)", text(list, 0));

        list.performItemClick(null, 0, 0);
        waitFor(() -> list.getAdapter().getCount() == 2);
        assertEquals("Engineering(2)", text(list, 0));
        assertEquals("Sales(1)", text(list, 1));

        list.performItemClick(null, 0, 0);
        waitFor(() -> list.getAdapter().getCount() == 2 && list.getAdapter().getItem(0) instanceof User);
        assertEquals("Loopback Enterprise > Engineering",
                ((TextView) book.findViewById(ResourceIds.address_book_tv)).getText().toString());
        assertEquals("Bob", text(list, 0));
        assertEquals("Carol", text(list, 1));

        list.performItemClick(null, 0, 0);
        book.findViewById(ResourceIds.tv_right).performClick();
        assertTrue(book.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(book).getResultCode());
        assertEquals(1, UserManager.getInstance().getSelectedUserList().size());
        assertEquals("bob", ((User) UserManager.getInstance().getSelectedUserList().get(0)).getName());
    }

    private static String text(ListView list, int position) {
        return ((TextView) list.getAdapter().getView(position, null, list)).getText().toString();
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
