/*
 * Fills NewVideoUserListActivity's contact list with each emitted user list and builds a new
 * UserAdapter that excludes the intent's "forbidden_list". It then swaps the progress layout for
 * the list and side bar and sorts members; completion dismisses the progress dialog.
 */
package app.im.ui.activity;

import ak.im.module.User;
import im.ui.view.UserAdapter;

import ak.rx.BaseObserver;

import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

class UserListObserver extends BaseObserver<List<User>> {
    final NewVideoUserListActivity activity;

    final LinearLayout progressLayout;

    UserListObserver(NewVideoUserListActivity activity, LinearLayout layout) {
        this.activity = activity;
        progressLayout = layout;
    }

    @Override
    public void onComplete() {
        super.onComplete();
        activity.getIBaseActivity().dismissPGDialog();
    }

    @Override
    public void onNext(List<User> users) {
        // The shared list is cleared before adding, so each emission replaces the contacts rather
        // than appending to them.
        activity.contactList.clear();
        activity.contactList.addAll(users);
        ArrayList<String> forbiddens = activity.getIntent().getStringArrayListExtra("forbidden_list");
        activity.contactAdapter = new UserAdapter(activity, activity.contactList, 2, null, forbiddens);
        activity.contactsListView.setAdapter(activity.contactAdapter);
        activity.contactsListView.setVisibility(View.VISIBLE);
        progressLayout.setVisibility(View.GONE);
        activity.sideBar.setVisibility(View.VISIBLE);
        activity.sortAndOrderMembers(activity.isFirstResume);
    }
}
