package im.ui.view;

import android.app.Activity;
import android.app.ActivityOptions;
import android.os.Build;

import java.lang.reflect.Method;

/**
 * Window helpers for swipe back.
 */
public class CapacityFormatter {

    /**
     * Makes an opaque activity's window translucent, so the screen below shows while the content
     * slides away. Before Android 11 this needs the hidden Activity.convertToTranslucent; a
     * failure leaves the window as it is.
     */
    public static void convertActivityToTranslucent(Activity activity) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                activity.setTranslucent(true);
                return;
            }
            Class<?> listenerClass = null;
            for (Class<?> c : Activity.class.getDeclaredClasses()) {
                if (c.getSimpleName().contains("TranslucentConversionListener")) {
                    listenerClass = c;
                }
            }
            Method convert = Activity.class.getDeclaredMethod("convertToTranslucent", listenerClass, ActivityOptions.class);
            convert.setAccessible(true);
            convert.invoke(activity, null, null);
        } catch (Throwable t) {
            // the window stays opaque; sliding then shows black below
        }
    }

    /**
     * A size in bytes as shown to the user: "512B", "1.5K", "20.0M", "2.0G".
     */
    public static String getShowCapacity(Long bytes) {
        long b = bytes == null ? 0 : bytes;
        if (b < 1024) {
            return b + "B";
        }
        String[] units = {"K", "M", "G", "T"};
        double v = b;
        int u = -1;
        while (v >= 1024 && u < units.length - 1) {
            v /= 1024;
            u++;
        }
        return String.format(java.util.Locale.US, "%.1f%s", v, units[u]);
    }
}
