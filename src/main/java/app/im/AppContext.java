/*
 * Holds the one application-wide Context and sends the app's global broadcasts through it.
 * getInstance creates the single AppContext lazily with double-checked locking on a volatile
 * field. init must then receive a Context before get, getAppName or any send method runs, because
 * all of them use the stored Context, which stays null until then. Each send method builds an
 * Intent named by an AppConstants action and broadcasts it from that Context.
 */
package app.im;

import ak.im.module.Notice;
import ak.im.module.User;

import android.content.Context;
import android.content.Intent;

/**
 * App 级全局信息，全局 Action 控制。
 */
public class AppContext {

    private Context context;
    private volatile static AppContext instance;

    private AppContext() {
    }

    private android.content.Context getContext() {
        return context;
    }

    public static Context get() {
        return getInstance().getContext();
    }

    public static String getAppName() {
        return get().getString(StringRes.app_name);
    }

    /**
     * The volatile field lets the unsynchronized first check see a fully built instance, and the
     * second check inside the lock stops two threads from each creating one.
     */
    public static AppContext getInstance() {
        if (instance == null) {
            synchronized (AppContext.class) {
                if (instance == null) {
                    instance = new AppContext();
                }
            }
        }
        return instance;
    }

    public static void sendRefreshGroupInfoBrocast(String gName) {
        Intent intent = new Intent(AppConstants.refreshGroupInfoAction);
        // The aim_group extra is added only when gName is non-null, so otherwise receivers get no
        // such extra.
        if (null != gName)
            intent.putExtra("aim_group", gName);
        getInstance().getContext().sendBroadcast(intent);
    }

    public static void sendRefreshGroupListBrocast() {
        Intent intent = new Intent(AppConstants.refreshGroupListAction);
        getInstance().getContext().sendBroadcast(intent);
    }

    public static void sendRefreshMsgBroadcast() {
        Intent intent = new Intent(AppConstants.refreshMsgAction);
        getInstance().getContext().sendBroadcast(intent);
    }

    public static void sendRefreshNoticeBroadcast() {
        Intent intent = new Intent(AppConstants.refreshNoticeAction);
        getInstance().getContext().sendBroadcast(intent);
    }

    public static void sendRefreshNoticeBrocastForAddFreindOver(Notice notice) {
        Intent intent = new Intent();
        intent.setAction(AppConstants.rosterSubscribeAction);
        intent.putExtra("aim_notify", notice);
        getInstance().getContext().sendBroadcast(intent);
    }

    public static void sendRefreshUserInfo(User u, String pkgName) {
        Intent intent = new Intent(AppConstants.rosterPresenceChangedAction);
        // u must be non-null; only its JID is sent, under the aim_user extra.
        intent.putExtra("aim_user", u.getJID());
        getInstance().getContext().sendBroadcast(intent);
    }

    public static void sendStopService(boolean clearUsername, boolean clearPwd, boolean killProcess) {
        // needClearData defaults to false.
        sendStopService(clearUsername, clearPwd, killProcess, false);
    }

    public static void sendStopService(boolean clearUsername, boolean clearPwd, boolean killProcess, boolean needClearData) {
        Intent intent = new Intent(AppConstants.stopServiceAction)
                .putExtra("stop_service_need_clear_username", clearUsername)
                .putExtra("stop_service_need_clear_pwd", clearPwd)
                .putExtra("stop_service_need_clear_data", needClearData)
                .putExtra("need_kill_process", killProcess);
        getInstance().getContext().sendBroadcast(intent);
    }

    public void init(Context context) {
        // Only the first non-null Context is kept and later calls are ignored, while a null
        // argument leaves the field empty for a later call to fill.
        if (this.context == null) {
            this.context = context;
        }
    }
}
