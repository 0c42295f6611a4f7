package org.fenratia.huijian.business.srliving.util;

import java.util.HashMap;

/**
 * Form fields of /live/terWatchIt, which records that a terminal watches a live meeting; the
 * domain is the server the request goes to.
 */
public class HttpLivingServiceImplFactory {

    public static void getLivingRecordParam(HashMap<String, String> map, String domain, String appId, String token,
                                            String confId, String liveId, String clientType) {
        map.put("appId", appId == null ? "" : appId);
        map.put("token", token == null ? "" : token);
        map.put("confId", confId == null ? "" : confId);
        map.put("liveId", liveId == null ? "" : liveId);
        map.put("clientType", clientType == null ? "" : clientType);
    }
}
