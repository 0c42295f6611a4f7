package ak.im.listener;

import ak.im.module.GroupUser;
import ak.im.module.User;
import app.im.utils.ActivityNavigator;

import android.app.Activity;
import android.view.View;

/**
 * A tap on a row of a group's member list: opens that member's profile. The row's tag holds the
 * member (GroupUser or User).
 */
public class GroupMemberClickListener implements View.OnClickListener {
    private final Activity activity;
    private final String groupJid;

    public GroupMemberClickListener(Activity activity, String groupJid) {
        this.activity = activity;
        this.groupJid = groupJid;
    }

    @Override
    public void onClick(View view) {
        Object tag = view.getTag();
        User user = null;
        if (tag instanceof GroupUser) {
            user = ((GroupUser) tag).getUser();
        } else if (tag instanceof User) {
            user = (User) tag;
        }
        if (user == null || user.getJID() == null) {
            return;
        }
        ActivityNavigator.startUserInfoActivity(activity, user.getJID());
    }
}
