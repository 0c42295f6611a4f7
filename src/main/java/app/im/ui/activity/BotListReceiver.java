package app.im.ui.activity;

import app.im.utils.Logger;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * The key status changed: the bot list's title takes the security theme again.
 */
class BotListReceiver extends BroadcastReceiver {

    final BotListActivity activity;

    BotListReceiver(BotListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Logger.i("BotListActivity", "recv action:" + intent.getAction());
        activity.applyTitleTheme();
    }
}
