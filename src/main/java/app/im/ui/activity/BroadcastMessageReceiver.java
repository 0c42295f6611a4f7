/*
 * On any received broadcast, logs its action and has BroadcastMessageActivity reapply its title
 * theme.
 */
package app.im.ui.activity;

import app.im.utils.Logger;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class BroadcastMessageReceiver extends BroadcastReceiver {

    final BroadcastMessageActivity activity;

    BroadcastMessageReceiver(BroadcastMessageActivity activity) { this.activity = activity; }

    @Override
    public void onReceive(Context context, Intent intent) {
        Logger.i("BroadcastMessageActivity", "recv action:" + intent.getAction());
        activity.applyTitleTheme();
    }
}
