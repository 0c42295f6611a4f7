package org.fenratia.huijian.hd.basemodule.util;

import android.os.Build;

import org.fenratia.huijian.hd.basemodule.configure.BaseConfiguration;

/**
 * What the app runs on: a phone or pad (platform type 1) or a meeting box (6), and for boxes
 * which hardware (the RK3288 "3A" board or the "3C" one).
 */
public class PlatFormTypeUtil {

    public static int getPlatformType() {
        return BaseConfiguration.platformType;
    }

    public static boolean isBox() {
        return BaseConfiguration.platformType == 6;
    }

    public static boolean is3288() {
        return isBox() && (contains(Build.HARDWARE, "3288") || contains(Build.MODEL, "3A"));
    }

    public static boolean is3c() {
        return isBox() && contains(Build.MODEL, "3C");
    }

    /** The USB camera is chosen and attached. */
    public static boolean isUsbCamera() {
        return BaseConfiguration.isUsb && BaseConfiguration.isUsbCamera;
    }

    public static boolean isNativePreview() {
        return BaseConfiguration.isNativePreview;
    }

    private static boolean contains(String value, String part) {
        return value != null && value.toUpperCase().contains(part);
    }
}
