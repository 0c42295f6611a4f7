package app.im.ui.activity;

import app.im.AppConstants;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Broadcasts NewVideoUserListActivity listens to while resumed: a key status change restyles the
 * title; a roster presence or group info change rebuilds the list.
 */
class ActivityBroadcastReceiver extends BroadcastReceiver {
    final NewVideoUserListActivity activity;

    ActivityBroadcastReceiver(NewVideoUserListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent == null ? null : intent.getAction();
        if (AppConstants.auKeyStatusUpdateAction.equals(action)) {
            activity.applyTitleStyle();
        } else if (AppConstants.rosterPresenceChangedAction.equals(action)
                || AppConstants.refreshGroupInfoAction.equals(action)) {
            activity.loadContacts();
        }
    }
}
