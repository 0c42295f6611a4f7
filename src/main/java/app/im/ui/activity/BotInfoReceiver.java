package app.im.ui.activity;

import app.im.utils.Logger;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * The key's state changed: the bot screen's title follows the security mode.
 */
class BotInfoReceiver extends BroadcastReceiver {

    final BotInfoActivity activity;

    BotInfoReceiver(BotInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Logger.i("BotInfoActivity", "recv action:" + intent.getAction());
        activity.applyTitleTheme();
    }
}
