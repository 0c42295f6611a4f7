/*
 * Drives AKeyLauncherActivity under Robolectric against the server that WithStubServer provides.
 * It covers the first screen, which is also drawn to a PNG; a phone-number login that reaches
 * MainActivity; a wrong password; an event that refuses an old app version; and an empty password.
 * Login-form work goes through FromLauncher helpers, and the @After method calls
 * FromLauncher.logout, so each test starts without the previous test's session.
 */
package app.im.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static app.im.ui.activity.FromLauncher.waitFor;
import static org.robolectric.Shadows.shadowOf;

import ak.application.AKApplication;
import ak.im.sdk.manager.AppConfigManager;
import ak.im.sdk.manager.ConnectionHolder;
import ak.im.ui.activity.settings.AboutAPPActivity;
import ak.smack.LoginResultEvent;
import app.im.ResourceIds;
import app.im.StringRes;
import app.comm.Md5Utils;
import app.im.utils.ActivityNavigator;
import app.im.utils.EventHelper;
import app.im.utils.PathUtils;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The app's start: the launcher shows its login form; against the stand-in server a user of its
 * data file logs in after typing the server's address, and a wrong password shows the server's
 * answer.
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF) // the stand-in's HTTPS server runs on the JDK's TLS in this JVM
public class AKeyLauncherActivityTest extends WithStubServer {

    @After
    public void logout() {
        // Runs after each test so a login made in one test does not carry into the next.
        FromLauncher.logout();
    }

    /** The app's start (README): the launcher's first screen is also drawn to target/screens/launcher.png. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void startsWithTheLoginForm() throws Exception {
        // setup() takes the activity through create, start and resume, so its views are measured
        // and laid out before drawing.
        AKeyLauncherActivity launcher = Robolectric.buildActivity(AKeyLauncherActivity.class).setup().get();
        View screen = launcher.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size, and NATIVE graphics mode makes draw
        // produce real pixels for the PNG.
        Bitmap shot = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(shot));
        File png = new File("target/screens/launcher.png");
        // The result of mkdirs is not checked; if the folder cannot be made, the FileOutputStream
        // below throws instead.
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            assertTrue(shot.compress(Bitmap.CompressFormat.PNG, 100, out));
        }

        // The first screen shows the login form and hides the logo area.
        assertEquals(View.VISIBLE, launcher.findViewById(ResourceIds.loginLayout).getVisibility());
        assertEquals(View.GONE, launcher.findViewById(ResourceIds.logoLayout).getVisibility());
        assertNotNull(launcher.findViewById(ResourceIds.accountInput));
        assertNotNull(launcher.findViewById(ResourceIds.passwordInput));
        assertEquals(View.VISIBLE, launcher.findViewById(ResourceIds.realLogin).getVisibility());
    }

    @Test
    public void userOfTheDataFileLogsInByPhone() throws Exception {
        AKeyLauncherActivity launcher = FromLauncher.launcherWithServer(server);
        // the login-category switch offers the phone login
        launcher.findViewById(ResourceIds.loginCategorySelect).performClick();
        // The llLogin row of the dialog picks the phone login, after which the presenter reports
        // category 1.
        ShadowDialog.getLatestDialog().findViewById(ResourceIds.llLogin).performClick();
        assertEquals(1, launcher.getLoginPresenter().getLoginCategory());

        FromLauncher.typeLogin(launcher, "13800000001", "alice123");
        // A finishing launcher marks the completed login, since the answer comes back
        // asynchronously.
        waitFor(launcher::isFinishing);
        // the server at the typed address had to show a certificate this phone trusts
        assertTrue(ActivityNavigator.isNeedVerifyCertificate(server.host() + ":" + server.httpsPort()));

        // The launcher's next screen is the home screen.
        Intent next = shadowOf(launcher).getNextStartedActivity();
        assertEquals("app.im.ui.activity.MainActivity", next.getComponent().getClassName());
        // a picture the launcher fetched before is read back from its cache
        String picture = "https://127.0.0.1/splash.png";
        // The cache file is named by the MD5 of the URL inside the launcher's cache path. A 4×4
        // PNG is written there so ImageDownloadFunction.apply has a cached file to read.
        try (FileOutputStream out = new FileOutputStream(PathUtils.getAKCachePath(launcher) + Md5Utils.MD5Encode(picture))) {
            assertTrue(Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out));
        }
        assertNotNull(new ImageDownloadFunction<Object, Object>(launcher).apply(picture));
        // The XMPP manager holds a live connection and the app counts as logged in.
        assertTrue(ConnectionHolder.XmppManager.getInstance().isEffective());
        assertTrue(AKApplication.isAppHadLogin());
        // The stored username is "alice" although a phone number was typed, so the server mapped
        // that number to this account.
        assertEquals("alice", AppConfigManager.getInstance().getUsername());
    }

    @Test
    public void wrongPasswordShowsTheServersAnswer() {
        AKeyLauncherActivity launcher = FromLauncher.launcherWithServer(server);
        // The server name label is filled once the launcher knows its server.
        assertTrue(((TextView) launcher.findViewById(ResourceIds.serverNameTV)).getText().length() > 0);

        FromLauncher.typeLogin(launcher, "alice", "secret");
        // The button is disabled while the login is pending and enabled again once the answer
        // arrives, so waiting for it marks the reply.
        assertTrue(!launcher.findViewById(ResourceIds.realLogin).isEnabled());
        waitFor(() -> launcher.findViewById(ResourceIds.realLogin).isEnabled());

        // The toast carries the server's own error text, not an app string.
        assertEquals("wrong password", ShadowToast.getTextOfLatestToast());
        assertTrue(!launcher.isFinishing());
        assertTrue(!ConnectionHolder.XmppManager.getInstance().isEffective());
    }

    @Test
    public void tooOldAppIsSentToAboutToCheckTheVersion() {
        AKeyLauncherActivity launcher = FromLauncher.launcherWithServer(server);
        // the core service's answer to a login from an app older than the server allows
        EventHelper.sendEvent(new LoginResultEvent(12, null));
        FromLauncher.idle();
        assertNotNull(FromLauncher.findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(),
                launcher.getString(StringRes.app_too_old)));
        // Confirming the dialog opens AboutAPPActivity with purpose "check_app_ver".
        FromLauncher.clickInDialog(launcher.getString(StringRes.ensure));
        Intent about = shadowOf(launcher).getNextStartedActivity();
        assertEquals(AboutAPPActivity.class.getName(), about.getComponent().getClassName());
        assertEquals("check_app_ver", about.getStringExtra("purpose"));
    }

    @Test
    public void emptyPasswordIsRefusedBeforeAnyLogin() {
        AKeyLauncherActivity launcher = FromLauncher.launcherWithServer(server);

        FromLauncher.typeLogin(launcher, "alice", "");

        // The empty password is refused on the device: a toast appears, the button stays enabled,
        // no login starts and the launcher stays open.
        assertEquals(launcher.getString(app.im.StringRes.login_failed_empty_password), ShadowToast.getTextOfLatestToast());
        assertTrue(launcher.findViewById(ResourceIds.realLogin).isEnabled());
        assertTrue(!ConnectionHolder.XmppManager.getInstance().isDoLogin());
        assertTrue(!launcher.isFinishing());
    }
}
