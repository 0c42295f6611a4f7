/*
 * Calls NewBroadcastActivity.refresh() for every broadcast this receiver is given.
 */
package app.im.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class NewBroadcastReceiver extends BroadcastReceiver {

    final NewBroadcastActivity activity;

    NewBroadcastReceiver(NewBroadcastActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context c, Intent i) {
        // The context and intent are ignored, so filtering relies only on how the receiver is
        // registered.
        this.activity.refresh();
    }
}
