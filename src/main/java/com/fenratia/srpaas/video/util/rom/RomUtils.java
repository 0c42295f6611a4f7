package com.fenratia.srpaas.video.util.rom;

import android.os.Build;

/** Which vendor's system the phone runs, for the places where it behaves its own way. */
public class RomUtils {

    public static boolean checkIsHuaweiRom() {
        return Build.MANUFACTURER != null && Build.MANUFACTURER.toUpperCase().contains("HUAWEI");
    }

    public static boolean checkIsMiuiRom() {
        return Build.MANUFACTURER != null && Build.MANUFACTURER.equalsIgnoreCase("Xiaomi");
    }
}
