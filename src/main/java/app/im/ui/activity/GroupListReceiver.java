/*
 * Refreshes GroupListActivity's group list whenever this receiver gets a broadcast.
 */
package app.im.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class GroupListReceiver extends BroadcastReceiver {

    final GroupListActivity activity;

    GroupListReceiver(GroupListActivity groupListActivity) {
        this.activity = groupListActivity;
    }

    @Override
    public void onReceive(Context c, Intent i) {
        // The intent is not inspected, so which broadcasts arrive depends entirely on the filter
        // used when the receiver is registered.
        this.activity.refreshGroupList();
    }
}
