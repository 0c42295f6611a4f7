package app.im.ui.activity;

import static app.im.ui.activity.FromLauncher.idle;
import static app.im.ui.activity.FromLauncher.waitFor;
import static org.junit.Assert.assertEquals;

import ak.im.sdk.manager.GroupManager;
import app.im.ResourceIds;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;

import static org.robolectric.Shadows.shadowOf;

/**
 * The home screen's contacts tab after login: my groups and my contacts from the server, in
 * their sections, sorted by name; a contact opens its profile.
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF) // the stand-in's HTTPS server runs on the JDK's TLS in this JVM
public class ContactListFragmentTest extends WithStubServer {

    @After
    public void logout() {
        FromLauncher.logout();
        GroupManager.getInstance().getGroups().clear();
    }

    @Test
    public void listsGroupsAndContacts() {
        // alice made a group at an earlier login: the server keeps it for her
        FromLauncher.login(server, "alice", "alice123");
        assertEquals("success", GroupManager.getInstance().sendJoinGroupRequest("teamroom", null));
        logout();

        MainActivity main = FromLauncher.login(server, "alice", "alice123");
        main.findViewById(ResourceIds.tab_contacts_layout).performClick();
        idle();
        ListView list = main.findViewById(ResourceIds.contacts_list);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 6);

        assertEquals("Groups I made (1)", text(list, 0));
        assertEquals("teamroom", text(list, 1));
        assertEquals("Groups I am in (0)", text(list, 2));
        assertEquals("Contacts (2)", text(list, 3));
        assertEquals("Bob", text(list, 4));
        assertEquals("Carol", text(list, 5));

        // the letter bar: C (the third of its 27 letters) jumps to Carol
        android.view.View bar = main.findViewById(ResourceIds.sidebar_view);
        bar.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN,
                1, bar.getHeight() * 2.5f / 27, 0));
        idle();
        assertEquals(5, list.getSelectedItemPosition());

        list.getAdapter().getView(4, null, list).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(UserInfoActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("bob@" + server.domain(), next.getStringExtra("aim_user"));
    }

    private static String text(ListView list, int position) {
        return ((TextView) list.getAdapter().getView(position, null, list)).getText().toString();
    }
}
