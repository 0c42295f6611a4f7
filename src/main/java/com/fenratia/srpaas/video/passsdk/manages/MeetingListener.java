package com.fenratia.srpaas.video.passsdk.manages;

import org.fenratia.srpaas.entry.SRError;

/**
 * Meeting events passed on to the app by HuiJianSDKEvent: state codes (10020 joined ... 10027),
 * members joining and leaving, and the camera rotation.
 */
public interface MeetingListener {

    void onMeetingState(String meetId, int code, String reason);

    void onTermLeaveCallBack(String meetId, TermInfo termInfo, SRError error);

    void onNewTermJoinCallBack(String meetId, TermInfo termInfo);

    void onCameraRotation(int cameraType, int resultType);
}
