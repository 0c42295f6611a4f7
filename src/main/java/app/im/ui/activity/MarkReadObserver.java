package app.im.ui.activity;

import ak.im.module.ChatMessage;
import ak.im.sdk.manager.MessageManager;
import ak.rx.BaseObserver;

/**
 * Stores the read state of a message the chat marked read.
 */
class MarkReadObserver extends BaseObserver<Long> {
    final BaseChatActivity activity;
    final ChatMessage msg;

    MarkReadObserver(BaseChatActivity baseChatActivity, ChatMessage chatMessage) {
        this.activity = baseChatActivity;
        this.msg = chatMessage;
    }

    @Override
    public void onNext(Long tick) {
        MessageManager.getInstance().updateIMMessage(msg);
    }
}
