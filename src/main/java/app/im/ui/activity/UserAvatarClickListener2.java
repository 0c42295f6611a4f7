/*
 * Opens the user info screen for the User stored on the avatar view under the key
 * "aim_user".hashCode(), unless the base listener says to ignore the click.
 */
package app.im.ui.activity;

import ak.im.listener.AntiDoubleClickListener;
import ak.im.module.User;
import app.im.utils.ActivityNavigator;

import android.app.Activity;
import android.view.View;

class UserAvatarClickListener2 extends AntiDoubleClickListener {
    final ChatActivity chatActivity;
    UserAvatarClickListener2(ChatActivity chatActivity, Activity context) {
        super(context);
        this.chatActivity = chatActivity;
    }

    @Override
    public void onClick(View v) {
        // When the base class reports the click should be ignored, no screen is opened.
        if (isIgnoreClick()) {
            return;
        }
        // The tag key is the string's hash code, so it has to match the key used when the User was
        // put on the view.
        User tag = (User) v.getTag("aim_user".hashCode());
        ActivityNavigator.startUserInfoActivity(chatActivity,tag.getJID());
    }
}
