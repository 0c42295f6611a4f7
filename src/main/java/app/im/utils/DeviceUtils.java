package app.im.utils;

import android.os.Build;

import java.util.Locale;

public class DeviceUtils {

    /**
     * True on Meizu's Flyme system, whose build display id names it.
     */
    public static boolean isMeizuFlymeOS() {
        return Build.DISPLAY != null && Build.DISPLAY.toLowerCase(Locale.US).contains("flyme");
    }
}
