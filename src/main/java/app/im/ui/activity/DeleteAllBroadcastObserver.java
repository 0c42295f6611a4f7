/*
 * Finishes the delete-all-broadcasts request: both a result and an error close the full-window
 * dialog, but only a result clears the list.
 */
package app.im.ui.activity;

import app.im.utils.Logger;
import ak.rx.BaseObserver;

import java.util.ArrayList;

/**
 * Every broadcast was deleted: the menu closes and the list shows its empty area.
 */
class DeleteAllBroadcastObserver extends BaseObserver<Boolean> {

    final BroadcastMessageActivity activity;

    DeleteAllBroadcastObserver(BroadcastMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        activity.getIBaseActivity().dismissFullWindowDialog();
    }

    @Override
    public void onNext(Boolean deleted) {
        // deleted is only logged, so a false result still clears the list below.
        Logger.i("BroadcastMessageActivity", "delete all broadcast:" + deleted);
        activity.getIBaseActivity().dismissFullWindowDialog();
        // The adapter may be null; notifyEmpty runs either way, and the adapter is first given an
        // empty list when it exists.
        if (activity.adapter != null) {
            activity.adapter.refreshData(new ArrayList<>());
        }
        activity.notifyEmpty();
    }
}
