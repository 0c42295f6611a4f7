/*
 * Reports the result of saving a long-pressed page image in WebViewActivity. The emitted string is
 * shown as a toast unchanged. A failure is logged under the WebViewActivity tag and shown as a
 * fixed save-failed message.
 */
package app.im.ui.activity;

import ak.rx.BaseObserver;
import app.im.StringRes;
import app.im.utils.Logger;

/**
 * Tells where a long-pressed image of a page was saved.
 */
class SaveImageObserver extends BaseObserver<String> {
    final WebViewActivity activity;

    SaveImageObserver(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNext(String hint) {
        activity.getIBaseActivity().showToast(hint);
    }

    @Override
    public void onError(Throwable e) {
        Logger.w("WebViewActivity", "save image failed:" + e);
        activity.getIBaseActivity().showToast(StringRes.web_image_save_failed);
    }
}
