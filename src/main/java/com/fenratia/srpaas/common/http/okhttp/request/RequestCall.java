/*
 * Sends one built request asynchronously on the shared client from OkHttpUtils and delivers the
 * outcome to a GenericsCallback on the main thread. Parsing runs on OkHttp's callback thread; only
 * the final onResponse or onError is posted through OkHttpUtils.runOnMain.
 */
package com.fenratia.srpaas.common.http.okhttp.request;

import com.fenratia.srpaas.common.http.okhttp.OkHttpUtils;
import com.fenratia.srpaas.common.http.okhttp.callback.GenericsCallback;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * A built request: sent with execute(), its answer parsed and handed to the callback on the main
 * thread.
 */
public class RequestCall {
    private final Request request;
    private long connTimeOut;

    public RequestCall(Request request) {
        this.request = request;
    }

    public RequestCall connTimeOut(long connTimeOut) {
        this.connTimeOut = connTimeOut;
        return this;
    }

    public <T> void execute(final GenericsCallback<T> callback) {
        final OkHttpUtils utils = OkHttpUtils.getInstance();
        OkHttpClient client = utils.getOkHttpClient();
        // A positive timeout, in milliseconds, derives a client for this call only. For example,
        // connTimeOut(5000) gives a 5-second connect timeout while the shared client keeps its
        // own.
        if (connTimeOut > 0) {
            client = client.newBuilder().connectTimeout(connTimeOut, TimeUnit.MILLISECONDS).build();
        }
        // Every callback of this call gets id 0.
        final int id = 0;
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(final Call call, final IOException e) {
                utils.runOnMain(() -> callback.onError(call, e, id));
            }

            @Override
            public void onResponse(final Call call, Response response) {
                try {
                    // A non-2xx status is reported as an IOException carrying the code, and the
                    // body is not parsed.
                    if (!response.isSuccessful()) {
                        final IOException e = new IOException("request failed , reponse's code is : " + response.code());
                        utils.runOnMain(() -> callback.onError(call, e, id));
                        return;
                    }
                    final T result = callback.parseNetworkResponse(response, id);
                    utils.runOnMain(() -> callback.onResponse(result, id));
                } catch (final Exception e) {
                    utils.runOnMain(() -> callback.onError(call, e, id));
                } finally {
                    // Closing in finally releases the body whichever branch ran. The posted
                    // lambdas hold only values read before this point.
                    response.close();
                }
            }
        });
    }
}
