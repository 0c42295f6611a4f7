/*
 * Keeps one lazily made, process-wide list of activities without duplicates; add and remove lock
 * on the single instance.
 */
package com.fenratia.srpaas.base.ui;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/** The meeting module's open screens, added in onCreate and removed in finish. */
public class BaseAppManager {
    /**
     * volatile lets the double-checked creation in getInstance publish a fully built object.
     */
    private static volatile BaseAppManager instance;
    private final List<Activity> activities = new ArrayList<>();

    private BaseAppManager() {
    }

    public static BaseAppManager getInstance() {
        if (instance == null) {
            synchronized (BaseAppManager.class) {
                if (instance == null) {
                    instance = new BaseAppManager();
                }
            }
        }
        return instance;
    }

    public synchronized void addActivity(Activity activity) {
        // Null and already-listed activities are skipped, so each screen appears at most once.
        if (activity != null && !activities.contains(activity)) {
            activities.add(activity);
        }
    }

    public synchronized void removeActivity(Activity activity) {
        // Removing an activity that is not listed does nothing.
        activities.remove(activity);
    }
}
