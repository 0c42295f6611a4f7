package app.im.ui.activity;

import static app.im.ui.activity.FromLauncher.idle;
import static app.im.ui.activity.FromLauncher.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import ak.im.sdk.manager.UserManager;
import app.im.R;
import app.im.ResourceIds;

import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;

import org.jivesoftware.smack.ConnectionConfiguration;
import org.jivesoftware.smack.roster.Roster;
import org.jivesoftware.smack.tcp.XMPPTCPConnection;
import org.jivesoftware.smack.tcp.XMPPTCPConnectionConfiguration;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.jxmpp.jid.impl.JidCreate;
import org.robolectric.annotation.ConscryptMode;

import java.net.InetAddress;

/**
 * Adding a contact found by search from the home screen's "+" menu: bob finds carol and asks to
 * add her, and his contacts tab shows her; the server keeps the request until carol (another
 * client) adds him too, then both rosters have the other.
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF) // the stand-in's HTTPS server runs on the JDK's TLS in this JVM
public class AddUserTest extends WithStubServer {

    private XMPPTCPConnection carol;

    @After
    public void logout() {
        if (carol != null) {
            carol.disconnect();
        }
        FromLauncher.logout();
    }

    @Test
    public void findsAUserAndAddsThem() throws Exception {
        MainActivity main = FromLauncher.login(server, "bob", "bob123");
        assertFalse(UserManager.getInstance().isMyFriend("carol"));
        // his contacts tab: alice, after the three rows above her
        ListView contacts = FromLauncher.contactsOf(main, 4);
        main.findViewById(ResourceIds.more_btn).performClick();
        idle();
        PopupWindow menu = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        menu.getContentView().findViewById(ResourceIds.add_friend).performClick();
        AddUserActivity add = FromLauncher.open(main, AddUserActivity.class);

        ((EditText) add.findViewById(ResourceIds.add_user_txt)).setText("car");
        add.findViewById(ResourceIds.add_user_cfm_btn).performClick();
        ListView results = add.findViewById(ResourceIds.search_result_list);
        waitFor(() -> results.getAdapter().getCount() == 1);
        assertEquals("Carol", results.getAdapter().getItem(0));

        results.performItemClick(null, 0, 0);
        FromLauncher.clickInDialog(add.getString(R.string.ensure));
        waitFor(() -> UserManager.getInstance().isMyFriend("carol"));
        waitFor(() -> contacts.getAdapter().getCount() == 5);
        waitFor(() -> ((String) results.getAdapter().getItem(0)).startsWith("Carol ("));
        assertFalse(server.friends("bob", "carol")); // the server keeps the request for carol

        // carol (another client) adds bob back: the server makes them friends
        carol = new XMPPTCPConnection(XMPPTCPConnectionConfiguration.builder().setXmppDomain(server.domain())
                .setHostAddress(InetAddress.getByName(server.host())).setPort(server.xmppPort())
                .setSecurityMode(ConnectionConfiguration.SecurityMode.disabled)
                .setUsernameAndPassword("carol", "carol123").build());
        carol.connect().login();
        Roster.getInstanceFor(carol).createEntry(JidCreate.bareFrom("bob@" + server.domain()), "Bob", null);
        waitFor(() -> server.friends("bob", "carol") && server.friends("carol", "bob"));
    }
}
