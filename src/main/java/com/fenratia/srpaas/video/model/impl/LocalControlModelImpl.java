/*
 * Singleton that passes meeting-control requests from the UI to the SDK's MeetingControlService
 * and MeetingService, and that drives the phone's audio routing during a meeting. Control calls
 * (mute, lock, hand-up, host transfer, chat, record, live, invite) forward to the SDK. Where a
 * call is checked for a return of 0, it then updates a cached flag and posts a ControlEvent or
 * SDKBackEvent. On the audio side, initAudio fetches the AudioManager once, records the
 * pre-meeting mode and requests transient focus, and afChangeListener mutes or restores the stream
 * as focus moves. openOrCloseSpeaker, openOrCloseBlue, changeOpenBluetooth and
 * changeCloseBluetooth switch between loudspeaker, earpiece and Bluetooth SCO, sharing speakState,
 * isBluetoothEnable, speakerQueue and the static currentColume. restAudio restores the default
 * mode and gives up focus, and clear resets every flag and drops the singleton so the next
 * getInstance builds a fresh one.
 */
package com.fenratia.srpaas.video.model.impl;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.media.AudioManager;
import android.os.Build;
import android.text.TextUtils;

import com.fenratia.srpaas.base.util.log.SRLog;
import com.fenratia.srpaas.video.event.ControlEvent;
import com.fenratia.srpaas.video.event.SDKBackEvent;
import com.fenratia.srpaas.video.listener.onRequestAudioListener;
import com.fenratia.srpaas.video.model.ILocalControlModel;
import com.fenratia.srpaas.video.model.IMeetVideoModel;
import com.fenratia.srpaas.video.model.entry.ChatModel;
import com.fenratia.srpaas.video.model.entry.MemberInfo;

import java.util.ArrayList;
import java.util.List;

import org.fenratia.huijian.hd.basemodule.configure.BaseAppConfigure;
import org.fenratia.huijian.hd.basemodule.util.GsonUtil;
import org.fenratia.huijian.hd.basemodule.util.PlatFormTypeUtil;
import org.fenratia.huijian.hd.basemodule.util.StringUtil;
import org.fenratia.pub.PubLogUtil;
import org.fenratia.srpaas.entry.DelParticipant;
import org.fenratia.srpaas.entry.InviteInfo;
import org.fenratia.srpaas.entry.LiveSetting;
import org.fenratia.srpaas.entry.PermissionHandUp;
import org.fenratia.srpaas.entry.SRConfigureDualVideo;
import org.fenratia.srpaas.entry.SRMediaPScreenInfo;
import org.fenratia.srpaas.entry.SendMessageTerm;
import org.fenratia.srpaas.sdk.MeetingControlService;
import org.fenratia.srpaas.sdk.MeetingService;
import org.fenratia.srpaas.sdk.SRPaasSDK;

/**
 * Methods that return int pass on the SDK's return code, where these methods treat 0 as success,
 * and they return -1 when the needed service was not obtained at construction.
 */
public class LocalControlModelImpl implements ILocalControlModel {

    /**
     * Used both as the SRLog tag and as the tag for PubLogUtil file logging.
     */
    private String TAG = LocalControlModelImpl.class.getName();
    private SRLog log = new SRLog(TAG, BaseAppConfigure.LOG_LEVE);
    /**
     * Set back to null by clear(), so the next getInstance creates a new object that fetches the
     * SDK services again.
     */
    private static LocalControlModelImpl instance;
    /**
     * Both services are fetched only once, in the constructor; if either is null, the methods that
     * use it return early, return -1 or catch the resulting NullPointerException.
     */
    private MeetingControlService meetingControlService;
    private MeetingService meetingServer;
    /**
     * Changed only when muteAllAudio returns 0, and reset to false by clear().
     */
    boolean allMuteState = false;
    /**
     * Written only through setCallPhone; any non-zero value makes the focus-gain handler leave the
     * audio route alone.
     */
    private int call = 0;
    private boolean cacheBluetooth = false;// 记录是否添加过蓝牙
    /**
     * Holds route codes without duplicates when filled through updateSpeakerQueue.
     * openOrCloseSpeaker adds or removes 1, onBluetoothStatus adds or removes 3, and code 2 is
     * only queried in this class.
     */
    private List<Integer> speakerQueue = new ArrayList<Integer>();
    private boolean micStates = false;//本地是否静音
    private boolean isBluetoothEnable = false;// 蓝牙是否可用
    /**
     * Static and public; it is non-null only between initAudio and restAudio, and most audio
     * methods return at once while it is null.
     */
    public static AudioManager audioManager;
    private boolean isHead = false;//初始化为false
    /**
     * Also pushed to the SDK through meetingServer.setSpeakerMode whenever openOrCloseSpeaker
     * runs.
     */
    private int speakState = 1;// 1 外放模式, 0 听筒模式
    private int cacheLocalSpeak = 1;// 1 外放模式, 0 听筒模式
    /**
     * Captured in initAudio only when the manager is first obtained; restAudio writes it back when
     * it differs from currentMode.
     */
    private static int defaultMode = 0;//记录默认的音频模式
    /**
     * Refreshed after setAudioMode at focus grant and on each speaker switch, and compared with
     * defaultMode in restAudio.
     */
    private static int currentMode = 0;// 手机之前的音频模式
    /**
     * Cached stream volume shared by the focus listener, the Bluetooth helpers and
     * openOrCloseSpeaker; it is static, so clear() does not reset it.
     */
    private static int currentColume = 3;//记录手机当前音量
    private boolean cacheLocalMic = false;
    private boolean isonSensorChanged = false;
    private boolean isForceMute = false;//true 是强制静音， false 是取消强制静音
    private boolean islockconf = false;//true 是当前会议锁定， false 是当前会议取消锁定
    private int recstate = 0;//会议录制结束0，开始1
    private int livestate = 0;//会议直播结束0，开始1
    private String liveplayurl = "";//直播播放链接
    /**
     * Created on first use and then cleared on each lock call, so the SDK always receives a
     * one-element list.
     */
    private ArrayList<Integer> lockSrcidList = null;
    /**
     * Holds the latest focusChange value from afChangeListener; until the first callback it keeps
     * this initial value.
     */
    private int currentFocusChange = 1;//当前的音频焦点状态
    private boolean isAllowLabel = false;//是否允许会议标注

    private LocalControlModelImpl() {
        // Runs once per singleton instance, so services that the SDK creates later are not picked
        // up until clear() drops this instance.
        meetingControlService = SRPaasSDK.getInstance().getMeetingControlService();
        meetingServer = SRPaasSDK.getInstance().getMeetingService();
    }

    /**
     * Only this method is synchronized; the fields it guards are read and written elsewhere
     * without locking.
     */
    public static synchronized LocalControlModelImpl getInstance() {
        if (instance == null) {
            instance = new LocalControlModelImpl();
        }
        return instance;
    }

    @Override
    public void setMicState(boolean mute) {
        // Only caches the flag and does not call the SDK; localMicAudio is the path that actually
        // mutes the device.
        micStates = mute;
        log.E("设置本地麦克风.....setMicState....isMicState:" + micStates);
    }

    @Override
    public int lockOrUnLockVideo(int lockId, boolean isLock, int setLockSrcid) {
        // Returns the SDK's lock result, or -1 without touching the list when the service is
        // missing.
        if (meetingControlService != null) {
            if (lockSrcidList == null) {
                lockSrcidList = new ArrayList<Integer>();
            } else {
                lockSrcidList.clear();
            }
            lockSrcidList.add(setLockSrcid);
            log.E("lockOrUnLockVideo.....焦点视频（sdk）.........lock_id:" + lockId + "    setLockSrcid:" + setLockSrcid + "    isLock:" + isLock);
            return meetingControlService.lockOrUnLock(lockId, lockSrcidList, isLock);
        }
        return -1;
    }

    @Override
    public void localMicAudio(boolean icClose, int deviceId, IMeetVideoModel videoModel) {
        if (meetingControlService == null) return;
        int status = -1;
        if (icClose) {
            log.E("LocalControlModelImpl...updateImgMuteStatus..localMicAudio(sdk)。。静音");
            status = meetingControlService.muteAudio(deviceId);
        } else {
            log.E("LocalControlModelImpl...updateImgMuteStatus..localMicAudio(sdk)。。取消静音");
            status = meetingControlService.unMuteAudio(deviceId);
        }
        // The cached mic state and the UI change only when the SDK returns 0, so a failed mute
        // leaves both as they were.
        if (status == 0) {
            micStates = icClose;
            log.E("LocalControlModelImpl.....设置本地麦克风的状态..updateImgMuteStatus...micStates:" + micStates);
            if (videoModel != null) videoModel.updateLocalMicState(icClose, deviceId);
        }
    }

    @Override
    public void mute(boolean isMute, int suId, IMeetVideoModel videoModel) {
        if (meetingControlService == null) return;
        int status = 0;
        if (isMute) {
            log.E("主持人对参会人(sdk)....静音");
            status = meetingControlService.muteAudio(suId);
        } else {
            log.E("主持人对参会人(sdk)....取消静音");
            status = meetingControlService.unMuteAudio(suId);
        }

        log.E("主持人对参会人  status: " + status + " isMute: " + isMute);
        // Unlike localMicAudio, this leaves micStates untouched and only tells the video model
        // about the given member's new state.
        if (status == 0 && videoModel != null)
            videoModel.updateLocalMicState(isMute, suId);
    }

    @Override
    public void delParticipants(int remoteId) {
        if (meetingControlService != null) {
            // The SDK takes a list, so the single member is wrapped in a one-element list.
            List<DelParticipant> delParticipants = new ArrayList<DelParticipant>();
            DelParticipant del = new DelParticipant();
            del.setSuid(remoteId);
            delParticipants.add(del);
            log.E("锁定会议主持人移除参会人(sdk).....suid:" + remoteId);
            meetingControlService.delParticipants(delParticipants);
        }
    }

    @Override
    public void getSendStreamInfo(int suId) {
        if (meetingControlService != null) {
            meetingControlService.getSendStreamInfo(suId);
        }
    }

    @Override
    public void getRecvStreamInfo(int suId) {
        if (meetingControlService != null) {
            meetingControlService.getRecvStreamInfo(suId);
        }
    }

    @Override
    public void openOrCloseLocalCamera(boolean flag, int suId, List<Integer> resource_id) {
        if (meetingServer == null) return;

        // When flag is true, resource_id must be non-null because its toString is called in the
        // log line.
        if (flag) {
            log.E("openOrCloseLocalCamera...打开本地相机(sdk)..." + suId + " cameraList： " + resource_id.toString());
            meetingServer.openCamera(suId, resource_id);
        } else {
            log.E("openOrCloseLocalCamera....关闭本地相机(sdk)..");
            meetingServer.closeCamera(suId, resource_id);
        }
    }

    @Override
    public void setSensorEventStatus(boolean flag) {
        isonSensorChanged = flag;
    }

    @Override
    public boolean getSensorEventStatus() {
        return isonSensorChanged;
    }

    @Override
    public void clear() {

        // Runs while audioManager is still set. clearModelData then calls restAudio again, and at
        // that point it only nulls the already-null manager.
        restAudio();
        clearModelData();
        if (speakerQueue != null) speakerQueue.clear();
        // After this, updateSpeakerQueue rebuilds the list on demand and getSpeakerQueue treats
        // null as empty.
        speakerQueue = null;

        isHead = false;
        isBluetoothEnable = false;
        speakState = 1;
        cacheLocalSpeak = 1;

        allMuteState = false;
        cacheLocalMic = false;
        micStates = false;
        // Dropping the singleton makes getInstance build a new object; callers still holding this
        // reference keep working on the reset fields.
        instance = null;
        audioManager = null;
    }

    @Override
    public void clearModelData() {

        // Because restAudio also nulls audioManager, every audio method guarded on it does nothing
        // until initAudio runs again.
        restAudio();
        isonSensorChanged = false;

        log.E("LocalControlModelImpl...openOrCloseSpeaker...clearModelData........BluetoothStatusReceiver...speakState:" + speakState);
    }

    @Override
    public void sendConfMessage(final List<SendMessageTerm> termIdList, final String chatMessage) {
        if (meetingControlService == null) return;
        // Only a return of 0 logs the message to file and posts a ChatModel carrying the recipient
        // list and text, so the UI shows only messages the SDK accepted.
        int status = meetingControlService.sendConfMessage(termIdList, chatMessage);
        if (status == 0) {
            PubLogUtil.writeToFile(TAG, "发送聊天消息(sdk)...chatMessage.......发送成功..termIdList:" + GsonUtil.gsonString(termIdList) + "   message:" + chatMessage);
            ChatModel chatModel = new ChatModel();
            chatModel.setToTermIdList(termIdList);
            chatModel.setContent(chatMessage);
            ControlEvent.getInstance().updateSendMessage(chatModel);
        }
    }

    @Override
    public void setCacheLocalMic(boolean flag) {
        cacheLocalMic = flag;
    }

    @Override
    public boolean getCacheLocalMic() {
        return cacheLocalMic;
    }

    @Override
    public void setCacheBluetooth(boolean flag) {
        cacheBluetooth = flag;
    }

    @Override
    public boolean getMicState() {
        log.E("获取本地静音状态....micStates:" + micStates);
        return micStates;
    }

    @Override
    public boolean getCacheBluetooth() {
        return cacheBluetooth;
    }

    @Override
    public void setCacheLocalSpeak(int flag) {
        cacheLocalSpeak = flag;
    }

    @Override
    public int getCacheLocalSpeak() {
        return cacheLocalSpeak;
    }

    @Override
    public void setLockConfState(boolean isLock) {
        islockconf = isLock;
    }

    @Override
    public boolean isLockConfState() {
        return islockconf;
    }

    @Override
    public void setlockOrUnLockConf(boolean isLock) {
        if (meetingControlService != null) {
            log.E("主持人锁定会议(sdk).......islockconf:" + isLock);
            // islockconf changes and the event is posted only on success; setLockConfState writes
            // the cache directly without calling the SDK.
            int ret = meetingControlService.setLockOrUnLockConf(isLock);
            if (ret == 0) {
                islockconf = isLock;
                ControlEvent.getInstance().updateLockConfState(isLock);
                log.E("更新当前会议锁定的状态.......islockconf:" + islockconf);
            }
        }
    }

    @Override
    public void setMeetingRecord(int flag) {
        // Only caches the state; setStartOrStopRecordingMeet reads it to choose start or stop.
        recstate = flag;
    }

    @Override
    public int getMeetingRecord() {
        return recstate;
    }

    @Override
    public int getOnliveConfState() {
        return livestate;
    }

    @Override
    public void setOnliveConfState(int flag) {
        livestate = flag;
    }

    @Override
    public String getLivePalyUrl() {
        return liveplayurl;
    }

    @Override
    public void setLivePalyUrl(String rul) {
        liveplayurl = rul;
    }

    @Override
    public BluetoothAdapter getBluetoothAdapter() {
        // Looked up from the platform on each call; on a device without Bluetooth the platform
        // returns null.
        return BluetoothAdapter.getDefaultAdapter();
    }

    @Override
    public void setBluetoothStatus(boolean status) {
        isBluetoothEnable = status;
    }

    @Override
    public boolean getBluetoothStatus() {
        log.E("LocalControlModelImpl....BluetoothStatusReceiver..... isBluetoothEnable:" + isBluetoothEnable);
        return isBluetoothEnable;
    }

    @Override
    public int getFocusChange() {
        return currentFocusChange;
    }

    @Override
    public void setHeadState(boolean flag) {
        isHead = flag;
        log.E("setHeadState。。。。耳机模式。。isHead：" + isHead);
    }

    @Override
    public int setMasterId(int suid) {//转移主持人
        int ret = -1;
        if (meetingControlService != null) {
            // ret stays -1 when the service is missing. SDKBackEvent is told about the new host
            // only when the SDK returns 0.
            ret = meetingControlService.setMasterId(suid);
        }
        log.E("LocalControlModelImpl.....setMasterId.....setMaster=" + ret);
        if (ret == 0) {
            SDKBackEvent.getInstance().onMasterTransferCallBack(suid);
        }
        return ret;
    }


    @Override
    public int removeTerminal(int terminal_id) {
        if (meetingControlService != null) {
            return meetingControlService.removeTerminal(terminal_id);
        }
        return -1;
    }

    @Override
    public void changeSendDualVideoStatus(SRConfigureDualVideo srConfigureDualVideo) {
        if (meetingControlService != null) {
            meetingControlService.ChangeSendDualVideoStatus(srConfigureDualVideo);
        }
    }

    @Override
    public void resetAudioDevice() {
        if (meetingControlService != null) {
            // A non-zero result is ignored; the caller gets no feedback either way.
            int ret = meetingControlService.resetAudioDevice();
            if (ret == 0) {
                log.E("重新音频设备（sdk）.....成功");
            }
        }
    }

    @Override
    public void SetUserCmdToEngine(String[] strings) {
        if (meetingControlService != null) {
            meetingControlService.SetUserCmdToEngine(strings);
        }
    }

    @Override
    public void initAudio(Activity activity, onRequestAudioListener onRequestAudioListener) {
        // Without an activity there is no way to reach the audio service, so the call is logged to
        // file and nothing changes.
        if (activity == null) {
            PubLogUtil.writeToFile(TAG, "initAudio.....activity is null");
            return;
        }
        // Setup and the focus request run only when no manager is held, so a second call before
        // restAudio neither requests focus again nor calls the listener.
        if (audioManager == null) {
            audioManager = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
            // Read before setAudioMode changes the mode, so restAudio can put back the mode the
            // phone had before the meeting.
            defaultMode = audioManager.getMode();//获取会议前默认的音频模式
            log.E("LocalControlModelImpl...会议前音频模式...BluetoothStatusReceiver....defaultMode:" + defaultMode);
            //申请音频焦点
            requestAudioFoucs(activity, onRequestAudioListener);
        }
    }

    /**
     * 申请音频焦点
     */
    public void requestAudioFoucs(Activity activity, onRequestAudioListener onRequestAudioListener) {
        // The request uses afChangeListener and transient may-duck focus on the configured stream;
        // any exception is caught below and the listener is then never called.
        try {
            if (audioManager != null) {
                //向系统申请音频焦点
                int result = audioManager.requestAudioFocus(afChangeListener, ConfigureModelImpl.AudioStreamModel.STREAM_Model,
                        AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK);
                log.E("LocalControlModelImpl....requestAudioFoucs....result:" + result);
                // On a refused request nothing else happens: mode, volume and route stay as they
                // were and onRequestAudioListener is not called.
                if (result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
                    setAudioMode();
                    currentMode = audioManager.getMode();
                    log.E("LocalControlModelImpl..requestAudioFoucs...获取音频焦点.....currentMode:" + currentMode);
                    //调整到跟随系统音量
                    if (activity != null)
                        activity.setVolumeControlStream(ConfigureModelImpl.AudioStreamModel.STREAM_Model);
                    // Phones start at just over half of the stream's maximum volume, e.g. a
                    // maximum of 15 gives 15 / 2 + 1 = 8. Box platforms keep the current stream
                    // volume instead.
                    int maxVolume = audioManager.getStreamMaxVolume(ConfigureModelImpl.AudioStreamModel.STREAM_Model);
                    currentColume = maxVolume / 2 + 1;
                    if (PlatFormTypeUtil.isBox()) {
                        currentColume = audioManager.getStreamVolume(ConfigureModelImpl.AudioStreamModel.STREAM_Model);
                    }
                    log.E("LocalControlModelImpl...requestAudioFoucs...音频申请成功..BluetoothStatusReceiver...requestAudioFoucs" +
                            "....currentColume:" + currentColume + "...maxVolume:" + maxVolume + " isBluetoothEnable : " + isBluetoothEnable + "    speakState:" + speakState);
                    audioManager.setStreamVolume(ConfigureModelImpl.AudioStreamModel.STREAM_Model, currentColume, AudioManager.FLAG_PLAY_SOUND);

                    PubLogUtil.writeToFile(TAG, "LocalControlModelImpl...音频申请成功....isBluetoothEnable : " + isBluetoothEnable + "    speakState:" + speakState);
                    // Bluetooth is reconnected only when it was flagged available and the earpiece
                    // mode (0) was already chosen before focus was granted.
                    if (isBluetoothEnable && speakState == 0) {//蓝牙之前是已经打开的
                        log.E("requestAudioFoucs..openOrCloseBlue...BluetoothStatusReceiver...音频申请成功,重连蓝牙....");
                        //尝试打开耳机蓝牙
                        openOrCloseBlue(true);
                    }
                    // The caller is told only after focus was granted and volume and route were
                    // set up.
                    if(onRequestAudioListener!=null){
                            onRequestAudioListener.onAudioFocus();
                    }
                }
            }
        }
        catch (Exception e){
                // Any exception from the audio service ends setup silently, with the listener not
                // notified.
                e.printStackTrace();
         }


    }

    /**
     * 音频焦点的监听接口，音频焦点获取或失去时回调 onAudioFocusChange
     */
    AudioManager.OnAudioFocusChangeListener afChangeListener = new AudioManager.OnAudioFocusChangeListener() {

        @Override
        public void onAudioFocusChange(int focusChange) {//监听音频焦点的变化
            log.E("BluetoothStatusReceiver....onAudioFocusChange....focusChange:" + focusChange + "    call:" + call);
            // Stored before the null check, so getFocusChange reflects the latest callback even
            // after the manager was released.
            currentFocusChange = focusChange;
            if (audioManager != null) {
                log.E("BluetoothStatusReceiver....onAudioFocusChange....focusChange:" + focusChange + "    isBluetoothScoOn:" + audioManager.isBluetoothScoOn() + "   isBluetoothA2dpOn:" + audioManager.isBluetoothA2dpOn());
                // Transient loss caches the current volume in currentColume and then mutes the
                // stream.
                if (focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT) {//暂时失去音频焦点
                    //暂时失去焦点时设置静音
                    currentColume = audioManager.getStreamVolume(ConfigureModelImpl.AudioStreamModel.STREAM_Model);
                    // Flags 0 mean the change is silent, with no sound and no on-screen volume UI.
                    audioManager.setStreamVolume(ConfigureModelImpl.AudioStreamModel.STREAM_Model, 0, 0);
                    log.E("BluetoothStatusReceiver....onAudioFocusChange..暂时失去音频焦点时取消音量end...currentColume：" + currentColume + "   getMode:" + audioManager.getMode() + "    isBluetoothScoOn:" + audioManager.isBluetoothScoOn());
                } else if (focusChange == AudioManager.AUDIOFOCUS_GAIN) {//获取音频焦点
                    //获取音频焦点时恢复音量
                    if (currentColume == 0)
                        currentColume = audioManager.getStreamVolume(ConfigureModelImpl.AudioStreamModel.STREAM_Model);
                    log.E("BluetoothStatusReceiver....onAudioFocusChange..获取音频焦点end..getMode:" + audioManager.getMode() + "  当前音量:" + currentColume);
                    // The volume cached before a transient loss is restored on regain. If neither
                    // it nor the stream volume is above 0, the stream comes back at 3.
                    if (currentColume != 0) {
                        audioManager.setStreamVolume(ConfigureModelImpl.AudioStreamModel.STREAM_Model, currentColume, AudioManager.FLAG_PLAY_SOUND);
                        log.E("BluetoothStatusReceiver....onAudioFocusChange....获取音频焦点恢复音量....00....getMode:" + audioManager.getMode());
                    } else {
                        //获取音频焦点时音量已经为0，按默认音量3恢复
                        audioManager.setStreamVolume(ConfigureModelImpl.AudioStreamModel.STREAM_Model, 3, AudioManager.FLAG_PLAY_SOUND);
                        log.E("BluetoothStatusReceiver....onAudioFocusChange....获取音频焦点恢复音量....11....getMode:" + audioManager.getMode());
                    }
                    PubLogUtil.writeToFile(TAG, "BluetoothStatusReceiver...获取音频焦点恢复音量...isBluetoothEnable:" + isBluetoothEnable + "    speakState:" + speakState + "  isSpeakerphoneOn:" + audioManager.isSpeakerphoneOn() + "    当前模式getMode:" + audioManager.getMode());
                    // A non-zero call flag, set through setCallPhone, means the route is left
                    // untouched on regain.
                    if (call == 0) {//不属于通话中 只恢复蓝牙就可以
                        // Bluetooth, if flagged available, wins over the loudspeaker. The speaker
                        // is switched back on only in speaker mode (1) and only when it is
                        // currently off, so an already-correct route is not touched.
                        if (isBluetoothEnable && !audioManager.isSpeakerphoneOn()) {//蓝牙可用且当前不是外放模式，重新打开蓝牙
                            log.E("BluetoothStatusReceiver.....openOrCloseBlue...蓝牙连接着，并且是听筒模式...");
                            openOrCloseBlue(true);
                        } else if (speakState == 1 && !audioManager.isSpeakerphoneOn()) {//外放模式
                            log.E("BluetoothStatusReceiver....onAudioFocusChange..获取音频焦点恢复音量...恢复外放模式......");
                            audioManager.setSpeakerphoneOn(true);
                        }
                    } else {
                        log.E("BluetoothStatusReceiver....onAudioFocusChange...获取到音频焦点，此时正在通话中，不处理...........");
                    }
                } else if (focusChange == AudioManager.AUDIOFOCUS_LOSS) {//失去了音频焦点
                    // A permanent loss gives up focus without changing volume or route and without
                    // nulling audioManager, so initAudio will not request focus again until
                    // restAudio runs.
                    audioManager.abandonAudioFocus(afChangeListener);
                    log.E("BluetoothStatusReceiver....onAudioFocusChange..失去音频焦点end...currentColume：" + currentColume + "   getMode:" + audioManager.getMode());
                } else if (focusChange == AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK) {
                    log.E("BluetoothStatusReceiver....onAudioFocusChange..共用音频焦点了");
                } else if (focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK) {//临时波动
                    //允许后台播放音乐，设置静音
                    audioManager.setStreamVolume(ConfigureModelImpl.AudioStreamModel.STREAM_Model, 0, 0);
                    currentColume = audioManager.getStreamVolume(ConfigureModelImpl.AudioStreamModel.STREAM_Model);
                    log.E("BluetoothStatusReceiver....onAudioFocusChange...允许后台播放音乐end。。。currentColume：" + currentColume + "  getMode:" + audioManager.getMode());
                } else {
                    log.E("BluetoothStatusReceiver....onAudioFocusChange....else.");
                }
            }
        }
    };

    @Override
    public void restAudio() {
        if (audioManager != null) {
            // Logs the default mode next to the mode the manager reports at this point.
            log.E("LocalControlModelImpl...1111....restAudio。。setMode。defaultMode:" + defaultMode + " getMode： " + audioManager.getMode());
            // The mode is restored and Bluetooth stopped only when the meeting changed the mode;
            // otherwise only focus is released.
            if (currentMode != defaultMode) {
                audioManager.setMode(defaultMode);
                log.E("LocalControlModelImpl...222..BluetoothStatusReceiver...restAudio。。setMode。defaultMode:" + defaultMode + " getMode： " + audioManager.getMode() + "   isBluetoothEnable:" + isBluetoothEnable);
                if (isBluetoothEnable) {
                    //停止蓝牙
                    changeCloseBluetooth();
                }
            }

            if (afChangeListener != null)
                audioManager.abandonAudioFocus(afChangeListener);
            log.E("LocalControlModelImpl。。。restAudio。。。。currentColume:" + currentColume);
        }
        // Nulled unconditionally, so the next initAudio fetches the manager again and requests
        // focus.
        audioManager = null;
    }

    @Override
    public void setStreamVolme(boolean isSpeak) {
    }

    @Override
    public int allMuteOrUnMute(boolean mute) {

        int ret = -1;
        if (meetingControlService != null) {
            ret = meetingControlService.muteAllAudio(mute);
        }
        // The cached all-mute flag changes only when the SDK accepts the request.
        if (ret == 0) allMuteState = mute;
        return ret;
    }

    @Override
    public int allMuteOrUnForceMute(boolean isforcemute) {
        int ret = -1;
        if (meetingControlService != null) {
            log.E("主持人强制静音.....allMuteOrUnForceMute(sdk)....isforcemute:" + isforcemute);
            ret = meetingControlService.setForceMuteAudio(isforcemute);
            // isForceMute changes only on SDK success; setForceMute below writes the cache
            // directly.
            if (ret == 0) isForceMute = isforcemute;
        }
        return ret;
    }

    @Override
    public boolean isForceMute() {
        return isForceMute;
    }

    @Override
    public void setForceMute(boolean isforcemute) {
        isForceMute = isforcemute;
    }

    @Override
    public int changeName(String strName) {
        if (meetingControlService == null) return -1;
        // Returns -1 without a service, otherwise the SDK's result unchanged.
        return meetingControlService.changeName(strName);
    }

    @Override
    public int handUp(boolean handsUp) {
        log.E("LocalControlModelImpl....isHandUp: " + handsUp);
        int ret = -1;
        if (meetingControlService != null) {
            ret = meetingControlService.handUp(handsUp);
            log.E("LocalControlModelImpl....isHandUp: " + handsUp + " handUp:" + ret);
        }
        // The local hand-up event is posted only when the SDK accepts the request, so the UI does
        // not show a hand that was not raised.
        if (ret == 0) ControlEvent.getInstance().localHandUp(handsUp);
        return ret;
    }

    @Override
    public int rspWhoHandUp(PermissionHandUp permissionHandUp) {
        int ret = -1;
        if (meetingControlService != null) {
            ret = meetingControlService.rspWhoHandUp(permissionHandUp);
            // permissionHandUp must be non-null whenever the service exists, since it is
            // dereferenced for the log.
            log.E("LocalControlModelImpl....rspWhoHandUp: " + permissionHandUp.isIspermission() + " handUp:" + ret);
        }
        return ret;
    }

    @Override
    public int putAllHandDown() {
        int ret = -1;
        if (meetingControlService != null) {
            // Returns -1 without a service, otherwise the SDK's result, which is only logged here.
            ret = meetingControlService.putAllHandDown();
            log.E("LocalControlModelImpl.....putAllHandDown:" + ret);
        }
        return ret;
    }

    /**
     * Opening starts SCO, sets earpiece mode (0) and refreshes the UI. Closing with code 2 in
     * speakerQueue switches once to earpiece through openOrCloseSpeaker and marks isHead; closing
     * without it stops SCO and turns the speaker on.
     */
    private void openOrCloseBlue(final boolean opne) {
        if (audioManager == null) return;
        // Read once at entry, so both branches below decide on the same snapshot of the queue.
        boolean isHeads = getSpeakerQueue(2);//当前是否是耳机状态
        if (opne) {//等待打开蓝牙中。。。。
            // Opening Bluetooth clears isHead, so a later close while code 2 is queued switches
            // the route again instead of being skipped.
            if (isHeads) isHead = false;
            if (audioManager != null) {

                log.E("LocalControlModelImpl..打开蓝牙start...BluetoothStatusReceiver...isBluetoothScoOn:" + audioManager.isBluetoothScoOn() + " isBluetoothA2dpOn:" + audioManager.isBluetoothA2dpOn());
                // false means no forced restart: if SCO is already on, only the cached volume is
                // refreshed.
                changeOpenBluetooth(false);
                speakState = 0;
                ControlEvent.getInstance().localSpeakBack(false);
                log.E("LocalControlModelImpl..打开蓝牙end...BluetoothStatusReceiver..isBluetoothScoOn:" + audioManager.isBluetoothScoOn() + " isBluetoothA2dpOn:" + audioManager.isBluetoothA2dpOn());
            }
        } else {
            if (isHeads) {//现在是耳机模式
                // isHead stops a repeated close from switching the route again while it is already
                // set.
                if (!isHead) {
                    isHead = true;
                    if (audioManager != null) {
                        log.E("openOrCloseBlue....BluetoothStatusReceiver...关闭蓝牙.......");
                        changeCloseBluetooth();
                    }
                    // Sets speakState to 0, informs the SDK and posts the speaker event.
                    openOrCloseSpeaker(0, false);
                } else {
                    log.E("openOrCloseBlue....BluetoothStatusReceiver...耳机已经连接了..");
                }
            } else {//非耳机模式 打开扬声器
                if (audioManager != null) {
                    log.E("LocalControlModelImpl...关闭蓝牙start...BluetoothStatusReceiver..isBluetoothScoOn:" + audioManager.isBluetoothScoOn() + " isBluetoothA2dpOn:" + audioManager.isBluetoothA2dpOn());
                    changeCloseBluetooth();
                    if (!audioManager.isSpeakerphoneOn()) {
                        log.E("openOrCloseBlue....BluetoothStatusReceiver...打开扬声器...");
                        audioManager.setSpeakerphoneOn(true);
                        // The UI is refreshed only when the speaker was actually switched on here.
                        ControlEvent.getInstance().localSpeakBack(false);
                    } else {
                        log.E("openOrCloseBlue....BluetoothStatusReceiver...关闭蓝牙时扬声器已经打开了");
                    }
                    // Speaker mode is recorded even when the speaker was already on.
                    speakState = 1;
                    log.E("openOrCloseBlue....BluetoothStatusReceiver...关闭蓝牙end.....isBluetoothScoOn:" + audioManager.isBluetoothScoOn() + " isBluetoothA2dpOn:" + audioManager.isBluetoothA2dpOn());
                }
            }
        }
    }

    /**
     * setAudioMode always runs first. When SCO is on it is stopped and marked off; when it is
     * already off, only the current volume is cached.
     */
    private void changeCloseBluetooth() {
        if (audioManager != null) {
            setAudioMode();
            if (audioManager.isBluetoothScoOn()) {
                log.E("LocalControlModelImpl....changeCloseBluetooth..BluetoothStatusReceiver...断开蓝牙....");
                audioManager.stopBluetoothSco();
                audioManager.setBluetoothScoOn(false);
                log.E("LocalControlModelImpl....changeCloseBluetooth...BluetoothStatusReceiver..断开蓝牙后的音頻....currentColume:" + currentColume + "    currentColume:" + currentColume);
            } else {
                currentColume = audioManager.getStreamVolume(ConfigureModelImpl.AudioStreamModel.STREAM_Model);
                int mode = audioManager.getMode();
                log.E("LocalControlModelImpl....changeCloseBluetooth..BluetoothStatusReceiver..蓝牙已经断开了......." + "   isSpeakerphoneOn:" + audioManager.isSpeakerphoneOn() + "    currentColume:" + currentColume + "    mode:" + mode);
            }
        }
    }

    /**
     * With SCO off, an optional restart stops SCO and waits one second before starting it. With
     * SCO on, false only refreshes the volume and true forces a stop, a one-second wait and a full
     * restart. Every start sets the configured mode, turns SCO on and the speaker off.
     */
    private void changeOpenBluetooth(boolean isRestart) {
        if (audioManager != null) {
            log.E("changeOpenBluetooth.....BluetoothStatusReceiver..........isSleep:" + isRestart + "   isBluetoothScoOn:" + audioManager.isBluetoothScoOn() + "   isBluetoothA2dpOn:" + audioManager.isBluetoothA2dpOn());
            if (!audioManager.isBluetoothScoOn()) {
                log.E("changeOpenBluetooth......BluetoothStatusReceiver...start连接蓝牙.......isSleep:" + isRestart);
                if (isRestart) {//需要重新连接一下
                    audioManager.stopBluetoothSco();
                    try {
                        // Blocks the calling thread for one second between stopping and starting
                        // SCO.
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                // Cached before the mode change so a muted stream can be detected just after.
                currentColume = audioManager.getStreamVolume(ConfigureModelImpl.AudioStreamModel.STREAM_Model);
                audioManager.setMode(ConfigureModelImpl.AudioStreamModel.AUDIO_MODEL);
                audioManager.startBluetoothSco();
                audioManager.setBluetoothScoOn(true);
                audioManager.setSpeakerphoneOn(false);
                // Example: a stream at 0 is raised to 5, and the read-back below then caches 5
                // instead of 0.
                if (currentColume == 0) {
                    audioManager.setStreamVolume(ConfigureModelImpl.AudioStreamModel.STREAM_Model, 5, AudioManager.FLAG_PLAY_SOUND);
                }
                currentColume = audioManager.getStreamVolume(ConfigureModelImpl.AudioStreamModel.STREAM_Model);
                log.E("changeOpenBluetooth........AudioManager..end连接蓝牙....BluetoothStatusReceiver...isBluetoothScoOn:" + audioManager.isBluetoothScoOn() + "   currentColume:" + currentColume + "   isBluetoothA2dpOn:" + audioManager.isBluetoothA2dpOn());
            } else {
                if (!isRestart) {//蓝牙已连接，只刷新音量
                    currentColume = audioManager.getStreamVolume(ConfigureModelImpl.AudioStreamModel.STREAM_Model);
                    log.E("changeOpenBluetooth.........BluetoothStatusReceiver.蓝牙已经连接成功了......." + "    isSpeakerphoneOn:" + audioManager.isSpeakerphoneOn() + "    isBluetoothA2dpOn:" + audioManager.isBluetoothA2dpOn() + "    isBluetoothScoOn:" + audioManager.isBluetoothScoOn() + "    currentColume:" + currentColume + "   getMode:" + audioManager.getMode());
                } else {//蓝牙已连接但需要断开重连
                    log.E("changeOpenBluetooth......BluetoothStatusReceiver...需要断开重新连接.......isSleep:" + isRestart);
                    audioManager.stopBluetoothSco();
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    // Same start sequence as the SCO-off branch above, run after the forced stop.
                    currentColume = audioManager.getStreamVolume(ConfigureModelImpl.AudioStreamModel.STREAM_Model);
                    audioManager.setMode(ConfigureModelImpl.AudioStreamModel.AUDIO_MODEL);
                    audioManager.startBluetoothSco();
                    audioManager.setBluetoothScoOn(true);
                    audioManager.setSpeakerphoneOn(false);
                    if (currentColume == 0) {
                        audioManager.setStreamVolume(ConfigureModelImpl.AudioStreamModel.STREAM_Model, 5, AudioManager.FLAG_PLAY_SOUND);
                    }
                    currentColume = audioManager.getStreamVolume(ConfigureModelImpl.AudioStreamModel.STREAM_Model);
                    log.E("changeOpenBluetooth.........BluetoothStatusReceiver.....end连接蓝牙1111111......." + "    isSpeakerphoneOn:" + audioManager.isSpeakerphoneOn() + "    isBluetoothA2dpOn:" + audioManager.isBluetoothA2dpOn() + "    isBluetoothScoOn:" + audioManager.isBluetoothScoOn() + "    currentColume:" + currentColume + "   getMode:" + audioManager.getMode());
                }
            }
        }
    }

    @Override
    public boolean getHeadState() {
        // Set by setHeadState and by openOrCloseBlue; clear() resets it.
        return isHead;
    }

    /**
     * Adds value only when absent and removes only its first match. On an empty list an add goes
     * straight to the else branch. Example: [1] plus 3 gives [1, 3], adding 3 again leaves it
     * unchanged, and removing 5 leaves it unchanged.
     */
    @Override
    public void updateSpeakerQueue(int value, boolean add) {
        try {
            if (speakerQueue == null) {
                speakerQueue = new ArrayList<Integer>();
            }
            if (speakerQueue.size() > 0 || !add) {//如果移除元素，不管有没有都要做移除操作
                if (add) {//添加
                    boolean isAdd = true;
                    for (int i = 0; i < speakerQueue.size(); i++) {
                        if (speakerQueue.get(i) == (value)) {
                            isAdd = false;
                            break;
                        }
                    }
                    if (isAdd) {
                        speakerQueue.add(value);
                    }
                } else {//移除状态
                    for (int i = 0; i < speakerQueue.size(); i++) {
                        if (speakerQueue.get(i) == (value)) {
                            // Removes by index, not by value, and stops after the first match.
                            speakerQueue.remove(i);
                            break;
                        }
                    }
                }
            } else {
                speakerQueue.add(value);
            }
        } catch (Exception e)

        {
            // Any exception is only printed, leaving the queue as far as it got.
            e.printStackTrace();
        }
    }

    /**
     * Linear search; a null or empty queue yields false.
     */
    @Override
    public boolean getSpeakerQueue(int state) {
        boolean hasState = false;
        try {
            if (speakerQueue != null && speakerQueue.size() > 0) {
                for (int i = 0; i < speakerQueue.size(); i++) {
                    if (speakerQueue.get(i) == (state)) {
                        hasState = true;
                        break;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return hasState;
    }

    @Override
    public int getSpeakerState() {
        return speakState;
    }

    @Override
    public void openOrCloseSpeaker(int speakMode, boolean isShowToast) {
        // Does nothing before initAudio or after restAudio, so speakState and the SDK speaker mode
        // are not updated either.
        if (audioManager == null) return;
        log.E("LocalControlModelImpl....openOrCloseSpeaker..BluetoothStatusReceiver..扬声器start..speakMode:" + speakMode + "  ..isBluetoothEnable=" + isBluetoothEnable + "     isSpeakerphoneOn:" + audioManager.isSpeakerphoneOn() + "     isBluetoothScoOn:" + audioManager.isBluetoothScoOn() + "   currentMode:" + currentMode + "     currentColume:" + currentColume);
        try {
            // The mode is stored and sent to the SDK before routing, so SDK and cache agree even
            // if routing throws below.
            speakState = speakMode;
            if (meetingServer != null) meetingServer.setSpeakerMode(speakState);
            // Only 0 selects the earpiece; every other value is handled as speaker mode.
            if (speakState == 0) {//听筒模式
                updateSpeakerQueue(1, false);
                if (isBluetoothEnable) {//之前是蓝牙耳机模式 打开耳机蓝牙
                    log.E("LocalControlModelImpl....openOrCloseSpeaker.BluetoothStatusReceiver...听筒模式,连接蓝牙...");
                    // true forces an SCO restart, including the one-second wait, even when SCO is
                    // already on.
                    changeOpenBluetooth(true);
                    audioManager.setSpeakerphoneOn(false);
                } else {//非蓝牙耳机模式 打开听筒
                    currentMode = audioManager.getMode();
                    // Reapplies the cached volume and then reads it back, so currentColume holds
                    // the level the system actually accepted.
                    audioManager.setStreamVolume(ConfigureModelImpl.AudioStreamModel.STREAM_Model, currentColume, AudioManager.FLAG_PLAY_SOUND);
                    currentColume = audioManager.getStreamVolume(ConfigureModelImpl.AudioStreamModel.STREAM_Model);
                    audioManager.setSpeakerphoneOn(false);
                    log.E("LocalControlModelImpl....openOrCloseSpeaker..BluetoothStatusReceiver..听筒模式...currentColume:" + currentColume + "   currentMode:" + currentMode);
                }
            } else {//扬声器模式
                // Speaker mode puts code 1 in the queue and earpiece mode removes it.
                updateSpeakerQueue(1, true);
                if (isBluetoothEnable) {//之前处于耳机模式  先断开蓝牙，再用扬声器
                    changeCloseBluetooth();
                    try {
                        // Gives SCO a second to stop before the speaker is switched on.
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    audioManager.setSpeakerphoneOn(true);
                    currentMode = audioManager.getMode();
                    audioManager.setStreamVolume(ConfigureModelImpl.AudioStreamModel.STREAM_Model, currentColume, AudioManager.FLAG_PLAY_SOUND);
                    currentColume = audioManager.getStreamVolume(ConfigureModelImpl.AudioStreamModel.STREAM_Model);
                    log.E("LocalControlModelImpl....openOrCloseSpeaker..BluetoothStatusReceiver..外放模式,断开蓝牙...currentColume:" + currentColume + "   currentMode:" + currentMode + "    isSpeakerphoneOn:" + audioManager.isSpeakerphoneOn() + "   isBluetoothA2dpOn:" + audioManager.isBluetoothA2dpOn() + "   isBluetoothScoOn:" + audioManager.isBluetoothScoOn());
                } else {//非蓝牙耳机模式 扬声器
                    audioManager.setSpeakerphoneOn(true);
                    currentMode = audioManager.getMode();
                    audioManager.setStreamVolume(ConfigureModelImpl.AudioStreamModel.STREAM_Model, currentColume, AudioManager.FLAG_PLAY_SOUND);
                    currentColume = audioManager.getStreamVolume(ConfigureModelImpl.AudioStreamModel.STREAM_Model);
                    log.E("LocalControlModelImpl....openOrCloseSpeaker..BluetoothStatusReceiver..外放模式...currentColume：" + currentColume + "   currentMode:" + currentMode + "    isSpeakerphoneOn:" + audioManager.isSpeakerphoneOn());
                }
            }
            log.E("LocalControlModelImpl...openOrCloseSpeaker....扬声器..BluetoothStatusReceiver......" + " isBluetoothA2dpOn:" + audioManager.isBluetoothA2dpOn() +
                    "   isSpeakerphoneOn:" + audioManager.isSpeakerphoneOn() + " ....currentColume：" + currentColume + "   isToast:" + isShowToast + "    getMode:" + audioManager.getMode());
            // Posted for both branches; an exception earlier in the try skips it, so the UI is not
            // refreshed.
            ControlEvent.getInstance().localSpeakBack(isShowToast);//刷新界,isShowToast切换本地的扬声器状态 给出提示
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setCallPhone(int call) {
        // Only cached; afChangeListener reads it on focus gain.
        this.call = call;
    }

    @Override
    public int getCallPhone() {
        // Returns whatever setCallPhone last stored, 0 by default.
        return call;
    }

    @Override
    public void setAllowLabel(boolean isallow) {
        isAllowLabel = isallow;
    }

    @Override
    public boolean isAllowLabel() {
        // Only cached here; nothing in this class reads it.
        return isAllowLabel;
    }

    /**
     * 设置音频的模式
     */
    public void setAudioMode() {
        // Called at focus grant, in changeCloseBluetooth and from resetAudioMode. It picks
        // AUDIO_MODEL_0 below API 21, for one exact device model and on 3c platforms, and
        // AUDIO_MODEL otherwise.
        if (audioManager == null) return;
        log.E("BluetoothStatusReceiver..setAudioMode...SDK_INT:" + Build.VERSION.SDK_INT + " getMode： " + audioManager.getMode() + " ： " + PlatFormTypeUtil.isBox());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            String model = android.os.Build.MODEL;
            log.E("BluetoothStatusReceiver..当前手机的型号...model:" + model);
            // Exact, case-sensitive comparison with a single model string.
            if (!StringUtil.isEmptyOrNull(model.toString()) && model.toString().equals("SM-G5700")) {
                log.E("BluetoothStatusReceiver..............setAudioMode....00........AUDIO_MODEL_0:");
                audioManager.setMode(ConfigureModelImpl.AudioStreamModel.AUDIO_MODEL_0);
            } else if (PlatFormTypeUtil.is3c()) {
                log.E("BluetoothStatusReceiver..............setAudioMode....11........AUDIO_MODEL_0:");
                audioManager.setMode(ConfigureModelImpl.AudioStreamModel.AUDIO_MODEL_0);
            } else {
                log.E("BluetoothStatusReceiver..............setAudioMode....22........AUDIO_MODEL:");
                audioManager.setMode(ConfigureModelImpl.AudioStreamModel.AUDIO_MODEL);
            }
        } else {
            log.E("BluetoothStatusReceiver..............setAudioMode....33........AUDIO_MODEL_0:");
            audioManager.setMode(ConfigureModelImpl.AudioStreamModel.AUDIO_MODEL_0);
        }
        log.E("BluetoothStatusReceiver...setAudioMode....getMode:" + audioManager.getMode());
    }

    @Override
    public void resetAudioMode() {
        try {
            // When audioManager is null, this line throws; the catch below then swallows it and
            // the mode is left unchanged.
            log.E("BluetoothStatusReceiver.....resetAudioMode......挂断电话,重置音频模式..........getMode:" + audioManager.getMode());
            setAudioMode();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //设置输出设备音量
    @Override
    public void setOutputDeviceVolume(int value) {
        try {
            // Only a NullPointerException, such as a missing service, is caught; other exceptions
            // from the SDK propagate.
            meetingControlService.SetOutputDeviceVolume(value);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setMeetingInvite(MemberInfo info, String token, int terminalId, String terName, String confId, int level, String termId, String companyid) {
        // Returns silently, sending nothing, if info is null, terminalId is 0, or the terminal
        // name, conference id or token is empty.
        if (info == null || terminalId == 0 || TextUtils.isEmpty(terName) || TextUtils.isEmpty(confId)
                || StringUtil.isEmptyOrNull(token))
            return;
        try {
            InviteInfo inviteinfo = new InviteInfo();
            inviteinfo.setConfId(confId);
            inviteinfo.setTermName(terName);
            // The member's suid goes into rooms when usertype is 2 and into participants for any
            // other type.
            if (info.getUsertype() == 2) {
                inviteinfo.setRooms(String.valueOf(info.getSuid()));
            } else {
                inviteinfo.setParticipants(String.valueOf(info.getSuid()));
            }
            String levelstr = "";
            // Example: level 0 gives an empty msgType, and level 3 gives "3".
            if (level != 0) {
                levelstr = String.valueOf(level);
            }
            inviteinfo.setMsgType(levelstr);
            inviteinfo.setTermId(terminalId);
            inviteinfo.setToken(token);
            inviteinfo.setCallOption(termId);
            inviteinfo.setCompanyID(companyid);
            log.E("setMeetingInvite邀请: " + SRPaasSDK.getInstance().getPassUrl() + "/conference/inviteOnline?appId=" +
                    "YOUR_APP_ID&secretKey=YOUR_SECRET_KEY&token=***&terName=" + terName + "&terId=" + terminalId + "&confId=" + confId
                    + "&companyID=" + companyid + "&participant=" + inviteinfo.getParticipants() + "&rooms=" + inviteinfo.getRooms() + "&msgType=" + levelstr + "&callOption=" + termId+
                    "&companyID=" + companyid);
            // A missing meetingServer throws here and is swallowed by the catch, so the invite is
            // not sent.
            meetingServer.meetingInvite(inviteinfo);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * 开始或者关闭会议录制
     */
    @Override
    public void setStartOrStopRecordingMeet(int termId, List<SRMediaPScreenInfo> list) {
        if (meetingControlService != null) {
            // recstate only chooses start or stop; this method never changes it, so the caller
            // must update it through setMeetingRecord.
            if (recstate == 0) {
                log.E("开始会议录制(sdk).....");
                meetingControlService.startMeetingRecord(termId, list);
            } else {
                log.E("结束会议录制(sdk).....");
                meetingControlService.stopMeetingRecord(termId, list);
            }
        }
    }

    /**
     * 开始或者关闭直播
     */
    @Override
    public void startOrStopOnlive(LiveSetting liveSetting, int termId, List<SRMediaPScreenInfo> list) {
        if (meetingControlService != null) {
            // Same pattern as recording: livestate chooses the call and is changed only through
            // setOnliveConfState.
            if (livestate == 0) {
                log.E("开始直播....(sdk)");
                meetingControlService.startMeetingLive(liveSetting, termId, list);//开始直播
            } else {
                log.E("停止直播....(sdk)");
                meetingControlService.stopMeetingLive(termId, list);//停止直播
            }
        }
    }

    @Override
    public void setRunningStatusNotify(int suid, int type, String status) {
        if (meetingServer != null) {
            // Forwards unchanged and does nothing when the service is missing.
            meetingServer.setRunningStatusNotify(suid, type,status);
        }
    }

    @Override
    public void resetBluetooth(boolean isBluetoothConnect, boolean isSleep) {
        log.E("resetBluetooth....BluetoothStatusReceiver...........isBluetooth：" + isBluetoothConnect + "  isBluetoothEnable:" + isBluetoothEnable);
        // A disconnect stops SCO and clears the flag; with no manager it returns before the flag
        // is cleared.
        if (isBluetoothConnect == false) {//断开蓝牙
            if (audioManager == null) return;
            log.E("resetBluetooth....BluetoothStatusReceiver....断开蓝牙.......");
            changeCloseBluetooth();
            isBluetoothEnable = false;
        } else {
            // First connection: the flag is set before switching to earpiece, so
            // openOrCloseSpeaker takes its Bluetooth branch and restarts SCO.
            if (!isBluetoothEnable) {//蓝牙刚刚连上 准备打开耳机模式
                log.E("resetBluetooth....BluetoothStatusReceiver....听筒模式..00.....");
                isBluetoothEnable = true;
                openOrCloseSpeaker(0, false);
            } else {
                // Already flagged and in speaker mode (1): switching to earpiece routes audio to
                // Bluetooth. In earpiece mode only SCO is reconnected, with isSleep choosing a
                // forced restart.
                if (speakState == 1) {//当前手机是外放模式  需要转换成听筒模式
                    log.E("resetBluetooth....BluetoothStatusReceiver....听筒模式...11....");
                    openOrCloseSpeaker(0, false);
                } else {//当前是听筒模式
                    log.E("resetBluetooth........BluetoothStatusReceiver....连接蓝牙....isReset:" + isSleep);
                    changeOpenBluetooth(isSleep);
                }
            }

        }
    }

    /**
     * 蓝牙状态变化
     */
    @Override
    public void onBluetoothStatus(int status) {
        // Takes BluetoothAdapter state constants. Only the connected, disconnected and off states
        // change routing; the rest are only logged.
        switch (status) {
            case BluetoothAdapter.STATE_DISCONNECTED:
                // Code 3 leaves the queue before routing, so later queue checks no longer see it.
                updateSpeakerQueue(3, false);
                log.E("LocalControlModelImpl..蓝牙已断开00..BluetoothStatusReceiver..openOrCloseSpeaker..isBluetoothEnable:" + isBluetoothEnable);
                // While Bluetooth is still flagged, openOrCloseBlue(false) picks earpiece or
                // speaker. Otherwise the earpiece is restored only when code 2 is queued and
                // speaker mode (1) is active.
                if (isBluetoothEnable) {//当前手机还在用蓝牙 需要切换手机的原始音频状态
                    log.E("BluetoothStatusReceiver.....openOrCloseBlue...false2222222...");
                    openOrCloseBlue(false);
                } else {//当前手机不在用蓝牙了，查看手机是不是刚还在使用听筒
                    if (getSpeakerQueue(2) && speakState == 1) {//之前用的是听筒，当前用的是外放
                        openOrCloseSpeaker(0, false);
                    } else {
                        log.E("BluetoothStatusReceiver..openOrCloseSpeaker..66666.");
                    }
                }
                // The flag and cacheBluetooth are cleared only after the routing calls above have
                // run.
                isBluetoothEnable = false;
                log.E("LocalControlModelImpl..蓝牙已断开11..BluetoothStatusReceiver..openOrCloseSpeaker..isBluetoothEnable:" + isBluetoothEnable);
                cacheBluetooth = false;
                break;
            case BluetoothAdapter.STATE_CONNECTED:
                updateSpeakerQueue(3, true);
                // The flag follows whether the adapter is enabled, so a connect event on a
                // disabled adapter neither flags Bluetooth nor reroutes.
                isBluetoothEnable = BluetoothAdapter.getDefaultAdapter().isEnabled();
                log.E("LocalControlModelImpl..蓝牙已链接...openOrCloseSpeaker..BluetoothStatusReceiver.isBluetoothEnable:" + isBluetoothEnable);
                if (isBluetoothEnable) {
                    log.E("BluetoothStatusReceiver.....openOrCloseBlue...true111111...");
                    openOrCloseBlue(true);
                }
                break;
            case BluetoothAdapter.STATE_OFF:
                log.E("LocalControlModelImpl.......蓝牙已经关闭..BluetoothStatusReceiver..." + "status.." + status);
                // Handled the same way as a disconnect: the queue is updated, the route is chosen,
                // then both flags are cleared.
                updateSpeakerQueue(3, false);
                log.E("LocalControlModelImpl..蓝牙已经关闭00..BluetoothStatusReceiver..openOrCloseSpeaker..isBluetoothEnable:" + isBluetoothEnable);
                if (isBluetoothEnable) {//当前手机还在用蓝牙 需要切换手机的原始音频状态
                    log.E("BluetoothStatusReceiver.....openOrCloseBlue...false000000...");
                    openOrCloseBlue(false);
                } else {//当前手机不在用蓝牙了，查看手机是不是刚还在使用听筒
                    if (getSpeakerQueue(2) && speakState == 1) {//之前用的是听筒，当前用的是外放
                        openOrCloseSpeaker(0, false);
                    } else {
                        log.E("BluetoothStatusReceiver..onBluetoothStatus..蓝牙已经关闭66666.");
                    }
                }
                isBluetoothEnable = false;
                log.E("LocalControlModelImpl..蓝牙已经关闭11..BluetoothStatusReceiver..openOrCloseSpeaker..isBluetoothEnable:" + isBluetoothEnable);
                cacheBluetooth = false;
                break;
            // Transitional and on states change nothing; routing waits for a connect event.
            case BluetoothAdapter.STATE_TURNING_ON:
                log.E("LocalControlModelImpl.......蓝牙正在打开..BluetoothStatusReceiver..." + "status.." + status);
                break;
            case BluetoothAdapter.STATE_ON:
                log.E("LocalControlModelImpl.......蓝牙已经打开...BluetoothStatusReceiver.." + "status.." + status);
                break;
            case BluetoothAdapter.STATE_TURNING_OFF:
                log.E("LocalControlModelImpl.......蓝牙正在关闭..BluetoothStatusReceiver..." + "status.." + status);
                break;
            default:
                log.E("LocalControlModelImpl.......蓝牙default.....BluetoothStatusReceiver..." + "status.." + status);
                break;
        }
    }
}
