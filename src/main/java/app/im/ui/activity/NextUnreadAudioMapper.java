package app.im.ui.activity;

import ak.im.module.ChatMessage;

import io.reactivex.Single;
import io.reactivex.functions.Function;

/**
 * The next unread voice message is played only while the chat is in front.
 */
class NextUnreadAudioMapper implements Function<ChatMessage, Single<ChatMessage>> {
    final BaseChatActivity activity;

    NextUnreadAudioMapper(BaseChatActivity baseChatActivity) {
        this.activity = baseChatActivity;
    }

    @Override
    public Single<ChatMessage> apply(ChatMessage msg) {
        if (activity.isFinishing()) {
            return Single.error(new IllegalStateException("chat closed"));
        }
        return Single.just(msg);
    }
}
