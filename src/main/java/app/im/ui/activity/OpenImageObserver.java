package app.im.ui.activity;

import ak.rx.BaseObserver;
import app.im.StringRes;
import app.im.utils.Logger;

import android.content.Intent;

/**
 * Shows an image a page's script opened: its address, or the file of an image the page held
 * inline.
 */
class OpenImageObserver extends BaseObserver<String> {
    final WebViewActivity activity;

    OpenImageObserver(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNext(String image) {
        activity.getIBaseActivity().dismissPGDialog();
        Intent intent = new Intent(activity, ImageActivity.class);
        intent.putExtra("image_uri", image);
        activity.startActivity(intent);
    }

    @Override
    public void onError(Throwable e) {
        Logger.w("WebViewActivity", "open image failed:" + e);
        activity.getIBaseActivity().dismissPGDialog();
        activity.getIBaseActivity().showToast(StringRes.web_image_open_failed);
    }
}
