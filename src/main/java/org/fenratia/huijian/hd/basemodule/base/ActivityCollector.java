/*
 * Keeps one static registry of activities keyed by class, so code can look an activity up, check
 * whether it is still alive, drop it, or finish every registered one at once.
 */
package org.fenratia.huijian.hd.basemodule.base;

import android.annotation.TargetApi;
import android.app.Activity;
import android.os.Build;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 管理Activity
 */
public class ActivityCollector {

    /**
     * LinkedHashMap keeps registration order; each key holds one activity, so adding another under
     * the same class replaces the first.
     */
    public static HashMap<Class<?>, Activity> activities = new LinkedHashMap<Class<?>, Activity>();


    public static void addActivity(Activity activity, Class<?> cls) {
        activities.put(cls, activity);
    }

    // 获取对应Activity
    public static <T extends Activity> T getActivity(Class<T> cls) {
        // Unchecked cast; returns null when nothing is registered under cls.
        return (T) activities.get(cls);
    }

    // 判断对应activity是否存在
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    public static <T extends Activity> boolean isActivityExist(Class<T> cls) {
        Activity activity = getActivity(cls);
        // A finishing activity counts as absent even while it is still in the map.
        if (activity == null || activity.isFinishing())
            return false;
        // isDestroyed exists from API 17, which the TargetApi annotation marks.
        if (activity.isDestroyed())
            return false;
        return true;
    }

    public static void removeActivity(Activity activity) {
        // Removes the entry keyed by the activity's runtime class, and only when this instance is
        // one of the stored values.
        if (activities.containsValue(activity)) {
            activities.remove(activity.getClass());
        }
    }

    public static void removeAllActivity() {
        if (null != activities && activities.size() > 0) {
            for (Map.Entry<Class<?>, Activity> entry : activities.entrySet()) {

                // 如果当前这个Activity没有被finish()则结束当前Activity
                if (!entry.getValue().isFinishing())
                    entry.getValue().finish();
            }
        }
        // Runs after finishing, in registration order, each entry not already finishing.
        activities.clear();
    }

}
