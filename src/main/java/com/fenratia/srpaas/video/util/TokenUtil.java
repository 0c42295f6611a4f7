/*
 * Reads and writes the tokens through one lazily created instance, built under double-checked
 * locking that relies on the volatile field. Each call reopens the preferences file in
 * multi-process mode. A null context returns an empty string or skips the write, without touching
 * storage.
 */
package com.fenratia.srpaas.video.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The meeting service's access token, and the one of a third-party app joining by link, kept in
 * the module's "sharedPreferences" file (keys as ConfigureModelImpl.SPData).
 */
public class TokenUtil {
    private static final String SPDATA = "sharedPreferences";
    private static final String TOKEN = "token";
    private static final String THIRD_TOKEN = "third_token";
    private static volatile TokenUtil instance;

    private TokenUtil() {
    }

    public static TokenUtil getIntance() {
        if (instance == null) {
            synchronized (TokenUtil.class) {
                if (instance == null) {
                    instance = new TokenUtil();
                }
            }
        }
        return instance;
    }

    public void setToken(Context context, String token) {
        if (context == null) {
            return;
        }
        // commit writes synchronously before returning, so a read right after this call sees the
        // new token.
        preferences(context).edit().putString(TOKEN, token).commit();
    }

    public String getToken(Context context) {
        // Empty string while no token has been stored yet.
        return context == null ? "" : preferences(context).getString(TOKEN, "");
    }

    public String getThirdToken(Context context) {
        return context == null ? "" : preferences(context).getString(THIRD_TOKEN, "");
    }

    private SharedPreferences preferences(Context context) {
        return context.getSharedPreferences(SPDATA, Context.MODE_MULTI_PROCESS);
    }
}
