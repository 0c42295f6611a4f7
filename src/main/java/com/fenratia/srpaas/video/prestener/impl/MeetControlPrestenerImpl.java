/*
 * Presenter that turns meeting-control requests from the UI into calls on a local control model, a
 * meeting video model and a camera model, each obtained through getInstance(). Most methods
 * forward directly. The logic it adds covers mute, forced mute and hand-up; microphone permission;
 * speaker, headset and Bluetooth routing; toggling the focus video; and sending invites. Results
 * reach other components through the ControlEvent and CameraEvent singletons. Two fields carry
 * state between calls: bluetoothTime, written by onBluetoothStatus and read and cleared by
 * setHeadset, and tipMicState, set inside the microphone-permission callback and read by
 * localMicAudio.
 */
package com.fenratia.srpaas.video.prestener.impl;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.text.TextUtils;

import com.fenratia.srpaas.base.util.CommonUtils;
import com.fenratia.srpaas.base.util.log.SRLog;
import com.fenratia.srpaas.video.event.CameraEvent;
import com.fenratia.srpaas.video.event.ControlEvent;
import com.fenratia.srpaas.video.listener.onRequestAudioListener;
import com.fenratia.srpaas.video.model.ICameraModel;
import com.fenratia.srpaas.video.model.ILocalControlModel;
import com.fenratia.srpaas.video.model.IMeetVideoModel;
import com.fenratia.srpaas.video.model.bean.Term;
import com.fenratia.srpaas.video.model.entry.MemberInfo;
import com.fenratia.srpaas.video.model.entry.SrcidMemeber;
import com.fenratia.srpaas.video.model.impl.CameraModelImpl;
import com.fenratia.srpaas.video.model.impl.ConfigureModelImpl;
import com.fenratia.srpaas.video.model.impl.LocalControlModelImpl;
import com.fenratia.srpaas.video.model.impl.MeetVideoModelImpl;
import com.fenratia.srpaas.video.prestener.IMeetControlPrestener;
import com.fenratia.srpaas.video.util.RequestPermissionsUtil;
import com.fenratia.srpaas.video.util.SRUtil;

import java.util.List;

import org.fenratia.huijian.hd.basemodule.configure.BaseAppConfigure;
import org.fenratia.huijian.hd.basemodule.configure.BaseConfiguration;
import org.fenratia.huijian.hd.basemodule.plug.VideoPlugManage;
import org.fenratia.srpaas.entry.LiveSetting;
import org.fenratia.srpaas.entry.MeetingInfo;
import org.fenratia.srpaas.entry.PermissionHandUp;
import org.fenratia.srpaas.entry.SRConfigureDualVideo;
import org.fenratia.srpaas.entry.SRMediaPScreenInfo;
import org.fenratia.srpaas.entry.SendMessageTerm;

public class MeetControlPrestenerImpl implements IMeetControlPrestener {
    /**
     * Assigned true only inside the audio-permission callback in localMicAudio, and nothing in
     * this class sets it back to false, so once set it stays true for this instance.
     */
    boolean tipMicState = false;
    private String TAG = MeetControlPrestenerImpl.class.getName();
    SRLog log = new SRLog(TAG, BaseAppConfigure.LOG_LEVE);
    private ICameraModel cameraModel = null;
    /**
     * Wall-clock time in milliseconds of the last onBluetoothStatus call; 0 means no Bluetooth
     * event is pending. setHeadset uses it to ignore a headset broadcast that arrives right after
     * a Bluetooth one, then clears it.
     */
    private long bluetoothTime = 0;
    ILocalControlModel meetControlModel = LocalControlModelImpl.getInstance();
    IMeetVideoModel meetVideoModel = MeetVideoModelImpl.getInstance();

    /**
     * 构造函数
     */
    public MeetControlPrestenerImpl() {
        // The camera model is fetched here, while the two other models are fetched in their field
        // initializers; clearData relies on all three being non-null.
        cameraModel = CameraModelImpl.getInstance();
    }


    /**
     * 呼叫或邀请
     *
     * @param memberInfo 会议成员
     * @param type       0 呼叫 1 短信 2 邮件
     */
    private void meetingInviteRequest(MemberInfo memberInfo, int type, String callOption) {
        try {
            // Prefers the conference id from the current meeting info and falls back to the
            // model's stored conference id when no meeting info is held yet.
            MeetingInfo currentMeetInfo = meetVideoModel.getCurrentMeetInfo();
            String meetingId = "";
            if (currentMeetInfo != null) {
                meetingId = currentMeetInfo.getM_confId();
            } else {
                meetingId = meetVideoModel.getConfId();
            }

            log.E("setMeetingInvite----meetingInviteRequest===getMasterId:" + meetVideoModel.getMasterId() + " getCurrentTermId:" + meetVideoModel.getCurrentTermId());
            // Token, current terminal id, nickname and company id all come from the video model at
            // call time; type (0 call, 1 SMS, 2 email) and callOption pass through unchanged.
            meetControlModel.setMeetingInvite(memberInfo, meetVideoModel.getToken(), meetVideoModel.getCurrentTermId(), meetVideoModel.getCurrentNickName(), meetingId, type, callOption, meetVideoModel.getConfCompanyID());
        } catch (NullPointerException e) {
            // A null anywhere in the lookup chain ends the request here: no invite is sent and the
            // caller gets no signal.
            e.printStackTrace();
        }
    }


    @Override
    public void SetUserCmdToEngine(String[] cmd) {
        meetControlModel.SetUserCmdToEngine(cmd);
    }

    /**
     * “静音全场”与“取消静音全场”
     *
     * @param setAll
     */
    @Override
    public void allMuteOrUnAllMute(boolean setAll) {
        // Local state changes only when the model reports 0. On any other code the member list is
        // left as it was.
        int resCode = meetControlModel.allMuteOrUnMute(setAll);
        if (resCode == 0) {
             // Only when all-mute is being lifted (setAll is false) is the local microphone flag
             // also reset to false. Setting all-mute leaves the flag untouched.
             if(!setAll) {
                meetControlModel.setMicState(setAll);
            }
            // Runs after the model call succeeds so the member list reflects the new all-mute
            // state, for example setAll=true marks every term muted.
            meetVideoModel.updateTermListAllMute(setAll);
        }
    }

    /**
     * 强制静音全场设置与取消
     *
     * @param setAllForceMute
     * @return
     */
    @Override
    public int allMuteOrUnForceMute(boolean setAllForceMute) {
        // Returns -1 rather than throwing when the control model is absent; otherwise the model's
        // own result code is returned unchanged.
        if (meetControlModel == null) {
            return -1;
        }
        return meetControlModel.allMuteOrUnForceMute(setAllForceMute);
    }


    /**
     * 修改名称
     * */
    @Override
    public void changeName(String newName, int termId) {
        // A null or empty name is ignored without calling the model.
        if (!TextUtils.isEmpty(newName)) {
            int result = meetControlModel.changeName(newName);
            log.E("changeName ...修改名称：" + result + "  newName..." + newName);
            // The rename event is published only on result 0, carrying a new Term that holds just
            // the new name and the given termId.
            if (result == 0) {
                Term term = new Term();
                term.setTermName(newName);
                term.setTermId(termId);
                ControlEvent.getInstance().refreshChangeName(term);
            }
        }
    }

    /**
     * 切换双流状态
     *
     * @param configureDualVideo
     */
    @Override
    public void changeSendDualVideoStatus(SRConfigureDualVideo configureDualVideo) {
        meetControlModel.changeSendDualVideoStatus(configureDualVideo);
    }

    @Override
    public void clearData() {
        // Clears the control model, then the video model, then the camera model.
        meetControlModel.clear();
        meetVideoModel.clear();
        cameraModel.clear();
    }

    /**
     * 获取蓝牙设备
     *
     * @return
     */
    @Override
    public BluetoothAdapter getBluetoothAdapter() {
        return meetControlModel.getBluetoothAdapter();
    }

    @Override
    public boolean getBluetoothStatus() {
        return meetControlModel.getBluetoothStatus();
    }

    /**
     * 获取当前是否是蓝牙模式
     */
    @Override
    public boolean getCacheBluetooth() {
        return meetControlModel.getCacheBluetooth();
    }


    @Override
    public boolean getCacheLocalMic() {
        return meetControlModel.getCacheLocalMic();
    }

    /**
     * 获取扬声器状态
     */
    @Override
    public int getCacheLocalSpeak() {
        return meetControlModel.getCacheLocalSpeak();
    }

    /**
     * 获取当前是否处于通话/结束状态
     */
    @Override
    public int getCallPhone() {
        return meetControlModel.getCallPhone();
    }


    /**
     * 获取音频焦点的改变情况
     */
    @Override
    public int getFocusChange() {
        return meetControlModel.getFocusChange();
    }

    /**
     * 获取耳机状态
     *
     * @return
     */
    @Override
    public boolean getHeadState() {
        return meetControlModel.getHeadState();
    }

    @Override
    public String getLivePalyUrl() {
        return meetControlModel.getLivePalyUrl();
    }

    @Override
    public int getMeetingRecord() {
        return meetControlModel.getMeetingRecord();
    }

    /**
     * 获取当前麦克风状态
     */
    @Override
    public boolean getMicState() {
        return meetControlModel.getMicState();
    }

    /**
     * 获取当前onlive状态，当前是否已经开始直播或录像或关闭直播与录像
     */
    @Override
    public int getOnliveConfState() {
        return meetControlModel.getOnliveConfState();
    }


    /**
     * 获取单个的成员下载码率信息
     *
     * @param termId
     */
    @Override
    public void getRecvStreamInfo(int termId) {
        meetControlModel.getRecvStreamInfo(termId);
    }

    /**
     * 获取本地成员上传码率信息
     *
     * @param termId
     */
    @Override
    public void getSendStreamInfo(int termId) {
        meetControlModel.getSendStreamInfo(termId);
    }

    /**
     * 获取扬声器状态
     */
    @Override
    public int getSpeakState() {
        return meetControlModel.getSpeakerState();
    }

    /**
     * 判断当前是否处于通话/结束状态/处于耳机插入状态
     *
     * @return
     */
    @Override
    public boolean getSpeakerQueue(int mode) {
        return meetControlModel.getSpeakerQueue(mode);
    }

    /**
     * 举手
     */
    @Override
    public int handUp(boolean handup) {
        return meetControlModel.handUp(handup);
    }

    /**
     * 通过音频管理，获取音频焦点
     */
    @Override
    public void initAudio(Activity activity, onRequestAudioListener listener) {
        // The model's audio setup runs first; the checks below then choose the output route, in
        // priority order Bluetooth, wired headset, speaker.
        meetControlModel.initAudio(activity, listener);
        //连接上蓝牙
        if (meetControlModel.getBluetoothStatus()) {
            log.E("BluetoothStatusReceiver.....initAudio....openOrCloseSpeaker....已经连上蓝牙了.");
            // With Bluetooth connected, listeners are told to treat the speaker as handled and the
            // speaker state is left as it is.
            ControlEvent.getInstance().localSpeakBack(true);
            return;
        }
        //连接上耳机
        if (meetControlModel.getHeadState()) {
            log.E("BluetoothStatusReceiver.....initAudio....openOrCloseSpeaker....已经连上耳机了.");
            ControlEvent.getInstance().localSpeakBack(true);
            return;
        }
        //扬声器，SPEAK_OPEN=1,开
        int SpeakerState = meetControlModel.getSpeakerState();
        log.E("BluetoothStatusReceiver....initAudio......openOrCloseSpeaker.....speakState：" + SpeakerState + "   isSpeakerOn:" + ConfigureModelImpl.isSpeakerOn);
        if (SpeakerState == 1) {
            // On a pad the speaker is opened whenever the stored state is 1. On other devices it
            // also depends on ConfigureModelImpl.isSpeakerOn, so a stored 1 with isSpeakerOn false
            // still closes it.
            if (CommonUtils.isPad(activity.getApplicationContext())) {
                log.E("BluetoothStatusReceiver.....openOrCloseSpeaker..006");
                // Every openOrCloseSpeaker call in initAudio passes true as the second argument;
                // localSpeak, openOrCloseLocalSpeak and setHeadset pass false.
                meetControlModel.openOrCloseSpeaker(1, true);
            } else {
                if (ConfigureModelImpl.isSpeakerOn) {
                    log.E("BluetoothStatusReceiver.....openOrCloseSpeaker..005");
                    meetControlModel.openOrCloseSpeaker(1, true);
                } else {
                    log.E("BluetoothStatusReceiver.....openOrCloseSpeaker..004");
                    meetControlModel.openOrCloseSpeaker(0, true);
                }
            }
        } else {
            log.E("BluetoothStatusReceiver.....openOrCloseSpeaker..003");
            meetControlModel.openOrCloseSpeaker(0, true);
        }
    }

    /**
     * 判断是否能标注
     */
    @Override
    public boolean isAllowLabel() {
        return meetControlModel.isAllowLabel();
    }

    /**
     * 判断是否强制
     **/
    @Override
    public boolean isForceMute() {
        return meetControlModel.isForceMute();
    }

    /**
     * 获取当前是否为举手状态
     */
    @Override
    public boolean isHandUp() {
        return meetVideoModel.isHandUp();
    }

    @Override
    public boolean isLockConfState() {
        return meetControlModel.isLockConfState();
    }

    /**
     * 开启本地麦克风音频
     */
    @Override
    public int localMicAudio(final Activity act, int status) {
        try {
            // The return code tells the caller which path ran: 1 muted the microphone; 2 raised
            // the hand; 3 lowered it; 4 is a forced mute with status 3; 0 means the permission
            // callback had already set tipMicState when it was checked; -1 covers the other cases
            // and null failures.
            boolean micMute = meetControlModel.getMicState();
            log.I("localMicAudio.......当前mic状态：" + micMute);
            if (micMute) {
                log.I("SRVideoActivity...localMicAudio......isForceMute:" + meetControlModel.isForceMute() + " getMasterId:" + meetVideoModel.getMasterId() + " getCurrentTermId:" + meetVideoModel.getCurrentTermId());
                // A forced mute blocks the local user from unmuting unless their terminal id
                // equals the master id.
                if (meetControlModel.isForceMute() && meetVideoModel.getMasterId() != meetVideoModel.getCurrentTermId()) {
                    // With status 3 the method returns 4 without raising or lowering the hand. Any
                    // other status toggles the hand-up state instead.
                    if (status == 3) {
                        return 4;
                    } else {
                        //举手申请发言
                        if (meetVideoModel.isHandUp()) {
                            //已经举手，再次点击取消举手
                            meetControlModel.handUp(false);
                            return 3;
                        } else {
                            meetControlModel.handUp(true);
                            return 2;
                        }
                    }
                } else {
                    //语音改变
                    RequestPermissionsUtil.getInstance().initAudioPermission(act, ConfigureModelImpl.permission.GET_AUDIO_RERMISSION, new RequestPermissionsUtil.AudioPermissionsListener() {
                        @Override
                        public void onAudio() {
                            //语音改变
                            tipMicState = true;
                            meetControlModel.setMicState(false);
                            openOrCloseLocalMicAudio(false);
                        }
                    });
                    // tipMicState is read once, right after the permission request returns. It is
                    // 0 only if the flag was already true at that moment, including from any
                    // earlier callback.
                    boolean tip = tipMicState;
                    if (tip) {
                        return 0;
                    } else {
                        return -1;
                    }
                }
            } else {
                // When the mic is not muted, the flag is set to false and
                // openOrCloseLocalMicAudio(true) is called, which asks the model to mute the
                // current terminal.
                meetControlModel.setMicState(false);
                openOrCloseLocalMicAudio(true);
                return 1;
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * 开启/关闭扬声器声音
     */
    @Override
    public void localSpeak() {
        //扬声器   SPEAK_OPEN=1,开
        if (meetControlModel.getSpeakerState() == 1) {
            log.E("localSpeak....BluetoothStatusReceiver..openOrCloseSpeaker..关闭...");
            meetControlModel.openOrCloseSpeaker(0, false);
        } else {
            log.E("localSpeak..BluetoothStatusReceiver....openOrCloseSpeaker..打开...");
            meetControlModel.openOrCloseSpeaker(1, false);
        }
    }

    /**
     * 与会控制
     */
    @Override
    public void meetControl(final Activity activity, String controlStatus, final MemberInfo memberInfo, boolean forceMute, String callOption) {
        // memberInfo is dereferenced for logging before the switch. A null member therefore throws
        // here, and that happens before the try block, so it is not caught below.
        log.E("MeetControlPrestenerImpl....meetControl : " + controlStatus + " getTername: " + memberInfo.getTername() + " getTermid: " + memberInfo.getTermid() + "  getSuid:" + memberInfo.getSuid() + " callOption:" + callOption);
        try {
            // Each control string maps to one action. Unknown strings fall to default and do
            // nothing, and a NullPointerException from any case is caught and printed.
            switch (controlStatus) {
                case "apply_speak": //开启/关闭发言
                    //强制静音
                    if (meetControlModel.isForceMute()) {
                        // With a forced mute active, a member who is muted and has a raised hand
                        // gets a hand-up response with false.
                        if (memberInfo != null && memberInfo.isIsmuted() && memberInfo.isIshandup()) {
                            rspWhoHandUp(new PermissionHandUp(memberInfo.getTermid(), false));
                        }
                    }
                    break;
                case "mute_control": //开启/关闭静音
                    //判读当前是否为本地开启静音，本地可点击自己开启麦克风
                    if (memberInfo.getTermid() == meetVideoModel.getCurrentTermId()) {
                        log.E("MeetControlPrestenerImpl..meetControl....麦克风控制....isIsmuted= " + memberInfo.isIsmuted() + " isForceMute:" + meetControlModel.isForceMute());
                        if (memberInfo.isIsmuted()) {
                            // Same rule as localMicAudio: a forced mute on a non-master turns the
                            // click into a hand-up toggle instead of an unmute.
                            if (meetControlModel.isForceMute() && meetVideoModel.getMasterId() != meetVideoModel.getCurrentTermId()) {
                                //被强制静音
                                if (meetVideoModel.isHandUp()) {
                                    //已经举手，再次点击取消举手
                                    meetControlModel.handUp(false);
                                } else {
                                    meetControlModel.handUp(true);
                                }
                            } else {
                                //语音改变
                                RequestPermissionsUtil.getInstance().initAudioPermission(activity, ConfigureModelImpl.permission.GET_AUDIO_RERMISSION, new RequestPermissionsUtil.AudioPermissionsListener() {
                                    @Override
                                    public void onAudio() {
                                        // Runs only after the audio permission callback fires; it
                                        // asks the model to unmute the member's terminal.
                                        meetControlModel.localMicAudio(false, memberInfo.getTermid(), meetVideoModel);
                                    }
                                });
                            }
                        } else {
                            // Clicking your own terminal while unmuted mutes it immediately, with
                            // no permission request.
                            meetControlModel.localMicAudio(true, memberInfo.getTermid(), meetVideoModel);
                        }
                    } else {
                        //静音状态同步
                        log.E("MeetControlPrestenerImpl..meetControl ....静音操作...isIsmuted=" + memberInfo.isIsmuted() + " getTermid:" + memberInfo.getTermid() + " isIshandup:" + memberInfo.isIshandup() + "  isForceMute:" + meetControlModel.isForceMute());
                        if (memberInfo.isIsmuted()) {
                            // For a muted remote member under a forced mute with a raised hand,
                            // the answer is a hand-up response with true rather than a direct
                            // unmute.
                            if (meetControlModel.isForceMute() && memberInfo.isIshandup()) {
                                rspWhoHandUp(new PermissionHandUp(memberInfo.getTermid(), true));
                            } else {
                                meetControlModel.mute(false, memberInfo.getTermid(), meetVideoModel);
                            }
                        } else {
                            // An unmuted remote member is muted; a muted one, outside the hand-up
                            // case above, is unmuted with mute(false).
                            meetControlModel.mute(true, memberInfo.getTermid(), meetVideoModel);
                        }
                    }
                    break;
                case "video_control":   //控制摄像头开关
                    // Only the user's own terminal is controlled here; a video_control for any
                    // other member does nothing.
                    if (memberInfo.getTermid() == meetVideoModel.getCurrentTermId()) {
                        RequestPermissionsUtil.getInstance().initCameraPermission(activity, ConfigureModelImpl.permission.OPEN_OR_CLOSE_CAMERA, new RequestPermissionsUtil.CameraPermissionsListener() {
                            @Override
                            public void onOpenOrCloseCamera(boolean isOpen) {
                                // Acts only when the camera permission callback reports isOpen.
                                // The member's current camera state is then flipped: an on camera
                                // is cached as true and a close event is sent, while an off camera
                                // is cached as false and an open event is sent.
                                if (isOpen) {
                                    if (memberInfo.isIscamera_on()) {
                                        cameraModel.setCacheCameraState(true);
                                        CameraEvent.getInstance().colseLocalCamera(true);
                                    } else {
                                        cameraModel.setCacheCameraState(false);
                                        CameraEvent.getInstance().openLocalCamera(true);
                                    }
                                }
                            }
                        });
                    }
                    break;
                case "update_name":   //更新名称
                    ControlEvent.getInstance().changeName(memberInfo);
                    break;
                //主持人切换
                case "set_prestener":
                    log.E("MeetControlPrestenerImpl..meetControl...切换主持人......" + memberInfo.getTermid() + "  isIshandup:" + memberInfo.isIshandup());
                    // Only the model's master id is changed. Later forced-mute checks compare
                    // against this id.
                    meetControlModel.setMasterId(memberInfo.getTermid());
                    break;
                case "invite"://呼叫邀请
                    // When the app handles invites itself, a call invite (type 0) is sent.
                    // Otherwise a third-party invite event fires only if the plugin manager allows
                    // invites.
                    if (BaseConfiguration.isOwnInvite) {
                        meetingInviteRequest(memberInfo, 0, callOption);
                    } else {
                        if (VideoPlugManage.getManager().isInvite) {
                            ControlEvent.getInstance().ThirdInvite();
                        }
                    }
                    break;
                case "email_invite":
                    meetingInviteRequest(memberInfo, 2, callOption);
                    break;
                case "sms_invite":
                    meetingInviteRequest(memberInfo, 1, callOption);
                    break;
                case "set_lock_conf":
                    // Flips the conference lock from the model's current state.
                    meetControlModel.setlockOrUnLockConf(!meetControlModel.isLockConfState());
                    break;
                case "kick_out":
                    //踢出会话
                    meetControlModel.delParticipants(memberInfo.getSuid());
                    break;
                case "set_locak_video":
                    //设置焦点视频
                    setLockVideo(memberInfo.getTermid(), memberInfo.getCameraVideoId());
                    break;
                case "meet_control_hand_up":   //举手/取消举手
                    log.E("MeetControlPrestenerImpl..meetControl..举手 : " + meetVideoModel.isHandUp());
                    // Toggles the hand from the video model's current hand-up state.
                    if (meetVideoModel.isHandUp()) {
                        //已经举手，再次点击取消举手
                        meetControlModel.handUp(false);
                    } else {
                        meetControlModel.handUp(true);
                    }
                    break;
                default:
                    break;
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * 蓝牙状态
     *
     * @param status
     */
    @Override
    public void onBluetoothStatus(int status) {
        // Records the event time before the model handles the status, so a headset broadcast
        // arriving within the next two seconds can be ignored by setHeadset.
        bluetoothTime = System.currentTimeMillis();
        meetControlModel.onBluetoothStatus(status);
    }

    /**
     * 延时后按需重置音频模式，再开启/关闭本地扬声器
     */
    @Override
    public void openLocalSpeakMode(int speakStatus, boolean rest) {
        try {
            // Blocks the calling thread for 500 ms before the audio mode is reset. If the sleep is
            // interrupted the delay is cut short and the work still runs.
            Thread.sleep(500);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        log.E("openLocalSpeakMode.....BluetoothStatusReceiver......挂断电话,重置音频模式......500...isReset:" + rest);
        if (rest) {
            meetControlModel.resetAudioMode();
        }
        openOrCloseLocalSpeak(speakStatus);
    }

    /**
     * 打开本地摄像头
     *
     * @param isCamera 开启关闭
     * @param setId    终端id
     */
    @Override
    public void openOrCloseLocalCamera(boolean isCamera, int setId, List<Integer> srcids) {
        log.E("openOrCloseLocalCamera....相机...isCamera:" + isCamera + " termId:" + setId);
        // The engine call is made first. The local preview state in the video model is then
        // updated with the same flag and source ids.
        meetControlModel.openOrCloseLocalCamera(isCamera, setId, srcids);
        //打开摄像头本地预览
        if (isCamera) {
            meetVideoModel.updateLocalCameraState(true, srcids);
        } else {
            //停止摄像头本地预览
            meetVideoModel.updateLocalCameraState(false, srcids);
        }
    }

    /**
     * 本地麦克风音频
     */
    @Override
    public void openOrCloseLocalMicAudio(boolean isMic) {
        if (isMic) {
            //开启静音状态
            log.E("SRVideoActivity...localMicAudio...设置静音(sdk)");
            // isMic true is the mute direction; it always reaches the model, whatever the
            // forced-mute state.
            meetControlModel.localMicAudio(true, meetVideoModel.getCurrentTermId(), meetVideoModel);
        } else {
            //判断当前是否强制
            if (meetControlModel.isForceMute() && meetVideoModel.getMasterId() != meetVideoModel.getCurrentTermId()) {
                //被设置强制静音,判断当前会议以及会议里面的主持人是否是自己，如果是则允许取消强制静音，反之则不允许
                log.E("被主持人强制静音了，不能取消静音.......openOrCloseLocalMicAudio.............");
            } else {
                // Unmuting reaches the model only when there is no forced mute or the current
                // terminal is the master; otherwise only a log line is written.
                log.E("SRVideoActivity...localMicAudio...设置取消静音(sdk)");
                meetControlModel.localMicAudio(false, meetVideoModel.getCurrentTermId(), meetVideoModel);
            }
        }
    }

    /**
     * @param state 1开启本地扬声器，0关闭本地扬声器
     */
    @Override
    public void openOrCloseLocalSpeak(int state) {
        //判断是否是没会议时致空音频返回
        if (meetControlModel == null) {
            return;
        }
        // Requests are dropped when no meeting is connecting, so speaker changes outside a meeting
        // have no effect.
        if (!SRUtil.isMeetConnecting()) {
            return;
        }
        //1开启本地扬声器，0关闭本地扬声器
        if (state == 1) {
            // Only 1 and 0 are acted on; any other state value is ignored.
            log.E("openOrCloseLocalSpeak......BluetoothStatusReceiver..21...");
            meetControlModel.openOrCloseSpeaker(1, false);
        } else if (state == 0) {
            log.E("openOrCloseLocalSpeak....BluetoothStatusReceiver....22...");
            meetControlModel.openOrCloseSpeaker(0, false);
        }
    }

    /**
     * 全部放下
     */
    @Override
    public int putAllHandDown() {
        return meetControlModel.putAllHandDown();
    }

    /**
     * 重置音频设备
     */
    @Override
    public void resetAudioDevice() {
        meetControlModel.resetAudioDevice();
    }

    @Override
    public void resetBluetooth(boolean isBluetoothOn, boolean forceReset) {
        meetControlModel.resetBluetooth(isBluetoothOn, forceReset);
    }

    @Override
    public int rspWhoHandUp(PermissionHandUp allowHandUp) {
        return meetControlModel.rspWhoHandUp(allowHandUp);
    }

    /**
     * 发送会话消息
     *
     * @param content
     */
    @Override
    public void sendConfMessage(List<SendMessageTerm> sendMessageTerms, String content) {
        meetControlModel.sendConfMessage(sendMessageTerms, content);
    }

    @Override
    public void setAllowLabel(boolean allowLabel) {
        meetControlModel.setAllowLabel(allowLabel);
    }

    @Override
    public void setCacheBluetooth(boolean isBluetooth) {
        meetControlModel.setCacheBluetooth(isBluetooth);
    }

    @Override
    public void setCacheLocalMic(boolean isAutoCon) {
        meetControlModel.setCacheLocalMic(isAutoCon);
    }

    /**
     * 记录扬声器状态
     */
    @Override
    public void setCacheLocalSpeak(int spekState) {
        meetControlModel.setCacheLocalSpeak(spekState);
    }

    /**
     * 设置当前是否处于通话/结束状态
     */
    @Override
    public void setCallPhone(int isPhone) {
        meetControlModel.setCallPhone(isPhone);
    }

    /**
     * 设置强制
     */
    @Override
    public void setForceMute(boolean forceMute) {
        meetControlModel.setForceMute(forceMute);
    }

    /**
     * 是否是耳机
     */
    @Override
    public void setHeadset(boolean isHeadset) {
        //耳机队列添加状态
        meetControlModel.updateSpeakerQueue(2, isHeadset);
        // The comparison uses integer seconds. A Bluetooth event at time T and a headset event at
        // T+2999 ms give 2, so the headset event is ignored; at T+3000 ms it gives 3 and is
        // handled.
        if (bluetoothTime > 0) {
            long duration = System.currentTimeMillis() - bluetoothTime;
            // Ignoring the event returns before bluetoothTime is cleared and before setHeadState.
            // The window therefore stays open for further headset events inside the two seconds,
            // and the stored head state is not updated.
            if (meetControlModel.getBluetoothStatus() && (duration / 1000) <= 2) {
                log.E("setHeadset...openOrCloseSpeaker...同时收到蓝牙和耳机消息时，忽略耳机广播.....");
                return;
            }
        }
        // Cleared so that later headset events are never compared against an old Bluetooth event.
        bluetoothTime = 0;
        // Queue entry 3 is read as the Bluetooth entry, while entry 2 was just updated for the
        // headset.
        boolean bluetooth = meetControlModel.getSpeakerQueue(3);
        // A plugged headset takes over from Bluetooth and closes the speaker if the stored head
        // state was not already set.
        if (isHeadset) {
            if (bluetooth) {
                //断开蓝牙
                meetControlModel.resetBluetooth(false, false);
            }
            boolean headState = meetControlModel.getHeadState();
            if (!headState) {
                log.E("BluetoothStatusReceiver.....openOrCloseSpeaker..002");
                //关闭扬声器
                meetControlModel.openOrCloseSpeaker(0, false);
            } else {
                log.E("setHeadset...openOrCloseSpeaker...已经连上耳机了..0.....");
            }
        } else {
            // On unplug, audio goes back to Bluetooth if that queue entry is set. Otherwise the
            // speaker is opened only if it is currently closed (state 0).
            if (bluetooth) {
                //打开蓝牙扬声器
                meetControlModel.resetBluetooth(true, false);
            } else {
                log.E("setHeadset...openOrCloseSpeaker...是否打开扬声器.......getSpeakerState:" + meetControlModel.getSpeakerState());
                if (meetControlModel.getSpeakerState() == 0) {
                    log.E("BluetoothStatusReceiver.....openOrCloseSpeaker..001");
                    //打开扬声器
                    meetControlModel.openOrCloseSpeaker(1, false);
                }
            }
        }
        // The new head state is stored last, so the getHeadState check above still sees the value
        // from before this event.
        meetControlModel.setHeadState(isHeadset);
    }

    /**
     * 锁定当前会议
     */
    @Override
    public void setLockConfState(boolean lockConfState) {
        meetControlModel.setLockConfState(lockConfState);
    }

    /**
     * 设置焦点视频,取消其他焦点视频
     */
    @Override
    public void setLockVideo(int lockTermId, int setLockSrcid) {
        log.E("MeetControlPrestenerImpl..setLockVideo......设置焦点视频......setLockId=" + lockTermId + "      setLockSrcid:" + setLockSrcid);
        //如果相等，并且当前的状态是锁定则取消
        boolean setlockId = true;
        // The focus is toggled. If the same terminal and source are already locked, the call
        // unlocks; any other pair, including when nothing is locked, locks the new pair.
        SrcidMemeber memeber = meetVideoModel.getLockTerm();
        if (memeber != null) {
            log.E("MeetControlPrestenerImpl..setLockVideo......设置焦点视频......已经存在焦点视频.....getTermId=" + memeber.getTermId() + "    getSrcid:" + memeber.getSrcid());
            // Example: the locked pair is terminal 5, source 2. Calling with (5, 2) unlocks, while
            // (5, 3) or (6, 2) locks the new pair.
            if (memeber.getTermId() == lockTermId && memeber.getSrcid() == setLockSrcid) {
                setlockId = false;
            }
        }
        int lockStatus = meetControlModel.lockOrUnLockVideo(lockTermId, setlockId, setLockSrcid);
        log.E("MeetControlPrestenerImpl..setLockVideo..焦点视频....setLockId:" + lockTermId + "  isLock:" + setlockId + "   setLockSrcid:" + setLockSrcid + "  lockStatus:" + lockStatus);
        // The stored lock is changed only when the model returns 0. An unlock is stored as the
        // pair (0, 0).
        if (lockStatus == 0) {
            if (setlockId) {
                //当前终端设置了焦点视频
                meetVideoModel.setLockTerm(lockTermId, setLockSrcid);
            } else {
                //当前终端取消焦点视频
                meetVideoModel.setLockTerm(0, 0);
            }
        }
    }

    /**
     * 设置麦克风状态
     */
    @Override
    public void setMicState(boolean isMute) {
        meetControlModel.setMicState(isMute);
    }

    /**
     * 音量
     */
    @Override
    public void setOutputDeviceVolume(int volume) {
        //判断是否是没会议时致空音频返回
        if (meetControlModel == null) {
            return;
        }
        // Volume changes are dropped when no meeting is connecting.
        if (!SRUtil.isMeetConnecting()) {
            return;
        }
        meetControlModel.setOutputDeviceVolume(volume);
    }

    //  运行状态通知
    @Override
    public void setRunningStatusNotify(int statusType, int status, String msg) {
        //判断是否是没会议时致空音频返回
        if (meetControlModel == null) {
            return;
        }
        // Status notifications are dropped when no meeting is connecting, like the speaker and
        // volume calls above.
        if (!SRUtil.isMeetConnecting()) {
            return;
        }
        meetControlModel.setRunningStatusNotify(statusType, status, msg);
    }

    /**
     * 传感器事件状态
     */
    @Override
    public void setSensorEventChange(boolean isBack) {
        meetControlModel.setSensorEventStatus(isBack);
    }

    /**
     * 开始或停止会议录像
     */
    @Override
    public void setStartOrStopRecordingMeet(int indexSrc, List<SRMediaPScreenInfo> screenInfos) {
        meetControlModel.setStartOrStopRecordingMeet(indexSrc, screenInfos);
    }

    /**
     * 设置流音量
     */
    @Override
    public void setStreamVolme(boolean isHigh) {
        meetControlModel.setStreamVolme(isHigh);
    }

    /**
     * 锁定会议标志设置
     */
    @Override
    public void setlockOrUnLockConf(boolean lockOrUnLockConf) {
        meetControlModel.setlockOrUnLockConf(lockOrUnLockConf);
    }

    /**
     * 开启与停止直播
     */
    @Override
    public void startOrStopOnlive(LiveSetting landLiveSet, int status, List<SRMediaPScreenInfo> screenInfos) {
        // The live settings, status and screen list are passed to the model unchanged; this class
        // keeps no live-stream state.
        meetControlModel.startOrStopOnlive(landLiveSet, status, screenInfos);
    }
}
