package org.fenratia.huijian.hd.basemodule.util;

import com.google.gson.Gson;

import java.lang.reflect.ParameterizedType;

public class GsonUtil {
    private static final Gson gson = new Gson();

    public static String gsonString(Object object) {
        return gson.toJson(object);
    }

    /** Null for empty text; text that is not JSON of that type throws. */
    public static <T> T gsonToBean(String gsonString, Class<T> cls) {
        return gson.fromJson(gsonString, cls);
    }

    /** Parses into a generic type, e.g. a response class that describes itself as its own type. */
    public static <T> T parseObject(String json, ParameterizedType type) {
        return gson.fromJson(json, type);
    }
}
