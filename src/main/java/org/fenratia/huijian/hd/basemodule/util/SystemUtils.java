/*
 * Reads window and device state from Android system services: status and navigation bar heights,
 * display rotation, SIM presence and whether the soft keyboard is up. It also shows and hides that
 * keyboard. Both hide paths pick a view whose window token names the window, then share one
 * private call to the input method manager.
 */
package org.fenratia.huijian.hd.basemodule.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Rect;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

public class SystemUtils {

    public static int getStatusBarHeight(Context context) {
        // Looks up the platform's own status_bar_height dimension by name. When the platform does
        // not define it, the id is 0 and the height returned is 0.
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    /** Height of the navigation bar: the real display height less the usable one. */
    public static int getVirtualBarHeight(Activity activity) {
        Display display = activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics real = new DisplayMetrics();
        display.getRealMetrics(real);
        DisplayMetrics usable = new DisplayMetrics();
        display.getMetrics(usable);
        // getRealMetrics covers the whole display and getMetrics leaves out system decorations, so
        // the difference is the bar: 1920 real and 1800 usable give 120. The max keeps the result
        // at 0 when usable is not smaller.
        return Math.max(0, real.heightPixels - usable.heightPixels);
    }

    /** Surface.ROTATION_0 .. ROTATION_270 of the default display. */
    public static int getScreenRotation(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        return wm.getDefaultDisplay().getRotation();
    }

    public static boolean hasSimCard(TelephonyManager telephonyManager) {
        int state = telephonyManager.getSimState();
        // Any state other than absent or unknown, such as ready or locked, counts as a card
        // present.
        return state != TelephonyManager.SIM_STATE_ABSENT && state != TelephonyManager.SIM_STATE_UNKNOWN;
    }

    /** The soft keyboard covers part of the window. */
    public static boolean isSoftShowing(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        Rect visible = new Rect();
        decor.getWindowVisibleDisplayFrame(visible);
        int screenHeight = decor.getRootView().getHeight();
        // More than a quarter of the root height hidden below the visible frame counts as the
        // keyboard. With a 2000 px root and a visible bottom of 1300, 700 > 500 is true; a 150 px
        // gap from a navigation bar stays false.
        return screenHeight - visible.bottom > screenHeight / 4;
    }

    public static void hideKeyboard(Activity activity) {
        View focus = activity.getCurrentFocus();
        if (focus == null) {
            // With no focused view, the decor view is used, since its window token belongs to the
            // same window.
            focus = activity.getWindow().getDecorView();
        }
        hide(activity, focus);
    }

    public static void hideKeyboard(Context context, Dialog dialog) {
        View focus = dialog.getCurrentFocus();
        // A dialog has its own window, so its focus or decor view is taken rather than the
        // activity's; when it has neither, nothing is hidden.
        if (focus == null && dialog.getWindow() != null) {
            focus = dialog.getWindow().getDecorView();
        }
        if (focus != null) {
            hide(context, focus);
        }
    }

    public static void showKeyboard(Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // toggleSoftInput shows the keyboard when it is hidden and hides it when it is already
            // showing, so this call can close an open keyboard.
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
        }
    }

    private static void hide(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
