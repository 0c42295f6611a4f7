package app.im.ui.activity;

import app.im.utils.Logger;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * The key's state changed: the search page's title and rows follow the security mode.
 */
class SearchActionReceiver extends BroadcastReceiver {

    final SearchActivity activity;

    SearchActionReceiver(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Logger.i("SearchActivity", "recv action:" + intent.getAction());
        activity.updateTitleTheme();
    }
}
