/*
 * Robolectric tests that point the app at the test server and then run the upgrade check the home
 * screen runs at start, checking the event it posts and the dialog shown for it. The setup finds
 * the server from the typed host and port, then chooses and saves it as the enterprise. It builds
 * an AboutAPPActivity only to borrow its IBaseActivity, and registers a Home on the default
 * EventBus. Each test publishes a release, calls check(), which pumps the main looper until the
 * progress dialog closes, and then reads what Home recorded.
 */
package ak.im.sdk.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import app.im.ui.activity.WithStubServer;
import ak.application.AKApplication;
import ak.im.module.EnterpriseInfo;
import ak.im.module.Server;
import ak.im.ui.activity.settings.AboutAPPActivity;
import app.event.AppEvent;
import app.im.AppContext;
import app.im.ui.activity.IBaseActivity;
import im.ui.view.UpgradeDialog;

import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import de.greenrobot.event.EventBus;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * The upgrade check at the home screen's start against the stand-in's release list: a newer
 * release is offered in the upgrade dialog; the app's own version is not offered.
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class UpgradeManagerTest extends WithStubServer {

    /** Does what the home screen does with the check's event: shows the dialog. */
    public static class Home {
        final IBaseActivity iBase;
        /**
         * Every AppEvent posted on the default bus is recorded, whatever its purpose, so the size
         * asserts also prove that no second event came.
         */
        final List<AppEvent> events = new ArrayList<>();

        Home(IBaseActivity iBase) {
            this.iBase = iBase;
        }

        /**
         * EventBus runs this main-thread handler only when the Robolectric main looper is idled,
         * which check() does while it waits.
         */
        public void onEventMainThread(AppEvent event) {
            events.add(event);
            UpgradeDialog dialog = new UpgradeDialog(iBase);
            dialog.setmCheckBean(event.checkBean);
            dialog.init(false);
        }
    }

    private Home home;

    @Before
    public void chooseEnterprise() {
        AppContext.getInstance().init(RuntimeEnvironment.getApplication());
        String typed = server.host() + ":" + server.httpsPort();
        // blockingFirst blocks until the first Server is found for "host:port"; that Server is
        // both parsed into the enterprise and saved as server info.
        Server found = AppConfigManager.getInstance().startDiscover(typed, false, false).blockingFirst();
        EnterpriseInfo info = EnterpriseManager.getInstance().parseEnterpriseInfo(found, typed);
        EnterpriseManager.getInstance().chooseEnterprise(info);
        AppConfigManager.getInstance().setAndSaveServerInfo(found);
        AboutAPPActivity screen = Robolectric.buildActivity(AboutAPPActivity.class).setup().get();
        home = new Home(screen.getIBaseActivity());
        // Registered last, once home exists; the After method unregisters it so a later test's
        // events never reach a stale Home.
        EventBus.getDefault().register(home);
    }

    @After
    public void unregister() {
        EventBus.getDefault().unregister(home);
    }

    @Test
    public void newerReleaseIsOffered() {
        int mine = AKApplication.getAppVersionCode();
        // One above the installed code makes it newer, e.g. installed 5, published 6, and the test
        // expects exactly 6 back in checkBean.
        server.appVersions().publish("android", mine + 1, "9.9", "Faster sync", "");

        check();

        assertEquals(1, home.events.size());
        assertEquals(AppEvent.PURPOSE_AUTO_CHECK, home.events.get(0).purpose);
        assertEquals(mine + 1, home.events.get(0).checkBean.getVersionCode());
        // The upgrade dialog is built after the progress dialog closed, so it is now the latest.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(texts(dialog).contains("New version 9.9"));
        assertTrue(texts(dialog).contains("Faster sync"));
    }

    @Test
    public void sameVersionIsNotOffered() {
        // An equal version code must produce no event at all, so no dialog is built.
        server.appVersions().publish("android", AKApplication.getAppVersionCode(), "1.0", "", "");

        check();

        assertTrue(home.events.isEmpty());
    }

    /** Runs the check as the home screen does, waiting for its end (its progress dialog goes). */
    private void check() {
        UpgradeManager.getSingleton().startCheckUpgradeTask(false, home.iBase);
        // The latest dialog right after the start is taken to be the check's progress dialog.
        Dialog progress = ShadowDialog.getLatestDialog();
        long end = System.currentTimeMillis() + 30_000;
        while (progress.isShowing()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            // Each pass runs queued main-thread work, then sleeps 20 ms so the background check
            // can go on; past 30 s the assert fails with "timed out".
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // One more idle delivers whatever was posted as the progress dialog closed.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static List<String> texts(Dialog dialog) {
        List<String> texts = new ArrayList<>();
        collect(dialog.getWindow().getDecorView(), texts);
        return texts;
    }

    /**
     * Depth-first: a TextView, Buttons included, adds its text and is not searched further; other
     * non-group views add nothing.
     */
    private static void collect(android.view.View v, List<String> texts) {
        if (v instanceof TextView) {
            texts.add(((TextView) v).getText().toString());
        } else if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                collect(g.getChildAt(i), texts);
            }
        }
    }
}
