/*
 * Receives the image message built from a page's long-pressed image and hands it, with the
 * activity's base helper, to ActivityNavigator.transmitToAKCloud.
 */
package app.im.ui.activity;

import ak.im.module.ChatMessage;
import ak.rx.BaseObserver;
import app.im.StringRes;
import app.im.utils.ActivityNavigator;
import app.im.utils.Logger;

/**
 * Keeps a long-pressed image of a page in the user's private cloud.
 */
class FavoriteImageObserver extends BaseObserver<ChatMessage> {
    final WebViewActivity activity;

    FavoriteImageObserver(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNext(ChatMessage message) {
        ActivityNavigator.transmitToAKCloud(message, activity.getIBaseActivity());
    }

    @Override
    public void onError(Throwable e) {
        // A failed build is logged as a warning and the user sees the web-image failure toast;
        // nothing is sent.
        Logger.w("WebViewActivity", "build image message failed:" + e);
        activity.getIBaseActivity().showToast(StringRes.web_image_open_failed);
    }
}
