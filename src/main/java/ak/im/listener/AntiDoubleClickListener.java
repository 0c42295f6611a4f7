package ak.im.listener;

import app.im.ui.activity.HasBaseActivity;

import android.app.Activity;
import android.view.View;

/**
 * Click listener that lets subclasses drop repeated clicks: isIgnoreClick() is true for a click
 * that comes sooner than the screen's click response time after the last handled one.
 */
public abstract class AntiDoubleClickListener implements View.OnClickListener {

    private static final long DEFAULT_INTERVAL = 500;

    private final long interval;

    private long lastClickTime;

    public AntiDoubleClickListener(Activity activity) {
        interval = activity instanceof HasBaseActivity
                ? ((HasBaseActivity) activity).getIBaseActivity().defaultClickEventResponseTime()
                : DEFAULT_INTERVAL;
    }

    protected boolean isIgnoreClick() {
        long now = System.currentTimeMillis();
        if (now - lastClickTime < interval) {
            return true;
        }
        lastClickTime = now;
        return false;
    }
}
