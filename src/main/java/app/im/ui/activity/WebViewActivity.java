/*
 * Hosts an embedded web view for several kinds of page, chosen by the "purpose" intent extra: OEM
 * agreement and privacy pages, a feature-introduction page, news articles, workspace, bot or
 * external URLs, and shared web apps. init reads the intent, wires the title and navigation
 * buttons, and picks the URL and whether the access-token flag applies. onCreate finishes when no
 * URL was chosen; otherwise setUpWebView loads the page and registers a JavaScript bridge. Page
 * scripts call the @JavascriptInterface methods on a WebView background thread, and answers often
 * return later through invokeJsCallback, which runs the page's own handleAction function. The
 * token bit in urlFlags gates the auth header, the user-info call and image-click script
 * injection.
 */
package app.im.ui.activity;

import ak.application.AKApplication;
import app.comm.Base64Utils;
import app.comm.ByteArrayUtils;
import app.event.ResultHolder;
import app.im.ColorRes;
import app.im.DrawableIds;
import app.im.LayoutRes;
import app.im.ResourceIds;
import app.im.StringRes;
import ak.im.oem.OEMConfig;
import ak.im.sdk.manager.AppConfigManager;
import ak.im.sdk.manager.DownloadFileManager;
import ak.im.sdk.manager.GroupManager;
import ak.im.sdk.manager.MessageManager;
import ak.im.sdk.manager.UserManager;
import app.im.utils.ActivityNavigator;
import app.im.utils.CommonUtils2;
import app.im.utils.Logger;
import app.im.utils.PathUtils;
import app.im.utils.QRCodeUtils;
import app.im.utils.ScreenUtils;
import ak.im.module.AKChannel;
import ak.im.module.ChatMessage;
import ak.im.module.ChatMessageBuilder;
import ak.im.module.Group;
import ak.im.module.GroupUser;
import ak.im.module.IMMessage;
import ak.im.module.Server;
import ak.im.module.User;
import ak.im.sdk.manager.ChannelManager;
import im.ui.view.AdvancedWebView;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.JavascriptInterface;
import android.webkit.URLUtil;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.asim.protobuf.Akeychat;
import com.sxca.mybsdk.vo.Result;

import de.greenrobot.event.EventBus;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

/**
 * Implements AdvancedWebView.Listener, but its page callbacks further down are empty.
 * Navigation-bar state and fullscreen video are handled through updateNavigationButtons and the
 * chrome client installed in init.
 */
public class WebViewActivity extends SwipeBackActivity implements AdvancedWebView.Listener {
    private static final String TAG = "WebViewActivity";
    /**
     * Purpose values are compared verbatim with the "purpose" extra in init, setUpWebView and
     * showMoreMenu. A caller passing any other string makes init finish the activity.
     */
    private static final String PURPOSE_SINGLE_ARTICLE = "5ededa3c69349f30";
    private static final String PURPOSE_FEATURE_INTRODUCTION = "0a9605c6e4f5d5b4";
    private static final String PURPOSE_OPEN_WITH_BROWSER = "ak-url";
    /**加载地址时需要在headers中添加认证token的flag*/
    private static final int FLAG_ADD_ACCESS_TOKEN = 1;
    /**页面展示标题*/
    TextView titleView = null;
    /**
     * Holds the URL chosen in init, and setUpWebView may add a scheme to it. It is not updated as
     * the user navigates, so open-in-browser, text sharing and returnToMain all use this first
     * URL, not the current page.
     */
    private String pageUrl;
    AdvancedWebView webView;
    private ImageView closeButton = null;
    private ImageView otherOpButton = null;
    /**
     * Toggled only by the set_bottom_navigation_bar JS action. Even when true, the bar appears
     * only if the history allows going back or forward.
     */
    private boolean bottomBarEnabled = true;
    private ImageView goBackButton = null;
    private ImageView goForwardButton = null;
    /**打开文章使用的用来生成文章栏目URL的资讯信息*/
    private IMMessage.ArticleMsgInfo articleInfo;
    /**打开文章时文章属于的栏目*/
    private AKChannel articleChannel;
    View errorView;
    View progressView;
    ClipDrawable progressDrawable;
    /**
     * Raw purpose extra, kept so setUpWebView and showMoreMenu can choose the title handling and
     * the menu layout after init.
     */
    String purpose;
    /**用户长按webView中图片时识别出的二维码内容*/
    String qrCodeContent;
    /**分享目标的用户名字*/
    String shareTargetName;
    /**分享目标的会话类型，目前仅有群和一对一*/
    String shareChatType;
    Akeychat.AKWebShare webShareInfo;/*Web分享信息 */
    private AdvancedWebView.WebChromeCallback chromeClient;
    LinkedHashMap<String, String> extraHeaders;
    private int urlFlags;/*加载地址的flag，目前使用在了需要添加认证token时确定是否需要添加到headers。 */
    String lastText;

    /**
     * Must run after setContentView because it looks up views. Every exit without a URL leaves
     * pageUrl null, and onCreate relies on that to finish before any page setup.
     */
    private void init() {
        Intent intent = getIntent();
        String aim = intent.getStringExtra("purpose");
        shareTargetName = intent.getStringExtra("name-key");
        shareChatType = intent.getStringExtra("chat_type");
        purpose = aim;
        webView = findViewById(ResourceIds.webView);
        webView.setListener(this, this);

        errorView = findViewById(ResourceIds.tv_error_view);
        // Tapping the error view reloads the page and hides the error view again, through
        // reloadPage.
        errorView.setOnClickListener(clickedView -> reloadPage());
        progressView = findViewById(ResourceIds.progress);
        int mainGreenColor = getResources().getColor(ColorRes.main_green);
        progressDrawable = new ClipDrawable(new ColorDrawable(mainGreenColor), Gravity.START, ClipDrawable.HORIZONTAL);
        titleView = findViewById(ResourceIds.tv_title_back);
        closeButton = findViewById(ResourceIds.iv_title_close);
        otherOpButton = findViewById(ResourceIds.iv_other_op);
        goBackButton = findViewById(ResourceIds.iv_nav_goback);
        // Back and forward start disabled. updateNavigationButtons later enables each one from the
        // web view's real history.
        goBackButton.setEnabled(false);
        goBackButton.setOnClickListener(clickedView -> webView.goBack());

        goForwardButton = findViewById(ResourceIds.iv_nav_goforward);
        goForwardButton.setEnabled(false);
        goForwardButton.setOnClickListener(clickedView -> webView.goForward());
        // When security mode changes, the close button's background is re-picked. onResume does
        // the same so the title follows mode changes made while the activity was hidden.
        getIBaseActivity().registerSecurityChangedListener(() -> updateTitleBackground());
        otherOpButton.setOnClickListener(clickedView -> showMoreMenu());
        closeButton.setOnClickListener(clickedView -> finish());

        // Each branch sets pageUrl and the title. Only the article, workspace, bot-menu and
        // share-web branches set the token bit. This branch leaves pageUrl null when no server
        // config exists, which ends the activity.
        if (PURPOSE_FEATURE_INTRODUCTION.equals(aim)) {
            Server server = AppConfigManager.getInstance().getServer();
            if (server != null) {
                pageUrl = server.getHowToUseUrl();
            }
            titleView.setText(StringRes.feature_introduction);
        } else if ("62c151646774c20e".equals(aim)) {
            pageUrl = OEMConfig.getDefaultUserAgreement();
            titleView.setText(String.format(getString(StringRes.agreement_title), AKApplication.getAppName()));
        } else if ("234fr56gce5gc5t5".equals(aim)) {
            pageUrl = OEMConfig.getDefaultPrivacy();
            titleView.setText(getString(StringRes.app_name).concat(getString(StringRes.str_user_privacy)));
        } else if (PURPOSE_SINGLE_ARTICLE.equals(aim)) {
            //这里是打开文章，使用的articleId来生成的url
            articleInfo = getIntent().getParcelableExtra("a-m-k");
            // Finishing and returning here leaves pageUrl null, so onCreate also finishes. The
            // bridge cleanup and chrome client setup below are skipped.
            if (articleInfo == null) {
                Logger.w(TAG, "got null article info");
                finish();
                return;
            }
            // The article id is held in pageUrl only until getArticleUrl turns it into the full
            // article URL a few lines below.
            pageUrl = articleInfo.articleId;
            articleChannel = ChannelManager.getSingleton().getChannelAnyway(articleInfo.channelName);
            otherOpButton.setVisibility(View.VISIBLE);
            // Title fallback order: the nick carried in the message, then the channel's nick, then
            // the generic news string. For example, an empty message nick and a channel nick
            // "Tech" gives the title "Tech".
            String s = articleInfo.channelNick;
            if (TextUtils.isEmpty(s)) {
                if (articleChannel != null) {
                    s = articleChannel.nick;
                }
                if (TextUtils.isEmpty(s)) {
                    s = getString(StringRes.news);
                }
            }
            titleView.setText(s);
            pageUrl = ActivityNavigator.getArticleUrl(pageUrl);
            urlFlags |= FLAG_ADD_ACCESS_TOKEN;
        } else if (PURPOSE_OPEN_WITH_BROWSER.equals(aim) || "work-space".equals(aim) || "bot-menu".equals(aim)) {
            // The URL comes straight from the "ak-url-k" extra. The plain browser purpose loads
            // without the token header, while workspace and bot-menu pages get it.
            pageUrl = getIntent().getStringExtra("ak-url-k");
            if ("work-space".equals(aim)) {
                urlFlags |= FLAG_ADD_ACCESS_TOKEN;
            } else if ("bot-menu".equals(aim)) {
                urlFlags |= FLAG_ADD_ACCESS_TOKEN;
            }
            otherOpButton.setVisibility(View.VISIBLE);
        } else if ("ak-share-web".equals(aim)) {
            webShareInfo = (Akeychat.AKWebShare) getIntent().getSerializableExtra("ak-s-w-k");
            pageUrl = webShareInfo.getWebUrl();
            // Plain assignment gives the same result as the |= used elsewhere, because urlFlags is
            // still 0 when this branch runs.
            urlFlags = FLAG_ADD_ACCESS_TOKEN;
            otherOpButton.setVisibility(View.VISIBLE);
        } else {
            // There is no return here, so the interface removal and settings below still run.
            // pageUrl stays null, so onCreate then finishes as well.
            finish();
        }

        //筛掉不安全接口
        webView.removeJavascriptInterface("searchBoxJavaBridge_");
        webView.removeJavascriptInterface("accessibilityTraversal");
        webView.removeJavascriptInterface("accessibility");

        //配置视频播放支持
        View nonVideoLayout = findViewById(ResourceIds.fl);
        ViewGroup videoLayout = findViewById(ResourceIds.videoLayout);
        // The chrome client receives both the normal content container and the video container, so
        // fullscreen video can swap between them. requireNonNull throws at once if the web view
        // lookup failed.
        chromeClient = new WebViewChromeClient(this, Objects.requireNonNull(webView), nonVideoLayout, videoLayout);
        chromeClient.setOnToggledFullscreen(new FullscreenToggledCallback(this));
        webView.setWebChromeClient(chromeClient);

        configureWebSettings(webView.getSettings());
        final WebViewActivity webViewActivity = this;
        // Returning false for a null or unknown hit lets the default long-press run. Image hits
        // open the image menu with the hit's extra, which may be a data: URL. Any other known type
        // returns true and consumes the press.
        webView.setOnLongClickListener(clickedView -> {
            WebView.HitTestResult result = ((WebView) clickedView).getHitTestResult();
            if (null == result) {
                return false;
            }
            int type = result.getType();
            if (type == WebView.HitTestResult.UNKNOWN_TYPE) {
                return false;
            }
            if (WebView.HitTestResult.IMAGE_TYPE == type) {
                String imgUrl = result.getExtra();
                webViewActivity.showImageLongClickMenu(imgUrl);
            }
            return true;

        });
    }

    /**
     * Returns null on pages without the token bit, so only token pages can read the user's details
     * and access token. photo_thumb_url is first the original avatar and is replaced by the
     * thumbnail when one exists; a thumbnail without an http prefix becomes a download URL. If
     * encoding fails, the literal text "some error happened" is returned instead of null.
     */
    @JavascriptInterface
    public String getCurrentUserInfo() {
        if ((urlFlags & FLAG_ADD_ACCESS_TOKEN) == 0) {
            return null;
        }
        User me = UserManager.getInstance().getUserMe();
        JSONObject object = new JSONObject();
        object.put("phonenumber", me.getPhone());
        object.put("name", me.getNickName());
        object.put("idcard", AppConfigManager.getInstance().getIDNO());
        object.put("sex", me.getGender().toLowerCase());
        object.put("group", me.getmGroup());
        object.put("photo_thumb_url", me.getHeadImgOrignal());
        object.put("username", AppConfigManager.getInstance().getUsername());
        object.put("token", AppConfigManager.getInstance().getAccessToken());
        String headImgThumb = me.getHeadImgThumb();
        if (!TextUtils.isEmpty(headImgThumb)) {
            if (!headImgThumb.startsWith("http")) {
                object.put("photo_thumb_url", ActivityNavigator.getDownloadUrl(headImgThumb));
            } else {
                object.put("photo_thumb_url", headImgThumb);
            }
        }
        try {
            //base64后再进行转16进制
            String base64 = Base64Utils.encodeBytes(object.toJSONString().getBytes("utf-8"));
            return ByteArrayUtils.stringToHex(base64);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "some error happened";
    }

    /**
     * Returns the location at once only when permission is already granted. Otherwise it returns
     * null and asks for permission. If the user grants it, the location is pushed later as a
     * hex-encoded "get_location" callback; if denied, only a toast appears.
     */
    @JavascriptInterface
    @SuppressLint("CheckResult")
    public String getLocation() {
        //Js过来首次申请允许后，后续可以从这里拿到数据了。 当没有定位数据就返回null，Js端需要判断。
        int checkSelfPermission = checkCallingOrSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION);
        String location = null;
        if (checkSelfPermission == PackageManager.PERMISSION_GRANTED) {
            location = AKApplication.getLocation();
        } else {
            getIBaseActivity().requestPermission(Manifest.permission.ACCESS_FINE_LOCATION).subscribe(granted -> {
                if (!granted) {
                    getIBaseActivity().showToast(getString(StringRes.permission_deny_location));
                } else {
                    invokeJsCallback("get_location", encodeHexPayload(AKApplication.getLocation()));
                }
            });
        }
        return location;
    }

    /**
     * With no preset target, this opens the user picker with request code 6, and onActivityResult
     * forwards the picked list. With a preset name, the chat type decides how the JID is resolved.
     * Any type other than "group" or "single" gives an empty JID, which is logged, and no callback
     * is sent.
     */
    @JavascriptInterface
    public void getShareTargetsInfo() {
        if (TextUtils.isEmpty(shareTargetName) || TextUtils.isEmpty(shareChatType)) {
            Intent intent = new Intent(this, UserListActivity.class);
            intent.putExtra("purpose", "broadcast");
            startActivityForResult(intent, 6);
        } else {
            String jid = null;
            if ("group".equals(shareChatType)) {
                jid = CommonUtils2.getGroupNameBySimpleName(shareTargetName);
            } else if ("single".equals(shareChatType)) {
                jid = CommonUtils2.getJidByName(shareTargetName);
            }
            if (TextUtils.isEmpty(jid)) {
                Logger.w(TAG,"illegal jid");
                return;
            }
            final ArrayList<String> aims = new ArrayList<>();
            aims.add(jid);
            // Posted to the web view because sendSelectedTargets ends in webView.loadUrl, and
            // WebView methods must run on the UI thread, not on the bridge thread.
            webView.post(() -> {
                sendSelectedTargets(aims);
            });
        }

    }

    /**
     * Expects JSON such as {"action":"ak-back"} with an optional "data" string. An empty action is
     * logged and ignored. Unknown actions fall through with only the info log, and any parse error
     * is caught and printed.
     */
    @JavascriptInterface
    public void handleJSClickEvent(String js) {
        try {
            JSONObject jsonObject = JSON.parseObject(js);
            String action = jsonObject.getString("action");
            String data = jsonObject.getString("data");
            if (TextUtils.isEmpty(action)) {
                Logger.w(TAG, "illegal json data:" + js);
                return;
            }
            if ("go_to_channel_info".equals(action)) {
                ActivityNavigator.startChannelInfoActivity(this, data);
            } else if ("ak-cancel-title".equals(action)) {

                View title = findViewById(ResourceIds.main_head);
                // The bridge thread cannot touch views, so hiding the header is posted to the
                // view's own queue.
                title.post(() -> title.setVisibility(View.GONE));
            } else if ("ak-back".equals(action)) {

                finish();
            } else if ("ak-phone-call".equals(action)) {

                ActivityNavigator.startCallPhone(getIBaseActivity(), data);
            } else if ("ak-choose-picture".equals(action)) {
                ActivityNavigator.showDialogChooseImage(getIBaseActivity());
            }
            Logger.i(TAG, "js invoke this method and we get action:" + jsonObject.toJSONString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 被JS调用到此方法，调用方不阻塞
     *
     * @param action:动作
     * @param data:数据
     */
    @JavascriptInterface
    public void invokeAndroidMethodAsync(String action, String data) {
        // The signing call runs directly on the bridge thread. Only result code "0" produces a
        // "myb-sign-success" callback; other codes give the page no reply. A QR scan is started on
        // the main looper, and its result returns through onEventMainThread under the same
        // "scan-qrcode" action name.
        Logger.i(TAG, "invoke async method " + action + ", param " + data);
        if ("myb-sign".equals(action)) {
            Result result = AppConfigManager.getInstance().signWithMYBAPI(data);
            if ("0".equals(result.getResultCode())) {
                webView.post(() -> invokeJsCallback("myb-sign-success", result.getResultValue()));
            }
        } else if ("scan-qrcode".equals(action)) {

            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(new StartQrScanRunnable(this));
        }
    }

    /**
     * 被JS调用到此方法，调用方阻塞等待结果
     *
     * @param action:动作
     * @param data:数据
     * @return action的返回值
     */
    @JavascriptInterface
    public String invokeAndroidMethodSync(String action, String data) {
        // Signing returns the signed value on result code "0" and null otherwise. Every other
        // action returns null once it has run.
        if ("myb-sign".equals(action)) {
            Result result = AppConfigManager.getInstance().signWithMYBAPI(data);
            if ("0".equals(result.getResultCode())) {
                return result.getResultValue();
            } else {
                return null;
            }
        }
        if ("set_bottom_navigation_bar".equals(action)) {
            JSONObject jsonObject = null;
            try {
                jsonObject = JSON.parseObject(data);
            } catch (Exception e) {
                Logger.w(TAG, "set_bottom_navigation_bar JS API action data invalid: " + data);
                e.printStackTrace();
            }
            if (jsonObject != null) {
                // getIntValue gives 0 when "switch" is absent, so any value but 1 hides the bar;
                // for example, {"switch":1} enables it and {} disables it. Data that does not
                // parse leaves bottomBarEnabled unchanged.
                if (jsonObject.getIntValue("switch") == 1) {
                    Logger.i(TAG, "set_bottom_navigation_bar open the switch");
                    bottomBarEnabled = true;
                } else {
                    Logger.i(TAG, "set_bottom_navigation_bar close the switch");
                    bottomBarEnabled = false;
                }
                webView.post(this::updateNavigationButtons);
            }
        }

        return null;
    }

    /**
     * Codes 3 and 4 are both passed on as file-picker results. Code 4 first points the intent at a
     * FileProvider URI for the file named by getShotImageNameInWebView, creating an intent if none
     * came back. Code 6 carries the picked share targets. Other codes pass through unchanged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 3) {
            webView.onActivityResult(AdvancedWebView.REQUEST_CODE_FILE_PICKER, resultCode, data);
        } else if (requestCode == 4) {
            String shotImageName = PathUtils.getShotImageNameInWebView();
            File file = new File(shotImageName);
            if (data == null) {
                data = new Intent();
            }
            data.setData(ActivityNavigator.getUriByFileProvider(this, file));
            webView.onActivityResult(AdvancedWebView.REQUEST_CODE_FILE_PICKER, resultCode, data);
        } else {
            webView.onActivityResult(requestCode, resultCode, data);
            if (resultCode == RESULT_OK) {
                if (requestCode == 6) {
                    ArrayList<String> aims = data.getStringArrayListExtra("aim_user_list");
                    sendSelectedTargets(aims);
                }
            }
        }
    }

    /**
     * requestWindowFeature must come before setContentView, or Android rejects it. setUpWebView
     * and the EventBus registration run only once init has produced a URL.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Logger.d("lwxx", "web ocreat");
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.activity_webview_layout);
        init();
        if (pageUrl == null) {
            finish();
            return;
        }
        setUpWebView();
        EventBus.getDefault().register(this);
    }

    /**
     * The web view is destroyed and EventBus unregistered inside one try block. Any exception from
     * teardown is printed rather than thrown out of onDestroy.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            if (webView != null) {
                webView.destroy();
            }
            if (webView != null) {
                webView.clearHistory();
            }
            EventBus.getDefault().unregister(this);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    /**
     * Only the URL, suggested file name and MIME type reach the download manager. Content length,
     * disposition and user agent are dropped.
     */
    @Override
    public void onDownloadRequested(String url, String suggestedFilename, String mimeType,
                                    long contentLength, String contentDisposition, String userAgent) {
        DownloadFileManager.getInstance().startDownloadFileTask(this, url, suggestedFilename, mimeType);
    }

    /**
     * EventBus delivers onEventMainThread on the main thread. The scan result is passed to the
     * page as given, without the hex encoding used for location and share targets.
     */
    public void onEventMainThread(ResultHolder d) {
        Logger.i(TAG, "receive general scan qrcode event: " + d.getResult());
        webView.post(() -> {
            invokeJsCallback("scan-qrcode", d.getResult());
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * The image-click script is injected 200 ms after each resume. It binds only the img elements
     * present at that moment; images added to the page later get no handler.
     */
    @Override
    protected void onResume() {
        super.onResume();
        updateTitleBackground();
        webView.onResume();
        final WebViewActivity webViewActivity = this;
        webView.postDelayed(() -> webViewActivity.injectImageClickScript(), 200);

    }

    /**
     * Called from the injected image script with the image's src. A data: URL containing "base64,"
     * is decoded and saved to a file on the io thread; any other URL passes through unchanged.
     * OpenImageObserver receives either result on the main thread.
     */
    @JavascriptInterface
    public void openImage(String url) {
        getIBaseActivity().showPGDialog(StringRes.please_wait);
        Observable.just(url).flatMap(s -> {
            String tmpUrl = url;
            if (tmpUrl.startsWith("data:") && tmpUrl.contains("base64,")) {
                return ActivityNavigator.saveWebViewBitmap(ActivityNavigator.getBitmapByBase64Data(s),
                        ActivityNavigator.getMimeTypeByBase64Data(s));
            }
            return Observable.just(s);
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new OpenImageObserver(this));
    }

    private void setUpWebView() {
        extraHeaders = new LinkedHashMap<>(16);
        webView.canGoBackOrForward(10);

        Map<String, String> headers = new HashMap<>();
        headers.put("X-Access-Token", AppConfigManager.getInstance().getAccessToken());
        if (!pageUrl.startsWith("https://") && !pageUrl.startsWith("http://")) {
            pageUrl = "https://" + pageUrl;
        }
        // The X-Access-Token header is attached only to this first request. Later navigations
        // inside the page do not carry it.
        if ((urlFlags & FLAG_ADD_ACCESS_TOKEN) == FLAG_ADD_ACCESS_TOKEN) {
            webView.loadUrl(pageUrl, headers);
        } else {
            webView.loadUrl(pageUrl);
        }
        //TODO 如何动态设置标题？
        if (PURPOSE_OPEN_WITH_BROWSER.equals(purpose) || "work-space".equals(purpose)
                || "bot-menu".equals(purpose)) {
            titleView.setText(ByteArrayUtils.getEmptyString());
        }
        // Pages whose URL contains the OA domain get only the CNOA interface under
        // "javaInterface". Every other page gets this activity as "androidWebViewClient", the name
        // the injected image script calls.
        if (pageUrl.contains("oa.example")) {
            webView.addJavascriptInterface(new CNOAJavascriptInterface(), "javaInterface");
        } else {
            webView.addJavascriptInterface(this, "androidWebViewClient");
        }
        webView.setWebViewClient(new WebViewClientImpl(this));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (AKApplication.isEMUI()) {
                webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
            }
        } else {
            webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null); // Disable hardware acceleration of JavaScript animations and CSS transitions.
        }
    }

    final boolean isOpenableUrl(String url) {
        if (url == null) {
            return false;
        }
        if (url.startsWith(AKApplication.getAsimPackageName() + "://splash/openwith")) {
            return true;
        }
        if (url.startsWith("http://")) {
            return true;
        }
        return url.startsWith("https://");
    }


    @Override
    public void onPageFinished(String url) {
    }

    @Override
    public void onPageError(int errorCode, String description, String failingUrl) {

    }

    @Override
    public void onExternalPageRequest(String url) {

    }

    @Override
    public void onPageStarted(String url, Bitmap favicon) {
    }

    /**
     * The bar needs both the JS switch and some history. For example, on the first page, with no
     * back or forward history, it stays hidden even when bottomBarEnabled is true.
     */
    final void updateNavigationButtons() {
        boolean canGoBack = webView.canGoBack();
        boolean canGoForward = webView.canGoForward();
        boolean canHistoryBackOrForward = canGoBack || canGoForward;
        goBackButton.setEnabled(canGoBack);
        goForwardButton.setEnabled(canGoForward);
        if (!bottomBarEnabled || !canHistoryBackOrForward) {
            findViewById(ResourceIds.bottom_bar).setVisibility(View.GONE);
        } else {
            findViewById(ResourceIds.bottom_bar).setVisibility(View.VISIBLE);
        }
    }

    /**
     * 供特定OA页面调用的Js接口
     */
    public class CNOAJavascriptInterface {

        @JavascriptInterface
        public void returnToMain() {
            if (webView != null) {
                runOnUiThread(() -> webView.loadUrl(pageUrl));
            }
        }
    }

    /**
     * Turns on JavaScript, DOM storage, database storage and geolocation, and allows pinch zoom
     * with the on-screen controls hidden. From Lollipop on, mixed http content is never loaded
     * into https pages.
     */
    private void configureWebSettings(WebSettings settings) {
        settings.setJavaScriptEnabled(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        settings.setSupportZoom(true);
        settings.setDomStorageEnabled(true);
        settings.setGeolocationEnabled(true);
        settings.setBlockNetworkImage(false);
        settings.setDatabaseEnabled(true);
        settings.setSavePassword(false);
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
    }

    final void hideProgress() {
        progressView.setVisibility(View.GONE);
    }

    /**
     * Both message kinds are addressed to the user's own JID. Share-web pages become a webpage
     * card with app name, icon, title, description and thumbnail; every other page becomes a plain
     * text message holding pageUrl.
     */
    private ChatMessage buildShareMessage() {
        ChatMessage message;
        User me = UserManager.getInstance().getUserMe();

        if (webShareInfo != null) {
            ChatMessageBuilder builder = new ChatMessageBuilder();
            builder.setChatType("single").setWith(me.getJID()).setMessageContentType("webpage")
                    .setAppId(webShareInfo.getAppId()).setAppName(webShareInfo.getAppName())
                    .setAppIcon(webShareInfo.getAppSmallIcon()).setWebUrl(webShareInfo.getWebUrl())
                    .setWebDes(webShareInfo.getDescription()).setWebThumbUrl(webShareInfo.getWebLogoUrl())
                    .setWebTitle(webShareInfo.getTitle());
            message = MessageManager.generateOneShareWebMessage(builder);
        } else {
            message = MessageManager.generateOneTextMessage(pageUrl, "single",
                    me.getJID(), "never_burn", null, ByteArrayUtils.getEmptyString());
        }
        return message;
    }

    /**
     * Clearing history right after reload empties the back and forward stack. The error view is
     * hidden and the web view shown, so the reload is visible.
     */
    private void reloadPage() {
        webView.reload();
        webView.clearHistory();
        errorView.setVisibility(View.GONE);
        webView.setVisibility(View.VISIBLE);
    }

    private void updateTitleBackground() {
        if (getIBaseActivity().useSecModeUI()) {
            closeButton.setBackgroundResource(DrawableIds.sec_title_selector);
        } else {
            closeButton.setBackgroundResource(DrawableIds.unsec_title_selector);
        }
    }

    /**
     * The script gives every current img an onclick that calls androidWebViewClient.openImage with
     * its src. It is injected only on token pages and never on the excluded shop domain.
     */
    final void injectImageClickScript() {
        //仅在需要Token认证的页面注入图片点击脚本，并排除指定域名的页面
        if ((urlFlags & FLAG_ADD_ACCESS_TOKEN) != 0 & !pageUrl.contains("buy.shop.example")) {
            webView.loadUrl("javascript:(function(){var objs = document.getElementsByTagName(\"img\"); " +
                    "for(var i=0;i<objs.length;i++)  " +
                    "{    objs[i].onclick=function()  " +
                    "    {          androidWebViewClient.openImage(this.src);      }  }})()");
        }
    }

    /**
     * 设置点击事件
     */
    protected void showMoreMenu() {
        // Workspace, bot, browser and share-web purposes get the open-in-browser menu; everything
        // else, in practice articles, gets the article menu. Both are shown as a full-window
        // dialog that closes when its background is tapped.
        View view;
        if ((PURPOSE_OPEN_WITH_BROWSER.equals(purpose)) || ("ak-share-web".equals(purpose))
                || "work-space".equals(purpose) || "bot-menu".equals(purpose)) {
            view = getLayoutInflater().inflate(LayoutRes.open_with_other_browser_popup_layout, null);
            View llOpen = view.findViewById(ResourceIds.ll_open);
            View tvCancel = view.findViewById(ResourceIds.tv_cancel);
            View llRefresh = view.findViewById(ResourceIds.ll_refresh);
            View llTransmit = view.findViewById(ResourceIds.ll_transmit);
            View llFavorite = view.findViewById(ResourceIds.ll_favorite);

            llTransmit.setOnClickListener((v) -> {
                getIBaseActivity().dismissFullWindowDialog();
                ActivityNavigator.prepareTransmitMsg(buildShareMessage(), this);
            });

            llFavorite.setOnClickListener(v -> {
                getIBaseActivity().dismissFullWindowDialog();
                ActivityNavigator.transmitToAKCloud(buildShareMessage(), getIBaseActivity());
            });

            tvCancel.setOnClickListener(v -> getIBaseActivity().dismissFullWindowDialog());
            llOpen.setOnClickListener(v -> {
                getIBaseActivity().dismissFullWindowDialog();
                Intent intent = new Intent(Intent.ACTION_VIEW);
                boolean networkUrl = URLUtil.isNetworkUrl(pageUrl);
                // Only network URLs are handed to an ACTION_VIEW intent. Anything else is logged,
                // and the dialog has already closed.
                if (!networkUrl) {
                    Logger.e(TAG, "the url is invalid:  " + pageUrl);
                    return;
                }
                intent.setData(Uri.parse(pageUrl));
                startActivity(intent);
            });
            llRefresh.setOnClickListener(v -> {
                //刷新
                getIBaseActivity().dismissFullWindowDialog();
                reloadPage();
            });

            View downloads = view.findViewById(ResourceIds.ll_download_record);
            downloads.setOnClickListener(v -> {
                getIBaseActivity().dismissFullWindowDialog();
                ActivityNavigator.startFileDownloadActivity(getIBaseActivity(), 0);
            });

        } else {
            view = getLayoutInflater().inflate(LayoutRes.article_popup_layout, null);
            View llTransmit = view.findViewById(ResourceIds.ll_transmit);
            View llFavorite = view.findViewById(ResourceIds.ll_favorite);
            View llCheck = view.findViewById(ResourceIds.ll_check);
            View llRefresh = view.findViewById(ResourceIds.ll_refresh);
            TextView tvCancel = view.findViewById(ResourceIds.tv_cancel);

            llTransmit.setOnClickListener(v -> {
                // Forwarding and favoriting are refused with a toast, and the dialog stays open,
                // only when article info exists and forbids forwarding. With null article info the
                // check passes.
                if (articleInfo != null && !articleInfo.allowForward) {
                    getIBaseActivity().showToast(StringRes.prohibit_forward);
                    return;
                }
                getIBaseActivity().dismissFullWindowDialog();
                ActivityNavigator.prepareTransmitArticle(articleInfo, this);
            });

            llFavorite.setOnClickListener(v -> {
                if (articleInfo != null && !articleInfo.allowForward) {
                    getIBaseActivity().showToast(StringRes.prohibit_collect);
                    return;
                }
                getIBaseActivity().dismissFullWindowDialog();
                ArrayList<IMMessage.ArticleMsgInfo> list = new ArrayList<>();
                list.add(articleInfo);
                // The article is favorited by building a message addressed to the user's own JID
                // and sending it to cloud storage.
                String jidByName = CommonUtils2.getJidByName(AppConfigManager.getInstance().getUsername());
                ChatMessage article = MessageManager.generateOneArticleMessage(list, "single", jidByName);
                ActivityNavigator.transmitToAKCloud(article, getIBaseActivity());
            });

            llCheck.setOnClickListener(v -> {
                getIBaseActivity().dismissFullWindowDialog();
                if (articleInfo == null) {
                    Logger.w(TAG, "article is null");
                    return;
                }
                ActivityNavigator.startChannelInfoActivity(this, articleInfo.channelName);
            });

            llRefresh.setOnClickListener(v -> {
                getIBaseActivity().dismissFullWindowDialog();
                reloadPage();
            });
            tvCancel.setOnClickListener(v -> getIBaseActivity().dismissFullWindowDialog());
            View downloads = view.findViewById(ResourceIds.ll_download_record);
            downloads.setOnClickListener(v -> {
                getIBaseActivity().dismissFullWindowDialog();
                ActivityNavigator.startFileDownloadActivity(getIBaseActivity(), 0);
            });
        }
        view.setOnClickListener(v -> getIBaseActivity().dismissFullWindowDialog());
        getIBaseActivity().showFullWindowDialog(view);
    }

    /**
     * Null or empty input gives null, which invokeJsCallback turns into an empty string. Otherwise
     * the text's bytes in the platform default charset are Base64-encoded, and those Base64 bytes
     * are hex-encoded.
     */
    private String encodeHexPayload(String ak) {
        if (TextUtils.isEmpty(ak)) {
            return null;
        }
        String base64Data = Base64Utils.encodeBytes(ak.getBytes());
        byte[] aimBytes = base64Data.getBytes();
        return CommonUtils2.getHexString(aimBytes);
    }

    private void sendSelectedTargets(ArrayList<String> aims) {
        JSONObject root = new JSONObject();
        JSONObject usersJson = new JSONObject();
        JSONObject groupsJson = new JSONObject();

        for (String s : aims) {
            String accountName = s.split("@")[0];
            if (accountName.contains("_") && s.contains("@conference.")) {
                Group g = GroupManager.getInstance().getGroupBySimpleName(accountName);
                if (g != null) {
                    JSONObject groupJson = new JSONObject();
                    groupJson.put("groupname", g.getNickName());
                    Map<String, GroupUser> memberMap = g.getMemberMap();
                    Iterator<Map.Entry<String, GroupUser>> iterator = memberMap.entrySet().iterator();
                    JSONObject membersJson = new JSONObject();
                    while (iterator.hasNext()) {
                        GroupUser value = iterator.next().getValue();
                        membersJson.put(value.getName(), value.getUserNickname());
                    }
                    groupJson.put("memberinfo", membersJson);
                    groupsJson.put(accountName, groupJson);
                } else {
                    Logger.w(TAG, "g is null:" + accountName);
                }
            } else {
                User u = UserManager.getInstance().getUserByName(accountName, false);
                if (u != null) {
                    usersJson.put(u.getName(), u.getNickName());
                } else {
                    Logger.w(TAG, "u is null:" + accountName);
                }
            }
        }
        root.put("users", usersJson);
        root.put("groups", groupsJson);
        String resultJson = root.toJSONString();
        String encode = encodeHexPayload(resultJson);
        invokeJsCallback("ak_selected_u_g_list", encode);
    }

    /**
     * Decodes the base64 image data, caches the bitmap as a file with the MIME type read from the
     * data, and then builds an image message from that file path with burn mode "never_burn".
     */
    private Observable<ChatMessage> buildImageMessage(String data) {
        return ActivityNavigator.getBitmapByBase64DataWithRX(data).flatMap(b -> {
            return ActivityNavigator.cacheWebViewBitmap(b, ActivityNavigator.getMimeTypeByBase64Data(data));
        }).flatMap(s -> {
            ChatMessageBuilder builder = new ChatMessageBuilder();
            builder.setSrcPath(s).setDestroy("never_burn");
            return MessageManager.generateOneImageMessageByRX(builder);
        });
    }

    /**
     * 长按图片展示对话框
     */
    protected void showImageLongClickMenu(String data) {
        // Clearing qrCodeContent keeps an earlier image's QR text from being used. The popup fills
        // the screen height minus the status bar.
        qrCodeContent = null;
        int height = ScreenUtils.screenHeight() - ScreenUtils.getStatusBarHeight(this);
        View view = getLayoutInflater().inflate(LayoutRes.popup_image_long_click, null);
        View btnSend = view.findViewById(ResourceIds.btn_send);
        View btnFavorite = view.findViewById(ResourceIds.btn_favorite);
        View btnSave = view.findViewById(ResourceIds.btn_save);
        View btnRecognise = view.findViewById(ResourceIds.btn_recognise);
        View btnCancel = view.findViewById(ResourceIds.btn_cancel);
        PopupWindow p = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, height, true);

        btnSend.setOnClickListener(v -> {
            p.dismiss();
            Observable<ChatMessage> chatMessageA = buildImageMessage(data);
            chatMessageA.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SendImageObserver(this));
        });

        btnFavorite.setOnClickListener(v -> {
            p.dismiss();
            Observable<ChatMessage> chatMessageA = buildImageMessage(data);
            // A favorited image is readdressed to the user's own JID before it is handed to the
            // observer.
            chatMessageA.map(message -> {
                        //收藏到自己
                        message.setWith(UserManager.getInstance().getUserMe().getJID());
                        return message;
                    })
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new FavoriteImageObserver(this));
        });

        btnCancel.setOnClickListener(v -> p.dismiss());

        btnSave.setOnClickListener(v -> {
            p.dismiss();
            ActivityNavigator.getBitmapByBase64DataWithRX(data).flatMap(b -> {
                String mimeTypeByBase64Data = ActivityNavigator.getMimeTypeByBase64Data(data);
                return ActivityNavigator.saveWebViewBitmap(b, mimeTypeByBase64Data);
            }).map(s -> {
                // The saved file path is replaced by a hint string naming the save folder, so the
                // observer receives display text.
                return getString(StringRes.image_save_hint, PathUtils.getSaveAttachImagePath());
            }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SaveImageObserver(this));

        });
        btnRecognise.setOnClickListener(v -> {
            p.dismiss();
            ActivityNavigator.handleQRCode(qrCodeContent, getIBaseActivity());
        });
        // The recognise button starts hidden. The QR scan runs on the io thread, and the observer
        // receives the button when the scan finishes.
        btnRecognise.setVisibility(View.GONE);
        ActivityNavigator.getBitmapByBase64DataWithRX(data)
                .flatMap(QRCodeUtils::readQRCodeInfoFromBitmapByRX)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new QRCodeDetectObserver(this, btnRecognise));

        p.setTouchable(true);
        p.setOutsideTouchable(true);
        // A background drawable, even one with no bitmap, is what lets outside touches dismiss a
        // PopupWindow on older Android releases.
        p.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
        view.setOnClickListener(view1 -> p.dismiss());
        p.setAnimationStyle(0);
        // A y offset equal to minus the button's height puts the popup's top at the top of the
        // more button, not below it.
        p.showAsDropDown(otherOpButton, 0, -otherOpButton.getHeight());
    }

    /**
     * 调用Js回调
     * 回调方法是Js端自已提供的
     */
    private void invokeJsCallback(String callbackAction, String result) {
        // Builds handleAction("action","result") and loads it as a javascript: URL. For example,
        // a"b%20 becomes a'b%2520, which URL decoding turns back into a'b%20 inside the string.
        // The action is not escaped; every caller here passes a fixed constant. A null result is
        // sent as an empty string.
        String jsString = "javascript: handleAction(\"%s\",\"%s\")";
        // javascript:地址会被URL解码，需转义反斜杠和%以免参数越出字符串
        String safeResult = result == null ? "" : result.replace("\\", "\\\\").replace("\"", "\'").replace("%", "%25");
        String aim = String.format(jsString, callbackAction, safeResult);
        Logger.w(TAG,"invoke callback handler " + callbackAction + ", script: " + aim);
        webView.loadUrl(aim);
    }

}
