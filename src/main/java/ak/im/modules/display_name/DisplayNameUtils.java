package ak.im.modules.display_name;

import ak.im.module.GroupUser;
import ak.im.module.User;

import android.text.TextUtils;

/**
 * The names shown for users: remark name, then nickname, with or without the organisation.
 */
public class DisplayNameUtils {

    /**
     * Remark name, else nickname, else ""; never the organisation or group.
     */
    public static String getUserDisplayNameWithoutOrgGroup(User user) {
        if (user == null) {
            return "";
        }
        String name = user.getDisplayNameWithoutOrgAndGroup();
        return name == null ? "" : name;
    }

    /**
     * The name in the group (remark, group nickname, own name), never the organisation.
     */
    public static String getGroupUserDisplayNameWithoutOrgGroup(GroupUser groupUser) {
        if (groupUser == null) {
            return "";
        }
        String name = groupUser.getDisplayName();
        return name == null ? "" : name;
    }

    /**
     * "Name (Organisation)", or the name alone when the user has no organisation shown.
     */
    public static String getUserDisplayNameWithOrg(User user) {
        String name = getUserDisplayNameWithoutOrgGroup(user);
        if (user == null) {
            return name;
        }
        String org = DisplayNameHelper.getUserSimpleOrgName(user);
        return TextUtils.isEmpty(org) ? name : name + " (" + org + ")";
    }
}
