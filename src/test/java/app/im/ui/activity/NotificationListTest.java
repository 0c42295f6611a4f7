package app.im.ui.activity;

import static app.im.ui.activity.FromLauncher.waitFor;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import ak.db.QueryExecutor;
import ak.im.module.ChatHisBean;
import ak.im.sdk.manager.ConnectionHolder;
import app.im.ResourceIds;

import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import org.jivesoftware.smack.ConnectionConfiguration;
import org.jivesoftware.smack.roster.packet.RosterPacket;
import org.jivesoftware.smack.roster.Roster;
import org.jivesoftware.smack.tcp.XMPPTCPConnection;
import org.jivesoftware.smack.tcp.XMPPTCPConnectionConfiguration;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.jxmpp.jid.impl.JidCreate;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;


/**
 * carol (another client) adds bob, who is logged in: the notifications' row of bob's sessions page
 * opens their list, which shows her request; accepting it makes them friends at the stand-in
 * server, whose roster push the app takes; bob's contacts tab shows her.
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class NotificationListTest extends WithStubServer {

    private XMPPTCPConnection carol;

    @After
    public void logout() {
        if (carol != null) {
            carol.disconnect();
        }
        FromLauncher.logout();
    }

    @Test
    public void bobAcceptsCarolsFriendRequest() throws Exception {
        MainActivity main = FromLauncher.login(server, "bob", "bob123");
        QueryExecutor.getDataBaseHelper().deleteAllDataInTable("im_msg_his");
        // bob's contacts tab: alice, after the three rows above her
        ListView contacts = FromLauncher.contactsOf(main, 4);
        main.findViewById(ResourceIds.tab_message_layout).performClick();

        carol = new XMPPTCPConnection(XMPPTCPConnectionConfiguration.builder().setXmppDomain(server.domain())
                .setHostAddress(java.net.InetAddress.getByName(server.host())).setPort(server.xmppPort())
                .setSecurityMode(ConnectionConfiguration.SecurityMode.disabled)
                .setUsernameAndPassword("carol", "carol123").build());
        carol.connect().login();
        Roster.getInstanceFor(carol).createEntry(JidCreate.bareFrom("bob@" + server.domain()), "Bob", null);

        // the notifications are a session of the sessions page: its row opens their list
        ListView sessions = main.findViewById(ResourceIds.message_list);
        int[] row = {-1};
        waitFor(() -> {
            for (int i = 0; i < sessions.getAdapter().getCount(); i++) {
                if ("session_type_notification".equals(((ChatHisBean) sessions.getAdapter().getItem(i)).getChatType())) {
                    row[0] = i;
                }
            }
            return row[0] >= 0;
        });
        sessions.performItemClick(sessions.getAdapter().getView(row[0], null, sessions), row[0], row[0]);
        NotificationListActivity list = FromLauncher.open(main, NotificationListActivity.class);
        waitFor(() -> {
            RecyclerView rv = list.findViewById(ResourceIds.mRVNotification);
            return rv != null && rv.getChildCount() > 0;
        });
        assertFalse(server.friends("bob", "carol"));
        RecyclerView rv = list.findViewById(ResourceIds.mRVNotification);
        org.jivesoftware.smack.AbstractXMPPConnection app = ConnectionHolder.XmppManager.getInstance().getConnection();
        // the server's roster push that makes carol a friend
        java.util.concurrent.atomic.AtomicBoolean pushed = new java.util.concurrent.atomic.AtomicBoolean();
        app.addAsyncStanzaListener(s -> pushed.set(true), s -> s instanceof RosterPacket
                && ((RosterPacket) s).getRosterItems().stream().anyMatch(i -> i.getItemType() == RosterPacket.ItemType.both
                && i.getJid().toString().startsWith("carol@")));
        rv.getChildAt(0).findViewById(ResourceIds.btn_accept).performClick();
        waitFor(() -> server.friends("bob", "carol") && server.friends("carol", "bob"));
        // is taken: the connection stays (a round trip later)
        waitFor(pushed::get);
        Roster.getInstanceFor(app).reloadAndWait();
        assertSame(app, ConnectionHolder.XmppManager.getInstance().getConnection());
        assertTrue(app.isAuthenticated());
        // the contacts tab shows her now
        waitFor(() -> contacts.getAdapter().getCount() == 5);
    }
}
