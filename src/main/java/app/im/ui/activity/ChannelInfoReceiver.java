package app.im.ui.activity;

import app.im.utils.Logger;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * The key's state changed: the channel screen's title follows the security mode.
 */
class ChannelInfoReceiver extends BroadcastReceiver {

    final ChannelInfoActivity activity;

    ChannelInfoReceiver(ChannelInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Logger.i("ChannelInfoActivity", "recv action:" + intent.getAction());
        activity.updateTitleBarStyle();
    }
}
