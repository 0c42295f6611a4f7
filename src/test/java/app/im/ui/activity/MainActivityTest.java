package app.im.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import ak.application.AKApplication;
import ak.im.sdk.manager.AppConfigManager;
import ak.im.sdk.manager.ConnectionHolder;
import ak.im.sdk.manager.EnterpriseManager;
import ak.im.service.AKCoreService;
import app.im.ResourceIds;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.viewpager.widget.ViewPager;
import im.ui.view.TabPagerAdapter;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.ConscryptMode;

import java.util.function.BooleanSupplier;

import stubs.server.StubServer;

/**
 * The home screen as a user reaches it: logged in through the launcher, it opens on the
 * sessions; the contacts tab switches the page; the slide menu opens the settings.
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class MainActivityTest {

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
        if (core != null) {
            core.destroy();
        }
        ConnectionHolder.XmppManager.getInstance().disconnect();
        AKApplication.setAppHadLogin(false);
        AppConfigManager.getInstance().setPassword(null);
    }

    @Test
    public void opensOnSessionsSwitchesToContactsAndOpensSettings() {
        core = Robolectric.buildService(AKCoreService.class).create();
        AKeyLauncherActivity launcher = Robolectric.buildActivity(AKeyLauncherActivity.class).setup().get();
        String typed = server.host() + ":" + server.httpsPort();
        ((EditText) launcher.findViewById(ResourceIds.enterprise_content)).setText(typed);
        launcher.findViewById(ResourceIds.btnServer).performClick();
        // an enterprise chosen by an earlier test of this JVM (a stand-in server on other ports)
        // may still be shown: wait until the typed address is the one discovered
        waitFor(() -> launcher.findViewById(ResourceIds.serverInfoLayout).getVisibility() == View.VISIBLE
                && EnterpriseManager.getInstance().getCurrentEnterpriseInfo() != null
                && typed.equals(EnterpriseManager.getInstance().getCurrentEnterpriseInfo().discoverServerIP));
        ((EditText) launcher.findViewById(ResourceIds.accountInput)).setText("alice");
        ((EditText) launcher.findViewById(ResourceIds.passwordInput)).setText("alice123");
        launcher.findViewById(ResourceIds.realLogin).performClick();
        waitFor(launcher::isFinishing);

        Intent next = shadowOf(launcher).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ViewPager pager = main.findViewById(ResourceIds.fragment_container);
        assertTrue(((TabPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()) instanceof SessionListFragment);

        main.findViewById(ResourceIds.tab_contacts_layout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(((TabPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()) instanceof ContactListFragment);

        // the slide menu is built half a second after the start
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        main.findViewById(ResourceIds.ivTitleName).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(ResourceIds.start_settings_layout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(ak.im.ui.activity.settings.SettingsActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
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
