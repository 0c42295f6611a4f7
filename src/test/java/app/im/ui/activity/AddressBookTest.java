/*
 * Robolectric tests that log alice in through FromLauncher against the server from WithStubServer
 * and drive AddressBookActivity in two ways. The first starts the screen directly, walks the
 * organisation list down to a department's users, picks one and checks both the activity's result
 * and UserManager's selected users. The second has a separate XMPP client, bob, join a room first;
 * it then reaches the address book from the contacts tab and checks that the public-group fragment
 * lists that room and opens its preview. Every load from the server is awaited with waitFor before
 * rows are read.
 */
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

import org.jivesoftware.smack.ConnectionConfiguration;
import org.jivesoftware.smack.tcp.XMPPTCPConnection;
import org.jivesoftware.smack.tcp.XMPPTCPConnectionConfiguration;
import org.jivesoftware.smackx.muc.MultiUserChatManager;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.jxmpp.jid.impl.JidCreate;
import org.jxmpp.jid.parts.Resourcepart;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;

/**
 * The enterprise address book as alice uses it to pick a user: the organisation tree from the
 * stand-in server, down to a department and its people; and, opened from the contacts tab, the
 * server's public groups, one previewed.
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF) // the stand-in's HTTPS server runs on the JDK's TLS in this JVM
public class AddressBookTest extends WithStubServer {

    @After
    public void logout() {
        FromLauncher.logout();
        // GroupManager and UserManager are reached through getInstance and outlive a single test,
        // so the groups loaded and the user picked here are emptied for the next test.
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
        // This is the value the selecting pickers pass; the test then expects a confirm that
        // finishes with RESULT_OK and a filled selection.
        intent.putExtra("purpose", "select_any_users");
        // setup() runs the activity through create, start and resume, so the screen starts loading
        // its root level straight away.
        AddressBookActivity book = Robolectric.buildActivity(AddressBookActivity.class, intent).setup().get();
        ListView list = book.findViewById(ResourceIds.address_book_listview);
        // Rows read as name(count): Engineering(2) further down matches the two users listed under
        // it.
        waitFor(() -> list != null && list.getAdapter().getCount() == 1);
        assertEquals("Loopback Enterprise(0)", text(list, 0));

        list.performItemClick(null, 0, 0);
        waitFor(() -> list.getAdapter().getCount() == 2);
        assertEquals("Engineering(2)", text(list, 0));
        assertEquals("Sales(1)", text(list, 1));

        list.performItemClick(null, 0, 0);
        // A count of 2 was already true at the department level, so the instanceof User check is
        // what shows the user rows have replaced the departments.
        waitFor(() -> list.getAdapter().getCount() == 2 && list.getAdapter().getItem(0) instanceof User);
        assertEquals("Loopback Enterprise > Engineering",
                ((TextView) book.findViewById(ResourceIds.address_book_tv)).getText().toString());
        assertEquals("Bob", text(list, 0));
        assertEquals("Carol", text(list, 1));

        // Position 0 is Bob. tv_right confirms the pick, and the selection holds his login name,
        // bob, while the row shows the display name Bob.
        list.performItemClick(null, 0, 0);
        book.findViewById(ResourceIds.tv_right).performClick();
        assertTrue(book.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(book).getResultCode());
        assertEquals(1, UserManager.getInstance().getSelectedUserList().size());
        assertEquals("bob", ((User) UserManager.getInstance().getSelectedUserList().get(0)).getName());
    }

    @Test
    public void publicGroupsOfTheServerFromTheContactsTab() throws Exception {
        // bob (another client) made a group at the server; alice is not in it
        XMPPTCPConnection bob = new XMPPTCPConnection(XMPPTCPConnectionConfiguration.builder().setXmppDomain(server.domain())
                .setHostAddress(java.net.InetAddress.getByName(server.host())).setPort(server.xmppPort())
                .setSecurityMode(ConnectionConfiguration.SecurityMode.disabled)
                .setUsernameAndPassword("bob", "bob123").build());
        // bob is a plain Smack client outside the app, so the room exists at the server before
        // alice's screens ask for public groups.
        bob.connect().login();
        try {
            // Joining a not-yet-existing room under the conference subdomain is what creates
            // bobsroom.
            MultiUserChatManager.getInstanceFor(bob).getMultiUserChat(JidCreate.entityBareFrom("bobsroom@conference." + server.domain()))
                    .join(Resourcepart.from("bob"));
            MainActivity main = FromLauncher.login(server, "alice", "alice123");
            main.findViewById(ResourceIds.tab_contacts_layout).performClick();
            FromLauncher.idle();
            main.findViewById(ResourceIds.search_enterprise_address_book).performClick();
            AddressBookActivity book = FromLauncher.open(main, AddressBookActivity.class);
            book.findViewById(ResourceIds.ll_tab_address_group).performClick();
            FromLauncher.idle();

            // The fragment is found by type, not by index; get() throws if it is absent.
            // requireView() throws unless the fragment's view exists, which is why the tab click
            // is followed by idle().
            ListView groups = book.getSupportFragmentManager().getFragments().stream()
                    .filter(f -> f instanceof PublicGroupFragment).findFirst().get().requireView().findViewById(ResourceIds.listview);
            waitFor(() -> groups.getAdapter().getCount() == 1);
            assertEquals("bobsroom", text(groups, 0));
            groups.performItemClick(null, 0, 0);
            GroupPreviewActivity preview = FromLauncher.open(book, GroupPreviewActivity.class);
            assertEquals("bobsroom", ((TextView) preview.findViewById(ResourceIds.group_name)).getText().toString());
        } finally {
            // Disconnecting in finally closes bob's connection even when an assertion above fails.
            bob.disconnect();
        }
    }

    private static String text(ListView list, int position) {
        // Passing a null convertView builds a fresh row from the adapter, so rows that are not
        // laid out can still be read; the row's root must be a TextView.
        return ((TextView) list.getAdapter().getView(position, null, list)).getText().toString();
    }
}
