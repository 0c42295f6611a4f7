package com.fenratia.srpaas.video.util.rom;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

/** Asks for the rights that screen sharing needs: drawing over other apps and, on MIUI, starting from the background. */
public class FloatWindowManager {
    private static volatile FloatWindowManager instance;

    public static FloatWindowManager getInstance() {
        if (instance == null) {
            synchronized (FloatWindowManager.class) {
                if (instance == null) {
                    instance = new FloatWindowManager();
                }
            }
        }
        return instance;
    }

    /** True when the app may draw over other apps; otherwise opens the page that grants it. */
    public boolean applyOrShowFloatWindow(Activity activity) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(activity)) {
            return true;
        }
        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                Uri.parse("package:" + activity.getPackageName()));
        activity.startActivity(intent);
        return false;
    }

    /** Opens MIUI's permission page of the app, or the app's settings where there is none. */
    public void applyOrShowBackgroundStartPermission(Activity activity) {
        Intent intent = new Intent("miui.intent.action.APP_PERM_EDITOR");
        intent.putExtra("extra_pkgname", activity.getPackageName());
        if (intent.resolveActivity(activity.getPackageManager()) == null) {
            intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.fromParts("package", activity.getPackageName(), null));
        }
        activity.startActivity(intent);
    }

    public boolean isOppoA37m() {
        return Build.MODEL != null && Build.MODEL.contains("OPPO A37m");
    }

    public boolean isZTE() {
        return Build.MANUFACTURER != null && Build.MANUFACTURER.toUpperCase().contains("ZTE");
    }
}
