/*
 * Holds the registered chat activities through weak references, so an activity that never
 * unregisters can still be collected; isChatUIShown reports whether any live, non-finishing one
 * remains. Every method synchronizes on the instance.
 */
package ak.im.sdk.manager;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The chat screens now in front (between onStart and onStop). While one is, no new-message
 * notification is shown.
 */
public class ChatUIManager {
    private static final ChatUIManager instance = new ChatUIManager();
    private final List<WeakReference<Activity>> uis = new ArrayList<>();

    public static ChatUIManager getInstance() {
        return instance;
    }

    public synchronized void registerUI(Activity ui) {
        // Removing first keeps each activity listed once and also drops references already
        // cleared.
        unregisterUI(ui);
        uis.add(new WeakReference<>(ui));
    }

    public synchronized void unregisterUI(Activity ui) {
        Iterator<WeakReference<Activity>> it = uis.iterator();
        while (it.hasNext()) {
            Activity one = it.next().get();
            if (one == null || one == ui) {
                it.remove();
            }
        }
    }

    synchronized boolean isChatUIShown() {
        for (WeakReference<Activity> ref : uis) {
            Activity one = ref.get();
            if (one != null && !one.isFinishing()) {
                return true;
            }
        }
        return false;
    }
}
