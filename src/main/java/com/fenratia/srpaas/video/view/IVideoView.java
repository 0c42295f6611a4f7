/*
 * Declares the callbacks the meeting presenters make into the screen, grouped by concern: joining
 * and errors, changes to the member list, meeting state such as lock, force mute, recording, live
 * and subtitles, remote and preview video frames, the local camera and USB devices, and dual-video
 * sharing. Implementations receive data only through these calls and report nothing back through
 * them.
 */
package com.fenratia.srpaas.video.view;

import android.hardware.usb.UsbDevice;

import com.fenratia.srpaas.base.error.AppError;
import com.fenratia.srpaas.video.model.bean.TermBean;
import com.fenratia.srpaas.video.model.entry.MemberInfo;
import com.fenratia.srpaas.video.model.entry.SrcidMemeber;

import java.nio.ByteBuffer;
import java.util.List;

import org.fenratia.srpaas.entry.ConfInfoStatus;
import org.fenratia.srpaas.entry.SRError;

/**
 * The meeting screen as its presenters see it: joining, members, camera and preview frames,
 * remote frames, record/live state and screen sharing.
 */
public interface IVideoView {

    // joining and leaving

    void showLoading();

    void hideLoading();

    /** Joined the waiting room instead of the meeting. */
    void hideLoadingToWaiting();

    void showJoinMeetError(String error);

    /**
     * Errors arrive in three forms: an app-level error object, a bare server code, and an engine
     * error for specific requests such as the term list or ending the meeting.
     */
    void onMeetingError(AppError error);

    void onServerError(int errorCode);

    void onServerOk(Integer code);

    void inviteTips(AppError error);

    void exitConfCallBack(String reason);

    void chairEndConfCallBack(SRError error);

    // members

    void getTermListError(SRError error);

    void termList(List<MemberInfo> memberInfos);

    void onTermListRefresh();

    void newTermJoin(MemberInfo memberInfo);

    /**
     * A departure carries only the terminal id, unlike joins, which carry the whole member.
     */
    void termLeave(Integer termId);

    void showJoinTips(MemberInfo memberInfo);

    void showLeaveTips(MemberInfo memberInfo);

    /**
     * One callback covers both directions of a camera source change, chosen by isJoin.
     */
    void newJoinOrLeaveCameraSrcid(boolean isJoin, MemberInfo memberInfo);

    void updateCameraSrcid(MemberInfo memberInfo);

    void changeDeviceInfo(MemberInfo memberInfo);

    void openOrCloseCamera(TermBean termBean);

    void setLockMember(SrcidMemeber lockMember);

    void updateHandUpCount();

    // meeting state

    void updateExclusiveConfId(String exclusiveConfId);

    void updateConfMode(int confMode, boolean isTotal);

    void onLockConfIcon(boolean isLock);

    /** 1..4: the kinds of force-mute tip. */
    void onForceMuteTips(int type);

    void showMsg(int type);

    void recordError(String reason);

    void onMeetRecordIcon(int recordState);

    void onStopRecordTips();

    void liveError(String reason);

    void onMeetOnliveIcon(int liveState);

    void onLiveTips(int liveState);

    void onSubtitleInfo(ConfInfoStatus confInfoStatus);

    // video frames

    void onRenderCallBackCallBack(int srcid, int localOrRemove, int width, int height, byte[] byY, byte[] byU,
                                  byte[] byV, int nYPitch, int nUPitch, int nVPitch);

    /**
     * Preview frames come in four shapes: a byte array with rotation only, a byte array or
     * ByteBuffer that also carries mirror and flip flags, and three separate planes with no
     * orientation arguments.
     */
    void onPreviewCallback(byte[] data, int width, int height, int rotation);

    void onPreviewCallback(byte[] data, int width, int height, boolean mirror, int rotation, boolean flip);

    void onPreviewCallback(ByteBuffer data, int width, int height, boolean mirror, int rotation, boolean flip);

    void onPreviewCallback(ByteBuffer yBuffer, ByteBuffer uBuffer, ByteBuffer vBuffer, int width, int height);

    // local camera

    void openCameraSuccess();

    void openCameraFailer();

    void closeCameraSuccess();

    void closeCameraFailer();

    void onUsbAttach(UsbDevice device);

    void onUsbDettach(UsbDevice device);

    void onThirdCameraRotation();

    // sharing

    void sendDataStreamRGB(int streamType, int width, int height, int[] rgb);

    /**
     * The outcome of this terminal's own request to share: success here, failure with its error in
     * the next method.
     */
    void onRspSendDualVideoCallBack();

    void onRspSendDualVideoFailerCallBack(SRError error);

    void onReqDualVideoProxyCallBack(MemberInfo memberInfo);

    /**
     * Sharing opened or closed by the terminal with the given id.
     */
    void OnRecvDualVideoOpenCallBack(Integer termId);

    void OnRecvDualVideoCloseCallBack(Integer termId);

    void openImagesBucket();
}
