/*
 * Reads screen size and density from the context's display metrics and converts dp to pixels. It
 * also finds the activity behind a context and that activity's content view; getAndroidContent
 * relies on getActivity to unwrap the context first.
 */
package org.fenratia.huijian.hd.basemodule.util;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;

public class DisplayUtil {

    public static int getScreenWidthPixels(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeightPixels(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int dip2px(Context context, float dpValue) {
        // Adding 0.5 before the cast rounds positive values to the nearest pixel: 3 dp at density
        // 1.5 is 4.5, plus 0.5 is 5.0, which gives 5.
        return (int) (dpValue * getdensity(context) + 0.5f);
    }

    public static float getdensity(Context context) {
        return context.getResources().getDisplayMetrics().density;
    }

    /** The content view of the activity behind the context, or null. */
    public static View getAndroidContent(Context context) {
        Activity activity = getActivity(context);
        return activity == null ? null : activity.findViewById(android.R.id.content);
    }

    /** Unwraps the context down to its activity, or null when there is none. */
    public static Activity getActivity(Context context) {
        // Each turn peels one wrapper layer, such as a themed context, until an activity turns up
        // or the base is no longer a wrapper, which returns null.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
