/*
 * Forwards every broadcast it receives to VideoSubscribeActivity.onBroadcastReceived, ignoring the
 * intent's action and extras.
 */
package app.im.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class VideoSubscribeReceiver extends BroadcastReceiver {

    final VideoSubscribeActivity activity;

    VideoSubscribeReceiver(VideoSubscribeActivity activity) { this.activity = activity; }

    @Override
    public void onReceive(Context context, Intent intent) {
        activity.onBroadcastReceived();
    }
}
