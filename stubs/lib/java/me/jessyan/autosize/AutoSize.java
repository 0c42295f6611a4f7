// Stand-in for AndroidAutoSize (me.jessyan.autosize, not served by Maven Central).
package me.jessyan.autosize;

import android.app.Activity;
import android.content.res.Resources;
import android.util.DisplayMetrics;

/**
 * The screen adaptation of AndroidAutoSize rewrites an activity's display density. This stand-in
 * does no adaptation; cancelAdapt puts the system's density values back, which is what the
 * library does when a screen opts out.
 */
public final class AutoSize {

    private AutoSize() {
    }

    public static void cancelAdapt(Activity activity) {
        DisplayMetrics system = Resources.getSystem().getDisplayMetrics();
        DisplayMetrics target = activity.getResources().getDisplayMetrics();
        target.density = system.density;
        target.densityDpi = system.densityDpi;
        target.scaledDensity = system.scaledDensity;
        target.xdpi = system.xdpi;
    }
}
