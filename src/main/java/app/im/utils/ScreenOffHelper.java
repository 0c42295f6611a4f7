/*
 * Keeps one proximity wake lock, made in the constructor only when the device supports that level.
 * setScreenOffListener acquires it and clearScreenOffListener releases it; the isHeld checks make
 * a repeated call do nothing. destroy releases the lock and drops it.
 */
package app.im.utils;

import android.app.Activity;
import android.content.Context;
import android.os.PowerManager;

/**
 * Turns the screen off while the phone is held to the ear during earpiece playback, through the
 * proximity wake lock.
 */
public class ScreenOffHelper {

    private static final String TAG = "ScreenOffHelper";

    /**
     * Stays null when the power service is missing or lacks proximity support, and then each
     * method does nothing.
     */
    private PowerManager.WakeLock wakeLock;

    public ScreenOffHelper(Activity activity) {
        PowerManager pm = (PowerManager) activity.getSystemService(Context.POWER_SERVICE);
        if (pm != null && pm.isWakeLockLevelSupported(PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK)) {
            wakeLock = pm.newWakeLock(PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK, TAG + ":proximity");
        }
    }

    public void setScreenOffListener() {
        if (wakeLock != null && !wakeLock.isHeld()) {
            // The timeout of 10 * 60 * 1000 ms lets the system release the lock after ten minutes
            // even without a clear.
            wakeLock.acquire(10 * 60 * 1000L);
        }
    }

    public void clearScreenOffListener() {
        if (wakeLock != null && wakeLock.isHeld()) {
            wakeLock.release();
        }
    }

    public void destroy() {
        clearScreenOffListener();
        wakeLock = null;
    }
}
