/*
 * Re-applies the organization editor's title theme when the auth key status update broadcast
 * arrives, and ignores every other action.
 */
package app.im.ui.activity;

import app.im.AppConstants;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class OrganizationEditReceiver extends BroadcastReceiver {
    final OrganizationEditActivity activity;
    OrganizationEditReceiver(OrganizationEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // With the constant on the left, a null action fails the comparison and is ignored.
        if (AppConstants.auKeyStatusUpdateAction.equals(action)) {
           activity.applyTitleTheme();
        }
    }
}
