/*
 * Opens the QR scanner from the web view screen, passing the literal webview_general_scan to the
 * navigator.
 */
package app.im.ui.activity;

import app.im.utils.ActivityNavigator;

class StartQrScanRunnable implements Runnable {
    final WebViewActivity activity;

    StartQrScanRunnable(WebViewActivity wva) {
        this.activity = wva;
    }

    @Override
    public void run() {
        ActivityNavigator.startQRCodeScanActivity(activity.getIBaseActivity(), "webview_general_scan");
    }
}
