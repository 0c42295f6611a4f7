/*
 * Receives meeting-service events from the SRPaas SDK as one shared listener object and mostly
 * logs them or ignores them. Only a few callbacks act: joining a conference pushes a layout string
 * from TestData into the event bus, and each render frame goes to the one ISRVideoRenderListener
 * set from outside. The instance is created lazily and registers itself with the SDK's meeting
 * service. If that service is not available yet, registration is retried on later getInstance
 * calls until it succeeds. The SDK handle and the registration flag are static, so every caller
 * shares them.
 */
package org.fenratia.huijian.business.srvideo.video.callback;

import com.fenratia.srpaas.base.error.AppError;
import com.fenratia.srpaas.base.util.log.SRLog;

import java.util.List;

import org.fenratia.huijian.hd.basemodule.configure.BaseAppConfigure;
import org.fenratia.huijian.hd.basemodule.handler.EventBusHander;
import org.fenratia.huijian.hd.basemodule.modules.srbusiness.srvideobusiness.listener.ISRVideoRenderListener;
import org.fenratia.huijian.hd.basemodule.util.TestData;
import org.fenratia.srpaas.entry.ConfInfoStatus;
import org.fenratia.srpaas.entry.GroupMeetingRoomInfo;
import org.fenratia.srpaas.entry.LiveSetting;
import org.fenratia.srpaas.entry.MeetingInfo;
import org.fenratia.srpaas.entry.SRConfigureDualVideo;
import org.fenratia.srpaas.entry.SRDeviceInfo;
import org.fenratia.srpaas.entry.SRError;
import org.fenratia.srpaas.entry.SRMediaPInfo;
import org.fenratia.srpaas.entry.SRRecvStreamInfo;
import org.fenratia.srpaas.entry.SRSendStreamInfo;
import org.fenratia.srpaas.entry.SRSourceInfo;
import org.fenratia.srpaas.entry.SameTermChangeInfo;
import org.fenratia.srpaas.entry.SameTermChangeVideoDeviceInfo;
import org.fenratia.srpaas.entry.ScreenLableAttr;
import org.fenratia.srpaas.entry.SubtitleInfo;
import org.fenratia.srpaas.entry.TermInfo;
import org.fenratia.srpaas.entry.VoiceActiveInfo;
import org.fenratia.srpaas.sdk.MeetingServiceListener;
import org.fenratia.srpaas.sdk.SRPaasSDK;

/**
 * @类的功能说明:服务回调
 */
public class SDKCallBack implements MeetingServiceListener {
    /**
     * Log tag built from the fully qualified class name, not the simple name.
     */
    static String TAG = SDKCallBack.class.getName();
    static SRLog log = new SRLog(TAG, BaseAppConfigure.LOG_LEVE);
    /**
     * Lazily filled from SRPaasSDK.getInstance in the constructor and reused by getInstance when
     * it retries registration.
     */
    private static SRPaasSDK srpaasSdk;
    private static volatile SDKCallBack instance = null;
    /**
     * Set to true just before addMeetingServiceListener is called, so at most one registration is
     * made through this class's code paths.
     */
    private static boolean isAddMesstingListener = false;

    /**
     * Holds at most one render listener at a time; setting a new one replaces the old one, and
     * removing it sets it to null so frames are dropped.
     */
    private ISRVideoRenderListener isrVideoRenderListener = null;

    /**
     * Registers this object with the meeting service only when the SDK already has one. Otherwise
     * the flag stays false and a later getInstance call tries the registration again.
     */
    private SDKCallBack() {
        if (srpaasSdk == null) {
            srpaasSdk = SRPaasSDK.getInstance();
        }
        if (srpaasSdk.getMeetingService() != null) {
            isAddMesstingListener = true;
            srpaasSdk.getMeetingService().addMeetingServiceListener(this);
        }
    }

    /**
     * Double-checked creation. The constructor runs at most once under the class lock. A false
     * listener flag also sends callers through the lock, where the registration is tried again
     * once the meeting service exists.
     */
    public static SDKCallBack getInstance() {
        if (instance == null || !isAddMesstingListener) {
            synchronized (SDKCallBack.class) {
                if (instance == null) {
                    instance = new SDKCallBack();
                } else if (!isAddMesstingListener && srpaasSdk.getMeetingService() != null) {
                    isAddMesstingListener = true;
                    srpaasSdk.getMeetingService().addMeetingServiceListener(instance);
                }
            }
        }
        return instance;
    }

    /**
     * Only writes a log line; the real work for callers such as SRVideoDaoimpl.initSdk is the
     * getInstance call they make to reach this method, which creates the object or retries
     * registration.
     */
    public void init() {
        log.E("SDKCallBack 初始化");
    }

    /**
     * Like the other empty overrides in this class, this exists only to satisfy
     * MeetingServiceListener, and the event is discarded.
     */
    @Override
    public void OnChangeConfModeCallBack(int mode) {

    }

    @Override
    public void OnExitConfCallBack(String confId) {

    }

    @Override
    public void OnIndLiveSettingChangedCallBack(LiveSetting liveSetting) {

    }

    @Override
    public void OnIndPermissionHandUpCallBack(boolean handUp) {

    }

    @Override
    public void OnIndSameAccountIntoMeetingChangeInfoCallBack(SameTermChangeInfo sameTermChangeInfo) {

    }

    @Override
    public void OnIndSameAccountIntoMeetingDevicesChangeInfoCallBack(SameTermChangeVideoDeviceInfo deviceInfo) {

    }

    @Override
    public void OnIndTerAddSubtitleCallBack(String termSrcId, SubtitleInfo info) {

    }

    @Override
    public void OnIndTerCRSLiveStateCallBack(int liveState, String confId, LiveSetting liveInfo, SRError error) {

    }

    @Override
    public void OnIndTerPutAllHandDownCallBack() {

    }

    @Override
    public void OnIndTerSpecialtypeTransferCallBack(int specialType, int result) {

    }

    @Override
    public void OnIndTerStopSubtitleCallBack() {

    }

    @Override
    public void OnMeetPort(MeetingInfo meetingInfo, boolean isInvite, boolean isFirstEnter, boolean isInputPW) {

    }

    @Override
    public void OnNetwrokNotify(int state) {

    }

    @Override
    public void OnRecvConfMessageCallBack(int mowner, String message) {

    }

    @Override
    public void OnRecvDualVideoCloseCallBack(int dualType) {
        // Only logs; dualType is not used, so no dual-video state changes here.
        log.E("SDKCallBack...OnRecvDualVideoCloseCallBack");
    }

    @Override
    public void OnRecvDualVideoOpenCallBack(int mterm, SRConfigureDualVideo srConfigureDualVideo) {

    }

    @Override
    public void OnRecvDualVideoPauseCallBack(int dualType) {

    }

    @Override
    public void OnRecvDualVideoResumeCallBack(int dualtype) {

    }

    @Override
    public void OnRecvDualVideoStatusChangeCallBack(SRConfigureDualVideo srConfigureDualVideo) {

    }

    @Override
    public void OnReqAssistVideoProxyCallBack(int type) {

    }

    /**
     * The only callback that drives application logic: after a successful join, a layout is handed
     * to the event bus. mterm, confId and groupMeetingRoomInfo are ignored.
     */
    @Override
    public void OnRspJoinConfSuccess(int mterm, String confId, GroupMeetingRoomInfo groupMeetingRoomInfo) {
        log.E("SDKCallBack..OnRspJoinConfSuccess....");

        // TestData.getLayout(5) supplies a JSON string that EventBusHander.handJsonMessage parses
        // and dispatches, so the layout shown after a join comes from TestData and not from the
        // conference data.
        String layout = TestData.getLayout(5);
        EventBusHander.getInstance().handJsonMessage(layout);
    }

    @Override
    public void OnScreenDrawLabelCallBack(ScreenLableAttr addLabel) {

    }

    @Override
    public void OnStackConnErrorCallBack(int error) {

    }

    @Override
    public void OnStopSendVideoCallBack() {

    }

    @Override
    public void OnVideoSourceAddCallBack(int mterm, List<SRSourceInfo> srSourceInfos, List<SRSourceInfo> addSrSourceInfos) {
        // Logs the event and nothing else; neither source list is stored or forwarded.
        log.E("SDKCallBack...OnVideoSourceAddCallBack。。增加了视频源");


    }

    @Override
    public void OnVideoSourceNameChangeCallBack(int mterm, List<SRSourceInfo> srSourceInfos) {
        log.E("SDKCallBack...OnVideoSourceNameChangeCallBack");
    }

    @Override
    public void OnVideoSourcePriorityChangeCallBack(int mterm, List<SRSourceInfo> srSourceInfos) {
        log.E("SDKCallBack...OnVideoSourcePriorityChangeCallBack");
    }

    @Override
    public void OnVideoSourceRemoveCallBack(int mterm, List<SRSourceInfo> srSourceInfos, List<SRSourceInfo> removeSrSourceInfos) {
        log.E("SDKCallBack...OnVideoSourceRemoveCallBack");
    }

    @Override
    public void OndIndTerJoinedGroupMeetingRoomCallBack(int groupMRoomId, GroupMeetingRoomInfo groupMeetingRoomInfos) {

    }

    @Override
    public void SREngineRunningStatusNotifyCallBack(int type, int error, int httpsCode, String errorMsg) {

    }

    @Override
    public void getJNIExcaption() {

    }

    @Override
    public void onActiveVoiceCallBack(List<VoiceActiveInfo> voiceActiveInfos) {

    }

    @Override
    public void onAllMPInfoCallBack(List<SRMediaPInfo> mediaPInfos) {

    }

    @Override
    public void onChairEndConfCallBack(int rMterm, String info, SRError error) {

    }

    @Override
    public void onCloseCameraCallBack(int mterm, List<Integer> cameraids) {
        // Logs the terminal id and how many camera ids arrived; cameraids is dereferenced without
        // a null check.
        log.E("SDKCallBack...onCloseCameraCallBack： " + mterm + " srcids: " + cameraids.size());
    }

    @Override
    public void onConfForceMuteAllTermCallBack(boolean isMuteAll) {

    }

    @Override
    public void onIndChairEndDataShareCallBack(int mterm, String info) {

    }

    @Override
    public void onIndTerCRSRecStateCallBack(int recordState, SRError error) {

    }

    @Override
    public void onInviteError(AppError error) {

    }

    @Override
    public void onInviteSuccess() {

    }

    @Override
    public void onLockOrUnLockVideoCallBack(int mterm, List<Integer> cameraids, boolean islookVideo) {

    }

    @Override
    public void onMPScreenInfoCallback(int MPId, int width, int height, int channelCount) {

    }

    @Override
    public void onMasterTransferCallBack(int mterm) {

    }

    @Override
    public void onMeetingError(AppError error) {
        // error is dereferenced directly for its reason and code, so a null AppError throws here.
        log.E("SDKCallBack..onMeetingError...." + error.getErrReason() + " " + error.getCode());
    }

    @Override
    public void onMuteAudioAllTermNotifyCallBack(boolean isMuteAll) {

    }

    @Override
    public void onNewTermJoinCallBack(TermInfo termInfo) {
        // A null TermInfo is skipped silently, with no log line.
        if (termInfo != null) {
            log.E("SDKCallBack...onNewTermJoinCallBack   getTername:" + termInfo.getTername() + " getTermid:" + termInfo.getTermid());
        }

    }

    @Override
    public void onOpenCameraCallBack(int mterm, List<Integer> cameraids) {
        // Mirrors onCloseCameraCallBack: logs the terminal id and the camera id count only.
        log.E("SDKCallBack...onOpenCameraCallBack： " + mterm + " srcids: " + cameraids.size());
    }

    @Override
    public void onRecvStreamInfoStatsCallBack(List<SRRecvStreamInfo> srRecvStreamInfos) {

    }

    /**
     * Called for every decoded frame with its Y, U and V planes and their strides; this class
     * passes them through as they are, without copying or changing them.
     */
    @Override
    public void onRenderCallBackCallBack(int termId, int srcId, int videoId, int videoType, byte[] dataY, byte[] dataU
            , byte[] dataV, int strideY, int strideUV, int renderType) {
        // When no render listener is set, the frame is dropped.
        if (isrVideoRenderListener != null) {
            isrVideoRenderListener.onRenderCallBackCallBack(termId, srcId, videoId, videoType, dataY, dataU, dataV, strideY, strideUV, renderType);
        }
    }

    @Override
    public void onRspConfInfoStatusCallBack(boolean isSuss, ConfInfoStatus status, SRError error) {

    }

    /**
     * Dumps the term list as log lines only: each terminal, then each device with its source
     * count, then each source's id and name. The success flag, row range and error are ignored.
     */
    @Override
    public void onRspConfTermList(boolean b, int startRow, int endRow, List<TermInfo> termInfoList, SRError error) {
        log.E("SDKCallBack..onRspConfTermList....");
        // A null list logs only the header line above.
        if (termInfoList != null) {
            try {
                for (TermInfo termInfo : termInfoList) {

                    log.E("SDKCallBack ..termInfoList....getTermid: " + termInfo.getTermid() + " getTername:" + termInfo.getTername());
                    // Reads the public devinfos field directly; a null devinfos or source list
                    // throws inside the try block.
                    for (SRDeviceInfo srDeviceInfo : termInfo.devinfos) {
                        log.E("SDKCallBack ..SRDeviceInfo:" + srDeviceInfo.getType() + " SRDeviceInfo: " + srDeviceInfo.getSrSourceInfos().size());

                        for (SRSourceInfo srSourceInfo : srDeviceInfo.getSrSourceInfos()) {
                            log.E("SDKCallBack ..srSourceInfo  getSrcid：" + srSourceInfo.getSrcid() + " getName:" + srSourceInfo.getName());
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    @Override
    public void onRspSendDualVideoCallBack(boolean isSuss, SRError error) {

    }

    @Override
    public void onScreenClearLabelCallBack(int screenId) {

    }

    @Override
    public void onSendStreamInfoStatsCallBack(List<SRSendStreamInfo> srSendStreamInfos) {

    }

    @Override
    public void onServerErrorCallBack(int error) {

    }

    @Override
    public void onServerOkCallBack(int errorState) {

    }

    @Override
    public void onTermAudioRecUnOrMuteCallBack(int mterm, boolean mute) {
        log.E("SDKCallBack...onTermAudioRecUnOrMuteCallBack");
    }

    @Override
    public void onTermChangeNameCallBack(int mterm, String info) {

    }

    @Override
    public void onTermHandUpCallBack(int mterm, boolean upNow) {

    }

    @Override
    public void onTermLeaveCallBack(int mterm, SRError reason) {
        // Logs only the terminal id; the reason is not read.
        log.E("SDKCallBack...onTermLeaveCallBack: " + mterm);
    }

    @Override
    public void onUpdateAddPaticipantsCallback(List<TermInfo> termInfos) {

    }

    @Override
    public void onUpdateDelPaticipantsCallback(List<TermInfo> termInfos) {

    }

    /**
     * Stops frame delivery: later onRenderCallBackCallBack calls find the field null and return.
     */
    public void removeISRVideoRenderListener() {
        isrVideoRenderListener = null;
    }

    /**
     * Replaces any earlier listener; a null argument works the same as
     * removeISRVideoRenderListener.
     */
    public void setISRVideoRenderListener(ISRVideoRenderListener listener) {
        isrVideoRenderListener = listener;
    }
}
