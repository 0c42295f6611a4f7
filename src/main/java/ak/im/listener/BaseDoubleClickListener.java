package ak.im.listener;

import android.view.View;

/**
 * Click listener that passes on only the first of clicks less than a second apart.
 */
public abstract class BaseDoubleClickListener implements View.OnClickListener {

    private static final long MIN_CLICK_INTERVAL = 1000;

    private long lastClickTime;

    @Override
    public void onClick(View v) {
        long now = System.currentTimeMillis();
        if (now - lastClickTime < MIN_CLICK_INTERVAL) {
            return;
        }
        lastClickTime = now;
        onNoDoubleClick(v);
    }

    public abstract void onNoDoubleClick(View v);
}
