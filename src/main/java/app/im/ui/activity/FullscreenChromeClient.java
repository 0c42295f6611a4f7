/*
 * The OA tab's chrome client. The base callback swaps between the normal and the video layouts for
 * full screen. This subclass grants geolocation and sends image file choosers to the app's own
 * camera-or-album dialog; other choosers get the default handling.
 */
package app.im.ui.activity;

import im.ui.view.AdvancedWebView;
import app.im.utils.ActivityNavigator;

import android.app.Activity;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.GeolocationPermissions;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * The OA tab's chrome client: full-screen video, location for the page, and the page's image
 * picker answered by the app's own (camera or album).
 */
class FullscreenChromeClient extends AdvancedWebView.WebChromeCallback {
    final CustomWebPageFragment fragment;

    FullscreenChromeClient(CustomWebPageFragment fragment, AdvancedWebView webView, View nonVideoLayout, ViewGroup videoLayout) {
        // WebChromeCallback is an inner class of AdvancedWebView, so its constructor is called on
        // the web view instance.
        webView.super(nonVideoLayout, videoLayout);
        this.fragment = fragment;
    }

    @Override
    public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
        // Location is granted to every origin that asks, with retain false, so the prompt comes
        // back on the next request.
        callback.invoke(origin, true, false);
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
        if (fileChooserParams == null || fileChooserParams.getAcceptTypes().length == 0
                || !fileChooserParams.getAcceptTypes()[0].startsWith("image")) {
            return super.onShowFileChooser(webView, filePathCallback, fileChooserParams);
        }
        // The page's callback is registered with the web view first. Cancelling the choose dialog
        // then feeds a cancelled file-picker result back through onActivityResult.
        fragment.webView.selfDefineImageChoose(null, filePathCallback);
        ActivityNavigator.showDialogChooseImage(((HasBaseActivity) fragment.activity).getIBaseActivity(),
                v -> fragment.webView.onActivityResult(AdvancedWebView.REQUEST_CODE_FILE_PICKER, Activity.RESULT_CANCELED, null));
        // Returning true tells the WebView that the chooser is being handled here.
        return true;
    }
}
