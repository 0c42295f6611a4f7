/*
 * Handles a tap on a chat row while the chat screen is in multi-select mode. The row's tag must be
 * a ChatMessage, and a cap keeps the selection at nine messages. An accepted tap toggles the row
 * through the adapter, then updates the activity's prohibited ids and its multi-select bar, in
 * that order.
 */
package app.im.ui.activity;

import app.im.StringRes;
import ak.im.listener.AntiDoubleClickListener;
import ak.im.module.ChatMessage;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

class ChatItemClickListener extends AntiDoubleClickListener {
    final BaseChatActivity chatActivity;

    ChatItemClickListener(BaseChatActivity baseChatActivity, Activity activity) {
        super(activity);
        this.chatActivity = baseChatActivity;
    }

    @Override
    public void onClick(View view) {
        if (isIgnoreClick()) return;
        Object tag = view.getTag();
        RecyclerView.ViewHolder holder = chatActivity.chatListView.getChildViewHolder(view);
        if (tag instanceof ChatMessage) {
            ChatMessage item = (ChatMessage) view.getTag();
            int selectedCount = chatActivity.chatAdapter.getSelectedCount();
            // A message that is already selected can still be tapped to deselect it when nine or
            // more are selected; only new selections are refused. For example, with 9 selected,
            // tapping a tenth shows the overflow toast with 9 and changes nothing.
            if (selectedCount >= 9 && !chatActivity.chatAdapter.isSelected(item)) {
                chatActivity.getIBaseActivity().showToast(chatActivity.getString(StringRes.batch_processing_msg_overflow_hint, selectedCount));
                return;
            }
            // The returned flag is the row's new selection state, and both follow-up calls use it.
            boolean isSelected = chatActivity.chatAdapter.handleItemClickInSelectMode(item, holder);
            chatActivity.updateProhibitedIds(item, isSelected);
            chatActivity.refreshMultiSelectBar();
        }
    }
}
