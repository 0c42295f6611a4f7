// Stand-in for the vendor camera library's settings store (the library is not available).
package app.camera.control.prefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The camera settings (such as "isCameraMirror"), kept in the app's shared preferences.
 */
public class CameraPrefs {

    private static SharedPreferences prefs;

    public static void initialize(Context context) {
        if (prefs == null) {
            prefs = context.getApplicationContext().getSharedPreferences("camera_prefs", Context.MODE_PRIVATE);
        }
    }

    public static boolean readBooleanValue(String key, boolean defValue) {
        return prefs == null ? defValue : prefs.getBoolean(key, defValue);
    }
}
