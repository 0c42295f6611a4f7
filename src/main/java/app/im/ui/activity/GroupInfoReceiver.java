/*
 * Reacts to broadcasts for the group info screen by either closing the screen or refreshing its
 * header, members and settings.
 */
package app.im.ui.activity;

import app.im.AppConstants;
import ak.im.module.UnStableCallInfo;
import ak.im.receiver.UnStableChatStatusReceiver;
import ak.im.sdk.manager.AppConfigManager;
import ak.im.sdk.manager.GroupManager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class GroupInfoReceiver extends BroadcastReceiver {
    final GroupInfoActivity activity;
    GroupInfoReceiver(GroupInfoActivity gInfo){
        activity = gInfo;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // A call-state broadcast with the state callstate_destroy closes the screen. One with no
        // call info is ignored, and any other call state falls through to a plain refresh.
        if (action.equals(AppConstants.unstableChatCallStateAction)) {
            UnStableCallInfo info = intent.getParcelableExtra(UnStableChatStatusReceiver.EXTRA_CALL_INFO);
            if (info == null) return;
            if ("callstate_destroy".equals(info.getState())) {
                //关闭群设置页面
                activity.finish();
                return;
            }
        }
        // inRefresh stays true while the three refresh calls below run. The early return on a
        // missing group leaves it set.
        activity.inRefresh = true;
        if (action.equals(AppConstants.groupUpdateAction)){
            // On a group update, the group is looked up again from the aim_group intent extra. If
            // it no longer exists the screen closes; otherwise the owner-or-manager flag is
            // recomputed for the current user before refreshing.
            String gID = GroupManager.getInstance().getSimpleNameByGroupname(activity.getIntent().getStringExtra("aim_group"));
            activity.group = GroupManager.getInstance().getGroupBySimpleName(gID);
            if(activity.group == null){
                activity.finish();
                return;
            }
            activity.isOwnerOrManager = activity.group.isOwnerOrManager(AppConfigManager.getInstance().getUsername());
        }
        activity.refreshGroupHeader();
        activity.refreshGroupMembers();
        activity.refreshGroupSettings();
        activity.inRefresh = false;
    }
}
