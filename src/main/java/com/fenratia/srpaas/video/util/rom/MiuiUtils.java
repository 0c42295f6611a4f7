/*
 * Asks the app-op service through reflection, because a check that takes a raw op code is not part
 * of the public API. Any failure along the way counts as granted, so false only comes back when
 * the service answers something other than allowed.
 */
package com.fenratia.srpaas.video.util.rom;

import android.app.Activity;
import android.app.AppOpsManager;
import android.content.Context;
import android.os.Process;

import java.lang.reflect.Method;

public class MiuiUtils {
    /** MIUI's own app-op "start activities from the background". */
    private static final int OP_BACKGROUND_START_ACTIVITY = 10021;

    /** Whether MIUI lets the app start screens from the background; true elsewhere. */
    public static boolean hasBackgroundStartPermissionInMIUI(Activity activity) {
        if (!RomUtils.checkIsMiuiRom()) {
            return true;
        }
        try {
            AppOpsManager ops = (AppOpsManager) activity.getSystemService(Context.APP_OPS_SERVICE);
            Method method = ops.getClass().getMethod("checkOpNoThrow", int.class, int.class, String.class);
            // The uid and package name identify this app to the service; the boxed result is
            // unboxed only after the null check.
            Integer result = (Integer) method.invoke(ops, OP_BACKGROUND_START_ACTIVITY, Process.myUid(), activity.getPackageName());
            return result != null && result == AppOpsManager.MODE_ALLOWED;
        } catch (Exception e) {
            return true;
        }
    }
}
