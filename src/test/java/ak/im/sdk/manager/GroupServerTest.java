/*
 * Runs the whole chain as alice: discovery and choice of the enterprise, the login-name query on
 * the app server, and an XMPP login with the MD5 of the password. A join request for teamroom
 * follows. The joined room is then checked in GroupManager's map and found by a public search.
 * @After disconnects and empties the group map so the singletons start clean for the next test.
 */
package ak.im.sdk.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import app.im.ui.activity.WithStubServer;
import ak.im.module.EnterpriseInfo;
import ak.im.module.Group;
import ak.im.module.PublicGroupInfo;
import ak.im.module.Server;
import app.comm.Md5Utils;
import app.im.AppContext;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;

/**
 * Groups against the stand-in server: entering a room makes it one of my groups, with me as its
 * owner when I opened it, and it is found among the public rooms.
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class GroupServerTest extends WithStubServer {

    @After
    public void logout() {
        ConnectionHolder.XmppManager.getInstance().disconnect();
        GroupManager.getInstance().getGroups().clear();
    }

    @Test
    public void joinedRoomIsMyGroup() throws Exception {
        AppContext.getInstance().init(RuntimeEnvironment.getApplication());
        String typed = server.host() + ":" + server.httpsPort();
        Server found = AppConfigManager.getInstance().startDiscover(typed, false, false).blockingFirst();
        EnterpriseInfo info = EnterpriseManager.getInstance().parseEnterpriseInfo(found, typed);
        EnterpriseManager.getInstance().chooseEnterprise(info);
        UserManager.queryUserName("alice", "alice123", "akeyid", "manual_login").blockingFirst();
        AppConfigManager.getInstance().setUsername("alice");
        ConnectionHolder.XmppManager.getInstance().login(
                AppConfigManager.getInstance().getServer(), "alice", Md5Utils.MD5Encode("alice123"), "test");

        // The clock starts just before the join, so the bound below measures the join alone.
        long start = System.currentTimeMillis();
        assertEquals("success", GroupManager.getInstance().sendJoinGroupRequest("teamroom", null));
        // the owner, admin and member lists are answered (the app would wait 5 s for each)
        assertTrue(System.currentTimeMillis() - start < 4000);
        Group group = GroupManager.getInstance().getGroupBySimpleName("teamroom");
        assertNotNull(group);
        assertTrue(group.getName().startsWith("teamroom@conference."));
        // Only alice is owner or manager because she opened the room, so bob, though named, holds
        // neither role.
        assertTrue(group.isOwnerOrManager("alice"));
        assertFalse(group.isOwnerOrManager("bob"));
        assertTrue(GroupManager.getInstance().isMemberInGroupByName("alice", "teamroom"));

        // A search for "team" over page 1 of up to 10 rooms finds exactly one public room, the one
        // just joined.
        PublicGroupInfo publicGroups = GroupManager.getInstance().queryPublicGroup("team", 1, 10, false);
        assertNotNull(publicGroups);
        assertEquals(1, publicGroups.mTotalCount);
        assertEquals("teamroom", publicGroups.mGroups.get(0).getSimpleName());
    }
}
