package app.im.ui.activity;

import static app.im.ui.activity.FromLauncher.idle;
import static app.im.ui.activity.FromLauncher.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import ak.im.module.PublicGroupInfo;
import ak.im.sdk.manager.ConnectionHolder;
import ak.im.sdk.manager.GroupManager;
import ak.im.sdk.manager.UserManager;
import app.im.R;
import app.im.ResourceIds;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.jivesoftware.smack.tcp.XMPPTCPConnection;
import org.jivesoftware.smackx.bookmarks.BookmarkManager;
import org.jivesoftware.smackx.muc.Affiliate;
import org.jivesoftware.smackx.muc.MultiUserChat;
import org.jivesoftware.smackx.muc.MultiUserChatManager;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.jxmpp.jid.impl.JidCreate;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/**
 * Groups as their users make them against the stand-in server: alice creates one with bob and
 * carol from the home screen's "+" menu, finds it on the contacts tab and renames it (an empty
 * name is refused); bob, invited while away, finds it on his contacts tab at his next login, sees
 * its members and quits it, and his tab drops it. alice hands a group of hers to bob from its info
 * screen.
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF) // the stand-in's HTTPS server runs on the JDK's TLS in this JVM
public class GroupScreensTest extends WithStubServer {

    @After
    public void logout() {
        FromLauncher.logout();
        GroupManager.getInstance().getGroups().clear();
        // the members picked for a new group stay picked in this process
        UserManager.getInstance().clearAllSelectedUserInList();
    }

    private static String text(ListView list, int position) {
        return ((TextView) list.getAdapter().getView(position, null, list)).getText().toString();
    }

    @Test
    public void createRenameAndQuitAGroup() throws Exception {
        MainActivity main = FromLauncher.login(server, "alice", "alice123");
        // her contacts tab before: bob and carol, after the three rows above them
        ListView contacts = FromLauncher.contactsOf(main, 5);
        main.findViewById(ResourceIds.more_btn).performClick();
        idle();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(ResourceIds.group_chat).performClick();
        UserListActivity users = FromLauncher.open(main, UserListActivity.class);
        ListView list = users.findViewById(ResourceIds.listview);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        list.performItemClick(null, 0, 0);
        list.performItemClick(null, 1, 1);
        users.findViewById(ResourceIds.tv_right).performClick();
        waitFor(users::isFinishing);

        // the server has the room, named after its members; the contacts tab shows it as mine
        PublicGroupInfo found = GroupManager.getInstance().queryPublicGroup("Alice、Bob、Carol", 1, 10, false);
        assertEquals(1, found.mTotalCount);
        String roomName = found.mGroups.get(0).getName();
        waitFor(() -> contacts.getAdapter().getCount() == 6);
        assertEquals("Alice、Bob、Carol", text(contacts, 1));

        contacts.getAdapter().getView(1, null, contacts).performClick();
        GroupInfoActivity info = FromLauncher.open(main, GroupInfoActivity.class);
        assertEquals(3, ((ListView) info.findViewById(ResourceIds.group_element_grid)).getAdapter().getCount());
        EditText nameInput = info.findViewById(ResourceIds.group_nickname_input);
        nameInput.setText(" ");
        info.findViewById(ResourceIds.group_nickname_cfm_btn).performClick();
        assertEquals(info.getString(R.string.group_name_empty), ShadowToast.getTextOfLatestToast());
        nameInput.setText("Launch team");
        info.findViewById(ResourceIds.group_nickname_cfm_btn).performClick();
        TextView name = info.findViewById(ResourceIds.group_name);
        waitFor(() -> "Launch team".equals(name.getText().toString()));
        assertEquals(1, GroupManager.getInstance().queryPublicGroup("Launch team", 1, 10, false).mTotalCount);
        logout();

        // bob was invited while away: at his login he is in the group
        MainActivity bobMain = FromLauncher.login(server, "bob", "bob123");
        String simpleName = GroupManager.getInstance().getSimpleNameByGroupname(roomName);
        waitFor(() -> GroupManager.getInstance().getGroupBySimpleName(simpleName) != null);
        ListView bobContacts = FromLauncher.contactsOf(bobMain, 5);
        assertEquals("Launch team", text(bobContacts, 2));

        bobContacts.getAdapter().getView(2, null, bobContacts).performClick();
        GroupInfoActivity bobInfo = FromLauncher.open(bobMain, GroupInfoActivity.class);
        // a member who is not its owner sees all its members, not only those in the room now
        assertEquals(3, ((ListView) bobInfo.findViewById(ResourceIds.group_element_grid)).getAdapter().getCount());
        bobInfo.findViewById(ResourceIds.exit_group_btn).performClick();
        FromLauncher.clickInDialog(bobInfo.getString(R.string.ensure));
        waitFor(bobInfo::isFinishing);
        // his contacts tab no longer shows it
        waitFor(() -> bobContacts.getAdapter().getCount() == 4);
        assertNull(GroupManager.getInstance().getGroupBySimpleName(simpleName));
        assertTrue(BookmarkManager.getBookmarkManager(ConnectionHolder.XmppManager.getInstance().getConnection())
                .getBookmarkedConferences().isEmpty());
    }

    @Test
    public void ownerHandsTheGroupToAMember() throws Exception {
        MainActivity main = FromLauncher.login(server, "alice", "alice123");
        assertEquals("success", GroupManager.getInstance().sendJoinGroupRequest("handover", null));
        String roomJid = GroupManager.getInstance().getGroupBySimpleName("handover").getName();
        String bobJid = "bob@" + server.domain();
        assertEquals("success", GroupManager.getInstance().inviteMemberIntoExistGroup(roomJid, new ArrayList<>(List.of(bobJid))));
        main.findViewById(ResourceIds.tab_contacts_layout).performClick();
        ListView contacts = main.findViewById(ResourceIds.contacts_list);
        View[] group = {null};
        waitFor(() -> {
            for (int i = 0; contacts.getAdapter() != null && i < contacts.getAdapter().getCount(); i++) {
                View row = contacts.getAdapter().getView(i, null, contacts);
                group[0] = FromLauncher.findText(row, "handover") != null ? row : group[0];
            }
            return group[0] != null;
        });
        group[0].performClick();
        GroupInfoActivity info = FromLauncher.open(main, GroupInfoActivity.class);

        // alice picks bob among the members (herself left out) and says yes
        info.findViewById(ResourceIds.transfer_group_owner_layout).performClick();
        VideoUserListActivity picker = FromLauncher.open(info, VideoUserListActivity.class);
        ListView picks = picker.findViewById(ResourceIds.contacts_list);
        waitFor(() -> picks.getAdapter() != null && picks.getAdapter().getCount() == 1);
        picks.performItemClick(picks.getAdapter().getView(0, null, picks), 0, 0);
        idle();
        assertNotNull(FromLauncher.findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(),
                "Transfer group ownership to Bob?"));
        FromLauncher.clickInDialog(picker.getString(R.string.yes));
        waitFor(picker::isFinishing);
        assertEquals("Group ownership transferred to Bob", ShadowToast.getTextOfLatestToast());
        waitFor(() -> info.findViewById(ResourceIds.transfer_group_owner_layout).getVisibility() == View.GONE);

        // the server has bob as the group's owner, alice as a member
        XMPPTCPConnection bob = ChatActivityTest.loginAtServer(server, "bob", "bob123");
        MultiUserChat room = MultiUserChatManager.getInstanceFor(bob).getMultiUserChat(JidCreate.entityBareFrom(roomJid));
        List<Affiliate> owners = room.getOwners();
        List<Affiliate> members = room.getMembers();
        bob.disconnect();
        assertEquals(1, owners.size());
        assertEquals(bobJid, owners.get(0).getJid().toString());
        assertEquals("alice@" + server.domain(), members.get(0).getJid().toString());
    }
}
