/*
 * Decides, each time a scroll comes to rest, whether the chat's jump-to-bottom button shows, by
 * comparing the activity's last visible position with the adapter's item count.
 */
package app.im.ui.activity;

import im.ui.view.ChatAdapter;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The jump-to-bottom button shows while the last message is out of sight.
 */
class ChatScrollListener extends RecyclerView.OnScrollListener {
    final BaseChatActivity activity;
    final ChatAdapter adapter;

    ChatScrollListener(BaseChatActivity baseChatActivity, ChatAdapter chatAdapter) {
        this.activity = baseChatActivity;
        this.adapter = chatAdapter;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        if (newState != RecyclerView.SCROLL_STATE_IDLE || adapter.getItemCount() == 0) {
            return;
        }
        // With 10 items the last index is 9: a last visible position of 9 or more hides the
        // button, and 8 shows it.
        if (activity.getLastVisibleItemPosition() >= adapter.getItemCount() - 1) {
            activity.hideFastDown();
        } else {
            activity.displayFastDown();
        }
    }
}
