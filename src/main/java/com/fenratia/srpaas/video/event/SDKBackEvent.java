/*
 * Turns the meeting SDK's listener callbacks into broadcasts for app code. One process-wide
 * instance registers itself with the SDK meeting service. Each callback packs its arguments into a
 * NotifyCmd, which is a NotifyType tag plus a payload such as a bean, a map, a list or a boxed
 * value, and sends it through java.util.Observable. Raw video frames skip that path and go
 * straight to a single IMeetRenderListener. Two flags shape delivery: active-voice updates are
 * dropped until a term list has arrived, and a pending stopJoinMeeting turns a join success into
 * an immediate leave. clear() unregisters from the SDK and discards the instance, so the next
 * getInstance() builds and registers a fresh one.
 */
package com.fenratia.srpaas.video.event;

import com.fenratia.srpaas.base.error.AppError;
import com.fenratia.srpaas.base.error.ErrConfigure;
import com.fenratia.srpaas.base.util.log.SRLog;
import com.fenratia.srpaas.video.contant.SRState;
import com.fenratia.srpaas.video.listener.IMeetRenderListener;
import com.fenratia.srpaas.video.model.bean.RunningBean;
import com.fenratia.srpaas.video.model.bean.SourceBean;
import com.fenratia.srpaas.video.model.bean.Term;
import com.fenratia.srpaas.video.model.bean.TermBean;
import com.fenratia.srpaas.video.model.bean.TermListBean;
import com.fenratia.srpaas.video.model.entry.ChatModel;
import com.fenratia.srpaas.video.model.entry.DualVideoShare;
import com.fenratia.srpaas.video.model.entry.TerSubtitleBean;
import com.fenratia.srpaas.video.model.entry.TermLeave;
import com.fenratia.srpaas.video.model.impl.ConfigureModelImpl;
import com.fenratia.srpaas.video.passsdk.manages.HuiJianSDKEvent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Observable;

import org.fenratia.huijian.hd.basemodule.configure.BaseAppConfigure;
import org.fenratia.huijian.hd.basemodule.util.EnContext;
import org.fenratia.huijian.hd.basemodule.util.GsonUtil;
import org.fenratia.huijian.hd.basemodule.util.PlatFormTypeUtil;
import org.fenratia.huijian.hd.basemodule.util.StringUtil;
import org.fenratia.huijian.hd.basemodule.util.ToolsUtil;
import org.fenratia.pub.PubLogUtil;
import org.fenratia.pub.PubShareUtil;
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
import org.fenratia.srpaas.sdk.MeetingServiceListener;
import org.fenratia.srpaas.sdk.SRPaas;
import org.fenratia.srpaas.sdk.SRPaasSDK;

/**
 * SDK返回信息
 */

public class SDKBackEvent extends Observable implements MeetingServiceListener {
    /**
     * The canonical class name serves as the tag for both the leveled logger and PubLogUtil file
     * logging.
     */
    static String TAG = SDKBackEvent.class.getCanonicalName();
    static SRLog log = new SRLog(TAG, BaseAppConfigure.LOG_LEVE);
    /**
     * Volatile so that the double-checked creation in getInstance hands a fully built object to
     * threads that read it outside the lock.
     */
    private static volatile SDKBackEvent instance;
    /**
     * The SDK handle is set lazily by the constructor and nulled by clear(), which makes the next
     * constructor fetch SRPaasSDK.getInstance() again.
     */
    private static SRPaasSDK srpaasSdk;
    /**
     * True once this object is registered as the meeting-service listener. It is false when the
     * service was null at construction or after clear(), and getInstance retries registration
     * while it is false.
     */
    private static boolean isAddMesstingListener = false;
    /**
     * Filled from the meeting subject in OnMeetPort and handed on as the conference identifier in
     * exit, new-term and join-success notices. It stays empty until OnMeetPort receives a non-null
     * MeetingInfo.
     */
    private String confId = "";
    /**
     * Gates active-voice broadcasts. It is set by the first successful term-list response and
     * never cleared on this instance; only a new instance built after clear() starts again at
     * false.
     */
    private boolean isActiveVoice = false;
    /**
     * Set by stopJoinMeeting and reset only by clear(); while true, each join success is answered
     * by leaving the meeting.
     */
    private boolean isStopJoinMeeting = false;
    /**
     * The single command object reused for every ON_ACTIVIE_VOICE broadcast (see getNotifyCmd).
     */
    private NotifyCmd notifyCmd = new NotifyCmd();
    /**
     * The only receiver of decoded frames; each add replaces the previous one.
     */
    private IMeetRenderListener listener;

    /**
     * Registers with the meeting service only if that service already exists. If it does not,
     * isAddMesstingListener stays false and getInstance attaches later.
     */
    private SDKBackEvent() {
        if (srpaasSdk == null) {
            srpaasSdk = SRPaasSDK.getInstance();
        }
        if (srpaasSdk.getMeetingService() != null) {
            log.E("SDKBackEvent....init...addMeetingServiceListener");
            srpaasSdk.getMeetingService().addMeetingServiceListener(this);
            isAddMesstingListener = true;
        }
    }

    /**
     * Returns the shared instance and, as a side effect, repairs a missing registration. It logs
     * the flag on every call.
     */
    public static SDKBackEvent getInstance() {
        log.E("SDKBackEvent...isAddMesstingListener：" + isAddMesstingListener);
        // The fast path skips the lock when an instance exists and is registered. Both creation
        // and late registration happen under the class lock.
        if (instance == null || !isAddMesstingListener) {
            synchronized (SDKBackEvent.class) {
                if (instance == null) {
                    instance = new SDKBackEvent();
                } else if (!isAddMesstingListener && srpaasSdk != null && srpaasSdk.getMeetingService() != null) {
                    srpaasSdk.getMeetingService().addMeetingServiceListener(instance);
                    isAddMesstingListener = true;
                }
            }
        }
        return instance;
    }

    /**
     * Synchronized on this instance so that two callback threads cannot interleave setType and
     * setData on the shared command. The lock is released before notifyObservers runs, so an
     * observer that keeps an ON_ACTIVIE_VOICE command will see its data overwritten by the next
     * voice update. Every other type gets a fresh NotifyCmd that observers may keep.
     */
    private synchronized NotifyCmd getNotifyCmd(NotifyType type, Object data) {
        // active-voice callbacks are frequent, so one command object is reused for them
        if (type == NotifyType.ON_ACTIVIE_VOICE) {
            if (notifyCmd == null) {
                notifyCmd = new NotifyCmd();
            }
            notifyCmd.setType(type);
            notifyCmd.setData(data);
            return notifyCmd;
        }
        return new NotifyCmd(type, data);
    }

    /**
     * Writes the camera, mute and sharing flags into the ConfigureModelImpl statics before
     * notifying, so observers reacting to ON_MEET_PORT already read the new values. The isAudio
     * argument is stored as isMute. The notice goes out even for a null meetingInfo, with a null
     * payload.
     */
    @Override
    public void OnMeetPort(MeetingInfo meetingInfo, boolean isCameraOn, boolean isAudio, boolean isVideoNeedShared) {
        if (meetingInfo != null) {
            // confId takes the meeting subject; the log line below prints getM_confId separately.
            confId = meetingInfo.getM_subject();
            PubLogUtil.writeToFile(TAG,"SDKBackEvent..OnMeetPort.....ConfName:" + meetingInfo.getConfName() + " subject:" + meetingInfo.getM_subject() + "  confId:" + meetingInfo.getM_confId() + " UserName:" + meetingInfo.getUserName() + " startTime:" + meetingInfo.getM_startTime() + " endTime:" + meetingInfo.getM_endTime() + "  isCameraOn:" + isCameraOn + "   isMute:" + isAudio);
        }
        ConfigureModelImpl.isCameraOn = isCameraOn;
        ConfigureModelImpl.isMute = isAudio;
        ConfigureModelImpl.mSetting = isVideoNeedShared;
        log.E("RequestPermissionsUtil...OnMeetPort...isCameraOn:" + isCameraOn + "   isMute:" + isAudio + "   mSetting:"+isVideoNeedShared);
        // Observable only notifies when its changed flag is set, and notifyObservers clears it
        // again, so every broadcast here has its own setChanged call. Observers run synchronously
        // on the thread that delivered the SDK callback.
        setChanged();
        notifyObservers(getNotifyCmd(NotifyType.ON_MEET_PORT, meetingInfo));
    }

    @Override
    public void OnIndTerSpecialtypeTransferCallBack(int specialTerId, int specialType) {
        log.E("SDKBackEvent....updateTermInfoSpecialtypeTransfer...nspclterid:" + specialTerId + " nspcltype:" + specialType);
        // The map is keyed by ConfigureModelImpl.Special constants and holds the terminal id and
        // its new special type as boxed ints.
        Map<String, Object> maps = new HashMap<>();
        maps.put(ConfigureModelImpl.Special.nspclterid, specialTerId);
        maps.put(ConfigureModelImpl.Special.nspcltype, specialType);
        setChanged();
        notifyObservers(getNotifyCmd(NotifyType.SPECIAL_TYPE_TRANSFER, maps));
    }

    @Override
    public void onInviteSuccess() {
        // The SDK passes no argument here, so the payload is an AppError that ErrConfigure builds
        // from fixed codes.
        log.E("SDKBackEvent.....onInviteSuccess......邀请成功...");
        setChanged();
        notifyObservers(getNotifyCmd(NotifyType.INVITE_SUCCESS, ErrConfigure.onError(200, 107)));
    }

    @Override
    public void onInviteError(AppError appError) {
        log.E("SDKBackEvent.....onInviteSuccess......邀请失败...");
        setChanged();
        notifyObservers(getNotifyCmd(NotifyType.INVITE_FAILER, appError));
    }

    @Override
    public void OnExitConfCallBack(String exit_reason) {
        // Order matters: the persisted exit flag is set and HuiJianSDKEvent is told with confId
        // before local observers receive EXIT_CONFIG with the reason string.
        log.E("SDKBackEvent....OnExitConfCallBack....exit_reason:" + exit_reason);
        PubShareUtil.setMeetExit(EnContext.get(), true);
        HuiJianSDKEvent.getInstance().onMeetingState(confId, 10022, "离开会议");
        setChanged();
        notifyObservers(getNotifyCmd(NotifyType.EXIT_CONFIG, exit_reason));
    }

    @Override
    public void OndIndTerJoinedGroupMeetingRoomCallBack(int termid, GroupMeetingRoomInfo groupMeetingRoomInfo) {
        // Nothing is broadcast when the room info is null. Otherwise observers get a map with the
        // keys term_id and GroupMeetingRoomInfo.
        if (groupMeetingRoomInfo != null) {
            log.E("SDKBackEvent....OndIndTerJoinedGroupMeetingRoomCallBack....conf_domain:" + groupMeetingRoomInfo.getM_conf_domain() + "  confid:" + groupMeetingRoomInfo.getM_confid() + "  gmrid:" + groupMeetingRoomInfo.getM_gmrid() + "  gmrtype:" + groupMeetingRoomInfo.getM_gmrtype() + "  gmrname:" + groupMeetingRoomInfo.getM_gmrname());
            Map<String, Object> maps = new HashMap<>();
            maps.put("term_id", termid);
            maps.put("GroupMeetingRoomInfo", groupMeetingRoomInfo);
            setChanged();
            notifyObservers(getNotifyCmd(NotifyType.JOIN_GROUP_MEETING_ROOM, maps));
        }
    }

    @Override
    public void onNewTermJoinCallBack(TermInfo termInfo) {
        if (termInfo != null) {
            PubLogUtil.writeToFile(TAG,"SDKBackEvent..onNewTermJoinCallBack.....getTermid:" + termInfo.getTermid() + "   getTername:" + termInfo.getTername());
        }
        // Observers get NEW_TERM_JOIN even for a null termInfo. HuiJianSDKEvent hears only about
        // non-null terms, and only after the local broadcast.
        setChanged();
        notifyObservers(getNotifyCmd(NotifyType.NEW_TERM_JOIN, termInfo));
        if (termInfo != null) {
            HuiJianSDKEvent.getInstance().onNewTermJoinCallBack(confId, termInfo.getSuid(), termInfo.getTername());
        }
    }

    @Override
    public void onRspConfTermList(boolean isOk, int master_id, int duo_term_id, List<TermInfo> termInfoList, SRError srError) {
        // On success observers receive a TermListBean whose list stays unset when termInfoList is
        // null. On failure the SRError alone is sent as TERM_LIST_ERROR, and the voice gate stays
        // as it was.
        if (isOk) {
            log.E("SDKBackEvent..onRspConfTermList.....master_id:" + master_id + "  duo_term_id：" + duo_term_id);
            TermListBean bean = new TermListBean();
            bean.setMaster_id(master_id);
            bean.setDuo_term_id(duo_term_id);
            if (termInfoList != null) {
                bean.setTermInfoList(termInfoList);
                // Logs each term only when the other-log switch is on. A 20-term list writes 20
                // file lines, each also carrying the size 20.
                if (BaseAppConfigure.isOtherLog) {
                    int size = termInfoList.size();
                    for (int i = 0; i < size; i++) {
                        TermInfo termInfo = termInfoList.get(i);
                        if (termInfo != null) {
                            PubLogUtil.writeToFile(TAG,"SDKBackEvent....onRspConfTermList....getTermid:" + termInfo.getTermid() + "   getTername:" + termInfo.getTername() + "  size:" + size);
                        }
                    }
                }
            }
            setChanged();
            notifyObservers(getNotifyCmd(NotifyType.TERM_LIST, bean));
            // Set after the broadcast, so voice updates that arrive before the first successful
            // list are discarded by onActiveVoiceCallBack.
            isActiveVoice = true;
        } else {
            setChanged();
            notifyObservers(getNotifyCmd(NotifyType.TERM_LIST_ERROR, srError));
        }
    }

    @Override
    public void onTermLeaveCallBack(int termid, SRError srError) {
        PubLogUtil.writeToFile(TAG,"SDKBackEvent......onTermLeaveCallBack.......leaveterid:" + termid);
        // leaveterid is always set. The error is attached only when present; otherwise the
        // TermLeave keeps its default.
        TermLeave termLeave = new TermLeave();
        termLeave.setLeaveterid(termid);
        if (srError != null) {
            termLeave.setSrError(srError);
        }
        setChanged();
        notifyObservers(getNotifyCmd(NotifyType.TERM_LEAVE, termLeave));
    }

    @Override
    public void onRenderCallBackCallBack(int id, int srcid, int flag, int dataType, byte[] data_y, byte[] data_u, byte[] data_v, int width, int height, int extra) {
        // Frames bypass Observable. Reading the field once into a local means that a
        // removeMeetRenderListener call from another thread between the check and the call cannot
        // cause a null dereference. Frames that arrive with no listener are only logged.
        IMeetRenderListener listener = this.listener;
        if (listener != null) {
            listener.onRenderCallBackCallBack(id, srcid, flag, dataType, data_y, data_u, data_v, width, height, extra);
        } else {
            PubLogUtil.writeToFile(TAG,"SDKBackEvent..onRenderCallBackCallBack....listener  is null....flag:" + flag + "  id:" + id + "  srcid:" + srcid + "    width:" + width + "    height:" + height);
        }
    }

    @Override
    public void OnNetwrokNotify(int status) {
        log.E("SDKBackEvent..OnNetwrokNotify.....status:"+status);
    }

    public void addMeetRenderListener(IMeetRenderListener listener) {
        // Replaces any earlier listener, so only one receiver ever gets frames.
        this.listener = listener;
    }

    @Override
    public void onMuteAudioAllTermNotifyCallBack(boolean isOk) {
        log.E("SDKBackEvent....onMuteAudioAllTermNotifyCallBack....:");
        setChanged();
        // The payload is the SDK's boolean, boxed.
        notifyObservers(getNotifyCmd(NotifyType.ALL_MUTE_OR_UNMUTE, isOk));
    }

    @Override
    public void OnChangeConfModeCallBack(int conf_mode) {
        log.E("SDKBackEvent....OnChangeConfModeCallBack......newconfmode:"+conf_mode);
        setChanged();
        notifyObservers(getNotifyCmd(NotifyType.CHANGE_CONFMODE_CALLBACK, conf_mode));
    }

    @Override
    public void onTermChangeNameCallBack(int changeterid, String term_name) {
        log.E("SDKBackEvent==onTermHandUpCallBack...改名. changeterid:" + changeterid + "  term_name:" + term_name);
        // The Term carries only the id and the new name; its hand-up fields stay unset.
        Term term = new Term();
        term.setTermId(changeterid);
        term.setTermName(term_name);
        setChanged();
        notifyObservers(getNotifyCmd(NotifyType.CHANGE_TERM_NAME, term));
    }

    @Override
    public void onTermHandUpCallBack(int termid, boolean isHandup) {
        log.E("SDKBackEvent==onTermHandUpCallBack...举手放下..");
        // The raising terminal goes into handupterid, not termId, so observers must read that
        // field.
        Term term = new Term();
        term.setHandUp(isHandup);
        term.setHandupterid(termid);
        setChanged();
        notifyObservers(getNotifyCmd(NotifyType.HAND_UP, term));
    }

    @Override
    public void onMasterTransferCallBack(int chair_stermid) {
        log.E("SDKBackEvent==onMasterTransferCallBack.....:主持人身份切换回调...chair_stermid:" + chair_stermid);
        setChanged();
        notifyObservers(getNotifyCmd(NotifyType.SET_MASTER, chair_stermid));
    }

    @Override
    public void onLockOrUnLockVideoCallBack(int termid, List<Integer> srcTermId, boolean isLock) {
        log.E("SDKBackEvent=onLockOrUnLockVideoCallBack:焦点视频 unOrLockId: " + termid + " isLock:" + isLock);
        // A status of true means locked. The srcids list is passed through from the SDK unchanged.
        TermBean bean = new TermBean();
        bean.setTermId(termid);
        bean.setSrcids(srcTermId);
        bean.setStatus(isLock);
        setChanged();
        notifyObservers(getNotifyCmd(NotifyType.LOCK_OR_UNLOCK, bean));
    }

    @Override
    public void onActiveVoiceCallBack(List<VoiceActiveInfo> voiceActiveInfo) {
        // Two drops happen here: nothing is sent before the first successful term list, and a null
        // list is ignored. Anything that is sent uses the shared reused command.
        if (!isActiveVoice)
            return;
        if (voiceActiveInfo != null) {
            setChanged();
            notifyObservers(getNotifyCmd(NotifyType.ON_ACTIVIE_VOICE, voiceActiveInfo));
        }
    }

    @Override
    public void onTermAudioRecUnOrMuteCallBack(int muteterid, boolean isMute) {
        log.E("SDKBackEvent..onTermAudioRecUnOrMuteCallBack.... muteterid:" + muteterid + "  isMute:" + isMute);
        // One setChanged covers whichever of MUTE or UN_MUTE is sent; the payload is the boxed
        // terminal id.
        setChanged();
        if (isMute) {
            notifyObservers(getNotifyCmd(NotifyType.MUTE, muteterid));
        } else {
            notifyObservers(getNotifyCmd(NotifyType.UN_MUTE, muteterid));
        }
    }

    @Override
    public void onCloseCameraCallBack(int termid, List<Integer> srcTermId) {
        log.E("SDKBackEvent..onCloseCameraCallBack.....close_id:" + termid);
        // A status of false marks the camera closed; onOpenCameraCallBack builds the same bean
        // with true.
        TermBean bean = new TermBean();
        bean.setTermId(termid);
        bean.setSrcids(srcTermId);
        bean.setStatus(false);
        setChanged();
        notifyObservers(getNotifyCmd(NotifyType.CLOSE_CAMERA, bean));
    }

    @Override
    public void onOpenCameraCallBack(int termid, List<Integer> srcTermId) {
        log.E("SDKBackEvent..onOpenCameraCallBack.....open_id:" + termid);
        TermBean bean = new TermBean();
        bean.setTermId(termid);
        bean.setSrcids(srcTermId);
        bean.setStatus(true);
        setChanged();
        notifyObservers(getNotifyCmd(NotifyType.OPEN_CAMERA, bean));
    }

    @Override
    public void onRspSendDualVideoCallBack(boolean isOk, SRError srError) {
        log.E("SDKBackEvent..onRspSendDualVideoCallBack...共享.. isOk:" + isOk);
        // Success carries an empty-string payload. Failure carries the SRError, which may be null.
        if (isOk) {
            setChanged();
            notifyObservers(getNotifyCmd(NotifyType.DUAL_VIDEO_SUCCESS, ""));
        } else {
            setChanged();
            notifyObservers(getNotifyCmd(NotifyType.DUAL_VIDEO_FAILER, srError));
        }
    }

    @Override
    public void OnRecvDualVideoCloseCallBack(int close_term_id) {
        log.E("SDKBackEvent..OnRecvDualVideoCloseCallBack关闭双流..updateVideoModeSence...isNewJoin...false...close_term_id:" + close_term_id);
        setChanged();
        notifyObservers(getNotifyCmd(NotifyType.OTHER_DUAL_VIDEO_CLOSE, close_term_id));
    }

    @Override
    public void OnRecvDualVideoOpenCallBack(int send_id,SRConfigureDualVideo dualVideo) {
        log.E("SDKBackEvent...OnRecvDualVideoOpenCallBack...updateVideoModeSence...isNewJoin...false..send_id:" + send_id + "   dualVideo:" + GsonUtil.gsonString(dualVideo));
        // sendId is always set, but dualVideo is attached only when non-null; GsonUtil has already
        // serialized it for the log above.
        DualVideoShare share = new DualVideoShare();
        share.setSendId(send_id);
        if (dualVideo != null) {
            share.setDualVideo(dualVideo);
        }
        setChanged();
        notifyObservers(getNotifyCmd(NotifyType.OTHER_DUAL_VIDEO_OPEN, share));
    }

    /**
     * Pause and resume are only logged; no observer hears about them.
     */
    @Override
    public void OnRecvDualVideoPauseCallBack(int pause_term_id) {
        log.E("SDKBackEvent....OnRecvDualVideoPauseCallBack....pause_term_id:" + pause_term_id);
    }

    @Override
    public void OnRecvDualVideoResumeCallBack(int resume_term_id) {
        log.E("SDKBackEvent.....OnRecvDualVideoResumeCallBack.....resumeTermId:" + resume_term_id);
    }

    @Override
    public void OnReqAssistVideoProxyCallBack(int termId_sto) {
        log.E("SDKBackEvent..OnReqAssistVideoProxyCallBack收到共享请求.....termId:" + termId_sto);
        setChanged();
        notifyObservers(getNotifyCmd(NotifyType.REQUEST_SHARE, termId_sto));
    }

    @Override
    public void OnRspJoinConfSuccess(int termId, String confId, GroupMeetingRoomInfo groupMeetingRoomInfo) {
        // If stopJoinMeeting was called earlier, the join is undone with the default leave command
        // and no observer is told. Otherwise the map carries term_id, this.confId (the field
        // filled by OnMeetPort, not the confId argument) and the room info.
        PubLogUtil.writeToFile(TAG,"SDKBackEvent....OnRspJoinConfSuccess....加入会议成功....isStopJoinMeeting:" + isStopJoinMeeting + "   this.confId:" + this.confId);
        // The flag is not reset here, so every later join success on this instance also leaves
        // until clear() runs.
        if (isStopJoinMeeting) {
            if (srpaasSdk.getMeetingService() != null) {
                srpaasSdk.getMeetingService().leaveMeetingWithCmd(SRPaas.eLeaveMeetingCmd.eLeaveDefault, "正常退出");
            }
        } else {
            Map<String, Object> maps = new HashMap<>();
            maps.put("term_id", termId);
            maps.put("confid", this.confId);
            maps.put("GroupMeetingRoomInfo", groupMeetingRoomInfo);
            setChanged();
            notifyObservers(getNotifyCmd(NotifyType.JOIN_MEETING_SUCCESS, maps));
        }
    }

    @Override
    public void SREngineRunningStatusNotifyCallBack(int staterid, int staclass, int stasubcls, String staStr) {
        // Copies the four status values into a RunningBean with no filtering and no logging.
        RunningBean bean = new RunningBean();
        bean.setStautsTermid(staterid);
        bean.setStaClass(staclass);
        bean.setStaSubCls(stasubcls);
        bean.setStaStr(staStr);
        setChanged();
        notifyObservers(getNotifyCmd(NotifyType.RUNNING_STATUS_TERM, bean));
    }

    @Override
    public void getJNIExcaption() {
        log.E("SDKBackEvent.SRSdkJni.getJNIExcaption");
        // Observers get JNI_EXCEPTION with an empty-string payload. Because notification is
        // synchronous, the second log line runs only after every observer has returned.
        setChanged();
        notifyObservers(getNotifyCmd(NotifyType.JNI_EXCEPTION, ""));
        log.E("SDKBackEvent.SRSdkJni.getJNIExcaption。。。2");
    }

    @Override
    public void onServerErrorCallBack(int errorCode) {
        log.E("SDKBackEvent..onServerErrorCallBack.....errorCode:" + errorCode);
        setChanged();
        notifyObservers(getNotifyCmd(NotifyType.SR_SERVER_ERROR_CODE, errorCode));
    }

    @Override
    public void onSendStreamInfoStatsCallBack(List<SRSendStreamInfo> srSendStreamInfoList) {
        setChanged();
        notifyObservers(getNotifyCmd(NotifyType.SEND_STREAM_INFO, srSendStreamInfoList));
    }

    @Override
    public void onRecvStreamInfoStatsCallBack(List<SRRecvStreamInfo> srRecvStreamInfoList) {
        setChanged();
        notifyObservers(getNotifyCmd(NotifyType.RECV_STREAM_INFO, srRecvStreamInfoList));
    }

    @Override
    public void onConfForceMuteAllTermCallBack(boolean isforcemute) {
        log.E("SDKBackEvent.....onConfForceMuteAllTermCallBack...强制静音..isforcemute:" + isforcemute);
        setChanged();
        notifyObservers(getNotifyCmd(NotifyType.FORCE_MUTE_OR_UNMUTE, isforcemute));
    }

    @Override
    public void onChairEndConfCallBack(int endTermid, String endName, SRError srError) {
        log.E("SDKBackEvent....onChairEndConfCallBack.....endTermid:" + endTermid + "     endName:" + endName);
        // HuiJianSDKEvent's meet state is set to the be-end state before observers get
        // CHAIR_END_MEETING. endTermid and endName are only logged; the payload is the error
        // alone.
        HuiJianSDKEvent.getInstance().setSRMeetState(SRState.eSRSdkMeetState.eSRSdkMeetState_be_end);
        setChanged();
        notifyObservers(getNotifyCmd(NotifyType.CHAIR_END_MEETING, srError));
    }

    /**
     * Empty: a chair ending a data share produces no notice.
     */
    @Override
    public void onIndChairEndDataShareCallBack(int srError, String s) {

    }

    @Override
    public void onIndTerCRSRecStateCallBack(int recordstate, SRError srError) {
        log.E("SDKBackEvent.....onIndTerCRSRecStateCallBack...是否录制...recordstate:" + recordstate);
        // An error notice needs all four of these: a non-null error, state 0, and a brief reason
        // that is neither empty nor the literal "default". For example, state 0 with reason
        // "default" sends MEETING_RECORD_STATE 0, and state 1 with any reason sends
        // MEETING_RECORD_STATE 1.
        if (srError != null && recordstate == 0 && (!StringUtil.isEmptyOrNull(srError.getBrief_reason()) && !srError.getBrief_reason().equals("default"))) {
            setChanged();
            notifyObservers(getNotifyCmd(NotifyType.MEETING_RECORD_ERROR, srError.getBrief_reason()));
        } else {
            setChanged();
            notifyObservers(getNotifyCmd(NotifyType.MEETING_RECORD_STATE, recordstate));
        }
    }

    @Override
    public void onRspConfInfoStatusCallBack(boolean isOk, ConfInfoStatus confInfoStatus, SRError srError) {
        // Success sends the status object, which may be null, and failure sends the error, which
        // may be null. JSON logging runs only for non-null values.
        if (isOk) {
            if (confInfoStatus != null) {
                log.E("SDKBackEvent.....onRspConfInfoStatusCallBack...更新锁定会议的状态.." + GsonUtil.gsonString(confInfoStatus));
            }
            setChanged();
            notifyObservers(getNotifyCmd(NotifyType.GET_CONFINFO_STATE_SUCCESS, confInfoStatus));
        } else {
            if (srError != null) {
                PubLogUtil.writeToFile(TAG,"SDKBackEvent.....onRspConfInfoStatusCallBack...会议信息(失败)" + GsonUtil.gsonString(srError));
            }
            setChanged();
            notifyObservers(getNotifyCmd(NotifyType.GET_CONFINFO_STATE_FAILE, srError));
        }
    }

    @Override
    public void onAllMPInfoCallBack(List<SRMediaPInfo> srMediaPInfoList) {
        log.E("SDKBackEvent.....onAllMPInfoCallBack...MP信息...");
        setChanged();
        notifyObservers(getNotifyCmd(NotifyType.GET_ALL_MPINFO, srMediaPInfoList));
    }

    @Override
    public void onMPScreenInfoCallback(int chanelid, int screenid, int screentype, int addordel) {
        log.E("SDKBackEvent.....onMPScreenInfoCallback...MPScreen信息...channelid：" + chanelid + " screenid:" + screenid + " screentype:" + screentype + " addordel:" + addordel);
        // The map keys are channelid, screenid, screentype and addordel, all boxed ints passed
        // through unchanged.
        Map<String, Object> maps = new HashMap<>();
        maps.put("channelid", chanelid);
        maps.put("screenid", screenid);
        maps.put("screentype", screentype);
        maps.put("addordel", addordel);
        setChanged();
        notifyObservers(getNotifyCmd(NotifyType.GET_MPSCREEN_INFO, maps));
    }

    @Override
    public void onServerOkCallBack(int status) {
        setChanged();
        notifyObservers(getNotifyCmd(NotifyType.ON_SERVER_OK_CALLBACK, status));
    }

    @Override
    public void OnIndPermissionHandUpCallBack(boolean isper) {
        log.E("SDKBackEvent....OnIndPermissionHandUpCallBack....ispermission：" + isper);
        setChanged();
        notifyObservers(getNotifyCmd(NotifyType.PERMISSION_HANDUP_CALLBACK, isper));
    }

    @Override
    public void OnIndTerPutAllHandDownCallBack() {
        log.E("SDKBackEvent....OnIndTerPutAllHandDownCallBack....");
        setChanged();
        notifyObservers(getNotifyCmd(NotifyType.ALL_HANDDOWN_CALLBACK, ""));
    }

    @Override
    public void OnIndLiveSettingChangedCallBack(LiveSetting liveSetting) {
        log.E("SDKBackEvent....OnIndLiveSettingChangedCallBack..");
        // Live-setting changes are only logged, and only their fields when the setting is
        // non-null; no observer is notified.
        if (liveSetting != null) {
            log.E("SDKBackEvent....OnIndLiveSettingChangedCallBack..getChairman=" + liveSetting.getChairman() + " getSubject:" + liveSetting.getSubject()
                    + " getDigest:" + liveSetting.getDigest() + " getIspublic:" + liveSetting.getIspublic());
        }
    }

    @Override
    public void OnScreenDrawLabelCallBack(ScreenLableAttr sreenAttr) {
        log.E("SDKBackEvent...OnScreenDrawLabelCallBack.....观看方添加标注....");
        setChanged();
        notifyObservers(getNotifyCmd(NotifyType.WATCH_SCREEN_LABEL, sreenAttr));
    }

    /**
     * Empty: clearing a label produces no notice.
     */
    @Override
    public void onScreenClearLabelCallBack(int clearid) {
    }

    @Override
    public void OnIndTerCRSLiveStateCallBack(int livestate, String liveplayurl, LiveSetting liveSetting, SRError srError) {
        log.E("SDKBackEvent....OnIndTerCRSLiveStateCallBack...livestate:" + livestate + " liveplayurl:" + liveplayurl);
        // Follows the same error rule as recording. For example, livestate 0 with reason "default"
        // counts as success and sends a map holding livestate 0 and the play URL.
        if (srError != null && livestate == 0 && (!StringUtil.isEmptyOrNull(srError.getBrief_reason()) && !srError.getBrief_reason().equals("default"))) {
            setChanged();
            notifyObservers(getNotifyCmd(NotifyType.ONLIVE_ERROR, srError.getBrief_reason()));
        } else {
            Map<String, Object> map = new HashMap<>();
            map.put("livestate", livestate);
            map.put("liveplayurl", liveplayurl);
            setChanged();
            notifyObservers(getNotifyCmd(NotifyType.ONLIVE_SUCCESS, map));
        }
    }

    @Override
    public void OnRecvConfMessageCallBack(int termId, String message) {
        log.E("SDKBackEvent....OnRecvConfMessageCallBack....termId=" + termId + " message:" + message);
        // The sender comes from termId. The message string is read as JSON through ToolsUtil: the
        // text from key "message" and ints from "type", "to_suid" and "from_suid".
        ChatModel model = new ChatModel();
        model.setFrom_termid(termId);
        model.setContent(ToolsUtil.getJsonValue(message,"message"));
        model.setType(ToolsUtil.getJsonIntValue(message,"type"));
        model.setTo_suid(ToolsUtil.getJsonIntValue(message,"to_suid"));
        model.setForm_suid(ToolsUtil.getJsonIntValue(message,"from_suid"));
        setChanged();
        notifyObservers(getNotifyCmd(NotifyType.RECVCONFMESSAGE_CALLBACK, model));
    }

    @Override
    public void onMeetingError(AppError error) {
        log.E("SDKBackEvent..appError.....");
        // Local observers are told first, then HuiJianSDKEvent receives the same AppError.
        setChanged();
        notifyObservers(getNotifyCmd(NotifyType.MEETING_ERROR, error));
        HuiJianSDKEvent.getInstance().onMeetingState(error);
    }

    @Override
    public void OnVideoSourceAddCallBack(int termId, List<SRSourceInfo> list, List<SRSourceInfo> list1) {
        log.E("SDKBackEvent....OnVideoSourceAddCallBack......add_stermid:" + termId);
        // update true marks an add, and the remove callback below sets false. Both carry the
        // terminal's changed sources and its full source list.
        SourceBean bean = new SourceBean();
        bean.setUpdate(true);
        bean.setTermId(termId);
        bean.setSourceList(list);
        bean.setAllSourceList(list1);
        setChanged();
        notifyObservers(getNotifyCmd(NotifyType.ADD_VIDEO_SOURCE, bean));
    }

    @Override
    public void OnVideoSourceRemoveCallBack(int termId, List<SRSourceInfo> list, List<SRSourceInfo> list1) {
        log.E("SDKBackEvent....OnVideoSourceRemoveCallBack....remove_stermid:" + termId);
        SourceBean bean = new SourceBean();
        bean.setUpdate(false);
        bean.setTermId(termId);
        bean.setSourceList(list);
        bean.setAllSourceList(list1);
        setChanged();
        notifyObservers(getNotifyCmd(NotifyType.REMOVE_VIDEO_SOURCE, bean));
    }

    @Override
    public void OnVideoSourceNameChangeCallBack(int termId, List<SRSourceInfo> list) {
        log.E("SDKBackEvent....OnVideoSourceNameChangeCallBack......change_stermid:" + termId);
        // Name and priority changes fill only the changed list and leave allSourceList unset.
        SourceBean bean = new SourceBean();
        bean.setUpdate(true);
        bean.setTermId(termId);
        bean.setSourceList(list);
        setChanged();
        notifyObservers(getNotifyCmd(NotifyType.CHANGE_VIDEO_SOURCE_NAME, bean));
    }

    @Override
    public void OnVideoSourcePriorityChangeCallBack(int termId, List<SRSourceInfo> list) {
        log.E("SDKBackEvent....OnVideoSourcePriorityChangeCallBack......change_stermid:" + termId);
        SourceBean bean = new SourceBean();
        bean.setUpdate(true);
        bean.setTermId(termId);
        bean.setSourceList(list);
        setChanged();
        notifyObservers(getNotifyCmd(NotifyType.CHANGE_VIDEO_SOURCE_PRIORITY, bean));
    }

    @Override
    public void OnIndSameAccountIntoMeetingDevicesChangeInfoCallBack(SameTermChangeVideoDeviceInfo sameTermChangeVideoDeviceInfo) {
        setChanged();
        notifyObservers(getNotifyCmd(NotifyType.SAMETERM_CHANGEVIDEO_DEVICEINFO, sameTermChangeVideoDeviceInfo));
    }

    @Override
    public void OnIndTerAddSubtitleCallBack(String subtitle, SubtitleInfo subtitleInfo) {
        // Only box platforms handle subtitles; elsewhere the callback does nothing. Observers are
        // notified before the detail log, which reads every display field of subtitleInfo.
        if (PlatFormTypeUtil.isBox()) {
            setChanged();
            TerSubtitleBean bean = new TerSubtitleBean();
            bean.setSubtitle(subtitle);
            bean.setSubtitleInfo(subtitleInfo);
            notifyObservers(getNotifyCmd(NotifyType.TER_SUBTITLE_START, bean));
            log.E("SDKBackEvent.....OnIndTerAddSubtitleCallBack......弹幕添加开启：" + bean.getSubtitle()
                    + " getMsgbgcolor:" + bean.getSubtitleInfo().getMsgbgcolor()
                    + " getMsgcolor:" + bean.getSubtitleInfo().getMsgcolor()
                    + " getDisplaytime:" + bean.getSubtitleInfo().getDisplaytime()
                    + " getMsgfontsize:" + bean.getSubtitleInfo().getMsgfontsize()
                    + " getMsgpos:" + bean.getSubtitleInfo().getMsgpos()
                    + " getRollspeed:" + bean.getSubtitleInfo().getRollspeed());
        }
    }

    @Override
    public void OnIndTerStopSubtitleCallBack() {
        // Also box-only; the payload is an empty string.
        if (PlatFormTypeUtil.isBox()) {
            log.E("SDKBackEvent.....OnIndTerStopSubtitleCallBack......弹幕停止播放");
            setChanged();
            notifyObservers(getNotifyCmd(NotifyType.TER_SUBTITLE_STOP, ""));
        }
    }

    @Override
    public void OnRecvDualVideoStatusChangeCallBack(SRConfigureDualVideo srConfigureDualVideo) {
        // Null configurations are dropped without any notice.
        if (srConfigureDualVideo != null) {
            log.E("SDKBackEvent...OnRecvDualVideoStatusChangeCallBack...."+GsonUtil.gsonString(srConfigureDualVideo));
            setChanged();
            notifyObservers(getNotifyCmd(NotifyType.SHARE_STATUS_DUAL_INFO, srConfigureDualVideo));
        }
    }

    /**
     * Empty: stopping the video send produces no notice.
     */
    @Override
    public void OnStopSendVideoCallBack() {
    }

    /**
     * Only logged; stack connection errors reach no observer.
     */
    @Override
    public void OnStackConnErrorCallBack(int code) {
        log.E("SDKBackEvent..OnStackConnErrorCallBack.....type:"+code);
    }

    /**
     * Empty: a same-account device change of this kind produces no notice.
     */
    @Override
    public void OnIndSameAccountIntoMeetingChangeInfoCallBack(SameTermChangeInfo sameTermChangeInfo) {

    }

    @Override
    public void onUpdateAddPaticipantsCallback(List<TermInfo> termInfoList){
        // The whole added list is serialized to the log file before the broadcast; the deletion
        // callback below does the same.
        PubLogUtil.writeToFile(TAG,"SDKBackEvent.....onUpdateAddPaticipantsCallback......增加参会人...addTermInfoList:"+ GsonUtil.gsonString(termInfoList));
        setChanged();
        notifyObservers(getNotifyCmd(NotifyType.UPDATE_ADD_PATICIPANTS, termInfoList));
    }
    @Override
    public void onUpdateDelPaticipantsCallback(List<TermInfo> termInfoList){
        PubLogUtil.writeToFile(TAG,"SDKBackEvent.....onUpdateDelPaticipantsCallback......删除参会人...delTermInfoList:"+ GsonUtil.gsonString(termInfoList));
        setChanged();
        notifyObservers(getNotifyCmd(NotifyType.UPDATA_DEL_PATICIPANTS, termInfoList));
    }

    /**
     * The argument is not compared, so whichever listener is registered gets removed.
     */
    public void removeMeetRenderListener(IMeetRenderListener listener) {
        this.listener = null;
    }

    /**
     * Takes effect when the next join success arrives; see OnRspJoinConfSuccess.
     */
    public void stopJoinMeeting() {
        isStopJoinMeeting = true;
    }

    /**
     * Resets the meet state, unregisters from the meeting service, and drops both the SDK handle
     * and the singleton, so the next getInstance constructs and registers a new object. Observers
     * added to this object are not moved to the new one.
     */
    public void clear() {
        HuiJianSDKEvent.getInstance().setSRMeetState(SRState.eSRSdkMeetState.eSRSdkMeetState_default);
        if (srpaasSdk != null) {
            if (srpaasSdk.getMeetingService() != null) {
                log.E("SDKBackEvent....clear.....start....");
                srpaasSdk.getMeetingService().removeMeetingServiceListener();
            }
            // The registration flag is reset only when srpaasSdk was non-null; isStopJoinMeeting
            // and instance are reset in every case.
            isAddMesstingListener = false;
            srpaasSdk = null;
        }
        isStopJoinMeeting = false;
        instance = null;
        log.E("SDKBackEvent....clear.....end....");
    }

    /**
     * Tags each broadcast, and the payload type depends on the tag. For example, TERM_LIST carries
     * a TermListBean, MUTE and UN_MUTE a terminal id, JOIN_MEETING_SUCCESS a String-keyed map, and
     * ON_ACTIVIE_VOICE a List of VoiceActiveInfo.
     */
    public enum NotifyType {
        TERM_LIST, NEW_TERM_JOIN, TERM_LEAVE, MUTE, UN_MUTE, EXIT_CONFIG, CHAIR_END_MEETING,
        MEETING_ERROR, OPEN_CAMERA, CLOSE_CAMERA, DUAL_VIDEO_FAILER, DUAL_VIDEO_SUCCESS,
        OTHER_DUAL_VIDEO_CLOSE, OTHER_DUAL_VIDEO_OPEN, REQUEST_SHARE, ALL_MUTE_OR_UNMUTE,
        CHANGE_TERM_NAME, HAND_UP, SET_MASTER, ON_MEET_PORT, JOIN_MEETING_SUCCESS,
        LOCK_OR_UNLOCK, ON_ACTIVIE_VOICE, SEND_STREAM_INFO, RECV_STREAM_INFO,
        TERM_LIST_ERROR, SR_SERVER_ERROR_CODE, RUNNING_STATUS_TERM, JNI_EXCEPTION,
        FORCE_MUTE_OR_UNMUTE, GET_CONFINFO_STATE_SUCCESS, GET_CONFINFO_STATE_FAILE, MEETING_RECORD_STATE,
        GET_ALL_MPINFO, GET_MPSCREEN_INFO,UPDATE_ADD_PATICIPANTS,UPDATA_DEL_PATICIPANTS,INVITE_SUCCESS,INVITE_FAILER,SPECIAL_TYPE_TRANSFER,
        MEETING_RECORD_ERROR, ONLIVE_ERROR, ONLIVE_SUCCESS, RECVCONFMESSAGE_CALLBACK, ON_SERVER_OK_CALLBACK, PERMISSION_HANDUP_CALLBACK, ALL_HANDDOWN_CALLBACK,
        JOIN_GROUP_MEETING_ROOM,WATCH_SCREEN_LABEL,ADD_VIDEO_SOURCE,CHANGE_VIDEO_SOURCE_NAME,REMOVE_VIDEO_SOURCE,CHANGE_VIDEO_SOURCE_PRIORITY,
        SAMETERM_CHANGEVIDEO_DEVICEINFO, SHARE_STATUS_DUAL_INFO, TER_SUBTITLE_START, TER_SUBTITLE_STOP, CHANGE_CONFMODE_CALLBACK
    }

    /**
     * A non-static inner class, so each command holds a reference to its SDKBackEvent. The fields
     * are public for observers to read directly, and data must be cast according to type.
     */
    public class NotifyCmd {
        public NotifyType type;
        public Object data;

        public void setData(Object data) {
            this.data = data;
        }

        public void setType(NotifyType type) {
            this.type = type;
        }

        /**
         * The constructors are package-private, so commands are only created within this package,
         * in practice through getNotifyCmd.
         */
        NotifyCmd(NotifyType type, Object data) {
            this.type = type;
            this.data = data;
        }

        NotifyCmd() {
        }
    }

}
