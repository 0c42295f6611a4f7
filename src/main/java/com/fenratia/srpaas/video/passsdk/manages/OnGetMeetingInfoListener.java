package com.fenratia.srpaas.video.passsdk.manages;

/**
 * Answer of ThirdApi.getMeetingInfo: the current meeting, or an error code and message.
 */
public interface OnGetMeetingInfoListener {

    void onSuccess(ConferenceInfo conferenceInfo);

    void onFailed(int code, String msg);
}
