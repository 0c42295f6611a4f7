package com.fenratia.srpaas.common.http.okhttp.callback;

import com.google.gson.Gson;

/**
 * Turns a JSON answer into its bean with Gson.
 */
public class JsonGenericsSerializator {
    private final Gson gson = new Gson();

    public <T> T transform(String response, Class<T> classOfT) {
        return gson.fromJson(response, classOfT);
    }
}
