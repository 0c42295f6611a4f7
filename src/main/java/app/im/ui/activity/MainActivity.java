/*
 * The main screen shown after login. It builds a non-swipeable pager of tab fragments whose set
 * depends on configuration flags, and keeps the title bar, tab highlight and action button in step
 * through switchToTab and doChange. The sliding side menu holds the profile, the AK id and the
 * online desktop sessions; it is built once on the first resume and refreshed on every resume.
 * onCreate registers for EventBus events and handles the intent that launched the screen, and it
 * builds views only when the app is logged in. Most onEventMainThread handlers find a fragment by
 * type in the adapter's list and pass the event on. Shared fields such as loading, currentTabIndex
 * and actionIntent link the desktop-session requests, tab switching and retried intents.
 */
package app.im.ui.activity;

import ak.application.AKApplication;
import app.event.IdleEvent;
import app.event.SupportNewsChangedEvent;
import app.event.FriendSyncFinishEvent;
import app.event.DownloadProgressEvent;
import app.event.ContactRefreshEvent;
import ak.event.LiveVerifyEvent;
import app.event.ToastEventFactory;
import app.event.GroupRefreshEvent;
import app.event.UserInfoRefreshEvent;
import app.event.MenuRefreshEvent;
import app.event.ChatMessageUpdateEvent;
import app.event.GlobalRefreshEvent;
import ak.event.MyInfoRefreshEvent;
import app.event.UserUpdateRequestEvent;
import app.event.RefreshNoticeEvent;
import app.event.UserPublicInfoResultEvent;
import app.event.UserDeleteEvent;
import app.event.UserInfoChangedEvent;
import app.event.SupportQuery;
import app.event.EmptyPayload;
import app.event.SatelliteConnectEvent;
import app.event.SatelliteDisconnectEvent;
import app.event.LaunchIntentEvent;
import app.event.GroupRemoteDestroyEvent;
import app.event.SecurityChangedEvent;
import app.event.AddUserEvent;
import app.event.SingleSessionEvent;
import app.event.BotSupportEvent;
import app.event.BulkDestroyFinishEvent;
import app.event.BurnAfterReadEvent;
import app.event.SessionChangedEvent;
import app.event.NetChangeEvent;
import app.event.AppEvent;
import app.event.SetAllMessageEvent;
import app.event.SessionsRefreshEvent;
import app.event.OrgChangedEvent;
import app.event.SessionRemoteDestroyEvent;
import app.event.UserMeMissingEvent;
import app.event.PrepareEvent;
import app.event.GroupAvatarComposeEvent;
import app.event.InfoUpdateEvent;
import app.event.SupportChangedEvent;
import app.event.SupportReply;
import app.event.SlidingEnabledEvent;
import app.event.SessionSyncFinishEvent;
import app.event.SessionDeleteEvent;
import app.event.ChannelEvent;
import app.event.AKBotEvent;
import app.event.GroupInfoChangedEvent;
import ak.presenter.LoginStatusPresenter;
import ak.im.listener.SecModeListener;
import ak.im.oem.hiboard.HiBoardHelper;
import ak.im.oem.OEMConfig;
import ak.im.task.AsyncSecModeTask;
import app.im.AppConstants;
import app.im.ColorRes;
import app.im.DimenRes;
import app.im.DrawableIds;
import app.im.ResourceIds;
import app.im.LayoutRes;
import app.im.DrawableRes;
import app.im.StringRes;
import ak.im.modules.mimotalk.BdsModeChecker;
import ak.im.module.OnlineSession;
import ak.im.module.OnlineSessionInfo;
import ak.im.module.User;
import ak.im.sdk.manager.AKeyManager;
import ak.im.sdk.manager.ConnectionHolder;
import ak.im.sdk.manager.IntentManager;
import ak.im.sdk.manager.MessageManager;
import ak.im.sdk.manager.AppConfigManager;
import ak.im.sdk.manager.SyncManager;
import ak.im.sdk.manager.UpgradeManager;
import ak.im.sdk.manager.CallManager;
import ak.im.sdk.manager.OnlineSessionManager;
import ak.im.sdk.manager.EnterpriseManager;
import ak.im.sdk.manager.AvatarManager;
import ak.im.sdk.manager.UserManager;
import ak.im.ui.activity.settings.AboutAPPActivity;
import ak.im.ui.activity.settings.ManageOnlineSessionsActivity;
import ak.im.ui.activity.settings.SettingsActivity;
import ak.im.ui.activity.settings.SystemSettingActivity;
import ak.im.ui.fragment.MallFragment;
import ak.im.ui.fragment.WorkspaceFragment;
import ak.im.ui.fragment.ArticleFragment;
import ak.im.ui.fragment.FortuneFragment;
import ak.im.ui.fragment.BaseFragment2;
import ak.im.ui.view.BadgeRadioButton.BadgeRadioButton;
import im.ui.view.FloatActionButton;
import im.ui.view.OnlineDeviceAdapter;
import im.ui.view.UpgradeDialog;
import im.ui.view.NonSwipeableViewPager;
import im.ui.view.SlidingMenu;
import ak.im.ui.view.callback.ViewBaseCallback;
import im.ui.view.TabPagerAdapter;
import im.ui.view.BaseView;
import app.im.utils.ActivityNavigator;
import app.im.utils.CommonUtils2;
import app.im.utils.ScreenUtils;
import app.im.utils.EventHelper;
import app.im.utils.LiveDetectUtils;
import app.im.utils.Logger;
import app.im.utils.DeviceUtils;
import app.im.utils.ShareHelper;
import ak.rx.BaseObserver;
import ak.task.AKeyTask;
import app.presenter.impl.LoginPresenter;
import ak.smack.LoginResultEvent;
import ak.view.CommonDialog;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.asim.protobuf.Akeychat;
import com.jakewharton.rxbinding2.view.RxView;
import com.jakewharton.rxbinding2.widget.RxAdapterView;
import com.huawei.android.hms.agent.HMSAgent;
import com.fenratia.srpaas.video.passsdk.manages.HuiJianLoginEvent;
import com.fenratia.srpaas.video.passsdk.manages.LoginListener;
import com.fenratia.srpaas.video.third.HuiJianSdk;
import com.zxing.CaptureActivity;

import de.greenrobot.event.EventBus;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.pjsip.pjsua2.app.VoIpManager;
import org.fenratia.huijian.hd.basemodule.plug.VideoConfiguration;
import org.fenratia.huijian.hd.basemodule.plug.VideoPlugManage;
import org.fenratia.srpaas.sdk.SRPaas;

/**
 * Event handling follows the EventBus convention of looking methods up by name: onEventMainThread
 * runs on the UI thread and onEventAsync on a background thread. A handler that is renamed
 * silently stops receiving its event. The overridden dialog, toast, tab change and login-state
 * methods are callbacks from the implemented interfaces.
 */
@SuppressLint("HandlerLeak")
public class MainActivity extends OldActivity implements BaseView, View.OnClickListener, ViewBaseCallback, LoginListener {
    /**
     * Set in onCreate before super.onCreate, then cleared and set to null in onDestroy. Because it
     * is weak, code elsewhere can reach the live screen without keeping a destroyed activity in
     * memory. Callers must null-check both the field and get().
     */
    public static WeakReference<MainActivity> instanceRef;

    final String SYSTEM_DIALOG_REASON_KEY = "reason";
    final String SYSTEM_DIALOG_REASON_GLOBAL_ACTIONS = "globalactions";

    private TextView enterpriseNameText;

    private View contactsTab;
    private View messageTab;
    private View fortuneTab;
    private View mallTab;
    private View customPageTab;
    private View appTab;
    private View newsTab;
    private View meTab;
    private NonSwipeableViewPager viewPager;
    private BadgeRadioButton tabRadioA;

    private TextView tabMessage;
    private TextView tabFortune;
    private TextView tabMall;
    private TextView tabCustomPage;
    private TextView tabApp;
    private TextView tabContacts;
    private TextView tabNews;
    private TextView tabMe;
    private TextView messagePaoPaoText;

    private TextView topRightText;

    private View titleBar;
    /**
     * updateFabForTab swaps this button's click action: on ordinary tabs it toggles the more
     * popup, and on the custom web page in the brit flavor it reloads that page's home.
     */
    private ImageView moreButton = null;
    /**
     * Built lazily by the first toggleMorePopup call and reused after that; onDestroy dismisses it
     * so the window does not outlive the activity.
     */
    private PopupWindow morePopup = null;
    private View morePopupView = null;
    /**
     * Created while the activity object is constructed on the main thread, so it posts to the main
     * looper. It carries the 200 ms delayed popup close and the 500 ms delayed side-menu build on
     * the first resume.
     */
    private Handler mHandler = new Handler();
    Context appContext;

    private TextView titleText;
    private ImageView titleIcon;
    private ImageView searchButton;
    private FloatActionButton secModeButton;

    private UpgradeDialog upgradeDialog;

    /**
     * Set in finish() before the framework call. onCreate and onResume check it so that they stop
     * setting up a screen that is already closing, for example when handleIntentAction led to
     * finish().
     */
    private boolean finishing;
    private SlidingMenu slidingMenu;
    private View caItem;
    View slideMenuView;
    private View fakeStatusBar;

    /**
     * Static timestamp taken in onCreate; initView logs the time from it until the main interface
     * is ready.
     */
    public static long startTimeMillis;
    private CommonDialog commonDialog;
    ListView onlineDeviceList;
    OnlineDeviceAdapter onlineDeviceAdapter;
    /**
     * The same list object is handed to OnlineDeviceAdapter. Positions from long clicks on the
     * device list are used as indexes into it when a desktop session is deleted.
     */
    List<OnlineSession> onlineSessions = new ArrayList<>();
    private LinearLayout myHeadLayout = null;
    private LinearLayout userDeviceLayout = null;
    private ImageView userAvatarView = null;
    private ImageView sexIcon = null;
    private TextView myNickText = null;
    private TextView asimIdText = null;
    private TextView shareAkChatText = null;
    private TextView setPwdText = null;
    private User currentUser = null;

    private String asimId = null;

    private LoginStatusPresenter loginStatusPresenter;

    private BaseObserver<String> desktopDeleteObserver;
    /**
     * Set to true just before a desktop session query or delete is started. While it is true, both
     * queryOnlineDesktopSessions and deleteDesktopSessions return at once, so only one request of
     * either kind runs at a time.
     */
    long lastResumeTime;
    boolean loading;

    private CustomWebPageFragment webPageFragment = null;

    Intent actionIntent;
    private Intent launchIntent;
    /**
     * Last total unread count passed to setMessagePaoPao. It feeds the jwmx badge, the unread
     * broadcast and the extras of the external home intents.
     */
    private int unreadMsgNum=0;
    private BaseObserver<OnlineSessionInfo> onlineSessionObserver;
    private BroadcastReceiver mainReceiver = new MainActivityReceiver(this);
    /**
     * Makes registration and unregistration idempotent, so onDestroy can call
     * unregisterMainReceiver even when onCreate returned before registering.
     */
    private boolean receiverRegistered = false;

    /**
     * The first resume delays the side-menu build by 500 ms; every later resume builds or
     * refreshes it at once.
     */
    boolean firstResume = true;
    /**
     * Index of the page last selected through switchToTab. It stays -1 until setupTabs selects
     * page 0, and the long press on the title icon checks it against the adapter's range.
     */
    private int currentTabIndex = -1;
    /**
     * Found only when the side menu is built, so it stays null until then; updateDlpIcon skips the
     * update while it is null.
     */
    @Nullable
    private ImageView dlpIcon;


    /**
     * Registers once for the screen on and off, close-system-dialogs, two key-status actions and
     * the two unread-count actions. It uses the highest priority so that ordered broadcasts reach
     * this receiver first. Calling it a second time has no effect because of receiverRegistered.
     */
    private void registerMainReceiver() {
        if (!receiverRegistered) {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
            intentFilter.addAction(Intent.ACTION_SCREEN_OFF);
            intentFilter.addAction(AppConstants.abkeyStatusUpdateAction);
            intentFilter.addAction(AppConstants.auKeyStatusUpdateAction);
            intentFilter.addAction(Intent.ACTION_SCREEN_ON);
            intentFilter.addAction("get.im.unread.message");
            intentFilter.addAction("com.xinghuo.jingxin.fc.unreadmsg");
            intentFilter.setPriority(Integer.MAX_VALUE);
            registerReceiver(mainReceiver, intentFilter);
            receiverRegistered = true;
        }
    }

    private void unregisterMainReceiver() {
        if (receiverRegistered) {
            unregisterReceiver(mainReceiver);
            receiverRegistered = false;
        }
    }

    /**
     * Updates the jwmx message badge, which exists only after setupJwmxTabs has run, and then
     * broadcasts the count under the "unreadmsg" extra so that other components can mirror it.
     */
    final void updateUnreadBadge() {
        if (msgRadio != null) {
            msgRadio.setBadgeNumber(unreadMsgNum);
        }

        Intent intent = new Intent("im.unread.message");
        intent.putExtra("unreadmsg", unreadMsgNum);
        sendBroadcast(intent);
        Logger.i("MainActivity", "jwmx updateJWMXUnReadMessages unreadMsgNum " + unreadMsgNum);
    }

    /**
     * On Lollipop and later the content is drawn under a transparent status bar, and the fake bar
     * view is given the real status bar height so the layout does not shift. On Marshmallow and
     * later the light-status-bar flag (dark icons) is added only in security mode. Below Lollipop
     * the fake bar collapses to height 0.
     */
    private void initStatusBar() {
        ensureFakeStatusBar();
        ViewGroup.LayoutParams layoutParams = fakeStatusBar.getLayoutParams();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            int visibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (AKeyManager.isSecurity()) {
                    visibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                            View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                }
            }
            getWindow().getDecorView().setSystemUiVisibility(visibility);
            getWindow().setStatusBarColor(getResources().getColor(ColorRes.transparent_absolute));
            layoutParams.height = ScreenUtils.getStatusBarHeight(MainActivity.this);
        } else {
            layoutParams.height = 0;
        }
        fakeStatusBar.setLayoutParams(layoutParams);
    }

    @SuppressLint("CheckResult")
    private void initView() {


        if (!AKApplication.isAppHadLogin()) {
            Logger.w("MainActivity", "is not login do not here");
            return;
        }

        long start = System.currentTimeMillis();
        loginStatusPresenter = new LoginPresenter(this);
        initLoginSuccessView();
        AKeyManager.showSecModeSwitch(secModeButton);
        AKeyManager.getInstance().noWorkAKeySendScanMessage();

        boolean securityAutoClose = AppConfigManager.getInstance().isSecurityAutoClose();
        boolean security = AKeyManager.isSecurity();
        boolean appHadLogin = AKApplication.isAppHadLogin();
        Logger.i("MainActivity", "check flag value," +
                "is-auto-close:" + securityAutoClose + "," +
                "is-security-mode:" + security + "," +
                "is login :" + appHadLogin);
        // When security mode is off, auto-close is off and the button exists, the code waits 300
        // ms and then simulates a tap that opens security mode. The callback checks again because
        // the mode may have turned on meanwhile, and it does nothing when the user has the
        // passcode switch on.
        if (secModeButton != null && !security && !securityAutoClose && appHadLogin) {
            Observable.timer(300, TimeUnit.MILLISECONDS, Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(tick -> {
                if (AKeyManager.isSecurity()) {
                    return;
                }
                User me = UserManager.getInstance().getUserMe();
                if (me != null && !me.getPasscodeSwitch()) {
                    secModeButton.performClick();
                }
            });
        }
        Logger.i("MainActivity", "enter main inter face,time diff:" + (System.currentTimeMillis() - startTimeMillis));
        User me = UserManager.getInstance().getUserMe();
        // A user with the passcode switch on is locked immediately instead of getting the
        // automatic security mode tap.
        if (me != null && me.getPasscodeSwitch()) {
            AKeyManager.getInstance().startNowLock();
        }

        initJwmxTabs();

        long end = System.currentTimeMillis();
        Logger.i("MainActivity", "check init view time diff:" + (end - start));
    }

    private BadgeRadioButton msgRadio;
    private BadgeRadioButton contactRadio;
    private BadgeRadioButton meRadio;
    private BadgeRadioButton mineRadio;

    /**
     * The alternative tab bar exists only in the jwmx flavor; other flavors return here and keep
     * the normal bar.
     */
    private void initJwmxTabs() {
        if (!OEMConfig.isFlavor("jwmx")) {
            return;
        }
        setupJwmxTabs();
        applyJwmxLaunchIntent();
    }

    /**
     * Applies the launch intent's extras in order: start_index_extra (default 0) selects a page
     * first, then page 2 or 3 overrides it. For example, start_index_extra 1 with page 3 ends on
     * page 2 with the contact radio checked. Page index 2 holds the contact list only while the
     * workspace fragment sits at index 1. The default page value 1 means no override.
     */
    private void applyJwmxLaunchIntent() {
        if (launchIntent != null) {
            int startIndex = launchIntent.getIntExtra("start_index_extra", 0);
            switchToTab(startIndex);

            int page = launchIntent.getIntExtra("page", 1);
            if (page == 2) {
                switchToTab(0);
                msgRadio.setChecked(true);
            } else if (page == 3) {
                switchToTab(2);
                contactRadio.setChecked(true);
            }

            // The "unreadmsg" extra from the launching app becomes the initial badge on the me
            // radio; refreshMeBadge updates it later.
            int unreadMsg = launchIntent.getIntExtra("unreadmsg", 0);
            meRadio.setBadgeNumber(unreadMsg);
        }
    }

    /**
     * Hides the normal tab bar and shows the jwmx bar. The message and contact radios switch pages
     * inside this screen. The other three radios each check that the external home app is
     * installed, showing a toast if not, and then start it through an implicit action. They pass a
     * different jumpType each time and the current unread count.
     */
    private void setupJwmxTabs() {
        View tabLayout = findViewById(ResourceIds.tab_layout_normal);
        tabLayout.setVisibility(View.GONE);
        View tabLayoutJwmx = findViewById(ResourceIds.layout_tab_jwmx);
        tabLayoutJwmx.setVisibility(View.VISIBLE);

        tabRadioA = findViewById(ResourceIds.top_rg_a);
        tabRadioA.setOnClickListener(v -> {
            if (!HiBoardHelper.hiBoardInstalled()) {
                showToast(getString(StringRes.jwmx_not_installed));
                return;
            }

            Intent intent = new Intent("com.xinghuo.hiboard.activity.HomeActivity");
            intent.putExtra("jumpType", "home");
            intent.putExtra("unreadmsg", unreadMsgNum);
            startActivity(intent);
        });

        msgRadio = findViewById(ResourceIds.xinyuan_tab_msg);
        msgRadio.setOnClickListener(view -> switchToTab(0));

        contactRadio = findViewById(ResourceIds.xinyuan_tab_ct);
        contactRadio.setOnClickListener(view -> switchToTab(2));

        meRadio = findViewById(ResourceIds.top_rg_e);
        meRadio.setOnClickListener(v -> {
            if (!HiBoardHelper.hiBoardInstalled()) {
                showToast(getString(StringRes.jwmx_not_installed));
                return;
            }
            Intent intent = new Intent("com.xinghuo.hiboard.activity.HomeActivity");
            intent.putExtra("jumpType", "dynamic");
            intent.putExtra("unreadmsg", unreadMsgNum);
            startActivity(intent);
        });

        mineRadio = findViewById(ResourceIds.top_rg_f);
        mineRadio.setOnClickListener(v -> {
            if (!HiBoardHelper.hiBoardInstalled()) {
                showToast(getString(StringRes.jwmx_not_installed));
                return;
            }

            Intent intent = new Intent("com.xinghuo.hiboard.activity.HomeActivity");
            intent.putExtra("jumpType", "mine");
            intent.putExtra("unreadmsg", unreadMsgNum);
            startActivity(intent);
        });
    }

    /**
     * Copies the user's JID string into a separate private preferences file under a fixed key, so
     * that code reading that file can see the current account. It runs on each logged-in onCreate.
     */
    private void syncFlutterCalculatorName() {
        android.content.SharedPreferences prefs = getSharedPreferences("FlutterSharedPreferences", Context.MODE_PRIVATE);
        prefs.edit().putString("flutter.axt_calculator_name", UserManager.getMyStrJid()).apply();
    }

    /**
     * The index is read back only by applyJwmxLaunchIntent, which reads it from the intent
     * captured in onCreate, so it has effect only in the jwmx flavor.
     */
    public static void startFragment(Activity activity, int index) {
        Intent intent = new Intent(activity, MainActivity.class);
        intent.putExtra("start_index_extra", index);
        activity.startActivity(intent);
    }

    /**
     * Looks the view up once and caches it, because initStatusBar and refreshStatusBarColor can
     * each run before the other.
     */
    private void ensureFakeStatusBar() {
        if (fakeStatusBar == null) {
            fakeStatusBar = findViewById(ResourceIds.v_fake_status_bar);
        }
    }

    /**
     * Scans the adapter's list in order and returns the first ContactListFragment. It returns null
     * when the pager is not built yet, which is the case whenever onCreate stopped because the app
     * was not logged in.
     */
    public ContactListFragment getContactFragment() {
        ContactListFragment contactListFragment = null;
        TabPagerAdapter tabPagerAdapter = getTabAdapter();
        if (tabPagerAdapter != null) {
            List<Fragment> fragmentList = tabPagerAdapter.getFragmentList();
            for (Fragment fragment : fragmentList) {
                if (fragment instanceof ContactListFragment) {
                    contactListFragment = (ContactListFragment) fragment;
                    break;
                }
            }
        }
        return contactListFragment;
    }

    /**
     * Same scan as getContactFragment but for the session list. Every event that is routed to the
     * session fragment goes through here and is dropped when it returns null.
     */
    public SessionListFragment getSessionFragment() {
        SessionListFragment sessionFragment = null;
        TabPagerAdapter tabPagerAdapter = getTabAdapter();
        if (tabPagerAdapter != null) {
            List<Fragment> fragments = tabPagerAdapter.getFragmentList();
            for (Fragment fragment : fragments) {
                if (fragment instanceof SessionListFragment) {
                    sessionFragment = (SessionListFragment) fragment;
                    break;
                }
            }
        }
        return sessionFragment;
    }

    /**
     * Null before setupTabs has found the pager. The cast relies on setupTabs being the only place
     * that sets an adapter on it.
     */
    @Nullable
    public TabPagerAdapter getTabAdapter() {
        if (viewPager == null) {
            Logger.w("MainActivity", "view pager is null");
            return null;
        }
        return (TabPagerAdapter) viewPager.getAdapter();
    }

    /**
     * Returns the workspace fragment, or null when the workspace tab is closed or the pager is not
     * built; the workspace event handlers treat null as nothing to do.
     */
    public WorkspaceFragment getWorkspaceFragment() {
        WorkspaceFragment workspaceFragment = null;
        TabPagerAdapter tabPagerAdapter = getTabAdapter();
        if (tabPagerAdapter != null) {
            List<Fragment> fragmentList = tabPagerAdapter.getFragmentList();
            for (Fragment fragment : fragmentList) {
                if (fragment instanceof WorkspaceFragment) {
                    workspaceFragment = (WorkspaceFragment) fragment;
                    break;
                }
            }
        }
        return workspaceFragment;
    }

    /**
     *
     * @param deviceSessionId 要删除的桌面会话Id
     */
    public void deleteDesktopSessions(String deviceSessionId) {
        if (loading) {
            Logger.w("MainActivity", "is loading.");
            return;
        }
        loading = true;
        if (desktopDeleteObserver != null) {
            desktopDeleteObserver.dispose();
        }
        desktopDeleteObserver = new DesktopSessionDeleteObserver(this);
        Observable<String> o = Observable.create(e -> {
            String err = OnlineSessionManager.getInstance().deleteDesktopSessions(deviceSessionId);
            e.onNext(err);
            e.onComplete();
        });
        o.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe
                (desktopDeleteObserver);
    }

    @Override
    public void dismissLoginResultDialog() {
        if (commonDialog != null) {
            commonDialog.dismiss();
        }
    }

    /**
     * Sets up the title bar for the fragment now at position: highlighted tab, title text, search
     * and more button visibility, side-menu sliding and action button mode. showTitleBar runs
     * first because the mall tab hides the bar and every other tab needs it back. If the adapter
     * is missing or the fragment type matches no branch, only the title bar is shown.
     */
    @Override
    public void doChange(int oldPosition, int position) {
        showTitleBar();
        TabPagerAdapter adapter = getTabAdapter();
        Fragment curFragment = null;
        if (adapter != null) {
            curFragment = adapter.getItem(position);
        }
        // Message and contact tabs are the only ones that show the search button; the other
        // branches hide it.
        if (curFragment instanceof SessionListFragment) {
            selectTitleTab(tabMessage);
            titleText.setGravity(Gravity.CENTER);
            titleText.setText(StringRes.session_title);
            moreButton.setVisibility(View.VISIBLE);
            topRightText.setVisibility(View.GONE);
            showSearchButton();
            if (slidingMenu != null) {
                slidingMenu.setSlidingEnabled(true);
            }

            updateFabForTab(false);
        } else if (curFragment instanceof ContactListFragment) {
            selectTitleTab(tabContacts);
            titleText.setGravity(Gravity.CENTER);
            titleText.setText(StringRes.navi_contacts);
            moreButton.setVisibility(View.VISIBLE);
            topRightText.setVisibility(View.GONE);
            showSearchButton();
            if (slidingMenu != null) {
                slidingMenu.setSlidingEnabled(true);
            }
            updateFabForTab(false);
        } else if (curFragment instanceof ArticleFragment) {

            selectTitleTab(tabNews);
            hideSearchButton();
            titleText.setGravity(Gravity.CENTER);
            titleText.setText(StringRes.news);
            moreButton.setVisibility(View.VISIBLE);
            topRightText.setVisibility(View.GONE);
            if (slidingMenu != null) {
                slidingMenu.setSlidingEnabled(true);
            }
            updateFabForTab(false);
        } else if (curFragment instanceof WorkspaceFragment) {
            selectTitleTab(tabApp);
            hideSearchButton();
            titleText.setGravity(Gravity.CENTER);
            String workSpaceName = AppConfigManager.getInstance().getWorkspaceName(this);
            titleText.setText(workSpaceName);
            moreButton.setVisibility(View.VISIBLE);
            topRightText.setVisibility(View.GONE);
            if (slidingMenu != null) {
                slidingMenu.setSlidingEnabled(true);
            }
            updateFabForTab(false);
        } else if (curFragment instanceof FortuneFragment) {
            selectTitleTab(tabFortune);
            hideSearchButton();
            titleText.setGravity(Gravity.CENTER);
            titleText.setText(StringRes.my_fortune);
            moreButton.setVisibility(View.INVISIBLE);
            topRightText.setText(StringRes.points_details);
            topRightText.setVisibility(View.VISIBLE);
            if (slidingMenu != null) {
                slidingMenu.setSlidingEnabled(true);
            }
            updateFabForTab(false);
        } else if (curFragment instanceof MallFragment) {
            selectTitleTab(tabMall);
            hideSearchButton();
            titleText.setGravity(Gravity.CENTER);
            titleText.setText(StringRes.points_mall);
            moreButton.setVisibility(View.VISIBLE);
            topRightText.setVisibility(View.GONE);
            hideTitleBar();
            if (slidingMenu != null) {
                slidingMenu.setSlidingEnabled(true);
            }
            updateFabForTab(false);
        } else if (curFragment instanceof CustomWebPageFragment) {
            selectTitleTab(tabCustomPage);
            hideSearchButton();
            titleText.setGravity(Gravity.CENTER);
            titleText.setText("OA协同");
            moreButton.setVisibility(View.VISIBLE);
            topRightText.setVisibility(View.GONE);
            if (slidingMenu != null) {
                slidingMenu.setSlidingEnabled(false);
            }
            updateFabForTab(true);
        }
    }

    @Override
    public void finish() {
        finishing = true;
        super.finish();
    }

    /**
     * Acts on the pending actionIntent. When not logged in, it forwards the intent to the launcher
     * in two ways: an event naming AKeyLauncherActivity and a direct start. When logged in, it
     * dispatches on the action. SEND and VIEW clear actionIntent once handled. A SEND blocked by
     * security mode being off keeps it, so the success paths of secure mode opening (request 40 or
     * secModeListener) can call this again and finish the share.
     */
    public void handleIntentAction() {
        boolean click = AKApplication.isAppHadLogin();
        if (actionIntent != null) {
            String action = actionIntent.getAction();
            if (!click) {
                LaunchIntentEvent event = new LaunchIntentEvent();
                event.intent = actionIntent;
                event.targetClass = AKeyLauncherActivity.class;
                EventHelper.sendEvent(event);
                ActivityNavigator.startLauncherActivityIntent(actionIntent, MainActivity.this);
            } else {
                Logger.i("MainActivity", "action is:" + action);
                if (Intent.ACTION_SEND.equals(action)) {
                    if (!AKeyManager.isSecurity()) {
                        getIBaseActivity().showToast(getString(StringRes.before_share_you_should_open_sec_mode));
                        return;
                    }
                    handleOutsideIntent(actionIntent);
                    actionIntent = null;
                } else if (Intent.ACTION_VIEW.equals(action)) {
                    // Any lock mode other than 3 asks the browser-open handler to take the
                    // scan-code path.
                    int i = AppConfigManager.getInstance().getLockMode();
                    boolean scanCode = i != 3;
                    ActivityNavigator.handleBrowserOpenEvent(actionIntent, scanCode, MainActivity.this);
                    actionIntent = null;
                } else if ("me.akey.akeychat.brit.ak_share_action".equals(action)) {
                    // If the shared data fails to parse, the error is only printed and jsonBean
                    // stays null, so nothing further happens. Otherwise the third-party app is
                    // looked up by its ak_share_app_id on an IO thread.
                    String shareData = ActivityNavigator.parseOuterActionData(actionIntent);
                    JSONObject jsonBean = null;
                    try {
                        jsonBean = JSON.parseObject(shareData);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (jsonBean != null) {
                        String appKey = jsonBean.getString("ak_share_app_id");
                        MessageManager.getInstance().queryThirdAppInfo(appKey).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new ThirdAppInfoObserver(this));
                    }
                } else {
                    // Every other action, including a plain launcher start, only asks the intent
                    // manager to check for a pending audio or video push.
                    IntentManager.getSingleton().checkAVPushIntent();
                }
            }

        } else {
            Logger.w("MainActivity", "main intent is null");
        }

    }

    public void handleLicenseChangedForSessionFragment(BotSupportEvent event) {
        SessionListFragment fragment = getSessionFragment();
        if (fragment != null) {
            fragment.handleLicenseChanged(event);
        }
    }

    public void handleWorkspaceChangedEvent(EmptyPayload event) {
        WorkspaceFragment workspaceFragment = getWorkspaceFragment();
        if (workspaceFragment != null) {
            workspaceFragment.handleWorkspaceChangedEvent(event);
        }
    }

    /**
     * Looks up the tab, title and action views. It must run before setupTabs, because setupTabs
     * and the first doChange use these fields. The title-text long press that toggles security
     * mode is wired only when plain mode is supported; the secure mode button toggles it in every
     * case.
     */
    public void initLoginSuccessView() {

        messageTab = findViewById(ResourceIds.tab_message_layout);
        fortuneTab = findViewById(ResourceIds.tab_fortune_layout);
        mallTab = findViewById(ResourceIds.tab_mall_layout);
        appTab = findViewById(ResourceIds.tab_app_layout);
        customPageTab = findViewById(ResourceIds.tab_custom_page_layout);
        contactsTab = findViewById(ResourceIds.tab_contacts_layout);
        newsTab = findViewById(ResourceIds.tab_news_layout);
        meTab = findViewById(ResourceIds.tab_me_layout);


        tabMessage = findViewById(ResourceIds.tab_message);
        tabContacts = findViewById(ResourceIds.tab_contacts);
        tabNews = findViewById(ResourceIds.tab_news);
        tabFortune = findViewById(ResourceIds.tab_fortune);
        tabMall = findViewById(ResourceIds.tab_mall);
        tabMe = findViewById(ResourceIds.tab_me);
        tabCustomPage = findViewById(ResourceIds.tab_custom_page);
        topRightText = findViewById(ResourceIds.topRightTV);
        topRightText.setOnClickListener(v -> {
            startActivity(new Intent(this, FortuneDetailActivity.class));
        });
        tabApp = findViewById(ResourceIds.tab_app);
        messagePaoPaoText = findViewById(ResourceIds.message_paopao_txt);
        // Tapping the unread bubble scrolls to the first unread session only while the session
        // fragment is the current page; on other tabs the tap does nothing.
        messagePaoPaoText.setOnClickListener(view -> {
            SessionListFragment fragment = getSessionFragment();
            int currentIndex = viewPager.getCurrentItem();
            TabPagerAdapter adapter = getTabAdapter();
            if (adapter != null) {
                int pos = adapter.getFragmentList().indexOf(fragment);
                if (fragment != null && pos == currentIndex) {
                    fragment.scrollToFirstUnRead();
                }
            }
        });

        moreButton = findViewById(ResourceIds.more_btn);
        moreButton.setOnClickListener(view -> toggleMorePopup());
        titleIcon = findViewById(ResourceIds.ivTitleName);
        titleText = findViewById(ResourceIds.tv_main_title);
        searchButton = findViewById(ResourceIds.iv_search);
        secModeButton = findViewById(ResourceIds.aukey_online_img);
        titleBar = findViewById(ResourceIds.rl_title_bar);
        searchButton.setOnClickListener(view -> {
            ActivityNavigator.startSearchActivity(MainActivity.this, "global_search",false);
        });
        // The side menu is built only on the first resume, so a tap before then just logs.
        titleIcon.setOnClickListener(v -> {
            if (slidingMenu != null) {
                slidingMenu.toggle(true);
            } else {
                Logger.w("MainActivity", "menu is null");
            }
        });
        // A long press scrolls the current list back to its top. The range check guards against
        // currentTabIndex being -1 before the first switch or out of range after tabs were
        // removed.
        titleIcon.setOnLongClickListener(v -> {
            TabPagerAdapter pagerAdapter = getTabAdapter();
            if (pagerAdapter != null &&
                    currentTabIndex >= 0 &&
                    currentTabIndex < pagerAdapter.getCount()) {
                Fragment curFragment = pagerAdapter.getItem(currentTabIndex);
                if (curFragment instanceof SessionListFragment) {
                    ((SessionListFragment) curFragment).scrollToHead();
                } else if (curFragment instanceof ArticleFragment) {
                    ((ArticleFragment) curFragment).scrollToHead();
                } else if (curFragment instanceof ContactListFragment) {
                    ((ContactListFragment) curFragment).scrollToHead();
                }
            }
            return true;
        });
        //run when setPlainMode is true
        if(AppConfigManager.getInstance().isSupportPlainMode()) {
            titleText.setOnLongClickListener(v -> {
                getIBaseActivity().openOrCloseSecMode(secModeListener);
                return true;
            });
        }
        secModeButton.setOnClickListener(v -> getIBaseActivity().openOrCloseSecMode(secModeListener));
        setupTabs();

    }


    @SuppressLint("ClickableViewAccessibility")
    private void setupTabs() {
        clearOldFragments();
        ArrayList<Fragment> fragments = new ArrayList<>();
        fragments.add(new SessionListFragment());
        fragments.add(new ContactListFragment());
        if (AppConfigManager.getInstance().isSupportNews()) {
            fragments.add(new ArticleFragment());
            newsTab.setVisibility(View.VISIBLE);
        }

        if (AppConfigManager.getInstance().isWorkspaceOpen()) {
            //工作平台在第二位
            fragments.add(1, new WorkspaceFragment());
            refreshWorkspaceTabTitle();
            ViewGroup bottomBar = findViewById(ResourceIds.main_navigator_bottom_bar);

            appTab.setVisibility(View.VISIBLE);
        } else {
            appTab.setVisibility(View.GONE);
        }
        // the wallet tab, where the server names a red packet service
        if (AppConfigManager.getInstance().getServer().hasRedPacketService()) {
            fragments.add(new FortuneFragment());
            fortuneTab.setVisibility(View.VISIBLE);
        }
        //设置OA协同展示
        tabCustomPage.setText("OA");
        customPageTab.setVisibility(View.VISIBLE);
        webPageFragment = new CustomWebPageFragment();
        // The OA page URL is built from the configured app server host and port with a fixed path,
        // always over https.
        String url = "https://" + AppConfigManager.getInstance().getServer().getAppSrvHost() + ":" + AppConfigManager.getInstance().getServer().getAppSrvPort() + "/third/h5Index.html";
        webPageFragment.setUrl(url);
        fragments.add(webPageFragment);
        viewPager = findViewById(ResourceIds.fragment_container);
        // A limit of 10 is above the largest tab count this method can build, which is six, so
        // every fragment stays alive and keeps its state when pages are switched.
        viewPager.setOffscreenPageLimit(10);
        viewPager.setSwipe(false);
        TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new PageChangeListener2(this));
        int size = adapter.getCount();
        if (size > 0) {
            // Selects the first page through switchToTab, so doChange sets the title bar and
            // currentTabIndex becomes 0.
            switchToTab(0);
        }

    }

    /**
     * Every tab change made in this class goes through here: move the pager, update the title bar
     * for the new page, then record the index. The order matters because doChange receives the
     * previous index before it is overwritten.
     */
    final void switchToTab(int position) {
        viewPager.setCurrentItem(position);
        doChange(currentTabIndex, position);
        currentTabIndex = position;
    }

    /**
     * caItem exists only after setupSlideMenu; the SupportReply handler checks it for null before
     * calling this.
     */
    private void hideCaItem() {
        caItem.setVisibility(View.GONE);
    }

    /**
     * Only results with RESULT_OK are handled. The code needs a user, either the cached
     * currentUser or the logged-in one; otherwise it returns. Request 40 comes with a passcode
     * that is checked to open secure mode. Request 52 comes back from the AK id editor opened by
     * akeyIdClickListener.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data) ;
        if (resultCode == RESULT_OK) {
            User user;
            if (currentUser != null) {
                user = currentUser.clone();
            } else {
                if (UserManager.getInstance().getUserMe() != null) {
                    user = UserManager.getInstance().getUserMe().clone();
                } else {
                    return;
                }
            }
            if (user == null) {
                return;
            }
            switch (requestCode) {
                case 40: { //设置安全码
                    final String passcode = data.getStringExtra("passcode");
                    // Verify-callback states: 3 means secure mode is open, so a share that was
                    // blocked is retried through handleIntentAction; 2 is a network failure and 1
                    // a passcode failure; other states show nothing.
                    AKeyManager.getInstance().verifySecurityCode(getIBaseActivity(), "akey.passcode.secmode", passcode, Akeychat.SecurityOperate.OpenSafeMode, state -> {
                        switch (state) {
                            case 3:
                                handleIntentAction();
                                getIBaseActivity().showToast(getString(StringRes.sec_mode_running));
                                break;
                            case 2:
                                getIBaseActivity().showToast(getString(StringRes.security_switch_fail_for_net_err));
                                break;
                            case 1:
                                getIBaseActivity().showToast(getString(StringRes.setup_passcode_failed));
                                break;
                        }
                    });
                    break;
                }
                case 52: {
                    refreshAsimIdView();
                    if (data == null) {
                        return;
                    }
                    // If the editor asked for it, the newly set id is shared at once through
                    // ShareHelper.
                    boolean shareAsimId = data.getExtras().getBoolean("share_asim_id");
                    if (shareAsimId) {
                        String myAsimId = data.getExtras().getString("modify_asim_id");
                        String input = myAsimId;
                        ShareHelper shareHelper = new ShareHelper(MainActivity.this, appContext);
                        shareHelper.startShare(true, input);
                    }
                    break;
                }
            }
        }
    }

    /**
     * Makes sure live face detection is started only once for this activity instance, however many
     * LiveVerifyEvents arrive.
     */
    private boolean faceVerifyStarted = false;
    /**
     * Result handler for the secure mode switch started from the title text or the secure mode
     * button. It only acts when plain mode is supported: result 3 retries any pending intent, and
     * any other result shows the network-failure toast.
     */
    SecModeListener secModeListener = (result) -> {
        if (AppConfigManager.getInstance().isSupportPlainMode()) {
            if (result != 3) {
                getIBaseActivity().showToast(getString(StringRes.security_switch_fail_for_net_err));
            } else {
                handleIntentAction();
            }
        }
    };

    /**
     * A tab is matched either by its layout view or by the id of its text view; the app tab is
     * matched only by its layout. The target page is the index of the first fragment of the
     * matching type. For example, with [Session, Workspace, Contacts, CustomWeb] a contacts tap
     * gives 2. If no fragment matches, the loop ends with index equal to the list size.
     */
    @Override
    public void onClick(View v) {
        TabPagerAdapter tabPagerAdapter = getTabAdapter();
        if (tabPagerAdapter == null) {
            Logger.w("MainActivity", "adapter is null do not response for click");
            return;
        }
        List<Fragment> fragmentList = tabPagerAdapter.getFragmentList();
        if (v == messageTab || v.getId() == ResourceIds.tab_message) {
            int index = 0;
            for (Fragment fragment : fragmentList) {
                if (fragment instanceof SessionListFragment) {
                    break;
                }
                index++;
            }
            switchToTab(index);
        } else if (v == contactsTab || v.getId() == ResourceIds.tab_contacts) {
            int index = 0;
            for (Fragment fragment : fragmentList) {
                if (fragment instanceof ContactListFragment) {
                    break;
                }
                index++;
            }
            switchToTab(index);
        } else if (v == newsTab || v.getId() == ResourceIds.tab_news) {
            int index = 0;
            for (Fragment fragment : fragmentList) {
                if (fragment instanceof ArticleFragment) {
                    break;
                }
                index++;
            }
            switchToTab(index);
        } else if (v == appTab) {
            int index = 0;
            for (Fragment fragment : fragmentList) {
                if (fragment instanceof WorkspaceFragment) {
                    break;
                }
                index++;
            }
            switchToTab(index);
        } else if (v == fortuneTab || v.getId() == ResourceIds.tab_fortune) {
            int index = 0;
            for (Fragment fragment : fragmentList) {
                if (fragment instanceof FortuneFragment) {
                    break;
                }
                index++;
            }
            switchToTab(index);
        } else if (v == mallTab || v.getId() == ResourceIds.tab_mall) {
            int index = 0;
            for (Fragment fragment : fragmentList) {
                if (fragment instanceof MallFragment) {
                    break;
                }
                index++;
            }
            switchToTab(index);
        } else if (v == customPageTab || v.getId() == ResourceIds.tab_custom_page) {
            int index = 0;
            for (Fragment fragment : fragmentList) {
                if (fragment instanceof CustomWebPageFragment) {
                    break;
                }
                index++;
            }
            switchToTab(index);
        }
    }

    @Override
    @SuppressLint("CheckResult")
    public void onCreate(Bundle savedInstanceState) {
        this.appContext = this;
        launchIntent = getIntent();
        instanceRef = new WeakReference<MainActivity>(this);
        super.onCreate(savedInstanceState);
        if (DeviceUtils.isMeizuFlymeOS()) {
            getIBaseActivity().translucentStatusBar();
        }
        setContentView(LayoutRes.activity_main);
        initStatusBar();
        // A caller can wrap the real intent under this extra; if none is present, the launch
        // intent itself is what handleIntentAction acts on.
        actionIntent = (Intent) launchIntent.getParcelableExtra("enter_main_activity_purpose_key");
        Logger.i("MainActivity", "dev check start intent:" + launchIntent + ",purpose:" + actionIntent);
        EventBus.getDefault().register(this);
        if (actionIntent == null) {
            actionIntent = launchIntent;
        }
        HuiJianLoginEvent hLogin = HuiJianLoginEvent.getInstance();
        hLogin.addLoginListener(this);
        String appId = AppConfigManager.getInstance().gethJAppId();
        String appS = AppConfigManager.getInstance().gethJAppS();
        String adress = AppConfigManager.getInstance().gethJAdress();
        // Starts the meeting SDK login with the current user's AKey id; the result comes back
        // through onLoginState. It is skipped while getUserMe() is null.
        User me = UserManager.getInstance().getUserMe();
        if (me != null) {
            HuiJianSdk.getInstance().onLogin(this, me.getAkeyId(), "PASSWORD_PLACEHOLDER", appId, appS, adress,"");
        }

        // This runs before the login check so that, when not logged in, the intent is passed on to
        // the launcher instead of being lost.
        handleIntentAction();
        if (finishing) {
            Logger.i("MainActivity", "we will finish main activity so return");
            return;
        }
        // When not logged in, fragments restored from saved state are removed so they do not show
        // over an empty screen, and setup stops here.
        if (!AKApplication.isAppHadLogin()) {
            clearOldFragments();
            Logger.w("MainActivity", "is not login do not here");
            return;
        }
        long t = System.currentTimeMillis() - AKApplication.initTimeMillis;
        ActivityNavigator.checkTimeDiff(t,"from application init and main activity create start");
        startTimeMillis = System.currentTimeMillis();
        // From here on the order matters: the receiver is registered, the views and tabs are
        // built, and only then are pending chat intents, the lock, the upgrade check and
        // permission prompts handled, since those may rely on the UI being there.
        registerMainReceiver();
        initView();
        IntentManager.getSingleton().handleChatIntent();
        AKeyManager.getInstance().startNowLock(this);
        UpgradeManager.getSingleton().startCheckUpgradeTask(false, null);
        // Denying storage access is not fatal; the navigator only shows its denial handling.
        getIBaseActivity().getRxPermissions().request(Manifest.permission.READ_EXTERNAL_STORAGE).subscribe(aBoolean -> {
            if (!aBoolean) {
                ActivityNavigator.handleStorageDenied(getIBaseActivity());
            }
        });
        if (!getIBaseActivity().isAllowSendNotification()) {
            getIBaseActivity().showNotificationLimitHint("");
        }
        // A zero-delay timer on the IO scheduler moves push SDK setup off the main thread; it only
        // does anything when the configured push type is "huawei".
        Observable.timer(0, TimeUnit.MILLISECONDS, Schedulers.io()).subscribe(tick -> {
            //华为推送获取token
            if ("huawei".equals(AKApplication.getPushType())) {
                HMSAgent.init(MainActivity.this);
                HMSAgent.connect(MainActivity.this, null);
                HMSAgent.Push.getToken(code -> Logger.i("MainActivity", "get token end:" + code));
            }
        });
        // The brit flavor shows its post-login notice instead of the battery optimization prompt.
        if (!OEMConfig.isFlavor("brit")) {
            showBatteryOptimizationDialog();
        } else {
            showImportNoticeDialog();
        }
        AppConfigManager.getInstance().isAllowFindSatelliteDevice();
        syncFlutterCalculatorName();
    }

    /**
     * Releases what this screen owns: the popup window, the broadcast receiver, the presenter, the
     * upgrade dialogs, the static reference and the EventBus registration. Each step is guarded,
     * so this is correct even when onCreate returned early.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (morePopup != null) {
            morePopup.dismiss();
        }
        unregisterMainReceiver();
        if (loginStatusPresenter != null) {
            loginStatusPresenter.destroy();
        }
        if (upgradeDialog != null) {
            upgradeDialog.dismissAll();
        }
        if (instanceRef != null) {
            instanceRef.clear();
        }
        instanceRef = null;
        EventHelper.unregister(this);
    }

    /**
     * Runs on an EventBus background thread because it makes a blocking server call. It uploads
     * the current user's public info. If there is no response, the previous user object is put
     * back; in both cases a UserPublicInfoResultEvent reports the outcome, and the main-thread
     * handler for it finishes the update. If either user is null, the event is only logged.
     */
    public void onEventAsync(UserUpdateRequestEvent event) {
        User oldUser = event.oldUser;
        User newOne = UserManager.getInstance().getUserMe();
        if (oldUser != null && newOne != null) {
            Akeychat.UserPublicSetResponse response = UserManager.getInstance().
                    updateUserPublicInfo(newOne, event.purpose, null);
            if (response == null) {
                //回退
                UserManager.getInstance().setUserMe(oldUser);
                EventHelper.sendEvent(new UserPublicInfoResultEvent(false
                        , event.purpose, null));
            } else {
                EventHelper.sendEvent(new UserPublicInfoResultEvent(true
                        , event.purpose, response));
            }
            try {
                EventHelper.sendEvent(new InfoUpdateEvent("update.info"));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            Logger.w("MainActivity", "a user is null,old:" + oldUser + ",new :" + newOne);
        }

    }

    public void onEventMainThread(IdleEvent event) {
    }


    /**
     * Carries the new DLP support flag straight to the side-menu icon.
     */
    public void onEventMainThread(SupportChangedEvent event) {
        updateDlpIcon(event.getSupport());
    }

    /**
     * Back with the side menu closed never finishes this screen. It is ignored during a call;
     * otherwise the task moves to the background with no animation. When auto-close is on and
     * security mode is active, a background task also turns security mode off and shows a toast
     * once it has stopped.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (slidingMenu == null || !slidingMenu.isMenuShowing()) {
                Logger.i("TAG", "key code back");
                if (CallManager.getInstance().getmCurrentCallUser() != null) {
                    Logger.w("MainActivity", "there is a user is callling.");
                    return true;
                }
                // 返回键只把应用退到后台，不结束主界面
                moveTaskToBack(true);
                overridePendingTransition(0, 0);
                if (AppConfigManager.getInstance().isSecurityAutoClose() && AKeyManager.isSecurity()) {
                    new AsyncSecModeTask(appContext, stopped -> {
                        if (stopped) {
                            getIBaseActivity().showToast(StringRes.sec_mode_stop);
                        }
                    }, false).exec(new Void[0]);
                }
                return true;
            }
        }
        // Only reached for back while the menu is open, since the branch above returns for every
        // other back press; the toggle closes the menu.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (slidingMenu != null) {
                slidingMenu.toggle();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Meeting SDK login callback started from onCreate. On success, the nick, token and uid are
     * stored in UserManager and the video plugin is set up; on failure, it is only logged.
     */
    @Override
    public void onLoginState(boolean isState, String uid, String nikeName, String token) {
        if (isState) {
            UserManager.setMeetingNick(nikeName);
            UserManager.setMeetingToken(token);
            UserManager.setMeetingUid(uid);
            initMeetingVideo();
        }else {
            Logger.d("MainActivity", "hj login failed");
        }
        Logger.d("MainActivity", "MainActivity...登录的状态....isState:" +isState + " uid:" + uid+" nikeName:"+nikeName);
    }




    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Skipped when not logged in or when finishing. The side menu is built 500 ms after the first
     * resume and directly on later resumes. setupSlideMenu builds the menu only once but refreshes
     * the profile each time, so profile changes made elsewhere show on return.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (!AKApplication.isAppHadLogin()) {
            Logger.w("MainActivity", "is not login");
            return;
        }
        if (finishing) {
            Logger.i("MainActivity", "we will finish main activity so return");
            return;
        }
        if (firstResume) {
            if (mHandler != null) {
                mHandler.postDelayed(() -> setupSlideMenu(), 500);
            }
            firstResume = false;
        } else {
            setupSlideMenu();
        }
        // The secure mode state may have changed on another screen, so the title colours and
        // status bar are reapplied on every resume.
        refreshTopBar();
        if (loginStatusPresenter != null) {
            loginStatusPresenter.checkLoginStatusAndHintIfNecessary();
        }

    }


    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * Fetches the online desktop sessions for the side-menu list on an IO thread. It is skipped
     * while another request is running, while not logged in, while an XMPP login is in progress,
     * or before the side menu has created the list and adapter. A null result emits nothing and
     * only completes the stream.
     */
    public void queryOnlineDesktopSessions() {
        if (loading) {
            Logger.w("MainActivity", "is loading.");
            return;
        }
        if (!AKApplication.isAppHadLogin() || ConnectionHolder.XmppManager.getInstance().isDoLogin()) {
            Logger.w("MainActivity", "app is not login or smack is login do not  query");
            return;
        }
        if (onlineDeviceList == null) {
            Logger.w("MainActivity", "fuck null set failed");
            return;
        }
        if (onlineDeviceAdapter == null) {
            Logger.w("MainActivity", "adapter is null");
            return;
        }
        loading = true;
        if (onlineSessionObserver != null) {
            onlineSessionObserver.dispose();
        }
        onlineSessionObserver = new OnlineSessionObserver(this);
        Observable<OnlineSessionInfo> o = Observable.create(e -> {
            OnlineSessionInfo sessionInfo = OnlineSessionManager.getInstance().
                    queryOnlineDesktopSessions();
            if (sessionInfo != null) {
                e.onNext(sessionInfo);
            }
            e.onComplete();
        });
        o.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).
                subscribe(onlineSessionObserver);
    }

    /**
     * Fills the side-menu profile, so it does nothing until the menu exists. The user comes from
     * memory first and then from the local database by the configured username. If neither has
     * one, a UserMeMissingEvent is posted. Any gender value other than the female string gets the
     * male icon and background.
     */
    public void refreshMyInfoView() {
        if (slidingMenu == null) {
            Logger.w("MainActivity", "menu is null,give up refresh my info view");
            return;
        }
        View tv1 = findViewById(ResourceIds.tvVipSatellite);
        tv1.setVisibility(View.GONE);
        tv1 = findViewById(ResourceIds.tvCheckMyPosition);
        tv1.setVisibility(View.GONE);
        currentUser = UserManager.getInstance().getUserMe();
        if (currentUser == null) {
            Logger.w("MainActivity", "getUserMe is null so need not update my info.");
            // Falls back to the locally stored record of the configured account so the menu can
            // still show a profile before the in-memory user is loaded.
            currentUser = UserManager.getInstance().getLocalUserMe(AppConfigManager.getInstance().getUsername());
            if (currentUser == null) {
                Logger.w("MainActivity", " dbUser is null so need not update my info.");
                EventHelper.sendEvent(new UserMeMissingEvent());
                return;
            }
        }
        Logger.i("MainActivity", "check my binding id:" + currentUser.getBindingID());
        refreshAsimIdView();
        if(OEMConfig.isFlavor("brit")) {
            View v1 = findViewById(ResourceIds.mod_icon);
            v1.setVisibility(View.INVISIBLE);
        }

        if (currentUser.getNickName() == null) {
            myNickText.setVisibility(View.GONE);
        } else {
            String nickName = currentUser.getNickName();
            if (myNickText != null) {
                myNickText.setText(nickName);
            } else {
                Logger.w("MainActivity", "my nick name txt is null ,so pls check your code");
            }
        }
        if (null != currentUser.getGender()) {
            int drawableInt = DrawableIds.ic_male_white;
            if (currentUser.getGender().equals(Akeychat.Sex.Female.toString())) {
                drawableInt = DrawableIds.ic_female_white;
                findViewById(ResourceIds.rl_bg).setBackgroundResource(DrawableIds.bg_menu_female);
            } else {
                findViewById(ResourceIds.rl_bg).setBackgroundResource(DrawableIds.bg_menu_male);
            }
            sexIcon.setImageResource(drawableInt);
        }

        //设置企业名称
        String enterpriseName = EnterpriseManager.getInstance().getRootOrgName();
        enterpriseNameText.setText(enterpriseName);

        //设置用户头像
        AvatarManager.getInstance().displayUserAvatar(currentUser, userAvatarView);

        // The DLP icon follows the current config flag; SupportChangedEvent updates it as well.
        boolean dlpOpen = isDlpSupported();
        updateDlpIcon(dlpOpen);

    }

    /**
     * Shows the unread bubble for counts above zero and hides it for zero or less. Counts above 99
     * are shown as "99+", so 150 reads "99+". The raw count is stored and broadcast even when the
     * bubble is hidden.
     */
    public void setMessagePaoPao(int totalUnread) {
        if (messagePaoPaoText == null) {
            (new Exception("check-your-code-pls")).printStackTrace();
            return;
        }
        if (totalUnread > 0) {
            Logger.d("MainActivity", "total unread message " + totalUnread);
            String txt;
            if (totalUnread > 99) {
                txt = "99+";
            } else {
                txt = totalUnread + CommonUtils2.getEmptyStr();
            }
            messagePaoPaoText.setText(txt);
            messagePaoPaoText.setVisibility(View.VISIBLE);
        } else {
            messagePaoPaoText.setVisibility(View.GONE);
        }
        this.unreadMsgNum = totalUnread;
        updateUnreadBadge();
    }

    /**
     * Replaces the shared dialog with a new one, so each dialog has its own buttons; the old one
     * goes without its dismiss action. Dismissing the new one starts the AKey task.
     */
    private void newCommonDialog() {
        if (commonDialog != null) {
            commonDialog.setOnDismissListener(null);
            commonDialog.dismiss();
        }
        commonDialog = new CommonDialog(this);
        commonDialog.setCanceledOnTouchOutside(false);
        commonDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                new AKeyTask(MainActivity.this, 8, false, true, true).start();

            }
        });
    }

    /**
     * Shows the login result message with an ensure button that starts the same AKey task as the
     * dismiss listener. It then closes every other activity so that only this screen remains
     * behind the dialog.
     */
    @Override
    public void showLoginResultDialog(String message, int code) {
        newCommonDialog();
        commonDialog.setPositiveButton(getString(StringRes.ensure), (v) -> {
            new AKeyTask(MainActivity.this, 8, false, true, true).start();

        });
        commonDialog.setTitle(AKApplication.getAppName());

        commonDialog.setMessage(message);
        commonDialog.show();
        AKApplication.finishOtherActivityExceptMain();
    }

    @Override
    public void showToast(String message) {
        getIBaseActivity().showToast(message);
    }

    /**
     * Ensure opens the about screen with the check_app_ver purpose so the user can upgrade; exit
     * starts AKey task 8. Because the dialog comes from newCommonDialog, dismissing it also starts
     * that task.
     */
    @Override
    public void showUpgradeHintDialog(String message) {
        newCommonDialog();
        commonDialog.setPositiveButton(getString(StringRes.ensure), (v) -> {
            Intent intent = new Intent(MainActivity.this, AboutAPPActivity.class);
            intent.putExtra("purpose", "check_app_ver");
            MainActivity.this.startActivity(intent);

        });
        commonDialog.setNegativeButton(getString(StringRes.exit),
                (v) -> new AKeyTask(MainActivity.this, 8, false, true, true).start());
        commonDialog.setTitle(AKApplication.getAppName());

        commonDialog.setMessage(message);
        commonDialog.show();
    }


    /**
     * needShow is read before the stored version is updated to the current version code, so the
     * decision uses the value from the previous run. The prompt exists only on Marshmallow and
     * later and appears only when the app is not yet exempt from battery optimizations. Its button
     * opens the system settings screen and closes the alert.
     */
    private void showBatteryOptimizationDialog() {
        boolean isIgnoringBatteryOptimizations = ActivityNavigator.isIgnoringBatteryOptimizations();
        boolean needShow = AKApplication.isNeedShowSettingDialog();
        AppConfigManager.getInstance().setmPreVer4SettingDialog(AKApplication.getAppVersionCode());

        if (!isIgnoringBatteryOptimizations  && needShow) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                getIBaseActivity().showAlertDialog(getString(StringRes.setting_dialog), view -> {
                    Intent i = new Intent();
                    i.setClass(appContext, SystemSettingActivity.class);
                    MainActivity.this.startActivity(i);

                    getIBaseActivity().dismissAlertDialog();
                });
            }
        }
    }

    private void hideSearchButton() {
        searchButton.setVisibility(View.INVISIBLE);
    }

    /**
     * With cusPage true in the brit flavor, the more button shows a home icon that reloads the web
     * page's home. Other flavors leave the button as it was. With false, the plus icon and popup
     * toggle are restored, which is why every non-custom branch of doChange calls this.
     */
    private void updateFabForTab(Boolean cusPage){
        if (moreButton == null) return;
        // set brit home page for cusPage tab
        if (cusPage) {
            if(OEMConfig.isFlavor("brit")) {
                moreButton.setImageResource(DrawableIds.ic_main_homepage);
                moreButton.setOnClickListener(v -> {
                    if(webPageFragment != null)
                        webPageFragment.reloadHomePage();
                });
            }
        } else {
            moreButton.setImageResource(DrawableIds.ic_main_plus);
            moreButton.setOnClickListener(view -> toggleMorePopup());
        }
    }

    private void hideTitleBar() {
        titleBar.setVisibility(View.GONE);
    }

    /**
     * The layout is inflated against the pager only to get layout params; it is not attached to
     * it. Each action starts its screen and then closes the popup after a short delay. The scan
     * action first asks for camera permission, and that request is disposed automatically with the
     * lifecycle. The video-call entry is hidden when MCU video is not supported. A tap on the
     * empty root area also closes the popup.
     */
    private void buildMorePopupView() {
        morePopupView = getLayoutInflater().inflate(LayoutRes.more_popup_win_layout, viewPager, false);
        ViewCompat.setElevation(morePopupView, 20);
        morePopupView.findViewById(ResourceIds.group_chat).setOnClickListener(view -> {
            Intent groupchat = new Intent();
            groupchat.setClass(appContext, UserListActivity.class);
            groupchat.putExtra("purpose", "create_group");
            groupchat.putExtra("select_a_group_from_more", true);
            startActivity(groupchat);
            closeMorePopupDelayed();
        });
        morePopupView.findViewById(ResourceIds.scan).setOnClickListener(view -> getIBaseActivity()
                .getRxPermissions().request(Manifest.permission.CAMERA).as(bindAutoDispose()).subscribe(aBoolean -> {
                    if (aBoolean) {
                        Intent i = new Intent();
                        i.setClass(appContext, CaptureActivity.class);
                        startActivity(i);
                        closeMorePopupDelayed();
                    } else {
                        ActivityNavigator.handleCameraDenied(getIBaseActivity());
                    }
                }));
        morePopupView.findViewById(ResourceIds.add_friend).setOnClickListener(view -> {
            Intent i = new Intent(MainActivity.this, AddUserActivity.class);
            appContext.startActivity(i);
            closeMorePopupDelayed();
        });
        View videoButton = morePopupView.findViewById(ResourceIds.video_call);
        if (!VoIpManager.getInstance().isSupportVideoMcu()) {
            videoButton.setVisibility(View.GONE);
        }
        videoButton.setOnClickListener(view1 -> {
            ActivityNavigator.prepareAVCall(MainActivity.this,null,true,false);
            closeMorePopupDelayed();
        });
        morePopupView.findViewById(ResourceIds.akey_team).setOnClickListener(view -> {
            Intent i = new Intent(appContext, WebViewActivity.class);
            i.putExtra("purpose", "0a9605c6e4f5d5b4");
            startActivity(i);
            closeMorePopupDelayed();
        });

        LinearLayout buyEnterprise = morePopupView.findViewById(ResourceIds.ll_buy_enterprise);
        bindWebLinkClick(buyEnterprise, "https://buy.example/app/top");

        morePopupView.findViewById(ResourceIds.root_view).setOnClickListener(v -> {
            closeMorePopupDelayed();
        });
    }

    /**
     * Removes every fragment the manager currently holds, one commit each.
     * executePendingTransactions then applies them synchronously, so the new adapter, or the empty
     * logged-out screen, starts with nothing left over.
     */
    private void clearOldFragments() {
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        if (fragments != null) {
            FragmentTransaction transaction;
            for (Fragment fragment : fragments) {
                Logger.w("MainActivity", "we will remove old fragment:" + fragment);
                transaction = getSupportFragmentManager().beginTransaction();
                transaction.remove(fragment);
                transaction.commit();
            }
            getSupportFragmentManager().executePendingTransactions();
            Logger.i("MainActivity", "this for check whether fragment count is 0");
        } else {
            Logger.w("MainActivity", "there is nothing old fragment");
        }
    }

    /**
     * Manual upgrade checks are handled elsewhere and ignored here. For any other purpose, the
     * dialog is created once and given the new check result. Only an automatic check closes the
     * progress dialog and shows the upgrade dialog. For example, an event with some other purpose
     * updates the stored result silently.
     */
    public void onEventMainThread(AppEvent appEvent) {
        Logger.i("MainActivity", "receive new app event:");
        String purpose = appEvent.purpose;
        if (AppEvent.PURPOSE_MANUAL_CHECK.equals(purpose)) {
            Logger.w("MainActivity", "do not handle this event in here");
            return;
        }
        if (upgradeDialog == null) {
            upgradeDialog = new UpgradeDialog(getIBaseActivity());
        }
        upgradeDialog.setmCheckBean(appEvent.checkBean);
        if (!AppEvent.PURPOSE_AUTO_CHECK.equals(appEvent.purpose)) {
            Logger.w("MainActivity", "only handle auto check event");
            return;
        }
        getIBaseActivity().dismissPGDialog();
        upgradeDialog.init(false);
    }

    private void showTitleBar() {
        titleBar.setVisibility(View.VISIBLE);
    }

    /**
     * The 200 ms delay lets the started activity's transition begin before the popup disappears;
     * the null check covers the popup never having been built.
     */
    private void closeMorePopupDelayed() {
        mHandler.postDelayed(() -> {
            if (morePopup != null) {
                morePopup.dismiss();
            }
        }, 200);
    }

    /**
     * Configures the meeting video plugin with notification branding and its chat, live, record,
     * invite and alert features. Capture sizes are set to 720P and 180P. It runs on every
     * successful meeting SDK login.
     */
    private void initMeetingVideo() {

        VideoConfiguration configuration = new VideoConfiguration.VideoConfigBuilder(this)
                .notifyIcon(DrawableRes.app_logo)
                .notifAppName(getString(StringRes.app_name))
                .setInvite(true)
                .setSRLog(true)

                .setSRMessageAlert(true)
                .setSREndMeetingDialog(true)
                .setPlatformType(false)


                .setUsbCamera(false)

                .setSRChat(true)
                .setSROnlive(true)
                .setSRRecord(true)
                .setSelectType(SRPaas.VideoType.SR_CFG_VIDEO_SIZE_720P.getValue(), SRPaas.VideoType.SR_CFG_VIDEO_SIZE_180P.getValue())

                .build();

        VideoPlugManage.getManager().init(configuration);
        

    }

    /**
     * 更新显示的AKey ID
     */
    private void refreshAsimIdView() {
        // Shows the not-set text for a null or empty id and the id itself otherwise; it does
        // nothing while currentUser is null. asimIdText exists only after the side menu is built.
        if (currentUser != null) {
            asimId = currentUser.getAkeyId();
            if (TextUtils.isEmpty(asimId)) {
                asimIdText.setText(getString(StringRes.asimid_not_set));
            } else {
                if (asimId.length() > 0) {
                    asimIdText.setText(asimId);
                }
            }
        }
    }

    private void showSearchButton() {
        searchButton.setVisibility(View.VISIBLE);
    }

    private void refreshWorkspaceTabTitle() {

        String workSpaceName = AppConfigManager.getInstance().getWorkspaceName(this);
        tabApp.setText(workSpaceName);
    }

    /**
     * Returns until initLoginSuccessView has found the title views. The secure mode button is
     * hidden when the key status is "detached" or there is no working key; otherwise its
     * background follows the security state and AKeyManager decides whether it shows. The title
     * bar, buttons and status bar are then styled for secure or normal mode.
     */
    protected void refreshTopBar() {
        if (titleText == null) {
            Logger.w("MainActivity", "view is empty--search");
            return;
        }
        boolean security = AKeyManager.isSecurity();
        if ("detached".equals(AKeyManager.getInstance().getAKeyStatus())) {
            secModeButton.setVisibility(View.GONE);
        } else {
            if (AKeyManager.getInstance().getWorkingAKey() == null) {
                Logger.w("MainActivity", "working key is null");
                secModeButton.setVisibility(View.GONE);
            } else if (security) {
                secModeButton.setBackgroundResource(DrawableIds.main_akey_security);
            } else {
                secModeButton.setBackgroundResource(DrawableIds.main_akey);
            }
            AKeyManager.showSecModeSwitch(secModeButton);
        }
        if (security) {
            moreButton.setBackgroundResource(DrawableIds.sec_title_selector);
            titleIcon.setBackgroundResource(DrawableIds.sec_title_selector);
            titleText.setBackgroundResource(DrawableIds.sec_title_unpress);
            titleText.setTextColor(ContextCompat.getColor(this, ColorRes.sec_title_txt_color));
            searchButton.setBackgroundResource(DrawableIds.sec_title_selector);
            topRightText.setTextColor(ContextCompat.getColor(this, ColorRes.sec_title_txt_color));
            topRightText.setBackgroundResource(DrawableIds.sec_title_selector);
            searchButton.setImageResource(DrawableIds.ic_search);
            titleIcon.setImageResource(DrawableIds.ic_menu);
            moreButton.setImageResource(DrawableIds.ic_main_plus);
        } else {
            titleIcon.setBackgroundResource(DrawableIds.unsec_title_selector);
            moreButton.setBackgroundResource(DrawableIds.unsec_title_selector);
            titleText.setTextColor(ContextCompat.getColor(this, ColorRes.unsec_title_txt_color));
            topRightText.setBackgroundResource(DrawableIds.unsec_title_selector);
            topRightText.setTextColor(ContextCompat.getColor(this, ColorRes.unsec_title_txt_color));
            titleText.setBackgroundResource(DrawableIds.unsec_title_unpress);
            searchButton.setBackgroundResource(DrawableIds.unsec_title_selector);
            searchButton.setImageResource(DrawableIds.ic_search_unse);
            titleIcon.setImageResource(DrawableIds.ic_menu_unse);
            moreButton.setImageResource(DrawableIds.ic_main_plus_unse);
        }
        refreshStatusBarColor();
    }

    /**
     * Sets the fake status bar colour for the current mode, then calls initStatusBar again because
     * the light-status-bar flag depends on the security state as well.
     */
    private void refreshStatusBarColor() {
        ensureFakeStatusBar();
        if (AKeyManager.isSecurity()) {
            fakeStatusBar.setBackgroundColor(getResources().getColor(ColorRes.sec_title_unpress));
        } else {
            fakeStatusBar.setBackgroundColor(getResources().getColor(ColorRes.unsec_title_unpress));
        }
        initStatusBar();
    }

    @SuppressLint("CheckResult")
    private void setupSlideMenu() {
        if (slidingMenu == null) {
            slidingMenu = new SlidingMenu(this);
            slidingMenu.setMode(0);
            slidingMenu.setTouchModeAbove(1);
            slidingMenu.setShadowWidthRes(DimenRes.shadow_width);
            slidingMenu.setBehindOffsetRes(DimenRes.slidingmenu_offset);
            slidingMenu.setFadeDegree(0.35f);

            slidingMenu.attachToActivity(this, 1, true);
            LayoutInflater mInflater = (LayoutInflater) appContext
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            slideMenuView = mInflater.inflate(LayoutRes.slide_menu, null);
            slideMenuView.findViewById(ResourceIds.start_settings_layout).setOnClickListener(view -> {
                Intent setting = new Intent();
                setting.setClass(appContext, SettingsActivity.class);
                startActivity(setting);
                slidingMenu.postDelayed(() -> slidingMenu.toggle(), 200);

            });


            slidingMenu.setMenu(slideMenuView);
            slidingMenu.setSlidingEnabled(true);
            LinearLayout myEnterpriseLayout = slideMenuView.findViewById(ResourceIds.my_enterprise_layout);
            enterpriseNameText = slideMenuView.findViewById(ResourceIds.my_enterprise_name_txt);
            TextView buyEnterprise = slideMenuView.findViewById(ResourceIds.tv_buy_enterprise);
            myEnterpriseLayout.setVisibility(View.VISIBLE);

            ImageView modifyImg = slideMenuView.findViewById(ResourceIds.iv_modify);
            modifyImg.setOnClickListener(view -> {
                Intent profileIntent = new Intent();
                profileIntent.setClass(appContext, ProfileActivity.class);
                startActivity(profileIntent);
            });
            myHeadLayout = slideMenuView.findViewById(ResourceIds.ll_head);
            myHeadLayout.setOnClickListener(view -> startActivity(new Intent(appContext, ProfileActivity.class)));
            userDeviceLayout = slideMenuView.findViewById(ResourceIds.user_device_layout);
            userDeviceLayout.setOnClickListener(view -> startActivity(new Intent(appContext, ManageOnlineSessionsActivity.class)));
            userAvatarView = slideMenuView.findViewById(ResourceIds.user_avatar_img);


            sexIcon = slideMenuView.findViewById(ResourceIds.sex_icon);

            ImageView qrImageView = slideMenuView.findViewById(ResourceIds.qr_code);
            myNickText = slideMenuView.findViewById(ResourceIds.tv_my_nick);
            shareAkChatText = slideMenuView.findViewById(ResourceIds.tv_share_akchat);
            asimIdText = slideMenuView.findViewById(ResourceIds.tv_asimid);
            caItem = slidingMenu.findViewById(ResourceIds.tv_ca);
            setPwdText = slidingMenu.findViewById(ResourceIds.tv_set_pwd);
            dlpIcon = slidingMenu.findViewById(ResourceIds.iv_user_dlp);

            LinearLayout shareAkChatLayout = slideMenuView.findViewById(ResourceIds.ll_share_akchat);
            // The share row is hidden, so its click listener below is never triggered by the user.
            shareAkChatLayout.setVisibility(View.GONE);
            View broadcastMsg = slideMenuView.findViewById(ResourceIds.tv_broadcast_message);
            broadcastMsg.setOnClickListener(view->{
                // In BDS mode the broadcast screen is not opened; the tap is only logged.
                if(BdsModeChecker.isBDSMode()){
                    Logger.w("MainActivity","bd mode do not allow broadcast message");
                    return;
                }
                Intent intent = new Intent(MainActivity.this, BroadcastMessageActivity.class);
                startActivity(intent);
            });

            hideCaItem();
            caItem.setOnClickListener(view -> {
                Intent intent = new Intent(MainActivity.this, CertManageActivity.class);
                startActivity(intent);
            });
            setPwdText.setVisibility(View.VISIBLE);
            setPwdText.setOnClickListener(view -> startActivity(new Intent(MainActivity.this, ModifyPasswordActivity.class)));

            onlineDeviceList = findViewById(ResourceIds.lv_online_device);
            onlineDeviceAdapter = new OnlineDeviceAdapter(this.appContext, onlineSessions);
            onlineDeviceList.setAdapter(onlineDeviceAdapter);

            // Long clicks are throttled to one per 500 ms and ask whether to delete that desktop
            // session. Normal clicks are throttled to one per 2 s and open the session manager.
            // Both subscriptions end with the activity lifecycle.
            RxAdapterView.itemLongClicks(onlineDeviceList).throttleFirst(500, TimeUnit.MILLISECONDS)
                    .as(bindAutoDispose())
                    .subscribe(this::confirmDeleteDesktopSession);
            RxAdapterView.itemClicks(onlineDeviceList).throttleFirst(2, TimeUnit.SECONDS)
                    .as(bindAutoDispose()).subscribe(__ -> {
                startActivity(new Intent(appContext, ManageOnlineSessionsActivity.class));
            });

            shareAkChatLayout.setOnClickListener(v -> {
                String input = "";
                ShareHelper shareHelper = new ShareHelper(MainActivity.this, appContext);
                shareHelper.startShare(true, input);
            });
            asimIdText.setLongClickable(false);
            asimIdText.setInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
            asimIdText.setOnClickListener(akeyIdClickListener);

            // The QR screen opens only when the user is loaded and has an AK id, since the code
            // encodes that id.
            qrImageView.setOnClickListener(view -> {
                if (currentUser != null && currentUser.getAkeyId() != null) {
                    ActivityNavigator.startQRCodeActivity(this, "userinfo", currentUser.getName(),
                            currentUser.getAkeyId());
                }
            });

            queryOnlineDesktopSessions();
        }
        refreshMyInfoView();
    }

    /**
     * Only a loaded user without an AK id can tap the id to set one. The editor returns under
     * request 52, which onActivityResult uses to refresh the id and possibly share it. Once an id
     * exists, the tap does nothing.
     */
    View.OnClickListener akeyIdClickListener = (view) -> {
        User me = UserManager.getInstance().getUserMe();
        String myAkeyId = null;
        if (me != null) {
            myAkeyId = me.getAkeyId();
        } else {
            Logger.e("MainActivity", "click my AK id but me is null");
        }
        if (me != null && (myAkeyId == null || myAkeyId.length() <= 0)) {
            Intent intent = new Intent(appContext, ModifyAsimIdActivity.class);
            intent.putExtra("user_jid", UserManager.getInstance().getUserMe().getJID());
            startActivityForResult(intent, 52);
        }
    };

    /**
     * The first call builds the popup and shows it. Later calls dismiss it if it is showing, or
     * show it again. It is anchored at the top end of the window, 20 px from the edge and level
     * with the top of the pager. A background drawable is set so that touches outside can dismiss
     * it.
     */
    private void toggleMorePopup() {
        if (morePopup == null) {
            buildMorePopupView();
            morePopup = new PopupWindow(morePopupView, ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, true);
            morePopup.setTouchable(true);
            morePopup.setOutsideTouchable(true);

            morePopup.setBackgroundDrawable(new BitmapDrawable(getResources()));
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) morePopup.setElevation(20);
            morePopup.setOnDismissListener(() -> {
            });
        } else {
            if (morePopup.isShowing()) {
                morePopup.dismiss();
                return;
            }
        }

        morePopup.showAtLocation(getWindow().getDecorView(), Gravity.TOP | Gravity.END, 20, viewPager.getTop());
        morePopup.setAnimationStyle(0);
    }

    /**
     * Shown on each logged-in onCreate in the brit flavor; the button only closes it.
     */
    private void showImportNoticeDialog() {
        CommonDialog dialog = new CommonDialog(this) ;
        dialog.setTitle(getString(StringRes.import_notice_title_after_login));
        dialog.setMessage(getString(StringRes.import_notice_content_after_login));
        dialog.setPositiveButton(getString(StringRes.ensure),(view)->{
            dialog.dismiss();
        });

        dialog.show();
    }

    /**
     * Sets the me radio badge from the "fc_unreadmsg" extra (0 if missing). meRadio exists only
     * after setupJwmxTabs, so this depends on the jwmx tab bar.
     */
    void refreshMeBadge(Intent intent) {
        int unread = intent.getIntExtra("fc_unreadmsg", 0);

        Logger.i("MainActivity", "jwmx updateJWMXTimeLine unRead " + unread);
        meRadio.setBadgeNumber(unread);
    }

    private boolean isDlpSupported() {
        return AppConfigManager.getInstance().isSupportDLP();
    }

    /**
     * Starts live face detection only once. If detection fails, a progress message is shown and
     * AKey task 1 is started.
     */
    public void onEventMainThread(LiveVerifyEvent event) {
        if (!faceVerifyStarted) {
            LiveDetectUtils.startLive(this, () -> {
                getIBaseActivity().showPGDialog(getString(StringRes.face_verify_fail_quit));
                new AKeyTask(MainActivity.this, 1,
                        false, true, true).start();
            },0);
            faceVerifyStarted = true;
        }
    }

    /**
     * Only the first click in any 2 s window opens the page, and the subscription ends with the
     * activity lifecycle.
     */
    private void bindWebLinkClick(View view, String url) {
        RxView.clicks(view).throttleFirst(2, TimeUnit.SECONDS)
                .as(bindAutoDispose())
                .subscribe(o -> {
                    ActivityNavigator.startWebActivity(url,this);
                });
    }

    /**
     * The position comes from the list's long click and indexes onlineSessions, so the list must
     * not change between the long press and the confirm tap. Confirming sends the delete for that
     * session id; cancel or a tap outside only closes the dialog.
     */
    private void confirmDeleteDesktopSession(Integer position) {
        CommonDialog dialog = new CommonDialog(appContext);
        dialog.setTip(getString(StringRes.whether_delete_desktop_session));
        dialog.setPositiveButton(appContext.getString(StringRes.confirm), (v) -> {
            //通知服务器删除指定的桌面会话
            deleteDesktopSessions(onlineSessions.get(position).getSessionid());
            dialog.dismiss();
        });
        dialog.setNegativeButton(appContext.getString(StringRes.cancel), (v) -> dialog.dismiss());
        dialog.setCanceledOnTouchOutside(true).show();
    }


    public void onEventMainThread(DownloadProgressEvent event) {
        if (upgradeDialog != null) {
            upgradeDialog.handleDownloadProgressEvent(event);
        }
    }


    /**
     * The custom web page and other screens use this to turn off the side-menu swipe; the event is
     * dropped until the menu exists.
     */
    public void onEventMainThread(SlidingEnabledEvent enabledEvent){
        if (slidingMenu == null) {
            Logger.w("MainActivity", "menu is null");
            return;
        }
        if(enabledEvent.disableSliding){
            slidingMenu.setSlidingEnabled(false);
        }
        else{
            slidingMenu.setSlidingEnabled(true);
        }
    }

    /**
     * Does nothing until the side menu has created the icon.
     */
    private void updateDlpIcon(boolean isOpen) {
        if (null != dlpIcon) {
            ak.im.modules.dlp.DlpIconHelper.setUserDLPIcon(dlpIcon, isOpen);
        }

    }

    /**
     * Second half of onEventAsync's upload. On success, the user gets the new version code from
     * the response, the thumbnail-to-full avatar mapping is cached, and the user is stored. The
     * "my_public_info" sync version is advanced and the side menu refreshed. On failure, purpose 1
     * reports an avatar failure and any other purpose a general profile failure.
     */
    public void onEventMainThread(UserPublicInfoResultEvent event) {
        if (event == null) {
            return;
        }
        int purpose = event.purpose;
        boolean result = event.success;
        if (result) {
            User one = UserManager.getInstance().getUserMe();
            if (one == null) {
                Logger.w("MainActivity", "user is null cancel");
                return;
            }
            one.setVersionCode(event.response.getVersioncode());
            AvatarManager.getInstance().addIntoMap(one.getHeadImgThumb(), one.getHeadImg());
            UserManager.getInstance().setUserMe(one);
            SyncManager.getSingleton().updateSyncInfo("my_public_info", one.getVersionCode());
            refreshMyInfoView();
        } else {
            if (purpose == 1) {
                EventHelper.sendEvent(ToastEventFactory.newToastEvent(getString(StringRes.update_avatar_fail)));
            } else {
                EventHelper.sendEvent(ToastEventFactory.newToastEvent(getString(StringRes.update_user_me_fail)));
            }
        }
    }

    public void onEventMainThread(MenuRefreshEvent event) {
        refreshTopBar();
    }

    public void onEventMainThread(MyInfoRefreshEvent event) {
        refreshMyInfoView();
    }

    public void onEventMainThread(LoginResultEvent event) {
        loginStatusPresenter.handleLoginResult(event);
    }

    /**
     * Only checks that the event carries an organization and is of the self type; no further
     * action is taken.
     */
    public void onEventMainThread(OrgChangedEvent event) {
        if (event.organization == null) {
            Logger.w("MainActivity", "illegal org bean");
            return;
        }
        if (event.type != OrgChangedEvent.TYPE_SELF) {
            Logger.w("MainActivity", "not my event");
            return;
        }
    }

    /**
     * The side-menu device list is requeried whenever sessions change elsewhere.
     */
    public void onEventMainThread(SessionsRefreshEvent event) {
        queryOnlineDesktopSessions();
    }

    /**
     * Exactly the given tab view is marked selected and every other title tab is unselected, so
     * the highlight is correct no matter which tab was selected before.
     */
    private void selectTitleTab(TextView tab) {
        TextView[] tabs = new TextView[]{
                tabMessage, tabFortune, tabMall, tabContacts, tabNews, tabApp, tabMe, tabCustomPage};
        List<TextView> tabList = new ArrayList<>(Arrays.asList(tabs));
        for (TextView textView : tabList) {
            if (textView == tab) {
                tab.setSelected(true);
            } else {
                textView.setSelected(false);
            }
        }
    }

    /**
     * Adds or removes the workspace tab when its config flag changes, and keeps the current page
     * on the same fragment. Opening inserts it at index 1, so a current index of 2 moves to 3.
     * Closing removes it, so index 3 moves to 2, and a user who was on the workspace at index 1
     * lands on the session list at 0. The workspace fragment then gets the event as well.
     */
    public void onEventMainThread(EmptyPayload event) {
        boolean workSpaceOpen = AppConfigManager.getInstance().isWorkspaceOpen();
        TabPagerAdapter tabPagerAdapter = getTabAdapter();
        if (tabPagerAdapter == null) {
            Logger.w("MainActivity", "adapter is null in work event");
            return;
        }
        List<Fragment> fragmentList = tabPagerAdapter.getFragmentList();
        if (fragmentList == null) return;
        if (workSpaceOpen) {
            refreshWorkspaceTabTitle();
            boolean found = false;
            for (Fragment fragment : fragmentList) {
                if (fragment instanceof WorkspaceFragment) {
                    found = true;
                }
            }
            if (!found) {
                int currentIndex = currentTabIndex;
                fragmentList.add(1, new WorkspaceFragment());
                tabPagerAdapter.notifyDataSetChanged();
                if (currentIndex >= 1) {
                    switchToTab(currentIndex + 1);
                }
                ViewGroup bottomBar = findViewById(ResourceIds.main_navigator_bottom_bar);
                appTab.setVisibility(View.VISIBLE);
            }
        } else {
            Fragment fragment1 = null;
            for (Fragment fragment2 : fragmentList) {
                if (fragment2 instanceof WorkspaceFragment) {
                    fragment1 = fragment2;
                }
            }
            int currentIndex = currentTabIndex;
            if (fragment1 != null) {
                fragmentList.remove(fragment1);
                tabPagerAdapter.notifyDataSetChanged();
            }
            appTab.setVisibility(View.GONE);
            if (fragment1 != null && currentIndex >= 1) {
                switchToTab(currentIndex - 1);
            }
        }
        handleWorkspaceChangedEvent(event);
    }

    private void handleOutsideIntent(Intent intent) {
        if (intent != null) {
            Logger.i("MainActivity", "handle other intent:" + intent);
            ActivityNavigator.handleOutsideIntent(intent, MainActivity.this);
        } else {
            Logger.i("MainActivity", "outside action is null");
        }
    }

    /**
     * The string is only a label for why the session list is prepared again. Every list-changing
     * event handler below goes through here, and the event is logged and dropped when the session
     * fragment does not exist.
     */
    private void prepareSessionFragment(String uuid) {
        SessionListFragment sessionListFragment = getSessionFragment();
        if (sessionListFragment != null) {
            sessionListFragment.prepareSessionData(uuid);
        } else {
            Logger.w("MainActivity", "sf is null:" + uuid);
        }
    }

    public void onEventMainThread(UserInfoRefreshEvent event) {
        refreshMyInfoView();
    }

    public void onEventMainThread(SupportReply event) {
        if (caItem == null) {
            Logger.w("MainActivity", "Slide Menu CA Item mMenuCA is null");
            return;
        }
        hideCaItem();
    }

    /**
     * A bot license change can affect several tabs at once. The code rechecks the workspace and
     * news tabs through their own handlers, then tells the session list and refreshes the contact
     * list header.
     */
    public void onEventMainThread(BotSupportEvent event) {
        onEventMainThread(new EmptyPayload());
        onEventMainThread(new SupportNewsChangedEvent());
        handleLicenseChangedForSessionFragment(event);
        ContactListFragment contactListFragment = getContactFragment();
        if (contactListFragment != null) {
            contactListFragment.refreshHead();
        }
    }

    /**
     * Removes or appends the news tab when its flag changes. When removing, the current index is
     * kept unless it falls past the end. For example, with six pages on index 5, removal leaves
     * five pages and switches to 4. Appending puts the tab last, which shifts no index;
     * re-selecting the current index for pages above 0 just reapplies its title bar.
     */
    public void onEventMainThread(SupportNewsChangedEvent event) {
        boolean support = AppConfigManager.getInstance().isSupportNews();
        TabPagerAdapter tabPagerAdapter = getTabAdapter();
        if (tabPagerAdapter == null) {
            Logger.w("MainActivity", "adapter is null in support news event");
            return;
        }
        List<Fragment> fragmentList = tabPagerAdapter.getFragmentList();
        if (fragmentList == null) return;

        if (!support) {
            Fragment articleFragment = null;
            for (Fragment fragment : fragmentList) {
                if (fragment instanceof ArticleFragment) {
                    articleFragment = fragment;
                    break;
                }
            }
            int currentIndex = currentTabIndex;
            if (articleFragment != null) {
                fragmentList.remove(articleFragment);
                tabPagerAdapter.notifyDataSetChanged();
            }
            newsTab.setVisibility(View.GONE);
            if (currentIndex >= fragmentList.size()) {
                switchToTab(fragmentList.size() - 1);
            }
        } else {
            boolean articleExists = false;
            for (Fragment fragment : fragmentList) {
                if (fragment instanceof ArticleFragment) {
                    articleExists = true;
                }
            }
            if (!articleExists) {
                int currentIndex = currentTabIndex;
                fragmentList.add(new ArticleFragment());
                tabPagerAdapter.notifyDataSetChanged();
                if (currentIndex >= 1) {
                    switchToTab(currentIndex);
                }
                newsTab.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Each of the following session events asks the session fragment to reload its list, under a
     * label that names the cause and, where there is one, the peer.
     */
    public void onEventMainThread(SessionRemoteDestroyEvent event) {
        prepareSessionFragment("single-session-remote-destroy-" + event.with);
    }

    public void onEventMainThread(SingleSessionEvent event) {
        prepareSessionFragment(event.reason);
    }

    public void onEventMainThread(SessionSyncFinishEvent event) {
        prepareSessionFragment("session-sync-finish");
    }

    public void onEventMainThread(BulkDestroyFinishEvent event) {
        prepareSessionFragment("bulk remote DestroyEvent finish");
    }

    public void onEventMainThread(RefreshNoticeEvent event) {
        prepareSessionFragment("refresh-notice");
    }

    public void onEventMainThread(SessionChangedEvent event) {
        prepareSessionFragment("session-changed:" + event.getWith());
    }

    public void onEventMainThread(BurnAfterReadEvent event) {
        prepareSessionFragment("burn after all read");
    }

    public void onEventMainThread(GlobalRefreshEvent event) {
        prepareSessionFragment("global-refresh-event,with:" + event.with + ",type" + event.type);
    }

    public void onEventMainThread(SetAllMessageEvent event) {
        SessionListFragment sessionFragment = getSessionFragment();
        if (sessionFragment != null) {
            sessionFragment.handleSetAllMessageEvent(event);
        }
    }

    public void onEventMainThread(ChatMessageUpdateEvent event) {
        prepareSessionFragment("receive-msg");
    }


    public void onEventMainThread(PrepareEvent event) {
        prepareSessionFragment("prepare");
    }

    public void onEventMainThread(GroupRemoteDestroyEvent event) {
        prepareSessionFragment("group-remote-destroy-" + event.with + "-" + event.reason);
    }

    /**
     * Network and satellite connection changes only matter to the session list header, so they go
     * straight to that fragment.
     */
    public void onEventMainThread(NetChangeEvent event) {
        SessionListFragment fragment = getSessionFragment();
        if (fragment != null) {
            fragment.handleNetChangeEvent(event);
        }
    }

    public void onEventMainThread(SatelliteConnectEvent event) {
        SessionListFragment fragment = getSessionFragment();
        if (fragment != null) {
            fragment.handleSatelliteDeviceConnectStateEvent("satellite-connect");
        }
    }

    public void onEventMainThread(SatelliteDisconnectEvent event) {
        SessionListFragment fragment = getSessionFragment();
        if (fragment != null) {
            fragment.handleSatelliteDeviceConnectStateEvent("satellite-disconnect");
        }
    }

    /**
     * Both lists show group avatars, so a finished avatar composition is passed to the session and
     * contact fragments alike.
     */
    public void onEventMainThread(GroupAvatarComposeEvent event) {
        SessionListFragment sessionListFragment = getSessionFragment();
        if (sessionListFragment != null) {
            sessionListFragment.handleGroupAvatarComposeCompleteEvent(event);
        }
        ContactListFragment contactListFragment = getContactFragment();
        if (contactListFragment != null) {
            contactListFragment.handleComposedGroupAvatarEvent(event);
        }
    }

    public void onEventMainThread(SessionDeleteEvent event) {
        SessionListFragment sessionListFragment = getSessionFragment();
        if (sessionListFragment != null) {
            sessionListFragment.handleSessionDeleteEvent(event);
        }

    }

    public void onEventMainThread(ChannelEvent event) {
        SessionListFragment sessionListFragment = getSessionFragment();
        if (sessionListFragment != null) {
            sessionListFragment.handleChannelEvent(event);
        }
    }


    public void onEventMainThread(AKBotEvent event) {
        SessionListFragment sessionListFragment = getSessionFragment();
        if (sessionListFragment != null) {
            sessionListFragment.handleBotEvent(event);
        }
    }

    /**
     * Group, user and friend-sync events change what the contact list shows; each is passed on
     * when that fragment exists.
     */
    public void onEventMainThread(GroupInfoChangedEvent event) {
        ContactListFragment contactListFragment = getContactFragment();
        if (contactListFragment != null) {
            contactListFragment.handleGroupInfoChanged(event);
        }
    }

    public void onEventMainThread(GroupRefreshEvent event) {
        ContactListFragment contactListFragment = getContactFragment();
        if (contactListFragment != null) {
            contactListFragment.handleGroupRefreshEvent(event);
        }
    }

    public void onEventMainThread(UserInfoChangedEvent event) {
        ContactListFragment contactListFragment = getContactFragment();
        if (contactListFragment != null) {
            contactListFragment.handleUserInfoChangedEvent(event);
        }

    }

    public void onEventMainThread(AddUserEvent event) {
        ContactListFragment contactListFragment = getContactFragment();
        if (contactListFragment != null) {
            contactListFragment.handleAddUserEvent(event);
        }
    }

    public void onEventMainThread(UserDeleteEvent event) {
        ContactListFragment contactListFragment = getContactFragment();
        if (contactListFragment != null) {
            contactListFragment.handleUserDeleteEvent(event);
        }
    }

    public void onEventMainThread(FriendSyncFinishEvent event) {
        ContactListFragment contactListFragment = getContactFragment();
        if (contactListFragment != null) {
            contactListFragment.handleFriendSyncFinishEvent(event);
        }
    }

    public void onEventMainThread(ContactRefreshEvent event) {
        ContactListFragment contactListFragment = getContactFragment();
        if (contactListFragment != null) {
            contactListFragment.refreshContact(event);
        }
    }

    /**
     * The workspace fragment is reached through its BaseFragment2 type for the security change;
     * nothing happens while the workspace tab is closed.
     */
    public void onEventMainThread(SecurityChangedEvent event) {
        BaseFragment2 workspaceFragment = getWorkspaceFragment();
        if (workspaceFragment != null) {
            workspaceFragment.handleSecurityChangedEvent(event);
        }
    }

    /**
     * SupportQuery is handled by the workspace fragment as a workflow change.
     */
    public void onEventMainThread(SupportQuery event) {
        WorkspaceFragment workspaceFragment = getWorkspaceFragment();
        if (workspaceFragment != null) {
            workspaceFragment.handleWorkflowChangedEvent(event);
        }
    }

    /**
     * Reports the logged-in view as visible unconditionally.
     */
    @Override
    public boolean isLoginSuccessViewVisible() {
        return true;
    }
}
