package app.im.ui.activity;

import android.app.Activity;

/**
 * The messages of a bulk send or forward from VideoUserListActivity were all queued: the screen
 * returns RESULT_OK and closes with the shared selection cleared.
 */
class BulkSendCallback implements Runnable {
    final VideoUserListActivity activity;

    BulkSendCallback(VideoUserListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.setResult(Activity.RESULT_OK, null);
        activity.finishAndClearSelectedData();
    }
}
