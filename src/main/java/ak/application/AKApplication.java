package ak.application;

import ak.im.sdk.manager.AKeyManager;
import ak.im.sdk.manager.AppConfigManager;
import ak.im.ui.activity.settings.DoublePasscodeActivity;
import app.event.ToastEvent;
import app.im.AppContext;
import app.im.utils.ActivityNavigator;
import app.im.utils.EventHelper;
import app.im.utils.Logger;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * The app: sets up the app context at start and follows the activities (the list of open ones,
 * the one on top, whether the app is in the background).
 */
public class AKApplication extends Application {

    private static final String TAG = "AKApplication";

    private static AKApplication instance;

    private static final List<WeakReference<Activity>> activityList = new ArrayList<>();

    // activities started and not yet stopped; 0 means the app is in the background
    private static int startedCount;

    // the app came to the front and its first screen has not resumed yet
    private static boolean comingBack;

    // set when a login succeeded in this process, cleared at logout
    private static volatile boolean appHadLogin;

    private static boolean isNeedShowAppLock = true;

    private static String pushType = "none";

    public static long initTimeMillis;

    public static String buildVersion;

    public static boolean isInBackground = true;

    public static boolean cameraCapturing;

    public static boolean startingExternalActivity;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // a new process: no screen is open yet (a test host may keep the statics of an earlier app)
        activityList.clear();
        startedCount = 0;
        isInBackground = true;
        comingBack = false;
        initTimeMillis = System.currentTimeMillis();
        AppContext.getInstance().init(this);
        buildVersion = versionName();
        pushType = isEMUI() ? "huawei" : "none";
        Logger.i(TAG, "app start,version:" + buildVersion + ",x86:" + isX86() + ",emui:" + isEMUI()
                + ",flyme:" + isFlyme() + ",debug:" + isAppDebug());
        registerActivityLifecycleCallbacks(new ActivityCallbacks());
        com.fenratia.srpaas.video.passsdk.manages.HuiJianSDKEvent.getInstance().init(this);
        EventHelper.register(this);
    }

    /**
     * A ToastEvent from anywhere in the app: its text, or else its string resource, as a toast.
     */
    public void onEventMainThread(ToastEvent event) {
        ActivityNavigator.showToast(event.text != null ? event.text : event.resId != 0 ? getString(event.resId) : null);
    }

    // ------------------------------------------------------------ login

    public static boolean isAppHadLogin() {
        return appHadLogin;
    }

    /**
     * Set by the core service when a login succeeds and when the user logs out.
     */
    public static void setAppHadLogin(boolean hadLogin) {
        appHadLogin = hadLogin;
    }

    // ------------------------------------------------------------ activities

    /**
     * The open activities, oldest first.
     */
    public static List<WeakReference<Activity>> getActivityList() {
        return activityList;
    }

    /**
     * The activity opened last and not yet destroyed; null when none is open.
     */
    public static Activity getTopActivity() {
        synchronized (activityList) {
            for (int i = activityList.size() - 1; i >= 0; i--) {
                Activity a = activityList.get(i).get();
                if (a != null) {
                    return a;
                }
            }
        }
        return null;
    }

    // the home screen and the video meeting screen, looked for among the open screens
    private static final Class<?> MAIN_ACTIVITY = app.im.ui.activity.MainActivity.class;
    private static final Class<?> HJ_CALL_ACTIVITY = app.im.HjCallActivity.class;

    private static List<Activity> openActivities() {
        List<Activity> list = new ArrayList<>();
        synchronized (activityList) {
            for (WeakReference<Activity> ref : activityList) {
                Activity a = ref.get();
                if (a != null) {
                    list.add(a);
                }
            }
        }
        return list;
    }

    /**
     * True while the home screen is open.
     */
    public static boolean isMainActivityExist() {
        for (Activity a : openActivities()) {
            if (MAIN_ACTIVITY == a.getClass() && !a.isFinishing()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Closes every screen but the home screen.
     */
    public static void finishOtherActivityExceptMain() {
        for (Activity a : openActivities()) {
            if (MAIN_ACTIVITY != a.getClass()) {
                a.finish();
            }
        }
    }

    /**
     * Closes the video meeting screens that are open.
     */
    public static void closeHjCallActivity() {
        for (Activity a : openActivities()) {
            if (HJ_CALL_ACTIVITY == a.getClass()) {
                a.finish();
            }
        }
    }

    /**
     * Brings the app's task to the front, e.g. for an incoming call.
     */
    public static void moveTaskToForeground() {
        Activity top = getTopActivity();
        if (top == null) {
            return;
        }
        ActivityManager am = (ActivityManager) top.getSystemService(Context.ACTIVITY_SERVICE);
        if (am != null) {
            am.moveTaskToFront(top.getTaskId(), ActivityManager.MOVE_TASK_WITH_HOME);
        }
    }

    /**
     * Asks for the app lock now, as when the app comes back from the background (an incoming call
     * while a lock mode is set).
     */
    public static void forceShowLock() {
        Logger.i(TAG, "force show app lock");
        isNeedShowAppLock = true;
        if (!isInBackground) {
            AKeyManager.getInstance().startNowLock(getTopActivity());
        }
    }

    /**
     * Whether the app lock is shown when the app comes back from the background; an activity that
     * got a result from another app clears it once.
     */
    public static void setIsNeedShowAppLock(boolean need) {
        isNeedShowAppLock = need;
    }

    // ------------------------------------------------------------ about the app and the device

    public static String getAppName() {
        Context c = AppContext.get();
        return c.getApplicationInfo().loadLabel(c.getPackageManager()).toString();
    }

    public static String getAsimPackageName() {
        return AppContext.get().getPackageName();
    }

    public static int getAppVersionCode() {
        PackageInfo info = packageInfo();
        return info == null ? 0 : info.versionCode;
    }

    private static String versionName() {
        PackageInfo info = packageInfo();
        return info == null ? "" : info.versionName;
    }

    private static PackageInfo packageInfo() {
        Context c = AppContext.get();
        try {
            return c.getPackageManager().getPackageInfo(c.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /**
     * True when this version has not offered the battery setting dialog yet.
     */
    public static boolean isNeedShowSettingDialog() {
        return AppConfigManager.getInstance().getmPreVer4SettingDialog() < getAppVersionCode();
    }

    public static boolean isAppDebug() {
        return (AppContext.get().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    public static boolean isX86() {
        String[] abis = Build.SUPPORTED_ABIS;
        return abis != null && abis.length > 0 && abis[0].startsWith("x86");
    }

    public static boolean isEMUI() {
        return "huawei".equalsIgnoreCase(Build.MANUFACTURER) || "honor".equalsIgnoreCase(Build.MANUFACTURER);
    }

    public static boolean isFlyme() {
        return Build.DISPLAY != null && Build.DISPLAY.toLowerCase().contains("flyme");
    }

    /**
     * "huawei" when the app takes its pushes from the HMS push service, "none" otherwise.
     */
    public static String getPushType() {
        return pushType;
    }

    /**
     * The last known position as JSON {"latitude","longitude"}; null without location permission
     * or a known position.
     */
    public static String getLocation() {
        Context c = AppContext.get();
        if (c.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && c.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return null;
        }
        LocationManager lm = (LocationManager) c.getSystemService(Context.LOCATION_SERVICE);
        if (lm == null) {
            return null;
        }
        Location best = null;
        for (String provider : lm.getProviders(true)) {
            @SuppressWarnings("MissingPermission")
            Location l = lm.getLastKnownLocation(provider);
            if (l != null && (best == null || l.getTime() > best.getTime())) {
                best = l;
            }
        }
        if (best == null) {
            return null;
        }
        JSONObject o = new JSONObject();
        o.put("latitude", best.getLatitude());
        o.put("longitude", best.getLongitude());
        return o.toJSONString();
    }

    /**
     * Keeps the list of open activities and the background flag.
     */
    private static class ActivityCallbacks implements ActivityLifecycleCallbacks {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            synchronized (activityList) {
                activityList.add(new WeakReference<>(activity));
            }
        }

        @Override
        public void onActivityStarted(Activity activity) {
            startedCount++;
            if (isInBackground) {
                isInBackground = false;
                comingBack = true;
                Logger.i(TAG, "app comes to the foreground");
            }
        }

        @Override
        public void onActivityResumed(Activity activity) {
            // After the result of another app (delivered before resuming) no lock is asked.
            if (comingBack) {
                comingBack = false;
                if (isNeedShowAppLock) {
                    AKeyManager.getInstance().startNowLock(activity);
                }
            }
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
            startedCount--;
            if (startedCount <= 0 && !activity.isChangingConfigurations()) {
                startedCount = 0;
                isInBackground = true;
                isNeedShowAppLock = true;
                Logger.i(TAG, "app goes to the background");
            }
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            synchronized (activityList) {
                for (int i = activityList.size() - 1; i >= 0; i--) {
                    Activity a = activityList.get(i).get();
                    if (a == null || a == activity) {
                        activityList.remove(i);
                    }
                }
            }
            if (activity instanceof DoublePasscodeActivity) {
                AKeyManager.getInstance().onLockScreenClosed(getTopActivity());
            }
        }
    }
}
