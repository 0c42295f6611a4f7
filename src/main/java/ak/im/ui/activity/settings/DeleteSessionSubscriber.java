/*
 * Handles the result of deleting an online desktop session for ManageOnlineSessionsActivity. Every
 * callback clears the activity's isRequesting flag. The response "success" shows a success toast
 * and re-queries the session list; any other response, including null, shows a failure toast.
 */
package ak.im.ui.activity.settings;

import app.im.utils.Logger;
import ak.rx.BaseObserver;

import android.widget.Toast;

class DeleteSessionSubscriber extends BaseObserver<String> {
    final ManageOnlineSessionsActivity activity;

    DeleteSessionSubscriber(ManageOnlineSessionsActivity mosActivity) {
        activity = mosActivity;
    }

    @Override
    public void onComplete() {
        Logger.i("ManageOnlineSessionsActivity", "onCompleted");
        activity.isRequesting = false;
    }

    @Override
    public void onError(Throwable e) {
        // Errors are only printed; no toast is shown and the list is not reloaded.
        e.printStackTrace();
        activity.isRequesting = false;
    }

    @Override
    public void onNext(String response) {
        Logger.i("ManageOnlineSessionsActivity", "onNext");
        activity.isRequesting = false;
        if ("success".equals(response)) {
            Toast.makeText(activity.context, "删除成功", Toast.LENGTH_SHORT).show();
            activity.queryOnlineDesktopSessions();
        } else {
            Toast.makeText(activity.context, "删除失败", Toast.LENGTH_SHORT).show();
        }
    }
}
