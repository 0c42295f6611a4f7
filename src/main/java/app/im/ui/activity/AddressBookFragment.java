/*
 * path works as a stack of departments: its last entry is the current level, and an empty path
 * means the root. Every move (the start, entering a department, going up through the path label)
 * changes path and then calls load. load cancels any load still running and fills items with
 * departments and then users. RowAdapter draws the two kinds of entry with separate view types. In
 * select mode the picks live in UserManager's shared selected list, so they survive moving between
 * departments, and they are what the host's ensure button returns.
 */
package app.im.ui.activity;

import ak.im.module.AddressBookInfo;
import ak.im.module.OrganizationBean;
import ak.im.module.User;
import ak.im.sdk.manager.EnterpriseManager;
import ak.im.sdk.manager.GroupManager;
import ak.im.sdk.manager.UserManager;
import app.im.LayoutRes;
import app.im.ResourceIds;
import app.im.StringRes;
import app.im.utils.Logger;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * 企业通讯录页：从根部门起逐级浏览，每级先列子部门再列本部门的人；点部门进入，点上方路径返回上一级。
 * 有 purpose（选人）时点人是勾选，右上角确定后带着所选用户（UserManager 的已选列表）返回；
 * 否则点人看资料。
 */
public class AddressBookFragment extends Fragment {
    private static final String TAG = "AddressBookFragment";

    /**
     * Empty, "show_publicgroup_first" or "set_department" mean browsing; any other value turns on
     * selecting (isSelecting).
     */
    public String purpose;
    /**
     * The department to start from; -1 for the top of the tree.
     */
    public long organizationId = -1;
    /**
     * The group users are picked for: its members can't be picked again.
     */
    public String publicGroupName;

    /**
     * Stack of entered departments; the last one is the department being shown.
     */
    private final ArrayList<OrganizationBean> path = new ArrayList<>();
    /**
     * Departments first, then users; the adapter and the click handler both index into this list.
     */
    private final List<Object> items = new ArrayList<>();
    private TextView pathTxt;
    private ListView listView;
    private final RowAdapter adapter = new RowAdapter();
    /**
     * The load in flight; disposed when another load starts or the view goes, so an old result
     * never overwrites a newer level.
     */
    private Disposable loading;
    private ArrayList<String> forbiddenList;
    private boolean radioMode;
    /**
     * From the arguments; -1, or any value not above 0, means no limit on picks.
     */
    private int maxCount = -1;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutRes.address_book_fragment, container, false);
        pathTxt = view.findViewById(ResourceIds.address_book_tv);
        listView = view.findViewById(ResourceIds.address_book_listview);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((parent, v, position, id) -> onItemClick(items.get(position)));
        // The path label goes up one level per tap, e.g. "Sales > East" becomes "Sales"; at the
        // root it does nothing.
        pathTxt.setOnClickListener(v -> {
            if (!path.isEmpty()) {
                path.remove(path.size() - 1);
                load();
            }
        });
        Bundle arguments = getArguments();
        if (arguments != null) {
            forbiddenList = arguments.getStringArrayList("forbidden_list");
            radioMode = arguments.getBoolean("radioMode", false);
            maxCount = arguments.getInt("EXTRA_INT_MAX_COUNT", -1);
        }
        // Only a positive id is looked up; an id the manager does not know leaves the path empty,
        // which starts at the root.
        if (organizationId > 0) {
            OrganizationBean start = EnterpriseManager.getInstance().getOrganizationById(String.valueOf(organizationId));
            if (start != null) {
                path.add(start);
            }
        }
        // The ensure button is set only when selecting inside AddressBookActivity; finishHj on
        // that host ends the selection.
        if (isSelecting() && getActivity() instanceof AddressBookActivity) {
            AddressBookActivity host = (AddressBookActivity) getActivity();
            host.getIBaseActivity().setRightText(getString(StringRes.ensure), v -> host.finishHj());
        }
        load();
        return view;
    }

    @Override
    public void onDestroyView() {
        if (loading != null) {
            loading.dispose();
        }
        super.onDestroyView();
    }

    private boolean isSelecting() {
        return !TextUtils.isEmpty(purpose) && !"show_publicgroup_first".equals(purpose) && !"set_department".equals(purpose);
    }

    /**
     * The sub-departments of the current one (the top ones at first), then its users from the server.
     */
    private void load() {
        // null stands for the root level.
        OrganizationBean current = path.isEmpty() ? null : path.get(path.size() - 1);
        StringBuilder shown = new StringBuilder();
        for (OrganizationBean o : path) {
            // Names are joined with " > ", e.g. "Sales > East"; an empty path shows the root
            // organisation's name.
            shown.append(shown.length() == 0 ? "" : " > ").append(o.getDisplayName());
        }
        pathTxt.setText(shown.length() == 0 ? EnterpriseManager.getInstance().getRootOrgName() : shown.toString());
        if (loading != null) {
            loading.dispose();
        }
        loading = Observable.fromCallable(() -> {
            // The root's sub-departments are asked for with parent "0"; they are copied into a new
            // list, so adding users leaves the manager's list untouched.
            List<Object> result = new ArrayList<>(EnterpriseManager.getInstance().getOrganizationList(current == null ? "0" : current.mId));
            // Users are fetched only below the root, so the top level lists departments alone.
            if (current != null) {
                AddressBookInfo info = UserManager.getInstance().queryUsersOfOrganization(current.mId);
                if (info != null && info.mUsers != null) {
                    result.addAll(info.mUsers);
                }
            }
            return result;
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    items.clear();
                    items.addAll(result);
                    adapter.notifyDataSetChanged();
                }, e -> Logger.w(TAG, "load address book failed:" + e.getMessage()));
    }

    private void onItemClick(Object item) {
        if (item instanceof OrganizationBean) {
            // Entering a department pushes it onto path and reloads.
            path.add((OrganizationBean) item);
            load();
            return;
        }
        User user = (User) item;
        // Outside select mode a tap on a user opens the profile.
        if (!isSelecting()) {
            Intent intent = new Intent(getActivity(), UserInfoActivity.class);
            intent.putExtra("aim_user", user.getJID());
            startActivity(intent);
            return;
        }
        // A forbidden user's tap is ignored; the row is also shown disabled.
        if (isForbidden(user)) {
            return;
        }
        ArrayList<Object> selected = UserManager.getInstance().getSelectedUserList();
        // A selected user is always removed; adding clears the others in radio mode, and is
        // ignored once the limit is reached. For example, with maxCount 3 and three users picked,
        // a fourth tap does nothing, but a tap on one of the three still unpicks it.
        if (UserManager.getInstance().isUserSelected(user)) {
            selected.remove(user);
        } else {
            if (radioMode) {
                selected.clear();
            } else if (maxCount > 0 && selected.size() >= maxCount) {
                return;
            }
            selected.add(user);
        }
        // Redraws the check marks from the shared selected list.
        adapter.notifyDataSetChanged();
    }

    /**
     * Me, the given forbidden users and the members of the group picked for can't be picked.
     */
    private boolean isForbidden(User user) {
        // Names and JIDs are both checked against forbiddenList, since the list may hold either.
        return UserManager.getInstance().isUserMebyJID(user.getJID())
                || forbiddenList != null && (forbiddenList.contains(user.getName()) || forbiddenList.contains(user.getJID()))
                || publicGroupName != null && GroupManager.getInstance().isMemberInGroupByName(user.getName(), publicGroupName);
    }

    private class RowAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getViewTypeCount() {
            // Two view types keep the recycled views apart, so a department row always gets back a
            // TextView and a user row a CheckedTextView; the casts in getView depend on this.
            return 2;
        }

        @Override
        public int getItemViewType(int position) {
            return items.get(position) instanceof OrganizationBean ? 0 : 1;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Object item = items.get(position);
            if (item instanceof OrganizationBean) {
                TextView row = (TextView) (convertView != null ? convertView : LayoutInflater.from(parent.getContext())
                        .inflate(android.R.layout.simple_list_item_1, parent, false));
                OrganizationBean org = (OrganizationBean) item;
                // The department name is followed by its count, formatted by the
                // left_bracket_number_right_bracket string.
                row.setText(org.getDisplayName() + getString(StringRes.left_bracket_number_right_bracket, org.mCount));
                return row;
            }
            CheckedTextView row = (CheckedTextView) (convertView != null ? convertView : LayoutInflater.from(parent.getContext())
                    .inflate(isSelecting() ? android.R.layout.simple_list_item_multiple_choice
                            : android.R.layout.simple_list_item_checked, parent, false));
            User user = (User) item;
            row.setText(user.getDisplayName());
            row.setChecked(isSelecting() && UserManager.getInstance().isUserSelected(user));
            // Rows are disabled only in select mode, and only for forbidden users.
            row.setEnabled(!isSelecting() || !isForbidden(user));
            return row;
        }
    }
}
