/*
 * Refreshes the review info screen on every broadcast it receives, without reading the action or
 * extras.
 */
package app.im.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class ReviewInfoReceiver extends BroadcastReceiver {
    final ReviewInfoActivity activity;
    ReviewInfoReceiver(ReviewInfoActivity activity){
        this.activity = activity;
    }
    @Override
    public void onReceive(Context context, Intent intent) {
        activity.refreshReviewInfo();
    }
}
