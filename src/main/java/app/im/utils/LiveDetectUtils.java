package app.im.utils;

import app.im.ui.activity.ActivitySupport;
import app.im.ui.activity.OldActivity;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import cn.cloudwalk.libproject.Bulider;
import cn.cloudwalk.libproject.LiveActivity;
import cn.cloudwalk.libproject.util.FinishCallBackI;

/**
 * The face liveness check of the logged-in user: the face SDK's screen takes the face, the app
 * checks it with its server (checkFace / checkFaceInternal of the asking screen) and hands the SDK
 * the verdict (faceBuilder). When the SDK's screen is gone without a passed verdict, the caller
 * hears of it.
 */
public class LiveDetectUtils {

    /** The builder of the check under way, null when none is. */
    public static Bulider faceBuilder;

    /**
     * type tells who asks (0: the server asks at the home screen, 3: face settings, 4: a workspace
     * app).
     */
    public static void startLive(Activity activity, FinishCallBackI onFailed, int type) {
        Logger.i("LiveDetectUtils", "start live check,type:" + type);
        Bulider builder = new Bulider();
        faceBuilder = builder;
        builder.setFaceCallBack(face -> activity.runOnUiThread(() -> {
            PathUtils.faceLiveData = face;
            if (activity instanceof OldActivity) {
                FileUtilKt.checkFaceInternal((OldActivity) activity, builder);
            } else {
                FileUtilKt.checkFace((ActivitySupport) activity, builder);
            }
        }));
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
        builder.startActivity(activity);
    }
}
