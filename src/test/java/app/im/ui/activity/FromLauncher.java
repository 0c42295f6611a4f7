package app.im.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import ak.application.AKApplication;
import ak.im.module.AKExternalApp;
import ak.im.module.ChatHisBean;
import ak.im.module.ChatMessage;
import ak.im.sdk.manager.AppConfigManager;
import ak.im.sdk.manager.ConnectionHolder;
import ak.im.sdk.manager.EnterpriseManager;
import ak.im.service.AKCoreService;
import app.im.AppContext;
import app.im.ResourceIds;
import app.im.utils.HttpClientUtils;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import de.greenrobot.event.EventBus;

import java.io.IOException;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import stubs.server.StubServer;

/**
 * Test helper: the app as its user starts it. The core service and the launcher start, the
 * stand-in server is chosen by its typed address, a user of its data file logs in, and the home
 * screen the launcher starts is opened; screens are then reached from there.
 */
public final class FromLauncher {

    /** The core service of the running test, destroyed by {@link #logout()}. */
    public static ServiceController<AKCoreService> core;

    private FromLauncher() {
    }

    /** Starts the core service and the launcher, and chooses the stand-in server by its address. */
    public static AKeyLauncherActivity launcherWithServer(StubServer server) {
        // AppContext keeps the first application of the process: this test's is the running one
        ReflectionHelpers.setField(AppContext.getInstance(), "context", RuntimeEnvironment.getApplication());
        core = Robolectric.buildService(AKCoreService.class).create();
        AKeyLauncherActivity launcher = Robolectric.buildActivity(AKeyLauncherActivity.class).setup().get();
        String typed = server.host() + ":" + server.httpsPort();
        ((EditText) launcher.findViewById(ResourceIds.enterprise_content)).setText(typed);
        launcher.findViewById(ResourceIds.btnServer).performClick();
        // an enterprise chosen earlier in this process (a stand-in server on other ports) may
        // still be shown: wait until the typed address is the one discovered
        waitFor(() -> launcher.findViewById(ResourceIds.serverInfoLayout).getVisibility() == View.VISIBLE
                && EnterpriseManager.getInstance().getCurrentEnterpriseInfo() != null
                && typed.equals(EnterpriseManager.getInstance().getCurrentEnterpriseInfo().discoverServerIP));
        return launcher;
    }

    /** Types the login name and the password and presses the login button. */
    public static void typeLogin(AKeyLauncherActivity launcher, String name, String password) {
        ((EditText) launcher.findViewById(ResourceIds.accountInput)).setText(name);
        ((EditText) launcher.findViewById(ResourceIds.passwordInput)).setText(password);
        launcher.findViewById(ResourceIds.realLogin).performClick();
    }

    /** Logs name in through the launcher and opens the home screen it starts. */
    public static MainActivity login(StubServer server, String name, String password) {
        AKeyLauncherActivity launcher = launcherWithServer(server);
        typeLogin(launcher, name, password);
        waitFor(launcher::isFinishing);
        Intent next = shadowOf(launcher).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // 300 ms after it starts, the home screen offers the security mode (a dialog): it comes
        // before the test goes on, so the test's own dialogs are the newest
        long offered = System.currentTimeMillis() + 600;
        waitFor(() -> System.currentTimeMillis() > offered);
        return main;
    }

    /** Opens the screen that from last started, as the system would. */
    public static <T extends Activity> T open(Activity from, Class<T> screen) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        T opened = Robolectric.buildActivity(screen, next).setup().get();
        idle();
        return opened;
    }

    /**
     * For @After: the core service ends and the login is forgotten; the screens a test leaves
     * open stop taking the app's events (the next test's login results among them).
     */
    public static void logout() {
        // the screens still open close, as the app's exit (AKeyTask) closes them: the meeting
        // screens take their receivers off the application they put them on
        for (java.lang.ref.WeakReference<Activity> ref : new java.util.ArrayList<>(AKApplication.getActivityList())) {
            if (ref.get() != null && !ref.get().isFinishing()) {
                ref.get().finish();
            }
            // and their windows go, as the system's do: late work lays out no screen of this test
            // in the next test's set-up
            if (ref.get() != null && ref.get().getWindow().getDecorView().isAttachedToWindow()) {
                ref.get().getWindowManager().removeViewImmediate(ref.get().getWindow().getDecorView());
            }
        }
        // a bus of its own for the next test
        ReflectionHelpers.setStaticField(EventBus.class, "defaultInstance", null);
        // the file provider keeps the roots of the storage it first saw: the next test has its own
        ReflectionHelpers.setStaticField(androidx.core.content.FileProvider.class, "sCache", new java.util.HashMap<>());
        if (core != null) {
            core.destroy();
            core = null;
        }
        ConnectionHolder.XmppManager.getInstance().disconnect();
        AKApplication.setAppHadLogin(false);
        AppConfigManager.getInstance().setPassword(null);
        // what the closing screens and the last answers post runs now, not in the next test's set-up
        for (int i = 0; i < 3; i++) {
            idle();
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        idle();
    }

    /**
     * The page the web view loaded last, fetched as the web engine does (with the headers it sent):
     * Robolectric's web view loads nothing.
     */
    public static String loadedPage(WebView webView) throws IOException {
        String url = shadowOf(webView).getLastLoadedUrl();
        okhttp3.Request.Builder get = new okhttp3.Request.Builder().url(url);
        shadowOf(webView).getLastAdditionalHttpHeaders().forEach(get::header);
        try (okhttp3.Response r = HttpClientUtils.getOkHttpClientBuilder(url, null, false).build()
                .newCall(get.build()).execute()) {
            assertEquals(200, r.code());
            return r.body().string();
        }
    }

    /** Clicks the session with in the home screen's list, once it shows; it starts screen. */
    public static <T extends Activity> T openSession(MainActivity main, String with, Class<T> screen) {
        ListView list = main.findViewById(ResourceIds.message_list);
        int[] row = {-1};
        waitFor(() -> {
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                if (with.equals(((ChatHisBean) list.getAdapter().getItem(i)).getWith())) {
                    row[0] = i;
                }
            }
            return row[0] >= 0;
        });
        list.performItemClick(null, row[0], row[0]);
        idle();
        return open(main, screen);
    }

    /** Taps the workspace tab, then the tile named tile, and opens the screen it starts. */
    public static <T extends Activity> T fromWorkspace(MainActivity main, String tile, Class<T> screen) {
        main.findViewById(ResourceIds.tab_app_layout).performClick();
        // the tile among the workspace's views: a session row may show the same text
        View workspace = main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof ak.im.ui.fragment.WorkspaceFragment).findFirst().get().getView();
        waitFor(() -> findText(workspace, tile) != null);
        View v = findText(workspace, tile);
        while (!(v.getTag() instanceof AKExternalApp)) {
            v = (View) v.getParent();
        }
        // what the home screen started before (the system's permission requests) is not looked at
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        v.performClick();
        idle();
        return open(main, screen);
    }

    /** The contacts tab, once it lists rows rows. */
    public static ListView contactsOf(MainActivity main, int rows) {
        main.findViewById(ResourceIds.tab_contacts_layout).performClick();
        idle();
        ListView list = main.findViewById(ResourceIds.contacts_list);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == rows);
        return list;
    }

    /** The row of the chat's list that shows the message which picks. */
    public static View chatRow(Activity chat, Predicate<ChatMessage> which) {
        RecyclerView list = chat.findViewById(ResourceIds.chat_list);
        View[] found = {null};
        waitFor(() -> {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
            for (int i = 0; i < list.getChildCount(); i++) {
                Object tag = list.getChildAt(i).getTag();
                if (tag instanceof ChatMessage && which.test((ChatMessage) tag)) {
                    found[0] = list.getChildAt(i);
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** Clicks the view of the latest dialog that shows text. */
    public static void clickInDialog(String text) {
        View shown = findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
        assertNotNull(text, shown);
        shown.performClick();
    }

    /** The view under root that shows text, or null. */
    public static View findText(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = findText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper while the Rx threads work, until the condition holds (30 s at most). */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
