package app.im.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import ak.application.AKApplication;
import ak.im.module.EnterpriseInfo;
import ak.im.module.Group;
import ak.im.module.PublicGroupInfo;
import ak.im.module.Server;
import ak.im.sdk.manager.AppConfigManager;
import ak.im.sdk.manager.ConnectionHolder;
import ak.im.sdk.manager.EnterpriseManager;
import ak.im.sdk.manager.GroupManager;
import ak.im.sdk.manager.UserManager;
import ak.im.service.AKCoreService;
import app.comm.Md5Utils;
import app.im.AppContext;
import app.im.R;
import app.im.ResourceIds;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.jivesoftware.smackx.bookmarks.BookmarkManager;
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
import org.robolectric.shadows.ShadowDialog;

import java.util.function.BooleanSupplier;

import stubs.server.StubServer;

/**
 * Groups as their users make them against the stand-in server: alice creates one with bob and
 * carol from her group list and renames it; bob, invited while away, finds it in his group list at
 * his next login and quits it.
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF) // the stand-in's HTTPS server runs on the JDK's TLS in this JVM
public class GroupScreensTest {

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
        logoutNow();
    }

    @Test
    public void createRenameAndQuitAGroup() throws Exception {
        login("alice", "alice123");
        GroupListActivity groups = Robolectric.buildActivity(GroupListActivity.class).setup().get();
        groups.findViewById(ResourceIds.tv_right).performClick();
        Intent pick = shadowOf(groups).getNextStartedActivity();
        assertEquals(UserListActivity.class.getName(), pick.getComponent().getClassName());
        UserListActivity users = Robolectric.buildActivity(UserListActivity.class, pick).setup().get();
        ListView list = users.findViewById(ResourceIds.listview);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        list.performItemClick(null, 0, 0);
        list.performItemClick(null, 1, 1);
        users.findViewById(ResourceIds.tv_right).performClick();
        waitFor(users::isFinishing);

        // the server has the room, named after its members; alice's group list shows it
        PublicGroupInfo found = GroupManager.getInstance().queryPublicGroup("Alice、Bob、Carol", 1, 10, false);
        assertEquals(1, found.mTotalCount);
        String roomName = found.mGroups.get(0).getName();
        shadowOf(Looper.getMainLooper()).idle();
        ListView groupList = groups.findViewById(ResourceIds.groups_list);
        assertEquals(1, groupList.getAdapter().getCount());
        assertEquals("Alice、Bob、Carol", groupList.getAdapter().getItem(0));

        groupList.performItemClick(null, 0, 0);
        GroupInfoActivity info = Robolectric.buildActivity(GroupInfoActivity.class,
                shadowOf(groups).getNextStartedActivity()).setup().get();
        assertEquals(3, ((ListView) info.findViewById(ResourceIds.group_element_grid)).getAdapter().getCount());
        ((EditText) info.findViewById(ResourceIds.group_nickname_input)).setText("Launch team");
        info.findViewById(ResourceIds.group_nickname_cfm_btn).performClick();
        TextView name = info.findViewById(ResourceIds.group_name);
        waitFor(() -> "Launch team".equals(name.getText().toString()));
        assertEquals(1, GroupManager.getInstance().queryPublicGroup("Launch team", 1, 10, false).mTotalCount);
        logoutNow();

        // bob was invited while away: at his login he enters the group
        login("bob", "bob123");
        String simpleName = GroupManager.getInstance().getSimpleNameByGroupname(roomName);
        waitFor(() -> GroupManager.getInstance().getGroupBySimpleName(simpleName) != null);
        GroupListActivity bobGroups = Robolectric.buildActivity(GroupListActivity.class).setup().get();
        ListView bobList = bobGroups.findViewById(ResourceIds.groups_list);
        assertEquals("Launch team", bobList.getAdapter().getItem(0));

        bobList.performItemClick(null, 0, 0);
        GroupInfoActivity bobInfo = Robolectric.buildActivity(GroupInfoActivity.class,
                shadowOf(bobGroups).getNextStartedActivity()).setup().get();
        bobInfo.findViewById(ResourceIds.exit_group_btn).performClick();
        clickText(ShadowDialog.getLatestDialog(), bobInfo.getString(R.string.ensure));
        waitFor(bobInfo::isFinishing);
        assertNull(GroupManager.getInstance().getGroupBySimpleName(simpleName));
        assertTrue(BookmarkManager.getBookmarkManager(ConnectionHolder.XmppManager.getInstance().getConnection())
                .getBookmarkedConferences().isEmpty());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, bobList.getAdapter().getCount());
    }

    /** The login as the login screen makes it: the account is saved, the core service logs it in. */
    private void login(String name, String password) {
        AppContext.getInstance().init(RuntimeEnvironment.getApplication());
        String typed = server.host() + ":" + server.httpsPort();
        Server found = AppConfigManager.getInstance().startDiscover(typed, false, false).blockingFirst();
        EnterpriseInfo info = EnterpriseManager.getInstance().parseEnterpriseInfo(found, typed);
        EnterpriseManager.getInstance().chooseEnterprise(info);
        UserManager.queryUserName(name, password, "akeyid", "manual_login").blockingFirst();
        AppConfigManager.getInstance().setUsername(name);
        AppConfigManager.getInstance().setPassword(Md5Utils.MD5Encode(password));
        core = Robolectric.buildService(AKCoreService.class).create();
        core.get().startLogin("manual_login");
        waitFor(AKApplication::isAppHadLogin);
    }

    private void logoutNow() {
        if (core != null) {
            core.destroy();
            core = null;
        }
        ConnectionHolder.XmppManager.getInstance().disconnect();
        AKApplication.setAppHadLogin(false);
        AppConfigManager.getInstance().setPassword(null);
        GroupManager.getInstance().getGroups().clear();
    }

    private static void clickText(Dialog dialog, String text) {
        View view = findText(dialog.getWindow().getDecorView(), text);
        assertNotNull(text, view);
        view.performClick();
    }

    private static View findText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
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
