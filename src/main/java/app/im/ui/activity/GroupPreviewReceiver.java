/*
 * Broadcast receiver for the group preview. A call-state broadcast whose call info carries the
 * destroy state closes the activity, and any other call state is ignored. Every other action
 * refreshes both the group info and the member list.
 */
package app.im.ui.activity;

import app.im.AppConstants;
import ak.im.module.UnStableCallInfo;
import ak.im.receiver.UnStableChatStatusReceiver;
import app.im.utils.Logger;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class GroupPreviewReceiver extends BroadcastReceiver {
    final GroupPreviewActivity activity;
    GroupPreviewReceiver(GroupPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent data) {
        String action = data.getAction();
        Logger.i("GroupPreviewActivity", "refresh group info,action:" + action);
        if (action.equals(AppConstants.unstableChatCallStateAction)) {
            UnStableCallInfo callInfo = data.getParcelableExtra(UnStableChatStatusReceiver.EXTRA_CALL_INFO);
            // A call-state broadcast without call info is dropped, and it does not fall through to
            // the refresh branch.
            if (callInfo == null) {
                return;
            }
            String state = callInfo.getState();
            // Only the destroy state acts. Other call states return without refreshing, because
            // the else branch belongs to non-call actions only.
            if (state.equals("callstate_destroy")) {
                activity.finish();
                return;
            }
        } else {
            activity.refreshGroupInfo();
            activity.refreshGroupMembers();
        }
    }
}
