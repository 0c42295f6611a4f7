// Stand-in for the SR PaaS SDK's REST client (the SDK and its meeting-list service are not available).
package org.fenratia.srpaas.http;

import org.fenratia.srpaas.entry.MeeingListParams;
import org.fenratia.srpaas.http.callback.OnHasPwdCallBack;
import org.fenratia.srpaas.http.callback.OnMeetingDetailInfoCallBack;
import org.fenratia.srpaas.http.callback.OnMeetingListCallBack;

/**
 * Meeting list, meeting detail and password queries of the SDK's REST service. The app reaches
 * them only through ThirdApi / HuiJianSdk methods that nothing calls (its meeting list comes from
 * its own server), and the callbacks carry no result members, so the stand-in sends no request.
 */
public class HttpServiceImpl {

    private static final HttpServiceImpl instance = new HttpServiceImpl();

    public static HttpServiceImpl getInstance() {
        return instance;
    }

    public void getMeetingList(MeeingListParams params, OnMeetingListCallBack callBack) {
    }

    public void getMeetingInfo(String appId, String secretKey, String uid, String token, String confId,
                               OnMeetingDetailInfoCallBack callBack) {
    }

    public void getMeetingPwd(String appId, String token, String meetingId, String companyId,
                              OnHasPwdCallBack callBack) {
    }
}
