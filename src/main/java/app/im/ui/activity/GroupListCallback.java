/*
 * Redraws the group list once the base BoolCallbackTask has finished handling the result.
 */
package app.im.ui.activity;

import ak.im.base.BoolCallbackTask;

import android.app.Activity;

class GroupListCallback extends BoolCallbackTask {

    final GroupListActivity activity;

    GroupListCallback(GroupListActivity activity, Activity activity1, boolean b) {
        super(activity1, b);
        this.activity = activity;
    }

    @Override
    public void callback(Object result, boolean isLastUpdateTask) {
        // The base handling runs first, so the adapter is refreshed afterwards.
        super.callback(result, isLastUpdateTask);
        this.activity.groupAdapter.notifyDataSetChanged();
    }
}
