/*
 * The aim_group extra is turned into a simple name, and that simple name keys every lookup. The
 * screen first draws whatever GroupManager's temp groups hold for it. Then, on the io thread, it
 * queries the server's public groups, stores each result with the same simple name into the temp
 * groups, and hands the simple name to GroupInfoObserver on the main thread. Joining sends the
 * request off the main thread behind a progress dialog. On "success" it opens GroupInfoActivity
 * with the group's full name and finishes; on any other result it shows that result as a toast.
 */
package app.im.ui.activity;

import ak.im.module.Group;
import ak.im.module.GroupUser;
import ak.im.module.PublicGroupInfo;
import ak.im.sdk.manager.GroupManager;
import app.im.LayoutRes;
import app.im.ResourceIds;
import app.im.StringRes;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 群预览：一个我还没加入的群（extra aim_group），看群名和成员，申请加入；加入后转到群资料。
 */
public class GroupPreviewActivity extends SwipeBackActivity {

    /**
     * This is null when the temp groups hold nothing for simpleName, and refreshGroupInfo falls
     * back to simpleName in that case.
     */
    Group group;

    private String simpleName;
    private ArrayAdapter<String> memberAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.group_preview_activity);
        getIBaseActivity().setBackText(StringRes.group_info);
        findViewById(ResourceIds.tv_title_back).setOnClickListener(v -> finish());
        memberAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<>());
        ((ListView) findViewById(ResourceIds.group_element_grid)).setAdapter(memberAdapter);
        findViewById(ResourceIds.request_join_group_btn).setOnClickListener(v -> join());
        // The extra holds a full group name; both lookups here and the server query use the simple
        // name.
        simpleName = GroupManager.getInstance().getSimpleNameByGroupname(getIntent().getStringExtra("aim_group"));
        group = GroupManager.getInstance().getOneGroupFromTempGroup(simpleName);
        // This draws the cached data at once, before the server answers.
        refreshGroupInfo();
        // the group as the server tells it now
        Observable.fromCallable(() -> {
            PublicGroupInfo found = GroupManager.getInstance().queryPublicGroup(simpleName, 1, Integer.MAX_VALUE, true);
            // A null reply skips the loop; only exact simple-name matches are stored, and any
            // other groups the search returns are ignored.
            for (int i = 0; found != null && i < found.mGroups.size(); i++) {
                if (simpleName.equals(found.mGroups.get(i).getSimpleName())) {
                    GroupManager.getInstance().addOneIntoTempGroup(found.mGroups.get(i));
                }
            }
            // The emitted value is the simple name, which is what GroupInfoObserver receives.
            return simpleName;
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new GroupInfoObserver(this, simpleName));
    }

    /**
     * For example, with group null and simpleName "g1", the title shows g1 and the count shows 0.
     */
    void refreshGroupInfo() {
        ((TextView) findViewById(ResourceIds.group_name)).setText(group == null ? simpleName : group.getNickName());
        ((TextView) findViewById(ResourceIds.group_member_count)).setText(getString(
                StringRes.left_bracket_number_right_bracket, group == null ? 0 : group.getMemberMap().size()));
        refreshGroupMembers();
    }

    void refreshGroupMembers() {
        // Clearing first keeps repeated refreshes from adding the same rows twice.
        memberAdapter.clear();
        if (group != null) {
            for (GroupUser member : group.getMemberMap().values()) {
                memberAdapter.add(member.getDisplayName());
            }
        }
        memberAdapter.notifyDataSetChanged();
    }

    private void join() {
        // The dialog stays up until the result arrives and is dismissed before the result is
        // checked.
        getIBaseActivity().showPGDialog(StringRes.please_wait);
        Observable.fromCallable(() -> GroupManager.getInstance().sendJoinGroupRequest(simpleName, null))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    getIBaseActivity().dismissPGDialog();
                    // Any reply other than the exact string "success" is shown as it is.
                    if (!"success".equals(result)) {
                        getIBaseActivity().showToast(result);
                        return;
                    }
                    Intent intent = new Intent(this, GroupInfoActivity.class);
                    // After a successful join, the group is looked up by simple name in
                    // GroupManager to get the full name that GroupInfoActivity expects.
                    intent.putExtra("aim_group", GroupManager.getInstance().getGroupBySimpleName(simpleName).getName());
                    startActivity(intent);
                    finish();
                });
    }
}
