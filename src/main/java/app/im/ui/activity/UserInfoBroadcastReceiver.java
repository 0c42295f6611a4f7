/*
 * Keeps UserInfoActivity in step with two broadcasts. A user-modified broadcast reloads the named
 * user from contacts, swaps it into the activity when the names match, and redraws the header,
 * details, user view and actions. A call-state broadcast closes the activity once its call info
 * reports callstate_destroy.
 */
package app.im.ui.activity;

import app.im.AppConstants;
import ak.im.module.UnStableCallInfo;
import ak.im.module.User;
import ak.im.receiver.UnStableChatStatusReceiver;
import ak.im.sdk.manager.UserManager;
import app.im.utils.Logger;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class UserInfoBroadcastReceiver extends BroadcastReceiver {
    final UserInfoActivity activity;

    UserInfoBroadcastReceiver(UserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (AppConstants.ACTION_USER_MODIFIED.equals(action)) {
            //刷新界面
            String userJid = intent.getStringExtra("aim_user");
            Logger.d("UserInfoActivity", "modify user key,jid:" + userJid);
            User user = UserManager.getInstance().getUserIncontacters(userJid);
            // If either user is missing there is nothing to compare, so no refresh happens.
            if (user == null || activity.user == null) {
                Logger.w("UserInfoActivity", "receive some broadcast action,user is null,so return");
                return;
            }
            // Only a matching name replaces activity.user; for another user the views are still
            // redrawn, but from the activity's existing user.
            if (user.getName().equals(activity.user.getName())) {
                activity.user = user;
                Logger.i("UserInfoActivity", "update user info: " + user.getName());
            } else {
                Logger.i("UserInfoActivity", "update other user info: " + user.getName());
            }
            activity.refreshHeader();
            activity.refreshDetails();
            activity.refreshUserView(activity.user);
            activity.refreshActions();
        } else if (AppConstants.unstableChatCallStateAction.equals(action)) {
            UnStableCallInfo info = intent.getParcelableExtra(UnStableChatStatusReceiver.EXTRA_CALL_INFO);
            if (info == null) {
                //检查info是否为空,不空才处理
                return;
            }
            String state = info.getState();
            // Any other state leaves the activity open.
            if (state.equals("callstate_destroy")) {
                activity.finish();
            }
        }
    }
}
