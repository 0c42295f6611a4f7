/*
 * Forwards clicks to GroupChatActivity.handleViewClick, dropping any the AntiDoubleClickListener
 * base marks to ignore through isIgnoreClick.
 */
package app.im.ui.activity;

import ak.im.listener.AntiDoubleClickListener;

import android.app.Activity;
import android.view.View;

class GroupChatClickListener extends AntiDoubleClickListener {
	final GroupChatActivity groupActivity;

	GroupChatClickListener(GroupChatActivity g, Activity activity) {
		super(activity);
		this.groupActivity = g;
	}

	@Override
	public void onClick(View view) {
		if (isIgnoreClick()) return;
		groupActivity.handleViewClick(view);
	}
}
