/*
 * Passes clicks on group chat views to GroupChatActivity.onGroupViewClick with the clicked view,
 * dropping clicks that the anti-double-click base marks to be ignored.
 */
package app.im.ui.activity;

import ak.im.listener.AntiDoubleClickListener;

import android.app.Activity;
import android.view.View;

class GroupChatViewClickListener extends AntiDoubleClickListener {
    final GroupChatActivity activity;

    GroupChatViewClickListener(GroupChatActivity groupChatActivity,
                               Activity activity) {
        super(activity);
        this.activity = groupChatActivity;
    }

    @Override
    public void onClick(View v) {
        if (isIgnoreClick())
            return;
        activity.onGroupViewClick(v);
    }
}
