/*
 * Broadcast receiver for UserInfoModActivity that calls refreshKeyStatus when
 * auKeyStatusUpdateAction arrives. Any other action, or an intent with no action, is ignored.
 */
package app.im.ui.activity;

import app.im.AppConstants;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class UserInfoModReceiver extends BroadcastReceiver {
    final UserInfoModActivity activity;

    UserInfoModReceiver(UserInfoModActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context ctx, Intent intent) {
        String action = intent.getAction();
        if (AppConstants.auKeyStatusUpdateAction.equals(action)) {
            activity.refreshKeyStatus();
        }
    }
}
