/*
 * Lists the groups GroupManager holds, sorted by nick name without regard to case, and opens a
 * group's info page when its row is tapped. onCreate builds the adapter, registers a receiver for
 * the refresh-group-list broadcast and fills the list once through refreshGroupList; onDestroy
 * unregisters that receiver. groupList and groupAdapter are rebuilt together in the same order, so
 * a row's position also indexes its Group.
 */
package app.im.ui.activity;

import ak.im.module.Group;
import ak.im.sdk.manager.GroupManager;
import app.im.AppConstants;
import app.im.LayoutRes;
import app.im.ResourceIds;
import app.im.StringRes;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;

/**
 * 我的群列表：点一个群看群资料，右上角发起建群（选联系人）。
 */
public class GroupListActivity extends SwipeBackActivity {

    /**
     * Holds only the nick names shown; the Group behind each row sits at the same index in
     * groupList.
     */
    ArrayAdapter<String> groupAdapter;

    /**
     * A sorted copy of the manager's groups; the item click depends on its order matching the
     * adapter's rows.
     */
    private final ArrayList<Group> groupList = new ArrayList<>();
    private View emptyView;
    private GroupListReceiver receiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.group_list_activity);
        getIBaseActivity().setBackText(StringRes.group_list);
        findViewById(ResourceIds.tv_title_back).setOnClickListener(v -> finish());
        getIBaseActivity().setRightText(getString(StringRes.create_group), v -> {
            Intent intent = new Intent(this, UserListActivity.class);
            intent.putExtra("purpose", "create_group");
            startActivity(intent);
        });
        emptyView = findViewById(ResourceIds.no_groups_layout);
        ListView listView = findViewById(ResourceIds.groups_list);
        groupAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<>());
        listView.setAdapter(groupAdapter);
        listView.setOnItemClickListener((parent, view, position, id) -> {
            Intent intent = new Intent(this, GroupInfoActivity.class);
            // The full name from getName is passed, not the nick name shown in the row.
            intent.putExtra("aim_group", groupList.get(position).getName());
            startActivity(intent);
        });
        receiver = new GroupListReceiver(this);
        registerReceiver(receiver, new IntentFilter(AppConstants.refreshGroupListAction));
        // This must run after groupAdapter and emptyView are assigned, because refreshGroupList
        // uses both.
        refreshGroupList();
    }

    public void refreshGroupList() {
        groupList.clear();
        // The groups come from a map's values, whose order is not fixed, so the sort below sets
        // the order.
        groupList.addAll(GroupManager.getInstance().getGroups().values());
        // For example, "beta" and "Alpha" end up as Alpha, beta.
        groupList.sort((a, b) -> a.getNickName().compareToIgnoreCase(b.getNickName()));
        groupAdapter.clear();
        for (Group group : groupList) {
            groupAdapter.add(group.getNickName());
        }
        groupAdapter.notifyDataSetChanged();
        // The empty layout shows only while there are no groups.
        emptyView.setVisibility(groupList.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onDestroy() {
        // This pairs with the registerReceiver in onCreate.
        unregisterReceiver(receiver);
        super.onDestroy();
    }
}
