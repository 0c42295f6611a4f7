package app.im.ui.activity;

import app.im.AppConstants;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Broadcasts VideoUserListActivity listens to while resumed: a key status change restyles the
 * title; a roster presence or group info change (or trimmed selection) rebuilds the list.
 */
class SelectUserReceiver extends BroadcastReceiver {
    final VideoUserListActivity activity;

    SelectUserReceiver(VideoUserListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent == null ? null : intent.getAction();
        if (AppConstants.auKeyStatusUpdateAction.equals(action)) {
            activity.refreshHeadStyle();
        } else if (AppConstants.rosterPresenceChangedAction.equals(action)
                || AppConstants.refreshGroupInfoAction.equals(action)) {
            activity.refreshData();
            activity.refreshConfirmState();
        }
    }
}
