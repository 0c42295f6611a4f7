/*
 * Forwards each emitted ChatMessage to the chat activity's onImageSendStarted, always passing true
 * as the second argument.
 */
package app.im.ui.activity;

import ak.im.module.ChatMessage;
import ak.rx.BaseObserver;

class ChatMessageShowObserver extends BaseObserver<ChatMessage> {
    final BaseChatActivity activity;

    ChatMessageShowObserver(BaseChatActivity baseChatActivity) {
        this.activity = baseChatActivity;
    }

    @Override
    public void onNext(ChatMessage chatMessage) {
        BaseChatActivity baseChatActivity = this.activity;
        baseChatActivity.onImageSendStarted(chatMessage, true);
    }
}
