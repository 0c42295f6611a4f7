package app.im.ui.activity;

import ak.rx.BaseObserver;

import android.text.TextUtils;
import android.view.View;

/**
 * Offers "recognise QR code" for a long-pressed image only when one was found in it.
 */
class QRCodeDetectObserver extends BaseObserver<String> {
    final WebViewActivity activity;
    final View recogniseButton;

    QRCodeDetectObserver(WebViewActivity activity, View recogniseButton) {
        this.activity = activity;
        this.recogniseButton = recogniseButton;
    }

    @Override
    public void onNext(String content) {
        activity.qrCodeContent = content;
        recogniseButton.setVisibility(TextUtils.isEmpty(content) ? View.GONE : View.VISIBLE);
    }
}
