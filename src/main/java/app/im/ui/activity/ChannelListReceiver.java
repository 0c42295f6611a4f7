package app.im.ui.activity;

import app.im.utils.Logger;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * The key status changed: the channel list's title takes the security theme again.
 */
class ChannelListReceiver extends BroadcastReceiver {

    final ChannelListActivity activity;

    ChannelListReceiver(ChannelListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Logger.i("ChannelListActivity", "recv action:" + intent.getAction());
        activity.updateTitleBarStyle();
    }
}
