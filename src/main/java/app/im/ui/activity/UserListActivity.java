/*
 * Lists users for the role set by the purpose extra: picking friends for a new group or a
 * broadcast, or showing a group message's member lists held in GroupManager. Users are queried on
 * an io thread and handed to UserListSubscriber. refreshUserList filters and sorts userList on a
 * computation thread and passes the result to UserSortSubscriber. Picks live in UserManager's
 * shared selected list, which is cleared when the screen opens and again when it is destroyed.
 */
package app.im.ui.activity;

import ak.im.module.User;
import ak.im.sdk.manager.GroupManager;
import ak.im.sdk.manager.UserManager;
import ak.im.task.CreateGroupTask;
import app.im.LayoutRes;
import app.im.ResourceIds;
import app.im.StringRes;
import im.ui.view.UserAdapter;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 用户列表：purpose 为 create_group 时勾选联系人建群；display_(un)read_member、
 * display_(un)burn_member 时显示群消息 msg_key 的已读/未读（已焚/未焚）成员。
 */
public class UserListActivity extends SwipeBackActivity {

    /**
     * The full, unfiltered list that refreshUserList works from; it casts each entry to User.
     */
    List<Object> userList = new ArrayList<>();
    UserAdapter userAdapter;
    ListView userListView;
    View loadedView;
    /**
     * The last filter given to refreshUserList, reused by the no-argument overload.
     */
    String listFilter;

    private String purpose;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.user_list_activity);
        purpose = getIntent().getStringExtra("purpose");
        userListView = findViewById(ResourceIds.listview);
        loadedView = findViewById(ResourceIds.content_layout);
        getIBaseActivity().setBackText(isDisplayMembers() ? StringRes.group_member : StringRes.select_user);
        findViewById(ResourceIds.tv_title_back).setOnClickListener(v -> finish());
        // Cleared first so picks left over from an earlier selection screen do not count here.
        UserManager.getInstance().clearSelectedUserList();
        if ("create_group".equals(purpose)) {
            getIBaseActivity().setRightText(getString(StringRes.create_group), v -> createGroup());
        } else if ("broadcast".equals(purpose)) {
            getIBaseActivity().setRightText(getString(StringRes.ensure), v -> returnSelection());
        } else {
            // Member views, a missing purpose and any unknown purpose get no right-hand action.
            getIBaseActivity().hideRightText();
        }
        userListView.setOnItemClickListener(this::onUserClick);
        loadUsers();
    }

    private boolean isDisplayMembers() {
        // Any purpose starting with display_ counts, which covers the read, unread, burn and
        // unburn member views. A null purpose is treated as a selection list.
        return purpose != null && purpose.startsWith("display_");
    }

    private void loadUsers() {
        LinearLayout progressView = findViewById(ResourceIds.progressbar_message_small_layout);
        Observable.fromCallable(this::queryUsers)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new UserListSubscriber(this, progressView));
    }

    private List<User> queryUsers() {
        if (!isDisplayMembers()) {
            // Selection lists show the friends returned by getFriendListExceptAKAssistant.
            return UserManager.getInstance().getFriendListExceptAKAssistant();
        }
        // 已读（未焚）成员在第一个表里，其余在第二个
        boolean first = "display_read_member".equals(purpose) || "display_unburn_member".equals(purpose);
        // Copied, so later changes to GroupManager's lists do not reach this screen's data.
        return new ArrayList<>(first ? GroupManager.getInstance().getTmepList1() : GroupManager.getInstance().getTmepList2());
    }

    private void onUserClick(AdapterView<?> parent, View view, int position, long id) {
        Object o = userAdapter.getItem(position);
        // Items that are not User objects are ignored.
        if (!(o instanceof User)) {
            return;
        }
        if (isDisplayMembers()) {
            Intent intent = new Intent(this, UserInfoActivity.class);
            intent.putExtra("aim_user", ((User) o).getJID());
            // The member's profile also receives the group from the aim_group extra, under
            // group_name_key.
            intent.putExtra("group_name_key", getIntent().getStringExtra("aim_group"));
            startActivity(intent);
        } else {
            // A tap toggles the pick: the new state is the opposite of whether UserManager has the
            // user selected now.
            userAdapter.updateSelection(position, !UserManager.getInstance().isUserSelected((User) o));
        }
    }

    public void refreshUserList() {
        refreshUserList(listFilter);
    }

    /**
     * 按名字过滤并排序后刷新列表。
     */
    public void refreshUserList(String filter) {
        // The filter is stored before the async work starts, so a refreshUserList() call made in
        // the meantime reuses the new filter.
        listFilter = filter;
        Observable.fromCallable(() -> {
            ArrayList<Object> result = new ArrayList<>();
            for (Object o : userList) {
                // A case-sensitive substring test on the display name; an empty or null filter
                // keeps every user. For example, filter "ab" keeps "Cab" but not "AB".
                if (TextUtils.isEmpty(filter) || ((User) o).getDisplayName().contains(filter)) {
                    result.add(o);
                }
            }
            // Sorted by display name ignoring case, so "ab" comes before "Ac".
            result.sort((a, b) -> ((User) a).getDisplayName().compareToIgnoreCase(((User) b).getDisplayName()));
            return result;
        }).subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new UserSortSubscriber(this));
    }

    private void createGroup() {
        ArrayList<String> jids = new ArrayList<>();
        StringBuilder name = new StringBuilder(UserManager.getInstance().getUserMe().getDisplayName());
        for (Object o : UserManager.getInstance().getSelectedUserList()) {
            if (o instanceof User) {
                jids.add(((User) o).getJID());
                // The group name is my display name followed by each selected user's name, joined
                // with 、. With my name X and picks Y and Z, it becomes X、Y、Z.
                name.append("、").append(((User) o).getDisplayName());
            }
        }
        // With no User selected, a toast asks for a selection and no group is created.
        if (jids.isEmpty()) {
            getIBaseActivity().showToast(StringRes.select_user);
            return;
        }
        new CreateGroupTask(getIBaseActivity(), jids, null, true).execute(name.toString());
    }

    /** purpose broadcast: the chosen users' jids go back as "aim_user_list". */
    private void returnSelection() {
        ArrayList<String> jids = new ArrayList<>();
        for (Object o : UserManager.getInstance().getSelectedUserList()) {
            if (o instanceof User) {
                jids.add(((User) o).getJID());
            }
        }
        if (jids.isEmpty()) {
            getIBaseActivity().showToast(StringRes.select_user);
            return;
        }
        // Sent as a string array list, so the caller reads it with getStringArrayListExtra.
        setResult(RESULT_OK, new Intent().putStringArrayListExtra("aim_user_list", jids));
        finish();
    }

    @Override
    protected void onDestroy() {
        // Clearing here keeps these picks out of the next screen that uses the shared list.
        UserManager.getInstance().clearSelectedUserList();
        super.onDestroy();
    }
}
