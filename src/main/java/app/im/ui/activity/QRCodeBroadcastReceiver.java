/*
 * Refreshes the QR code activity when a broadcast with ACTION_REFRESH_QRCODE arrives; broadcasts
 * with any other action are ignored.
 */
package app.im.ui.activity;

import app.im.AppConstants;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/*package*/ class QRCodeBroadcastReceiver extends BroadcastReceiver {
    final QRCodeActivity activity;

    QRCodeBroadcastReceiver(QRCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals(AppConstants.ACTION_REFRESH_QRCODE)) {
            activity.refreshQRCode();
        }
    }
}
