/*
 * Receives the sorted member list for VideoUserListActivity. A result or an error closes the
 * activity's progress dialog. A result goes to the activity's user adapter if that adapter exists.
 * An error is only logged.
 */
package app.im.ui.activity;

import app.im.utils.Logger;
import ak.rx.BaseObserver;

import java.util.ArrayList;

/**
 * The sorted list of VideoUserListActivity arrives: the adapter shows it and the loading dialog
 * closes.
 */
class MemberSortSubscriber extends BaseObserver<Object> {
    /**
     * Read on every callback for its progress dialog and adapter.
     */
    final VideoUserListActivity activity;

    MemberSortSubscriber(VideoUserListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        activity.getIBaseActivity().dismissPGDialog();
        Logger.w("VideoUserListActivity", "sort error " + e);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onNext(Object sorted) {
        // The dialog closes even when there is no adapter to refresh.
        activity.getIBaseActivity().dismissPGDialog();
        if (activity.userAdapter != null) {
            activity.userAdapter.refreshList((ArrayList<Object>) sorted);
        }
    }
}
