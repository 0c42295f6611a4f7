/*
 * Receives the stored image ChatMessage and hands it to the chat activity's onImageSendStarted
 * with false.
 */
package app.im.ui.activity;

import ak.im.module.ChatMessage;
import ak.rx.BaseObserver;
import app.im.utils.Logger;

/**
 * An image message built and stored is shown and handed on to be sent.
 */
class ImageSendObserver extends BaseObserver<ChatMessage> {
    final BaseChatActivity activity;
    final String base64;
    final String noshotTxt;

    ImageSendObserver(BaseChatActivity baseChatActivity, String base64, String noshotTxt) {
        this.activity = baseChatActivity;
        this.base64 = base64;
        this.noshotTxt = noshotTxt;
    }

    @Override
    public void onNext(ChatMessage msg) {
        activity.onImageSendStarted(msg, false);
    }

    @Override
    public void onError(Throwable e) {
        // A failure is only logged; nothing is shown to the user.
        Logger.w("ImageSendObserver", "image send failed:" + e.getMessage());
    }
}
