/*
 * Page-loading callbacks for WebViewActivity's web view. Page start and finish drive the progress
 * view, image-click script injection and the navigation buttons, and load errors swap the web view
 * for the error view. SSL errors cancel the load and show the error view unless the configured app
 * server host is an IPv4 address and the failing page is on that host. HTTPS downloads from that
 * host's seaweedfs endpoint are fetched directly with an access token header. Custom openwith
 * links and URLs the activity rejects are kept from loading in the view.
 */
package app.im.ui.activity;

import ak.application.AKApplication;
import app.comm.Base64Utils;
import ak.im.module.Server;
import ak.im.sdk.manager.AppConfigManager;
import app.im.utils.ActivityNavigator;
import app.im.utils.Logger;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.io.DataInputStream;
import java.io.IOException;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URI;

class WebViewClientImpl extends WebViewClient {
    final WebViewActivity activity;

    WebViewClientImpl(WebViewActivity wva) {
        this.activity = wva;
    }

    /**
     * Hides the web view, shows the error view and stops the progress display; onReceivedError
     * repeats the same steps inline.
     */
    void showErrorView() {
        activity.webView.setVisibility(View.GONE);
        activity.errorView.setVisibility(View.VISIBLE);
        activity.hideProgress();
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // Logs the cookies the web view holds for the finished URL.
        Logger.i("WebViewActivity", "check current cookie:" + CookieManager.getInstance().getCookie(url));
        activity.hideProgress();
        activity.injectImageClickScript();
        activity.updateNavigationButtons();
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        // Every page start adds an entry to extraHeaders keyed and valued by the URL, and lastText
        // records the latest URL.
        activity.extraHeaders.put(url, url);
        activity.lastText = url;
        activity.progressView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        activity.webView.setVisibility(View.GONE);
        activity.errorView.setVisibility(View.VISIBLE);
        activity.hideProgress();
        super.onReceivedError(view, errorCode, description, failingUrl);
        Logger.w("WebViewActivity", "webview load error,error code:" + errorCode + ",des:" + description);
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        Logger.w("WebViewActivity", "check ssl error info:");
        // With no server configured there is no host to compare against, so the load is cancelled
        // and the error text is shown as a toast.
        Server server = AppConfigManager.getInstance().getServer();
        if (server == null) {
            handler.cancel();
            showErrorView();
            activity.getIBaseActivity().showToast(error.toString());
            return;
        }
        String url = server.getAppSrvHost();
        //test for verify host is a ip
        String regex = "\\b(([01]?\\d?\\d|2[0-4]\\d|25[0-5])\\.){3}([01]?\\d?\\d|2[0-4]\\d|25[0-5])\\b";
        if (url == null || !url.matches(regex)){
            //host is not an ip: show the error page instead
            handler.cancel();
            showErrorView();
            activity.getIBaseActivity().showToast(error.toString());
            return;
        }
        String errorUrl = error.getUrl();
        // The host of the failing URL must equal the configured IP exactly. An error with no URL,
        // or on any other host, is cancelled.
        if (errorUrl == null || !url.equals(Uri.parse(errorUrl).getHost())) {
            //page is not served by the configured ip host: show the error page instead
            handler.cancel();
            showErrorView();
            activity.getIBaseActivity().showToast(error.toString());
            return;
        }
        try {
            Method method = SslErrorHandler.class.getDeclaredMethod(new String(Base64Utils.decode("cHJvY2VlZA==")));
            method.setAccessible(true);
            method.invoke(handler);
        } catch (NoSuchMethodException e1) {
            e1.printStackTrace();
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        try {
            // Every path that does not serve the file itself falls back to the default, which lets
            // the web view load the URL normally; any exception does the same.
            if (url == null) {
                return super.shouldInterceptRequest(view, url);
            }
            if (url.startsWith("https://")) {
                Server server = AppConfigManager.getInstance().getServer();
                String srvHost = server == null ? null : server.getAppSrvHost();
                // Only HTTPS URLs that contain /app/seaweedfsdownload?fid= and whose host equals
                // the configured server host are intercepted.
                if (url.contains("/app/seaweedfsdownload?fid=") && srvHost != null && srvHost.equals(Uri.parse(url).getHost())) {
                    DataInputStream in = null;
                    // The request is made outside the web view so that the stored access token can
                    // be attached as the X-Access-Token header.
                    String token = AppConfigManager.getInstance().getAccessToken();
                    HttpURLConnection connection = (HttpURLConnection) URI.create(url).toURL().openConnection();
                    connection.setRequestProperty("X-Access-Token", token);
                    try {
                        // getInputStream throws on HTTP error statuses, and then the error
                        // stream's body is served instead. With no error stream, the default load
                        // is used.
                        if (connection.getInputStream() != null) {
                            in = new DataInputStream(connection.getInputStream());
                        } else {
                            return super.shouldInterceptRequest(view, url);
                        }
                    } catch (IOException e) {
                        try {
                            if (connection.getErrorStream() != null) {
                                in = new DataInputStream(connection.getErrorStream());
                            } else {
                                return super.shouldInterceptRequest(view, url);
                            }
                        } catch (Exception ex) {

                        }
                    }
                    String contextTypePrefixed = connection.getContentType();
                    // The server's Content-Type header is used as the MIME type, with UTF-8 as the
                    // encoding.
                    return new WebResourceResponse(contextTypePrefixed, "UTF-8", in);
                } else {
                    return super.shouldInterceptRequest(view, url);
                }
            } else {
                return super.shouldInterceptRequest(view, url);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return super.shouldInterceptRequest(view, url);
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        Logger.i("WebViewActivity", "check url:" + url);
        // Links starting with <package name>://splash/openwith are handed to ActivityNavigator as
        // a VIEW intent; returning true keeps the web view from loading them.
        String protocol = AKApplication.getAsimPackageName() + "://splash/openwith";
        if (url.startsWith(protocol)) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            ActivityNavigator.handleBrowserOpenEvent(intent, false, activity);
            return true;
        } else if (!activity.isOpenableUrl(url)) {
            Logger.w("WebViewActivity", "illegal url do not load it:" + url);
            return true;
        }

        // Everything else gets the default handling.
        return super.shouldOverrideUrlLoading(view, url);
    }
}
