package org.fenratia.huijian.hd.basemodule.util;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * JSON helpers for the box's messages, which look like {"endpoint": "name:space:name", "data": ...}.
 */
public class ToolsUtil {

    /** The string value of a key, or "" when it is missing or the text is not JSON. */
    public static String getJsonValue(String json, String key) {
        try {
            return new JSONObject(json).optString(key, "");
        } catch (JSONException | NullPointerException e) {
            return "";
        }
    }

    /** The int value of a key, or 0. */
    public static int getJsonIntValue(String json, String key) {
        try {
            return new JSONObject(json).optInt(key, 0);
        } catch (JSONException | NullPointerException e) {
            return 0;
        }
    }

    public static String getEndPoint(String json) {
        return getJsonValue(json, "endpoint");
    }

    /** The endpoint without its name space, e.g. "init" of "sr:...:extender:init". */
    public static String getNoNameSpaceEndPoint(String nameSpace, String endpoint) {
        if (endpoint == null) {
            return "";
        }
        if (nameSpace != null) {
            int index = endpoint.indexOf(nameSpace);
            if (index >= 0) {
                return endpoint.substring(index + nameSpace.length());
            }
        }
        return endpoint;
    }

    /** A value as JSON text: strings that hold JSON stay as they are, others are quoted. */
    public static String stringToJsonStr(Object value) {
        if (value instanceof String && isJson((String) value)) {
            return (String) value;
        }
        return JSONObject.quote(value == null ? "" : value.toString());
    }

    public static boolean isJson(String text) {
        if (text == null) {
            return false;
        }
        try {
            Object value = new JSONTokener(text).nextValue();
            return value instanceof JSONObject || value instanceof org.json.JSONArray;
        } catch (JSONException e) {
            return false;
        }
    }
}
