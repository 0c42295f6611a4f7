package com.fenratia.srpaas.common.http.okhttp;

import android.os.Handler;
import android.os.Looper;

import com.fenratia.srpaas.common.http.okhttp.builder.PostFormBuilder;

import okhttp3.OkHttpClient;

/**
 * The module's HTTP client: one OkHttpClient, form posts built with post(), answers delivered on
 * the main thread.
 */
public class OkHttpUtils {
    private static volatile OkHttpUtils instance;
    private volatile OkHttpClient okHttpClient;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private OkHttpUtils() {
        okHttpClient = new OkHttpClient();
    }

    public static OkHttpUtils getInstance() {
        if (instance == null) {
            synchronized (OkHttpUtils.class) {
                if (instance == null) {
                    instance = new OkHttpUtils();
                }
            }
        }
        return instance;
    }

    /**
     * Replaces the client, e.g. with one whose TLS the SDK has set up.
     */
    public static OkHttpUtils initClient(OkHttpClient client) {
        OkHttpUtils utils = getInstance();
        if (client != null) {
            utils.okHttpClient = client;
        }
        return utils;
    }

    public static PostFormBuilder post() {
        return new PostFormBuilder();
    }

    public OkHttpClient getOkHttpClient() {
        return okHttpClient;
    }

    /**
     * Runs the callback's code on the main thread.
     */
    public void runOnMain(Runnable runnable) {
        mainHandler.post(runnable);
    }
}
