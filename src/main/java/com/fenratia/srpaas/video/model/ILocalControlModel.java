/*
 * Meeting control calls and the cached local audio state that goes with them share one contract.
 * Many direct commands return an int, while the rest return nothing. Most cached settings come as
 * setter and getter pairs: mic, bluetooth, speaker, record, live, force mute, hand state and label
 * permission. localMicAudio and mute both take an IMeetVideoModel, so callers hand in the meeting
 * model with each call.
 */
package com.fenratia.srpaas.video.model;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import com.fenratia.srpaas.video.listener.onRequestAudioListener;
import com.fenratia.srpaas.video.model.entry.MemberInfo;
import java.util.List;
import org.fenratia.srpaas.entry.LiveSetting;
import org.fenratia.srpaas.entry.PermissionHandUp;
import org.fenratia.srpaas.entry.SRConfigureDualVideo;
import org.fenratia.srpaas.entry.SRMediaPScreenInfo;
import org.fenratia.srpaas.entry.SendMessageTerm;

/**
 * Control operations of the meeting (mute, hand-up, rename, lock, master, record, live, invite, chat), passed to the SDK's control service.
 */
public interface ILocalControlModel {

    void setMicState(boolean mute);

    /**
     * Returns an int, unlike the void mute calls below.
     */
    int lockOrUnLockVideo(int lockId, boolean isLock, int setLockSrcid);

    void localMicAudio(boolean icClose, int deviceId, IMeetVideoModel videoModel);

    void mute(boolean isMute, int suId, IMeetVideoModel videoModel);

    void delParticipants(int remoteId);

    void getSendStreamInfo(int suId);

    void getRecvStreamInfo(int suId);

    void openOrCloseLocalCamera(boolean flag, int suId, List<Integer> resource_id);

    void setSensorEventStatus(boolean flag);

    boolean getSensorEventStatus();

    void clear();

    void clearModelData();

    void sendConfMessage(List<SendMessageTerm> termIdList, String chatMessage);

    void setCacheLocalMic(boolean flag);

    boolean getCacheLocalMic();

    void setCacheBluetooth(boolean flag);

    boolean getMicState();

    boolean getCacheBluetooth();

    /**
     * The cached speaker state is an int, not a boolean like the other cached audio flags.
     */
    void setCacheLocalSpeak(int flag);

    int getCacheLocalSpeak();

    void setLockConfState(boolean isLock);

    boolean isLockConfState();

    void setlockOrUnLockConf(boolean isLock);

    void setMeetingRecord(int flag);

    int getMeetingRecord();

    int getOnliveConfState();

    void setOnliveConfState(int flag);

    String getLivePalyUrl();

    void setLivePalyUrl(String rul);

    BluetoothAdapter getBluetoothAdapter();

    void setBluetoothStatus(boolean status);

    boolean getBluetoothStatus();

    int getFocusChange();

    void setHeadState(boolean flag);

    int setMasterId(int suid);

    int removeTerminal(int terminal_id);

    void changeSendDualVideoStatus(SRConfigureDualVideo srConfigureDualVideo);

    void resetAudioDevice();

    void SetUserCmdToEngine(String[] strings);

    /**
     * The listener passed here is told once the meeting gains audio focus.
     */
    void initAudio(Activity activity, onRequestAudioListener onRequestAudioListener);

    void restAudio();

    void setStreamVolme(boolean isSpeak);

    /**
     * There are two separate all-member switches, a plain mute and a forced mute. The forced one
     * is also readable and settable through isForceMute and setForceMute.
     */
    int allMuteOrUnMute(boolean mute);

    int allMuteOrUnForceMute(boolean isforcemute);

    boolean isForceMute();

    void setForceMute(boolean isforcemute);

    int changeName(String strName);

    int handUp(boolean handsUp);

    int rspWhoHandUp(PermissionHandUp permissionHandUp);

    int putAllHandDown();

    boolean getHeadState();

    void updateSpeakerQueue(int value, boolean add);

    boolean getSpeakerQueue(int state);

    int getSpeakerState();

    void openOrCloseSpeaker(int speakMode, boolean isShowToast);

    void setCallPhone(int call);

    int getCallPhone();

    void setAllowLabel(boolean isallow);

    boolean isAllowLabel();

    void resetAudioMode();

    void setOutputDeviceVolume(int value);

    void setMeetingInvite(MemberInfo info, String token, int terminalId, String terName, String confId, int level, String termId, String companyid);

    void setStartOrStopRecordingMeet(int termId, List<SRMediaPScreenInfo> list);

    void startOrStopOnlive(LiveSetting liveSetting, int termId, List<SRMediaPScreenInfo> list);

    /**
     * type matches the int of an SRState.eSRSdkStateType (1 participants, 2 conference, 3 audio
     * device); status travels as a string.
     */
    void setRunningStatusNotify(int suid, int type, String status);

    void resetBluetooth(boolean isBluetoothConnect, boolean isSleep);

    void onBluetoothStatus(int status);
}
