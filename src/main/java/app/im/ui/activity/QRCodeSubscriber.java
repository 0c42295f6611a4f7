/*
 * Takes the QR code bitmap drawn for one content string and hands it to QRCodeActivity. The bitmap
 * goes into the activity's qrBitmap field before QRCodeEvent is posted, so anything reacting to
 * that event can already read it. A failure is only logged together with the content it was drawn
 * for.
 */
package app.im.ui.activity;

import ak.rx.BaseObserver;
import app.event.QRCodeEvent;
import app.im.utils.EventHelper;
import app.im.utils.Logger;

import android.graphics.Bitmap;

/**
 * The QR card's code is drawn: the screen keeps it and shows it (QRCodeEvent).
 */
class QRCodeSubscriber extends BaseObserver<Bitmap> {
    final QRCodeActivity activity;
    final String content;

    QRCodeSubscriber(QRCodeActivity activity, String content) {
        this.activity = activity;
        this.content = content;
    }

    @Override
    public void onNext(Bitmap bitmap) {
        activity.qrBitmap = bitmap;
        EventHelper.sendEvent(new QRCodeEvent());
    }

    @Override
    public void onError(Throwable e) {
        Logger.w("QRCodeActivity", "qr code of " + content + " failed:" + e.getMessage());
    }
}
