/*
 * Applies a sorted row list to UserListActivity's adapter and dismisses the progress dialog on
 * both success and error. Rows that arrive before the adapter exists are dropped.
 */
package app.im.ui.activity;

import app.im.utils.Logger;
import ak.rx.BaseObserver;

import java.util.ArrayList;

class UserSortSubscriber extends BaseObserver<ArrayList<Object>> {
    final UserListActivity activity;

    UserSortSubscriber(UserListActivity userListActivity) {
        this.activity = userListActivity;
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        activity.getIBaseActivity().dismissPGDialog();
        Logger.w("UserListActivity", "sort error");
    }

    @Override
    public void onNext(ArrayList<Object> objects) {
        activity.getIBaseActivity().dismissPGDialog();
        if (activity.userAdapter != null)
            activity.userAdapter.refreshList(objects);
    }
}
