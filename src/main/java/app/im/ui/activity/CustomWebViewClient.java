/*
 * Drives the WebView of a CustomWebPageFragment. When a page starts, it records the URL and shows
 * progress; when a load finishes, it hides progress and injects a hash-change hook. Load errors
 * swap in the error view, and navigation to non-HTTP URLs is refused. Download requests to the
 * configured app server are fetched here with the access token header and handed back to the
 * WebView as the response.
 */
package app.im.ui.activity;

import ak.im.module.Server;
import ak.im.sdk.manager.AppConfigManager;
import app.im.utils.Logger;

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
import java.net.HttpURLConnection;
import java.net.URI;

class CustomWebViewClient extends WebViewClient {
    final CustomWebPageFragment fragment;

    CustomWebViewClient(CustomWebPageFragment customWebPageFragment){
        this.fragment = customWebPageFragment;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        Logger.i("CustomWebPageFragment","onPageFinished:"+url);
        super.onPageFinished(view, url);
        CookieManager cookieManager = CookieManager.getInstance();
        String CookieStr = cookieManager.getCookie(url);
        Logger.i("CustomWebPageFragment", "check current cookie:" + CookieStr);
        // Loading this javascript: URL sets window.onhashchange and replaces any handler the page
        // set, so each later hash change, for example to #/detail, calls logOnePageAppRoute on the
        // page's androidWebViewClient object with that hash.
        fragment.dismissProgress();
        //注入js，
        view.loadUrl("javascript:window.onhashchange = function() { androidWebViewClient.logOnePageAppRoute(location.hash) }");
        fragment.afterPageFinished();
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        Logger.i("CustomWebPageFragment","onPageStarted:"+url);
        super.onPageStarted(view, url, favicon);
        fragment.currentPage = url;
        fragment.urlHistory.put(url,url);
        fragment.progressView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description,
                                String failingUrl) {
        // The WebView is hidden so that only the fragment's error view shows, and the progress
        // view is dismissed as well.
        fragment.webView.setVisibility(View.GONE);
        fragment.errorView.setVisibility(View.VISIBLE);
        fragment.dismissProgress();
        super.onReceivedError(view, errorCode, description, failingUrl);
        Logger.w("CustomWebPageFragment","webview load error, error code:"+errorCode+", desc:"+description);
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler,
                                   SslError error) {
        Logger.w("CustomWebPageFragment", "check ssl error info:" + error);
        // The default WebViewClient behaviour cancels the load, so a page with a certificate error
        // does not open; here the error is only logged.
        super.onReceivedSslError(view, handler, error);
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view,
                                                      String url) {
        try {
            if (url!=null){
                Server server = AppConfigManager.getInstance().getServer();
                String srvHost = server == null ? null : server.getAppSrvHost();
                if (url.startsWith("https://") && url.contains("/app/seaweedfsdownload?fid=") && srvHost != null && srvHost.equals(Uri.parse(url).getHost())){
                    String accessToken = AppConfigManager.getInstance().getAccessToken();
                    HttpURLConnection conn = (HttpURLConnection) URI.create(url).toURL().openConnection();
                    conn.setRequestProperty("X-Access-Token",accessToken);
                    //先尝试getInputStream(),下载失败会抛异常，这时尝试getErrorStream()，
                    DataInputStream din;
                    // HttpURLConnection.getInputStream throws IOException for an error status such
                    // as 404, so the error stream is read instead and the server's error body
                    // reaches the WebView; if that also fails, the response has no body.
                    try {
                        if (conn.getInputStream()==null){
                            return super.shouldInterceptRequest(view, url);//交给浏览器处理
                        }
                        din = new DataInputStream(conn.getInputStream());
                    } catch (IOException e) {
                        try {
                            if (conn.getErrorStream()==null){
                                return super.shouldInterceptRequest(view, url);//交给浏览器处理
                            }
                            din = new DataInputStream(conn.getErrorStream());
                        } catch (Exception ex) {
                            //是否没有响应体
                            din = null;
                        }
                    }
                    // The server's Content-Type becomes the MIME type, but the encoding is always
                    // declared as UTF-8.
                    String mime = conn.getContentType();
                    return new WebResourceResponse(mime, "UTF-8", din);
                }else {
                    return super.shouldInterceptRequest(view, url);//交给浏览器处理
                }
            }else {
                return super.shouldInterceptRequest(view, url);//交给浏览器处理
            }
        }catch (Exception e){
            // Any other failure, such as a malformed URL, falls back to the WebView's own loading.
            e.printStackTrace();
            return super.shouldInterceptRequest(view, url);
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        Logger.i("CustomWebPageFragment","check url:"+url);
        // Returning true cancels the navigation, so URLs that isHttpUrl rejects never load; all
        // others go to the default, which lets the WebView load them.
        if(!fragment.isHttpUrl(url)){
            Logger.w("CustomWebPageFragment","illegal url do not load it:"+url);
            return true;
        }
        return super.shouldOverrideUrlLoading(view,url);
    }
}
