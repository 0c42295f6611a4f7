package app.im.ui.activity;

import ak.im.module.ChatMessage;
import ak.rx.BaseObserver;
import app.im.utils.Logger;

/**
 * A message forwarded into the chat is shown once it is stored and queued.
 */
class TransmitMessageObserver extends BaseObserver<ChatMessage> {
    final BaseChatActivity activity;
    final ChatMessage message;

    TransmitMessageObserver(BaseChatActivity baseChatActivity, ChatMessage chatMessage) {
        this.activity = baseChatActivity;
        this.message = chatMessage;
    }

    @Override
    public void onNext(ChatMessage msg) {
        activity.handleMsgPoolAfterSend(msg, true);
    }

    @Override
    public void onError(Throwable e) {
        Logger.w("TransmitMessageObserver", "transmit failed:" + e.getMessage());
    }
}
