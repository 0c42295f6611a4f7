package app.im.ui.activity;

import app.im.AppConstants;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * The key's status changed: the note screen's title bar follows the security mode.
 */
class TipsReceiver extends BroadcastReceiver {
    final TipsInputActivity activity;

    TipsReceiver(TipsInputActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (AppConstants.auKeyStatusUpdateAction.equals(intent.getAction())) {
            activity.applyTitleBarTheme();
        }
    }
}
