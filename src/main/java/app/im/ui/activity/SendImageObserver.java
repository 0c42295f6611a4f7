package app.im.ui.activity;

import ak.im.module.ChatMessage;
import ak.rx.BaseObserver;
import app.im.StringRes;
import app.im.utils.ActivityNavigator;
import app.im.utils.Logger;

/**
 * Sends a long-pressed image of a page: the user picks the chats it goes to.
 */
class SendImageObserver extends BaseObserver<ChatMessage> {
    final WebViewActivity activity;

    SendImageObserver(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNext(ChatMessage message) {
        ActivityNavigator.prepareTransmitMsg(message, activity);
    }

    @Override
    public void onError(Throwable e) {
        Logger.w("WebViewActivity", "build image message failed:" + e);
        activity.getIBaseActivity().showToast(StringRes.web_image_open_failed);
    }
}
