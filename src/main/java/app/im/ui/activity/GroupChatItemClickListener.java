/*
 * Forwards a click to GroupChatActivity.handleItemClick. When the AntiDoubleClickListener base's
 * isIgnoreClick returns true, the click is dropped.
 */
package app.im.ui.activity;

import ak.im.listener.AntiDoubleClickListener;

import android.app.Activity;
import android.view.View;

class GroupChatItemClickListener extends AntiDoubleClickListener {
    final GroupChatActivity activity;

    GroupChatItemClickListener(GroupChatActivity activity, Activity baseActivity) {
        super(baseActivity);
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if(!isIgnoreClick()) {
            activity.handleItemClick(v);
        }
    }
}
