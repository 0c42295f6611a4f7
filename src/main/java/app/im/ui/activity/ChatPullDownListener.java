package app.im.ui.activity;

import im.ui.view.PullDownList;

/**
 * A drag down at the top of the message list loads the older page.
 */
class ChatPullDownListener implements PullDownList.OnPullDownListener {
    final BaseChatActivity activity;

    ChatPullDownListener(BaseChatActivity baseChatActivity) {
        this.activity = baseChatActivity;
    }

    @Override
    public void onPullDown() {
        if (activity.messagePool != null) {
            activity.messagePool.handleDownDragEvent(activity.getFirstVisibleItemPosition(), activity.getLastVisibleItemPosition());
        }
    }
}
