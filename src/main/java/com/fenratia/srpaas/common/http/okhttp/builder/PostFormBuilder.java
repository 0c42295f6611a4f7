/*
 * Collects a url and form fields. build() then encodes them as a form POST body and wraps the
 * request in a RequestCall.
 */
package com.fenratia.srpaas.common.http.okhttp.builder;

import com.fenratia.srpaas.common.http.okhttp.request.RequestCall;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.Request;

/**
 * A form POST: the url and its fields.
 */
public class PostFormBuilder {
    private String url;
    /**
     * Insertion order is kept, so fields go into the body in the order they were added. A later
     * params() call overwrites any key already present.
     */
    private final Map<String, String> params = new LinkedHashMap<>();

    public PostFormBuilder url(String url) {
        this.url = url;
        return this;
    }

    public PostFormBuilder params(Map<String, String> params) {
        if (params != null) {
            this.params.putAll(params);
        }
        return this;
    }

    public RequestCall build() {
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            // Entries with a null key or a null value are left out of the body.
            if (entry.getKey() != null && entry.getValue() != null) {
                form.add(entry.getKey(), entry.getValue());
            }
        }
        return new RequestCall(new Request.Builder().url(url).post(form.build()).build());
    }
}
