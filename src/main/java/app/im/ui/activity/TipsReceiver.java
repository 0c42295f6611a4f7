package app.im.ui.activity;

import app.im.utils.Logger;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * The key's state changed: the note screen's title follows the security mode.
 */
class TipsReceiver extends BroadcastReceiver {

    final TipsInputActivity activity;

    TipsReceiver(TipsInputActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Logger.i("TipsInputActivity", "recv action:" + intent.getAction());
        activity.applyTitleBarTheme();
    }
}
