/*
 * Hosts an AdvancedWebView that loads a configured page with the user's access token as a request
 * header, and exposes itself to page script under the name androidWebViewClient. Once the view
 * stub is inflated, initViews wires the web view, the error and progress views, the back and
 * forward buttons, the fullscreen chrome client and the web settings. initWebView then loads the
 * page and installs the script bridge and CustomWebViewClient. Page script can read user info,
 * open a channel info screen, or switch the bottom bar on or off. refreshNavigationBar rebuilds
 * the bar from the history, currentPage and showBottomBar.
 */
package app.im.ui.activity;

import ak.application.AKApplication;
import app.im.ResourceIds;
import app.im.LayoutRes;
import ak.im.sdk.manager.AppConfigManager;
import ak.im.sdk.manager.DownloadFileManager;
import ak.im.ui.fragment.BaseFragment2;
import im.ui.view.AdvancedWebView;
import app.im.utils.ActivityNavigator;
import app.im.utils.PathUtils;
import app.im.utils.Logger;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.widget.ImageView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.File;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

public class CustomWebPageFragment extends BaseFragment2 implements AdvancedWebView.Listener {
    private String url;
    private View rootView;
    AdvancedWebView webView;
    View progressView;
    View errorView;
    private AdvancedWebView.WebChromeCallback chromeClient;
    LinkedHashMap<String, String> urlHistory;
    /**
     * URL of the page now shown. refreshNavigationBar calls contains on it, so it has to hold a
     * value before any refresh runs.
     */
    String currentPage;
    /**
     * Host activity, captured when the view is created. It is used for navigation, downloads and
     * file provider URIs, and by FullscreenToggleListener for window changes.
     */
    Activity activity;
    /**
     * Starts true and is changed by page script through set_bottom_navigation_bar. When false, the
     * bottom bar stays hidden even if back or forward is possible.
     */
    private boolean showBottomBar = true;
    private ImageView backButton = null;
    private ImageView forwardButton = null;

    /**
     * Callable from page script through the androidWebViewClient bridge. It returns whatever
     * string AppConfigManager holds for the current user.
     */
    @JavascriptInterface
    @SuppressWarnings("unused")
    public String getCurrentUserInfo() {

        return AppConfigManager.getInstance().getCurrentUserInfo();
    }

    public String getUrl() {
        return this.url;
    }

    @Override
    public int getViewStubLayoutResource() {
        return LayoutRes.fragment_custom_webview_layout;
    }

    /**
     * Takes a JSON string with action and data fields. An empty or missing action is logged and
     * ignored. go_to_channel_info opens the channel info screen with data as its argument; for
     * example {"action":"go_to_channel_info","data":"abc"} passes "abc". Any other action is only
     * logged, and malformed JSON ends in the catch with no effect.
     */
    @JavascriptInterface
    @SuppressWarnings("unused")
    public void handleJSClickEvent(String json) {
        try {
            JSONObject tmpJSObj = JSON.parseObject(json);
            String tmpAction = tmpJSObj.getString("action");
            String tmpData = tmpJSObj.getString("data");
            if (TextUtils.isEmpty(tmpAction)) {
                Logger.w("CustomWebPageFragment", "illegal json data:" + json);
                return;
            }
            if ("go_to_channel_info".equals(tmpAction)) {
                ActivityNavigator.startChannelInfoActivity(activity, tmpData);
            }

            Logger.i("CustomWebPageFragment", "js invoke this method and we get action:" + tmpJSObj.toJSONString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only set_bottom_navigation_bar is acted on, and every path returns null. A switch field
     * equal to 1 shows the bar. Any other value hides it, including a missing field, which
     * getIntValue reads as 0. Data that fails to parse is logged and leaves the flag unchanged.
     */
    @JavascriptInterface
    @SuppressWarnings("unused")
    public String invokeAndroidMethodSync(String action, String data) {
        if ("set_bottom_navigation_bar".equals(action)) {
            JSONObject jsonData = null;
            try {
                jsonData = JSON.parseObject(data);
            } catch (Exception e) {
                Logger.w("CustomWebPageFragment", "set_bottom_navigation_bar JS API action data invalid: " + data);
                e.printStackTrace();
            }
            if (jsonData != null) {
                if (jsonData.getIntValue("switch") == 1) {
                    Logger.i("CustomWebPageFragment", "set_bottom_navigation_bar open the switch");
                    showBottomBar = true;
                } else {
                    Logger.i("CustomWebPageFragment", "set_bottom_navigation_bar close the switch");
                    showBottomBar = false;
                }
                // JavascriptInterface calls arrive on a WebView background thread, so the view
                // update is posted to the UI thread instead of running here.
                webView.post(this::refreshNavigationBar);
            }
        }
        return null;
    }

    @JavascriptInterface
    @SuppressWarnings("unused")
    public void logOnePageAppRoute(String hash) {
        Logger.w("CustomWebPageFragment", "on hash change: " + hash);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // request codes 3 and 4 are handed to the web view as its file chooser result (51426)
        if (3 == requestCode) {
            webView.onActivityResult(AdvancedWebView.REQUEST_CODE_FILE_PICKER, resultCode, data);
        } else if (4 == requestCode) {
            File shotImageFile = new File(PathUtils.getShotImageNameInWebView());
            if(data == null) {
                data = new Intent();
            }
            data.setData(ActivityNavigator.getUriByFileProvider(activity, shotImageFile));
            webView.onActivityResult(AdvancedWebView.REQUEST_CODE_FILE_PICKER, resultCode, data);
        } else {
            // Any other code is forwarded unchanged for the web view's own handling.
            webView.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onCreateViewAfterViewStubInflated(View view) {
        this.rootView = view;

        this.activity = getActivity();
        // initViews must run first, because initWebView uses webView and errorView and starts the
        // page load.
        this.initViews();
        this.initWebView();
    }

    @Override
    public void onDownloadRequested(String url, String suggestedFilename, String mimeType, long contentLength, String contentDisposition,
                                    String userAgent) {
        // Each download the web view reports goes to DownloadFileManager with the URL, suggested
        // name and MIME type. Content length, disposition and user agent are not passed on.
        DownloadFileManager.getInstance().startDownloadFileTask(activity, url, suggestedFilename, mimeType);
    }

    @Override
    public void onExternalPageRequest(String url) {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Marks the fragment as visible to the user on every resume.
        this.setUserVisibleHint(true);
    }

    @Override
    public void onPageError(int errorCode, String description, String failingUrl) {

    }

    @Override
    public void onPageFinished(String url) {

    }

    @Override
    public void onPageStarted(String url, Bitmap favicon) {

    }

    public void reloadHomePage() {
        this.webView.clearHistory();
        Map<String, String> headerMap = new HashMap<>();
        headerMap.put("X-Access-Token", AppConfigManager.getInstance().getAccessToken());
        if (!this.url.startsWith("http://") && !this.url.startsWith("https://")) {
            this.url = "https://" + this.url;
        }
        this.webView.loadUrl(this.url,headerMap);
        this.errorView.setVisibility(View.GONE);
        this.webView.setVisibility(View.VISIBLE);
    }

    public void setUrl(String url) {
        this.url = url;
    }


    @SuppressLint("CheckResult")
    private void initViews() {

        this.webView = this.rootView.findViewById(ResourceIds.custom_webview);
        this.webView.setListener(this, this);
        this.errorView = this.rootView.findViewById(ResourceIds.tv_error_view);
        this.errorView.setOnClickListener(view -> CustomWebPageFragment.this.retryLoad());
        this.progressView = this.rootView.findViewById(ResourceIds.progress);
        this.backButton = this.rootView.findViewById(ResourceIds.iv_nav_fg_goback);
        // Both buttons start disabled, and refreshNavigationBar enables them once the history
        // allows it. Each click handler checks canGoBack or canGoForward again before moving.
        backButton.setEnabled(false);
        this.backButton.setOnClickListener(view -> {
            if (CustomWebPageFragment.this.webView.canGoBack()) {
                CustomWebPageFragment.this.webView.goBack();
            }
        });
        this.forwardButton = this.rootView.findViewById(ResourceIds.iv_nav_fg_goforward);
        this.forwardButton.setEnabled(false);
        this.forwardButton.setOnClickListener(view -> {
            if (CustomWebPageFragment.this.webView.canGoForward()) {
                CustomWebPageFragment.this.webView.goForward();
            }
        });
        // Removes any objects bound under these three names, so page script cannot call them
        // through this web view.
        this.webView.removeJavascriptInterface("searchBoxJavaBridge_");
        this.webView.removeJavascriptInterface("accessibilityTraversal");
        this.webView.removeJavascriptInterface("accessibility");

        View nonVideoLayout =  this.rootView.findViewById(ResourceIds.custom_webview_fl);
        ViewGroup videoLayout = rootView.findViewById(ResourceIds.fg_video_layout);

        // The chrome client is given the web view, both layouts and, on the next line,
        // FullscreenToggleListener, which changes the window when fullscreen toggles.
        this.chromeClient = new FullscreenChromeClient(this, Objects.requireNonNull(this.webView), nonVideoLayout, videoLayout);
        this.chromeClient.setOnToggledFullscreen(new FullscreenToggleListener(this));
        this.webView.setWebChromeClient(this.chromeClient);
        this.configureWebSettings(webView.getSettings());
    }

    private void initWebView() {
        this.urlHistory = new LinkedHashMap<>(16);
        this.reloadHomePage();

        this.webView.addJavascriptInterface(this, "androidWebViewClient");

        this.webView.setWebViewClient(new CustomWebViewClient(this));

        // Uses software layers below KitKat and hardware layers when AKApplication.isEMUI() is
        // true. Otherwise the default layer type is kept.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            this.webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        } else if (AKApplication.isEMUI()) {
            this.webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        }
    }

    /**
     * Back is enabled only when history allows it and the page is not the portal index page, so
     * the home page never offers back. The bar shows when showBottomBar is true and at least one
     * direction is enabled. For example, on the portal index with forward history, back is off and
     * forward is on, and the bar shows if the flag allows. With no history at all, the bar is
     * hidden.
     */
    final void refreshNavigationBar() {
        Logger.d("CustomWebPageFragment", "refresh browser navigation bar.");

        boolean isHomePage = currentPage.contains("/seeyon/m3/apps/v5/portal/html/portalIndex.html");
        boolean isBackable = webView.canGoBack() && !isHomePage;
        boolean isForwardable = webView.canGoForward();
        boolean shouldShowBar = (isBackable || isForwardable);

        backButton.setEnabled(isBackable);
        forwardButton.setEnabled(isForwardable);
        if(showBottomBar && shouldShowBar) {
            rootView.findViewById(ResourceIds.fg_bottom_bar).setVisibility(View.VISIBLE);
        } else {
            rootView.findViewById(ResourceIds.fg_bottom_bar).setVisibility(View.GONE);
        }
    }

    /**
     * Runs when the error view is tapped. It reloads the current page, clears the history and
     * swaps the error view back for the web view.
     */
    private void retryLoad() {
        this.webView.reload();
        this.webView.clearHistory();
        this.errorView.setVisibility(View.GONE);
        this.webView.setVisibility(View.VISIBLE);
    }

    boolean isHttpUrl(String url) {
        if (url == null) {
            return false;
        } else if (url.startsWith("http://")) {
            return true;
        } else {
            return url.startsWith("https://");
        }
    }

    final void hideProgressBar() {
        this.progressView.setVisibility(View.GONE);
    }

    /**
     * Has the same effect as hideProgressBar.
     */
    final void dismissProgress() {
        hideProgressBar();
    }

    /**
     * Runs refreshNavigationBar so the buttons and bar follow the new history.
     */
    final void afterPageFinished() {
        refreshNavigationBar();
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void configureWebSettings(final WebSettings cws) {
        cws.setJavaScriptEnabled(true);
        cws.setBuiltInZoomControls(true);
        cws.setDisplayZoomControls(false);
        cws.setSupportZoom(true);
        cws.setDomStorageEnabled(true);
        cws.setGeolocationEnabled(true);
        cws.setBlockNetworkImage(false);
        cws.setDatabaseEnabled(true);
        cws.setSavePassword(false);
        cws.setRenderPriority(WebSettings.RenderPriority.HIGH);
        cws.setLoadWithOverviewMode(true);
        cws.setUseWideViewPort(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            cws.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
    }
}
