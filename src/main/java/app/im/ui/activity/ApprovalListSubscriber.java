/*
 * Fills VideoUserListActivity's contact list with the users that arrive. It copies them into
 * activity.userList, sorts a separate copy with UserComparator(true) and hands that copy to
 * userAdapter. The progress dialog is dismissed whether the result or an error arrives.
 */
package app.im.ui.activity;

import ak.im.module.User;
import ak.rx.BaseObserver;
import app.im.utils.UserComparator;

import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The approvers the 61-suo picker of VideoUserListActivity offers arrive: sorted into the list,
 * or the empty layout when there are none.
 */
class ApprovalListSubscriber extends BaseObserver<List<User>> {
    final VideoUserListActivity activity;
    final LinearLayout noContactsLayout;

    ApprovalListSubscriber(VideoUserListActivity activity, LinearLayout noContactsLayout) {
        this.activity = activity;
        this.noContactsLayout = noContactsLayout;
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        activity.getIBaseActivity().dismissPGDialog();
    }

    @Override
    public void onNext(List<User> users) {
        activity.getIBaseActivity().dismissPGDialog();
        // If userList is null the result is dropped, after the dialog has already been closed.
        if (activity.userList == null) {
            return;
        }
        activity.userList.clear();
        activity.userList.addAll(users);
        // Sorting a copy leaves userList in arrival order while the adapter shows the sorted
        // order.
        ArrayList<Object> sorted = new ArrayList<>(activity.userList);
        Collections.sort(sorted, new UserComparator(true));
        boolean empty = sorted.isEmpty();
        // An empty result shows the empty layout and hides both the list and the side bar.
        noContactsLayout.setVisibility(empty ? View.VISIBLE : View.GONE);
        activity.contactsList.setVisibility(empty ? View.GONE : View.VISIBLE);
        activity.sideBar.setVisibility(empty ? View.GONE : View.VISIBLE);
        activity.contactsList.setAdapter(activity.userAdapter);
        activity.userAdapter.refreshList(sorted);
    }
}
