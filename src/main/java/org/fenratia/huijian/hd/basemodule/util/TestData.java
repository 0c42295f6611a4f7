package org.fenratia.huijian.hd.basemodule.util;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Box messages made up for trying the layout handling without a box.
 */
public class TestData {

    /**
     * A layout message ({"endpoint": "sr:rmessage:endpoint:rtcvideo:layout:layout", "data": ...})
     * of one layout with the given number of rects (ids 0..count-1).
     */
    public static String getLayout(int count) {
        try {
            JSONArray rects = new JSONArray();
            for (int i = 0; i < count; i++) {
                rects.put(new JSONObject().put("rectid", i));
            }
            JSONObject layout = new JSONObject()
                    .put("modeid", 0)
                    .put("pri", 0)
                    .put("layoutstyle", count)
                    .put("rects", rects);
            return new JSONObject()
                    .put("endpoint", "sr:rmessage:endpoint:rtcvideo:layout:layout")
                    .put("data", layout)
                    .toString();
        } catch (JSONException e) {
            return "";
        }
    }
}
