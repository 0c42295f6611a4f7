package org.fenratia.huijian.hd.basemodule.util;

import org.json.JSONObject;

/** Reads the payload of a box message: {"endpoint": ..., "data": ...}. */
public class EndPointUtil {

    /** The "data" member as text (JSON text for objects and arrays), or "" when missing. */
    public static String getData(String json) {
        try {
            Object data = new JSONObject(json).opt("data");
            return data == null || data == JSONObject.NULL ? "" : data.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
