/*
 * Builds one group, "team", with owner olga, manager mark and members bob and eve. It is
 * registered in GroupManager's shared group map before each test, and the map is cleared after
 * each test. Send checks set the current user in AppConfigManager and compare the string that
 * checkSendGroupMessage returns.
 */
package ak.im.sdk.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import ak.im.module.Group;
import ak.im.module.GroupUser;
import ak.im.module.User;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

/** Who may send what into a group, and my special-attention list, through GroupManager's groups. */
@RunWith(RobolectricTestRunner.class)
public class GroupManagerTest {

    private Group group;

    @Before
    public void setUp() {
        group = new Group();
        group.setName("team@conference.example");
        group.setSimpleName("team");
        group.setOwner("olga");
        group.setManagers(new ArrayList<>(Arrays.asList("mark")));
        for (String name : Arrays.asList("olga", "mark", "bob", "eve")) {
            User user = new User();
            user.setName(name);
            group.getMemberMap().put(name, new GroupUser(user));
        }
        // The group is keyed by its simple name, which is the key checkSendGroupMessage and
        // isMemberInGroupByName are called with.
        GroupManager.getInstance().getGroups().put("team", group);
    }

    @After
    public void tearDown() {
        // GroupManager is a singleton, so without this the group would stay in the map for later
        // tests in the process.
        GroupManager.getInstance().getGroups().clear();
    }

    /**
     * The sender is not a parameter of checkSendGroupMessage. It comes from AppConfigManager's
     * username, so that is set before each check.
     */
    private String check(String me, String type) {
        AppConfigManager.getInstance().setUsername(me);
        return GroupManager.checkSendGroupMessage("team", type);
    }

    @Test
    public void membersMaySendUnlessTheGroupHoldsThem() {
        // "C-S-M-P" is the allowed result. An unknown group and a non-member are refused with
        // their own strings before any switch applies.
        assertEquals("C-S-M-P", check("bob", "text"));
        assertEquals("group_not_exist", GroupManager.checkSendGroupMessage("other", "text"));
        assertEquals("not_group_member", check("zed", "text"));

        group.setBanSpeakMembers(new ArrayList<>(Arrays.asList("eve")));
        assertEquals("ban_speak", check("eve", "text"));

        // only_audio holds back text but lets audio through. Adding only_owner_voice then holds
        // back audio from plain members too.
        group.setOnlyAudio(true);
        assertEquals("only_audio", check("bob", "text"));
        assertEquals("C-S-M-P", check("bob", "audio"));

        group.setOnlyOwnerVoice(true);
        assertEquals("only_owner_voice", check("bob", "audio"));
        // The owner and the managers are held by none of the switches.
        assertEquals("C-S-M-P", check("olga", "text"));
        assertEquals("C-S-M-P", check("mark", "text"));
        assertTrue(group.isOwnerOrManager("mark"));
        assertFalse(group.isOwnerOrManager("bob"));
    }

    @Test
    public void specialAttentionListFollowsAddAndCancel() {
        User bob = group.getMemberByName("bob").getUser();
        // Add and cancel both take the member name, and the result is read back from the group
        // object itself.
        GroupManager.getInstance().addGroupMemebrIntoSpecialAttentionList(group, "bob", "test");
        assertTrue(group.isMemberInAttentionList(bob));
        GroupManager.getInstance().cancelGroupMemebrIntoSpecialAttentionList(group, "bob", "test");
        assertFalse(group.isMemberInAttentionList(bob));
    }

    @Test
    public void membershipAndSimpleNames() {
        assertEquals("team", GroupManager.getInstance().getSimpleNameByGroupname("team@conference.example"));
        assertTrue(GroupManager.getInstance().isMemberInGroupByName("eve", "team"));
        assertFalse(GroupManager.getInstance().isMemberInGroupByName("zed", "team"));
    }
}
