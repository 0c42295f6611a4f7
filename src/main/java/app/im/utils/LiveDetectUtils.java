package app.im.utils;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import cn.cloudwalk.libproject.Bulider;
import cn.cloudwalk.libproject.LiveActivity;
import cn.cloudwalk.libproject.util.FinishCallBackI;

/**
 * The face liveness check of the logged-in user: the face SDK's screen takes the face and the app
 * hands the SDK its verdict on it (faceBuilder). When the SDK's screen is gone without a passed
 * verdict, the caller hears of it.
 */
public class LiveDetectUtils {

    /** The builder of the check under way, null when none is. */
    public static Bulider faceBuilder;

    /**
     * type tells who asks (0: the server asks at the home screen, 4: a workspace app).
     */
    public static void startLive(Activity activity, FinishCallBackI onFailed, int type) {
        Logger.i("LiveDetectUtils", "start live check,type:" + type);
        Bulider builder = new Bulider();
        faceBuilder = builder;
        Application application = activity.getApplication();
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityDestroyed(Activity a) {
                if (!(a instanceof LiveActivity) || a.isChangingConfigurations()) {
                    return;
                }
                application.unregisterActivityLifecycleCallbacks(this);
                if (faceBuilder == builder) {
                    faceBuilder = null;
                }
                Logger.i("LiveDetectUtils", "live check over,passed:" + builder.isPassed());
                if (!builder.isPassed()) {
                    onFailed.CallBack();
                }
            }

            @Override
            public void onActivityCreated(Activity a, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity a) {
            }

            @Override
            public void onActivityResumed(Activity a) {
            }

            @Override
            public void onActivityPaused(Activity a) {
            }

            @Override
            public void onActivityStopped(Activity a) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity a, Bundle outState) {
            }
        });
        activity.startActivity(new Intent(activity, LiveActivity.class));
    }
}
