/*
 * Lets the host app drive the meeting module. It logs in, and starts or joins a meeting with app
 * credentials, a user and a meeting id. It queries the running meeting, its members and the
 * meeting list through listeners, ends the meeting, and brings the meeting screen back with
 * onBackMeeting, which returns a boolean. Every call takes a Context.
 */
package com.fenratia.srpaas.video.third;

import android.content.Context;
import com.fenratia.srpaas.video.passsdk.manages.OnGetMeetingInfoListener;
import com.fenratia.srpaas.video.passsdk.manages.OnGetParticipantInfoListener;
import org.fenratia.srpaas.http.callback.OnMeetingListCallBack;

/**
 * Entry API of the meeting module for the app: log in, join, list and return to meetings.
 */
public interface IHuiJianSdk {

    void endMeeting(Context context);

    void getMeetingInfo(Context context, OnGetMeetingInfoListener listener);

    void getMeetingList(Context context, String appId, String appSecret, String domain, String token, String timestamp, int start, int count, OnMeetingListCallBack onMeetingListCallBack);

    void getParticipantInfoList(Context context, OnGetParticipantInfoListener listener);

    void joinMeeting(Context context, String appId, String appSecret, String domain, String userId, String token , String userName, String confId, String confPwd);

    boolean onBackMeeting(Context context);

    void onLogin(Context context, String phone, String pwd, String appId, String appSecret, String domain, String companyId);

    void startMeeting(Context context, String appId, String appSecret, String domain, String userId, String token , String userName, String confId, String confPwd, boolean isVideo);
}
