package app.im.ui.activity;

import static app.im.ui.activity.FromLauncher.idle;
import static app.im.ui.activity.FromLauncher.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import ak.im.sdk.manager.UserManager;
import app.im.ResourceIds;
import app.im.StringRes;
import app.im.utils.ActivityNavigator;
import app.im.utils.CommonUtils2;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * A contact as alice reaches it from the contacts tab: its profile takes a remark, which the tab
 * shows and the server keeps, and shows what the server holds for the contact; the long-press
 * options delete it from her contacts at the server and close its chat.
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class ContactsScreensTest extends WithStubServer {

    @After
    public void logout() {
        FromLauncher.logout();
    }

    @Test
    public void contactProfileShowsNameAndTakesRemark() {
        MainActivity main = FromLauncher.login(server, "alice", "alice123");
        ListView list = FromLauncher.contactsOf(main, server.friends("alice", "carol") ? 5 : 4);
        list.getAdapter().getView(3, null, list).performClick();
        UserInfoActivity info = FromLauncher.open(main, UserInfoActivity.class);
        assertEquals("Bob", ((TextView) info.findViewById(ResourceIds.user_info_name)).getText().toString());

        info.findViewById(ResourceIds.user_nickname_layout).performClick();
        Intent modIntent = shadowOf(info).getNextStartedActivityForResult().intent;
        assertEquals(UserInfoModActivity.class.getName(), modIntent.getComponent().getClassName());
        UserInfoModActivity mod = Robolectric.buildActivity(UserInfoModActivity.class, modIntent).setup().get();
        ((EditText) mod.findViewById(ResourceIds.nicknameremark_input)).setText("Zed");
        mod.findViewById(ResourceIds.nicknameremark_cfm_btn).performClick();
        assertTrue(mod.isFinishing());

        shadowOf(info).receiveResult(modIntent, Activity.RESULT_OK, shadowOf(mod).getResultIntent());
        TextView name = info.findViewById(ResourceIds.user_info_name);
        waitFor(() -> "Zed".equals(name.getText().toString()));
        // the contacts tab shows the new name
        ListView tab = list;
        waitFor(() -> FromLauncher.findText(tab, "Zed") != null);
        // the server keeps it: at the next login the profile shows it, with his department
        FromLauncher.logout();
        main = FromLauncher.login(server, "alice", "alice123");
        // the address book is read after the login
        waitFor(() -> "Zed".equals(UserManager.getInstance().getUserIncontacters("bob").getRemarkNickName()));
        list = FromLauncher.contactsOf(main, server.friends("alice", "carol") ? 5 : 4);
        list.getAdapter().getView(3, null, list).performClick();
        info = FromLauncher.open(main, UserInfoActivity.class);
        assertEquals("Zed", ((TextView) info.findViewById(ResourceIds.user_info_name)).getText().toString());
        assertEquals("Bob", ((TextView) info.findViewById(ResourceIds.user_nickname_txt)).getText().toString());
        assertTrue(((TextView) info.findViewById(ResourceIds.user_org_txt)).getText().toString().contains("Engineer"));
        assertEquals("13800000002", UserManager.getInstance().getUserIncontacters("bob").getPhone());
        // the other tests of the class know him by his nickname
        assertTrue(UserManager.getInstance().setRemark(UserManager.getInstance().getUserIncontacters("bob"), null));
    }

    @Test
    public void longPressDeletesAContact() {
        MainActivity main = FromLauncher.login(server, "alice", "alice123");
        ListView list = FromLauncher.contactsOf(main, 5);
        assertTrue(server.friends("alice", "carol"));
        // her chat with carol is open behind the contacts: it closes with the delete
        ActivityNavigator.startChatActivity(main, CommonUtils2.getJidByName("carol"), null, "single", null);
        ChatActivity chat = FromLauncher.open(main, ChatActivity.class);
        list.getAdapter().getView(4, null, list).performLongClick();
        idle();
        ShadowDialog.getLatestDialog().findViewById(ResourceIds.delete).performClick();
        idle();
        FromLauncher.clickInDialog(main.getString(StringRes.ensure));
        waitFor(() -> !server.friends("alice", "carol"));
        waitFor(() -> list.getAdapter().getCount() == 4);
        assertEquals("Bob", ((TextView) list.getAdapter().getView(3, null, list)).getText().toString());
        waitFor(chat::isFinishing);
    }
}
