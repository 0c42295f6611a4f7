package app.im.ui.activity;

import static app.im.ui.activity.FromLauncher.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import ak.im.module.User;
import ak.im.sdk.manager.GroupManager;
import ak.im.sdk.manager.UserManager;
import app.im.ResourceIds;

import android.app.Activity;
import android.content.Intent;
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
import org.robolectric.annotation.ConscryptMode;

import stubs.server.StubServer;

/**
 * The enterprise address book as alice uses it to pick a user: the organisation tree from the
 * stand-in server, down to a department and its people.
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF) // the stand-in's HTTPS server runs on the JDK's TLS in this JVM
public class AddressBookTest {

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
        FromLauncher.logout();
        GroupManager.getInstance().getGroups().clear();
        UserManager.getInstance().clearSelectedUserList();
    }

    @Test
    public void showsTheOrganisationAndPicksAUser() {
        FromLauncher.login(server, "alice", "alice123");
        // the pickers that open the address book for this purpose (VideoUserListActivity's
        // "select from the address book") are started by no screen of this area: it is built as
        // they start it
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
}
