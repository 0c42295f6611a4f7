/*
 * Shows one group's name, member count and member names. The owner or managers may rename it, the
 * owner may hand it over, and any member may quit after confirming. The group is looked up once
 * from the aim_group extra; without it the screen toasts and closes. Rename and quit run their
 * GroupManager calls on an io thread and accept only "success", showing any other result as a
 * toast. A receiver for group updates and the unstable chat's call state is registered on create
 * and unregistered on destroy.
 */
package app.im.ui.activity;

import ak.event.FinishActivityEvent;
import ak.im.module.Group;
import ak.im.module.GroupUser;
import ak.im.sdk.manager.AppConfigManager;
import ak.im.sdk.manager.GroupManager;
import ak.im.sdk.manager.SyncManager;
import app.im.AppConstants;
import app.im.LayoutRes;
import app.im.ResourceIds;
import app.im.StringRes;
import app.im.utils.ActivityNavigator;
import app.im.utils.EventHelper;
import im.ui.view.CapacityFormatter;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * A group's info: name and members; the owner and managers may rename it; quit the group. Extra
 * aim_group is the group's full name.
 */
public class GroupInfoActivity extends SwipeBackActivity {

    /**
     * Null only when the lookup failed, and then onCreate finishes before anything reads it.
     */
    Group group;
    boolean inRefresh;
    /**
     * Computed once in loadGroup from my username; refreshGroupSettings uses it to enable
     * renaming.
     */
    boolean isOwnerOrManager;
    // the owner and managers may change the avatar; the file the camera writes a photo to
    boolean avatarEditable;
    File avatarTempFile;

    private TextView nameTxt;
    private TextView memberCountTxt;
    private EditText nameInput;
    private ArrayAdapter<String> memberAdapter;
    private GroupInfoReceiver receiver;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.group_info_activity);
        // The lookup comes before any view setup, so a missing group returns early with none of
        // the views or the receiver created.
        loadGroup();
        if (group == null) {
            getIBaseActivity().showToast(StringRes.group_not_exist);
            finish();
            return;
        }
        getIBaseActivity().setBackText(StringRes.group_info);
        findViewById(ResourceIds.tv_title_back).setOnClickListener(v -> finish());
        nameTxt = findViewById(ResourceIds.group_name);
        memberCountTxt = findViewById(ResourceIds.group_member_count);
        nameInput = findViewById(ResourceIds.group_nickname_input);
        // Holds display names only; refreshGroupMembers fills it.
        memberAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<>());
        ((ListView) findViewById(ResourceIds.group_element_grid)).setAdapter(memberAdapter);
        findViewById(ResourceIds.group_nickname_cfm_btn).setOnClickListener(v -> rename());
        findViewById(ResourceIds.group_chat_btn).setOnClickListener(v ->
                ActivityNavigator.startGroupChatActivity(this, group.getName()));
        findViewById(ResourceIds.exit_group_btn).setOnClickListener(v -> getIBaseActivity().showAlertDialog(
                getString(StringRes.quit_group_confirm), v2 -> {
                    getIBaseActivity().dismissAlertDialog();
                    quit();
                }));
        // the owner may hand the group over, to a member picked from its member list
        findViewById(ResourceIds.transfer_group_owner_layout).setOnClickListener(v -> {
            // The owner picks the new owner from the group's members, with me removed from the
            // list.
            Intent intent = new Intent(this, VideoUserListActivity.class);
            intent.putExtra("purpose", "select_a_user_transfer");
            intent.putExtra("aim_group", group.getSimpleName());
            intent.putExtra("extra_data_source", "ds_group_members");
            intent.putExtra("extra_remove_me", true);
            startActivity(intent);
        });
        // The three refreshes read both the group and the views found above, so they must run
        // after both exist.
        refreshGroupHeader();
        refreshGroupMembers();
        refreshGroupSettings();
        // the cloud space used, as the chat settings show it
        Observable.fromCallable(() -> SyncManager.getSingleton().queryAkeyCloudCapacity(null))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new GroupInfoEntrySubscriber(this));
        // the group changed elsewhere, or the unstable chat it belongs to ended
        receiver = new GroupInfoReceiver(this);
        // One receiver serves both actions.
        IntentFilter filter = new IntentFilter(AppConstants.groupUpdateAction);
        filter.addAction(AppConstants.unstableChatCallStateAction);
        registerReceiver(receiver, filter);
    }

    @Override
    protected void onDestroy() {
        // The receiver is null when onCreate returned early, and then there is nothing to
        // unregister.
        if (receiver != null) {
            unregisterReceiver(receiver);
        }
        super.onDestroy();
    }

    private void loadGroup() {
        // The extra carries the full group name, which is mapped to the simple name the group is
        // stored under.
        String simpleName = GroupManager.getInstance().getSimpleNameByGroupname(getIntent().getStringExtra("aim_group"));
        group = GroupManager.getInstance().getGroupBySimpleName(simpleName);
        if (group != null) {
            // Managers may change the avatar too, so avatarEditable simply copies the
            // owner-or-manager result.
            isOwnerOrManager = group.isOwnerOrManager(AppConfigManager.getInstance().getUsername());
            avatarEditable = isOwnerOrManager;
        }
    }

    void refreshGroupHeader() {
        nameTxt.setText(group.getNickName());
        // The count is the size of the member map; five members fill the bracketed number with 5.
        memberCountTxt.setText(getString(StringRes.left_bracket_number_right_bracket, group.getMemberMap().size()));
    }

    void refreshGroupMembers() {
        // Clearing first means repeated refreshes do not duplicate rows; names follow the member
        // map's iteration order.
        memberAdapter.clear();
        for (GroupUser member : group.getMemberMap().values()) {
            memberAdapter.add(member.getDisplayName());
        }
        memberAdapter.notifyDataSetChanged();
    }

    void refreshGroupSettings() {
        // only the owner and managers may rename the group
        nameInput.setEnabled(isOwnerOrManager);
        findViewById(ResourceIds.group_nickname_cfm_btn).setEnabled(isOwnerOrManager);
        // Only the owner sees the transfer entry; managers, who can rename, do not.
        findViewById(ResourceIds.transfer_group_owner_layout).setVisibility(
                group.isOwner(AppConfigManager.getInstance().getUsername()) ? View.VISIBLE : View.GONE);
    }

    /** The cloud space: the key is the used part, the value the whole. */
    void onGroupEntryLoaded(Map.Entry<Long, Long> capacity) {
        ((TextView) findViewById(ResourceIds.mi_yun_capacity_txt)).setText(String.format("%1$s/%2$s",
                CapacityFormatter.getShowCapacity(capacity.getKey()), CapacityFormatter.getShowCapacity(capacity.getValue())));
    }

    private void rename() {
        // Input is trimmed, so a name of only spaces counts as empty and no request is sent.
        String name = nameInput.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            getIBaseActivity().showToast(StringRes.group_name_empty);
            return;
        }
        // The simple name is read on the main thread before the background call captures it.
        String simpleName = group.getSimpleName();
        getIBaseActivity().showPGDialog(StringRes.please_wait);
        Observable.fromCallable(() -> GroupManager.getInstance().modifyGroupNickName(simpleName, name))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    getIBaseActivity().dismissPGDialog();
                    // Only the exact string "success" refreshes the header; any other result text
                    // is shown to the user as it is.
                    if ("success".equals(result)) {
                        refreshGroupHeader();
                    } else {
                        getIBaseActivity().showToast(result);
                    }
                });
    }

    private void quit() {
        String simpleName = group.getSimpleName();
        getIBaseActivity().showPGDialog(StringRes.please_wait);
        Observable.fromCallable(() -> GroupManager.getInstance().quitGroup(simpleName))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    getIBaseActivity().dismissPGDialog();
                    if ("success".equals(result)) {
                        // the chat of the group I left closes too
                        EventHelper.sendEvent(new FinishActivityEvent());
                        finish();
                    } else {
                        getIBaseActivity().showToast(result);
                    }
                });
    }
}
