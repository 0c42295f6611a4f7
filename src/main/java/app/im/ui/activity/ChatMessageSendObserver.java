/*
 * Reacts to a chat message that has finished sending. It first posts a ChatMessageEvent2 and then
 * updates the chat activity's message pool.
 */
package app.im.ui.activity;

import ak.im.module.ChatMessage;
import app.event.ChatMessageEvent2;
import app.im.utils.EventHelper;
import app.im.utils.Logger;
import ak.rx.BaseObserver;

import android.annotation.SuppressLint;

class ChatMessageSendObserver extends BaseObserver<ChatMessage> {
    final BaseChatActivity activity;

    ChatMessageSendObserver(BaseChatActivity chatActivity) {
        this.activity = chatActivity;
    }

    @SuppressLint("CheckResult")
    @Override
    public void onNext(ChatMessage chatMessage) {
        // The event is posted before the null check, so listeners are notified even when the pool
        // is missing.
        EventHelper.sendEvent(new ChatMessageEvent2(chatMessage));
        if (this.activity.messagePool != null) {
            // An "attention" message causes the pool to reload from the database and push the
            // record up; any other message goes through handleMsgPoolAfterSend.
            if ("attention".equals(chatMessage.getmAttention())) {
                this.activity.messagePool.loadMessageFromDatabase(true);
                this.activity.messagePool.pushUpChatRecord();
            } else {
                this.activity.handleMsgPoolAfterSend(chatMessage, true);
            }
        } else {
            Logger.w("BaseChatActivity", "illegal status do not continue");
        }
    }
}
