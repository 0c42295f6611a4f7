package app.im.ui.activity;

import static app.im.ui.activity.FromLauncher.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import ak.application.AKApplication;
import ak.im.sdk.manager.AppConfigManager;
import ak.im.sdk.manager.ConnectionHolder;
import ak.im.sdk.manager.UserManager;
import app.im.utils.EventHelper;
import ak.smack.LoginResultEvent;
import app.im.ResourceIds;

import android.content.Intent;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;
import im.ui.view.TabPagerAdapter;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowProcess;

/**
 * The home screen as a user reaches it: logged in through the launcher, it opens on the
 * sessions; the contacts tab switches the page; the slide menu shows who is logged in and opens
 * the settings; leaving at the login-state dialog stops the core service and the launcher asks
 * for the password again.
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class MainActivityTest extends WithStubServer {

    @After
    public void logout() {
        FromLauncher.logout();
    }

    @Test
    public void opensOnSessionsSwitchesToContactsAndOpensSettings() {
        MainActivity main = FromLauncher.login(server, "alice", "alice123");
        ViewPager pager = main.findViewById(ResourceIds.fragment_container);
        assertTrue(((TabPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()) instanceof SessionListFragment);

        main.findViewById(ResourceIds.tab_contacts_layout).performClick();
        idle();
        assertTrue(((TabPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()) instanceof ContactListFragment);

        // the slide menu is built half a second after the start
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        main.findViewById(ResourceIds.ivTitleName).performClick();
        idle();
        assertEquals("Alice", ((TextView) main.findViewById(ResourceIds.tv_my_nick)).getText().toString());
        String id = ((TextView) main.findViewById(ResourceIds.tv_asimid)).getText().toString();
        String akeyId = ak.im.sdk.manager.UserManager.getInstance().getUserMe().getAkeyId();
        assertEquals(TextUtils.isEmpty(akeyId) ? main.getString(app.im.StringRes.asimid_not_set) : akeyId, id);
        main.findViewById(ResourceIds.start_settings_layout).performClick();
        idle();
        assertEquals(ak.im.ui.activity.settings.SettingsActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void leavingAtTheLoginDialogStopsTheServiceAndTheLauncherAsksAgain() {
        MainActivity main = FromLauncher.login(server, "alice", "alice123");
        // the core service tells of a locked account while the home screen shows
        EventHelper.sendEvent(new LoginResultEvent(403, null));
        idle();
        // the home screen's dialog that tells of it (the finished launcher, not yet ended, shows one too)
        String locked = main.getString(app.im.StringRes.account_lock);
        android.app.Dialog told = org.robolectric.shadows.ShadowDialog.getShownDialogs().stream()
                .filter(d -> ((android.content.ContextWrapper) d.getContext()).getBaseContext() == main && FromLauncher.findText(d.getWindow().getDecorView(), locked) != null).findFirst().get();
        FromLauncher.findText(told.getWindow().getDecorView(), main.getString(app.im.StringRes.ensure)).performClick();
        idle();

        assertTrue(main.isFinishing());
        assertTrue(shadowOf(FromLauncher.core.get()).isStoppedBySelf());
        FromLauncher.core.destroy(); // the system ends the stopped service
        FromLauncher.core = null;
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
        assertFalse(AKApplication.isAppHadLogin());
        assertFalse(ConnectionHolder.XmppManager.getInstance().isEffective());
        assertTrue(TextUtils.isEmpty(AppConfigManager.getInstance().getPassword()));

        AKeyLauncherActivity launcher = Robolectric.buildActivity(AKeyLauncherActivity.class).setup().get();
        assertFalse(launcher.isFinishing());
        assertEquals("", ((EditText) launcher.findViewById(ResourceIds.passwordInput)).getText().toString());
    }

    /**
     * Another app shares a text while no one is logged in (a process the system started for the
     * share, no user known): the home screen hands the share to the launcher and closes.
     */
    @Test
    public void shareWhileLoggedOutGoesToTheLauncher() {
        UserManager.getInstance().setUserMe(null);
        Intent share = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, "see you at 5");
        MainActivity main = Robolectric.buildActivity(MainActivity.class, share).create().get();

        assertTrue(main.isFinishing());
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(AKeyLauncherActivity.class.getName(), next.getComponent().getClassName());
        Intent purpose = next.getParcelableExtra("enter_main_activity_purpose_key");
        assertEquals("see you at 5", purpose.getStringExtra(Intent.EXTRA_TEXT));
    }
}
