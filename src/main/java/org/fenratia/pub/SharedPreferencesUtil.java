/*
 * Generic read and write against any named preferences file, opened MODE_PRIVATE. Each method
 * dispatches on the runtime simple class name of the default or the value to the matching typed
 * accessor, covering String, Integer, Boolean, Float and Long. Other types fall through: the read
 * returns the default unchanged, and the write commits an editor with no change.
 */
package org.fenratia.pub;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import org.fenratia.huijian.hd.basemodule.util.StringUtil;

public class SharedPreferencesUtil {
    public static String TAG = "SharedPreferencesUtil";

    /**
     * read Param from Share
     */
    public static Object getParam(Context context, String prefsName, String key, Object defaultObject) {
        // Invalid input returns defaultObject, so a caller casting the result gets its default.
        if (context == null || StringUtil.isEmptyOrNull(prefsName) || StringUtil.isEmptyOrNull(key)
                || defaultObject == null) {
            Log.e(TAG, "share存储失败，数据为空");
            return defaultObject;
        }
        // Autoboxing decides the branch: a default of 5 becomes Integer and uses getInt, while 5L
        // becomes Long. A Double default matches none and returns itself at the end.
        String type = defaultObject.getClass().getSimpleName();
        SharedPreferences sp = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);

        if ("String".equals(type)) {
            // If the key holds a different type, the typed getter throws ClassCastException, which
            // is not caught here.
            return sp.getString(key, (String) defaultObject);
        } else if ("Integer".equals(type)) {
            return sp.getInt(key, (Integer) defaultObject);
        } else if ("Boolean".equals(type)) {
            return sp.getBoolean(key, (Boolean) defaultObject);
        } else if ("Float".equals(type)) {
            return sp.getFloat(key, (Float) defaultObject);
        } else if ("Long".equals(type)) {
            return sp.getLong(key, (Long) defaultObject);
        }

        return defaultObject;
    }

    /**
     * save Param to Share
     */
    public static void setParam(Context context, String prefsName, String key, Object object) {
        // Invalid input is only logged; nothing is written and the caller gets no signal.
        if (context == null || StringUtil.isEmptyOrNull(prefsName) || StringUtil.isEmptyOrNull(key) || object == null) {
            Log.e(TAG, "share存储失败，数据为空");
            return;
        }
        String type = object.getClass().getSimpleName();
        SharedPreferences sp = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();

        if ("String".equals(type)) {
            editor.putString(key, (String) object);
        } else if ("Integer".equals(type)) {
            editor.putInt(key, (Integer) object);
        } else if ("Boolean".equals(type)) {
            editor.putBoolean(key, (Boolean) object);
        } else if ("Float".equals(type)) {
            editor.putFloat(key, (Float) object);
        } else if ("Long".equals(type)) {
            editor.putLong(key, (Long) object);
        }

        // Reached for unsupported types too, committing an empty edit; commit() blocks until
        // written.
        editor.commit();
    }

}
