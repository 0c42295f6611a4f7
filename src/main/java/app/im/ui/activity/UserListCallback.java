/*
 * Bool callback task for UserListActivity. After the base class handles the result, the user list
 * is refreshed whether the task succeeded or failed.
 */
package app.im.ui.activity;

import ak.im.base.BoolCallbackTask;

import android.app.Activity;

class UserListCallback extends BoolCallbackTask {
    final UserListActivity activity;

    UserListCallback(UserListActivity activity, Activity baseActivity, boolean showProgress)
    {
        super(baseActivity, showProgress);
        this.activity = activity;
    }

    @Override
    public void callback(Object result, boolean succ) {
        super.callback(result, succ);
        activity.refreshUserList();
    }
}
