/*
 * Fills UserListActivity with a loaded user list. The list is copied into the activity's own list,
 * and a new UserAdapter built with the forbidden_list intent extra is installed. The progress view
 * is then hidden and the current filter is applied again. The progress dialog is dismissed only on
 * completion.
 */
package app.im.ui.activity;

import ak.im.module.User;
import im.ui.view.UserAdapter;
import ak.rx.BaseObserver;

import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

class UserListSubscriber extends BaseObserver<List<User>> {
    final UserListActivity userListActivity;
    final LinearLayout progressView;

    UserListSubscriber(UserListActivity userListActivity, LinearLayout linearLayout) {
        this.userListActivity = userListActivity;
        this.progressView = linearLayout;
    }

    @Override
    public void onComplete() {
        super.onComplete();
        userListActivity.getIBaseActivity().dismissPGDialog();
    }

    @Override
    public void onNext(List<User> users) {
        // The activity's list object is refilled in place, and that same list is handed to the new
        // adapter.
        userListActivity.userList.clear();
        userListActivity.userList.addAll(users);
        ArrayList<String> forbiddenList = userListActivity.getIntent().getStringArrayListExtra("forbidden_list");
        userListActivity.userAdapter = new UserAdapter(userListActivity, userListActivity.userList, 2, null, forbiddenList);
        userListActivity.userListView.setAdapter(userListActivity.userAdapter);
        userListActivity.userListView.setVisibility(View.VISIBLE);
        progressView.setVisibility(View.GONE);

        userListActivity.loadedView.setVisibility(View.VISIBLE);
        // The filter runs after the adapter is set, so it acts on the new rows.
        userListActivity.refreshUserList(userListActivity.listFilter);
    }
}
