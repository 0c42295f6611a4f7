/*
 * Chrome callbacks for WebViewActivity's web view, reading and writing the activity's views and
 * fields directly. They ask the user before granting a page geolocation and draw a progress bar
 * whose width follows load progress. They copy page titles to the title bar for certain purposes,
 * and send image file choosers to the app's own image picker.
 */
package app.im.ui.activity;

import im.ui.view.AdvancedWebView;
import app.im.StringRes;
import app.im.utils.ActivityNavigator;
import app.im.utils.Logger;

import android.Manifest.permission;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ConsoleMessage;
import android.webkit.GeolocationPermissions;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

class WebViewChromeClient extends AdvancedWebView.WebChromeCallback {
    final WebViewActivity activity;

    WebViewChromeClient(WebViewActivity webViewActivity, AdvancedWebView webView, View view, ViewGroup viewGroup) {
        // Qualified superclass call: WebChromeCallback is an inner class of AdvancedWebView, so
        // the given web view becomes its enclosing instance.
        webView.super(view, viewGroup);
        this.activity = webViewActivity;
    }

    //定位
    @Override
    public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
        // 注意个函数，第二个参数就是是否同意定位权限，第三个是是否希望内核记住；先询问用户，且不让内核记住
        new AlertDialog.Builder(activity)
                .setMessage(activity.getString(StringRes.web_location_request, origin))
                .setPositiveButton(android.R.string.ok, (d, w) -> callback.invoke(origin, true, false))
                .setNegativeButton(android.R.string.cancel, (d, w) -> callback.invoke(origin, false, false))
                .setOnCancelListener(d -> callback.invoke(origin, false, false))
                .show();

        // The system permission request does not depend on the dialog's answer. Whenever coarse
        // location is not granted, it asks for coarse and fine location together with request code
        // 101.
        if (ContextCompat.checkSelfPermission(activity.getBaseContext(), permission.ACCESS_COARSE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            //没有权限提示用户去开启
            ActivityCompat.requestPermissions(activity,
                    new String[]{permission.ACCESS_COARSE_LOCATION, permission.ACCESS_FINE_LOCATION},
                    101);
        }
    }


    @Override
    public boolean onConsoleMessage(ConsoleMessage cm) {
        // Returning false leaves console messages to the web view's default handling.
        return false;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        // Width is the load fraction of the screen width. For example, progress 40 on a 1080-pixel
        // screen gives 0.4 × 1080 = 432 pixels.
        int width = (int) ((((float) newProgress) / 100) * ((float) activity.mScreenWidth));
        // Assumes progressView sits in a RelativeLayout; otherwise the cast fails.
        RelativeLayout.LayoutParams parmas = (RelativeLayout.LayoutParams) activity.progressView.getLayoutParams();
        parmas.width = width;
        activity.progressView.setLayoutParams(parmas);
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        Logger.d("WebViewActivity", "refresh page title: " + title);
        // The title is shown only for the purposes ak-url, ak-share-web, work-space and bot-menu.
        // It must also not be a raw http or https address and must contain neither seeyon nor
        // third; any other title leaves the bar unchanged.
        if (("ak-url".equals(activity.purpose) || "ak-share-web".equals(activity.purpose) || "work-space".equals(activity.purpose) || "bot-menu".equals(activity.purpose)) && !title.startsWith("http://") && !title.startsWith("https://") && !title.contains("seeyon") && !title.contains("third")) {
            activity.titleView.setText(title);
        }
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && fileChooserParams != null) {
            // Only the first accept type decides: an image type goes to the app's picker, anything
            // else to AdvancedWebView's default chooser.
            if (fileChooserParams.getAcceptTypes()[0].startsWith("image")) {
                // The callback is stored with the web view first. Cancelling the image dialog then
                // feeds a RESULT_CANCELED picker result back to the web view.
                activity.webView.selfDefineImageChoose(null, filePathCallback);
                ActivityNavigator.showDialogChooseImage(activity.getIBaseActivity(), v -> activity.webView.onActivityResult(AdvancedWebView.REQUEST_CODE_FILE_PICKER,
                        Activity.RESULT_CANCELED, null));
            } else {
                return super.onShowFileChooser(webView, filePathCallback, fileChooserParams);
            }
            // Returning true tells the web view the chooser is being handled and the callback will
            // be answered later.
            return true;
        } else {
            return super.onShowFileChooser(webView, filePathCallback, fileChooserParams);
        }
    }
}
