package com.fenratia.srpaas.common.http.okhttp.callback;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Callback of a request whose answer is JSON of type T (the type argument of the subclass).
 */
public abstract class GenericsCallback<T> {
    private final JsonGenericsSerializator serializator;

    public GenericsCallback(JsonGenericsSerializator serializator) {
        this.serializator = serializator;
    }

    public abstract void onError(Call call, Exception e, int id);

    public abstract void onResponse(T response, int id);

    /**
     * Reads the answer's body as T; a body asked for as String is given as it is.
     */
    @SuppressWarnings("unchecked")
    public T parseNetworkResponse(Response response, int id) throws IOException {
        String string = response.body().string();
        Type type = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        if (type == String.class) {
            return (T) string;
        }
        return serializator.transform(string, (Class<T>) type);
    }
}
