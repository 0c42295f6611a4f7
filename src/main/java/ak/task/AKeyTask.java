package ak.task;

import ak.application.AKApplication;
import app.im.AppContext;
import app.im.utils.Logger;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Leaves the app: closes every screen and stops the core service, which then clears what it is
 * told and may end the process. action tells why (1: the face check failed; 8: the user left at
 * a login-state or upgrade prompt).
 */
public class AKeyTask {
    private static final String TAG = "AKeyTask";

    private final Activity activity;
    private final int action;
    private final boolean clearUsername;
    private final boolean clearPwd;
    private final boolean killProcess;

    public AKeyTask(Activity activity, int action, boolean clearUsername, boolean clearPwd, boolean killProcess) {
        this.activity = activity;
        this.action = action;
        this.clearUsername = clearUsername;
        this.clearPwd = clearPwd;
        this.killProcess = killProcess;
    }

    public void start() {
        Logger.i(TAG, "exit app,action:" + action + ",from:" + activity.getLocalClassName());
        for (WeakReference<Activity> ref : new ArrayList<>(AKApplication.getActivityList())) {
            Activity a = ref.get();
            if (a != null && !a.isFinishing()) {
                a.finish();
            }
        }
        AppContext.sendStopService(clearUsername, clearPwd, killProcess);
    }
}
