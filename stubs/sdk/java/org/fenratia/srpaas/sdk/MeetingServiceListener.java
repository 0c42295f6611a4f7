// Stand-in for the SR PaaS SDK's meeting callback interface (the native SDK is not available).
package org.fenratia.srpaas.sdk;

import com.fenratia.srpaas.base.error.AppError;

import java.util.List;

import org.fenratia.srpaas.entry.ConfInfoStatus;
import org.fenratia.srpaas.entry.GroupMeetingRoomInfo;
import org.fenratia.srpaas.entry.LiveSetting;
import org.fenratia.srpaas.entry.MeetingInfo;
import org.fenratia.srpaas.entry.SRConfigureDualVideo;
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

/**
 * Everything the meeting engine reports back, registered with
 * MeetingService.addMeetingServiceListener.
 */
public interface MeetingServiceListener {

    void OnChangeConfModeCallBack(int conf_mode);

    void OnExitConfCallBack(String exit_reason);

    void OnIndLiveSettingChangedCallBack(LiveSetting liveSetting);

    void OnIndPermissionHandUpCallBack(boolean isper);

    void OnIndSameAccountIntoMeetingChangeInfoCallBack(SameTermChangeInfo sameTermChangeInfo);

    void OnIndSameAccountIntoMeetingDevicesChangeInfoCallBack(SameTermChangeVideoDeviceInfo sameTermChangeVideoDeviceInfo);

    void OnIndTerAddSubtitleCallBack(String subtitle, SubtitleInfo subtitleInfo);

    void OnIndTerCRSLiveStateCallBack(int livestate, String liveplayurl, LiveSetting liveSetting, SRError srError);

    void OnIndTerPutAllHandDownCallBack();

    void OnIndTerSpecialtypeTransferCallBack(int specialTerId, int specialType);

    void OnIndTerStopSubtitleCallBack();

    void OnMeetPort(MeetingInfo meetingInfo, boolean isCameraOn, boolean isAudio, boolean isVideoNeedShared);

    void OnNetwrokNotify(int status);

    void OnRecvConfMessageCallBack(int termId, String message);

    void OnRecvDualVideoCloseCallBack(int close_term_id);

    void OnRecvDualVideoOpenCallBack(int send_id, SRConfigureDualVideo dualVideo);

    void OnRecvDualVideoPauseCallBack(int pause_term_id);

    void OnRecvDualVideoResumeCallBack(int resume_term_id);

    void OnRecvDualVideoStatusChangeCallBack(SRConfigureDualVideo srConfigureDualVideo);

    void OnReqAssistVideoProxyCallBack(int termId_sto);

    void OnRspJoinConfSuccess(int termId, String confId, GroupMeetingRoomInfo groupMeetingRoomInfo);

    void OnScreenDrawLabelCallBack(ScreenLableAttr sreenAttr);

    void OnStackConnErrorCallBack(int code);

    void OnStopSendVideoCallBack();

    void OnVideoSourceAddCallBack(int termId, List<SRSourceInfo> list, List<SRSourceInfo> list1);

    void OnVideoSourceNameChangeCallBack(int termId, List<SRSourceInfo> list);

    void OnVideoSourcePriorityChangeCallBack(int termId, List<SRSourceInfo> list);

    void OnVideoSourceRemoveCallBack(int termId, List<SRSourceInfo> list, List<SRSourceInfo> list1);

    void OndIndTerJoinedGroupMeetingRoomCallBack(int termid, GroupMeetingRoomInfo groupMeetingRoomInfo);

    void SREngineRunningStatusNotifyCallBack(int staterid, int staclass, int stasubcls, String staStr);

    void getJNIExcaption();

    void onActiveVoiceCallBack(List<VoiceActiveInfo> voiceActiveInfo);

    void onAllMPInfoCallBack(List<SRMediaPInfo> srMediaPInfoList);

    void onChairEndConfCallBack(int endTermid, String endName, SRError srError);

    void onCloseCameraCallBack(int termid, List<Integer> srcTermId);

    void onConfForceMuteAllTermCallBack(boolean isforcemute);

    void onIndChairEndDataShareCallBack(int srError, String s);

    void onIndTerCRSRecStateCallBack(int recordstate, SRError srError);

    void onInviteError(AppError appError);

    void onInviteSuccess();

    void onLockOrUnLockVideoCallBack(int termid, List<Integer> srcTermId, boolean isLock);

    void onMPScreenInfoCallback(int chanelid, int screenid, int screentype, int addordel);

    void onMasterTransferCallBack(int chair_stermid);

    void onMeetingError(AppError error);

    void onMuteAudioAllTermNotifyCallBack(boolean isOk);

    void onNewTermJoinCallBack(TermInfo termInfo);

    void onOpenCameraCallBack(int termid, List<Integer> srcTermId);

    void onRecvStreamInfoStatsCallBack(List<SRRecvStreamInfo> srRecvStreamInfoList);

    void onRenderCallBackCallBack(int id, int srcid, int flag, int dataType, byte[] data_y, byte[] data_u, byte[] data_v, int width, int height, int extra);

    void onRspConfInfoStatusCallBack(boolean isOk, ConfInfoStatus confInfoStatus, SRError srError);

    void onRspConfTermList(boolean isOk, int master_id, int duo_term_id, List<TermInfo> termInfoList, SRError srError);

    void onRspSendDualVideoCallBack(boolean isOk, SRError srError);

    void onScreenClearLabelCallBack(int clearid);

    void onSendStreamInfoStatsCallBack(List<SRSendStreamInfo> srSendStreamInfoList);

    void onServerErrorCallBack(int errorCode);

    void onServerOkCallBack(int status);

    void onTermAudioRecUnOrMuteCallBack(int muteterid, boolean isMute);

    void onTermChangeNameCallBack(int changeterid, String term_name);

    void onTermHandUpCallBack(int termid, boolean isHandup);

    void onTermLeaveCallBack(int termid, SRError srError);

    void onUpdateAddPaticipantsCallback(List<TermInfo> termInfoList);

    void onUpdateDelPaticipantsCallback(List<TermInfo> termInfoList);
}
