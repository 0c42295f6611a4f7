/*
 * Static helpers that read and write typed values in one preferences file. Reads open it with
 * MODE_MULTI_PROCESS, while writes and removal open it with MODE_PRIVATE and call commit(), which
 * writes synchronously. The boolean, int and long readers and writers catch any exception and
 * print it. The string reader, string writer and remover let exceptions reach the caller. With a
 * null or empty key, the boolean reader returns the caller's default, but the int, long and string
 * readers return null.
 */
package org.fenratia.pub;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceUtil {

    /**
     * A value saved by any saveXxx method here can be read back only through this same file name,
     * so changing it orphans existing data.
     */
    private static final String PREFERENCE_NAME = "share_preferences_data";

    /**
     * 根据Key读取Value
     * @param context 上下文环境
     * @param key key
     * @param defaultValue 默认值
     * @return value
     */
    public static boolean readBooleanValue(Context context, String key, boolean defaultValue) {
        try {
            // Unlike the int, long and string readers, an empty key yields defaultValue here, not
            // null.
            if (key == null || key.length() == 0) {
                return defaultValue;
            }
            // getBoolean returns defaultValue when the key is absent. It throws ClassCastException
            // when the key holds another type, which the catch turns into defaultValue.
            return context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_MULTI_PROCESS).getBoolean(key, defaultValue);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return defaultValue;
    }

    /**
     * Returns a boxed Integer that is null for a null or empty key or on any exception.
     * defaultValue comes back only when the key is simply missing, so callers must check for null
     * before unboxing.
     */
    public static Integer readIntValue(Context context, String key, int defaultValue) {
        try {
            if (key == null || key.length() == 0) {
                return null;
            }
            return context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_MULTI_PROCESS).getInt(key, defaultValue);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * 根据Key读取Value
     * @param context 上下文环境
     * @param key key
     * @return value
     */
    public static Long readLongValue(Context context, String key, long defaultValue) {
        try {
            if (key == null || key.length() == 0) {
                return null;
            }
            // Same contract as readIntValue: null on an empty key or exception, defaultValue only
            // for a missing key.
            return context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_MULTI_PROCESS).getLong(key, defaultValue);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 根据Key读取Value
     * @param context 上下文环境
     * @param key key
     * @param defaultValue 默认Value
     * @return value
     */
    public static String readStringValue(Context context, String key, String defaultValue) {
        // No try block here, so a type mismatch on the stored value propagates to the caller as an
        // exception.
        if (key == null || key.length() == 0) {
            return null;
        }
        return context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_MULTI_PROCESS).getString(key, defaultValue);
    }

    /**
     * 根据Key删除
     * @param context 上下文环境
     * @param key key
     */
    public static void removeValue(Context context, String key) {

        // Removing a key that is not present still commits and leaves the file unchanged.
        SharedPreferences sp = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.remove(key);
        editor.commit();
    }


    /**
     * 根据Key保存Value
     * @param context 上下文环境
     * @param key key
     * @param value value
     */
    public static void saveBooleanValue(Context context, String key, boolean value) {
        try {
            // The boolean returned by commit() is ignored, so a failed disk write is not reported.
            SharedPreferences.Editor editor = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE)
                    .edit();
            editor.putBoolean(key, value);
            editor.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void saveIntValue(Context context, String key, int value) {
        try {
            SharedPreferences.Editor editor = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE)
                    .edit();
            editor.putInt(key, value);
            editor.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void saveLongValue(Context context, String key, long value) {
        try {
            SharedPreferences.Editor editor = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE)
                    .edit();
            editor.putLong(key, value);
            editor.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 根据Key保存Value
     * @param context 上下文环境
     * @param key key
     * @param value value
     */
    public static void saveStringValue(Context context, String key, String value) {
        SharedPreferences.Editor editor = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE).edit();
        // A null value deletes the key, so a later readStringValue(ctx, key, "x") returns "x"
        // rather than null.
        if (value == null) {
            editor.remove(key);
        } else {
            editor.putString(key, value);
        }
        editor.commit();
    }
}
