/*
 * Turns the meeting screen's controls into meeting commands and keeps the cached audio and device
 * state they depend on: microphone, speaker, headset, Bluetooth, force mute, hand-up, lock,
 * recording and live. SRVideoActivity builds it with no arguments and uses it for the local camera
 * notice, speaker changes on headset events, Bluetooth resets and chat messages.
 */
package com.fenratia.srpaas.video.prestener;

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
 * Meeting controls for the screen and its dialogs: audio, camera, hand-up, rename, lock, master, record, live, invite and chat.
 */
public interface IMeetControlPrestener {

    void SetUserCmdToEngine(String[] cmd);

    void allMuteOrUnAllMute(boolean setAll);

    int allMuteOrUnForceMute(boolean setAllForceMute);

    void changeName(String newName, int termId);

    void changeSendDualVideoStatus(SRConfigureDualVideo configureDualVideo);

    void clearData();

    BluetoothAdapter getBluetoothAdapter();

    boolean getBluetoothStatus();

    boolean getCacheBluetooth();

    boolean getCacheLocalMic();

    int getCacheLocalSpeak();

    int getCallPhone();

    int getFocusChange();

    boolean getHeadState();

    String getLivePalyUrl();

    int getMeetingRecord();

    boolean getMicState();

    int getOnliveConfState();

    void getRecvStreamInfo(int termId);

    void getSendStreamInfo(int termId);

    int getSpeakState();

    boolean getSpeakerQueue(int mode);

    int handUp(boolean handup);

    void initAudio(Activity activity, onRequestAudioListener listener);

    boolean isAllowLabel();

    boolean isForceMute();

    boolean isHandUp();

    boolean isLockConfState();

    int localMicAudio(Activity act, int status);

    void localSpeak();

    void meetControl(Activity activity, String controlStatus, MemberInfo memberInfo, boolean forceMute, String callOption);

    void onBluetoothStatus(int status);

    void openLocalSpeakMode(int speakStatus, boolean rest);

    /**
     * SRVideoActivity passes the open flag, its current term id as setId and the local camera
     * list, after it has started or stopped capture.
     */
    void openOrCloseLocalCamera(boolean isCamera, int setId, List<Integer> srcids);

    void openOrCloseLocalMicAudio(boolean isMic);

    /**
     * SRVideoActivity passes 0 when a headset is plugged in and 1 when it is removed.
     */
    void openOrCloseLocalSpeak(int state);

    int putAllHandDown();

    void resetAudioDevice();

    /**
     * SRVideoActivity passes isBluetoothOn true only for Bluetooth status 1, and always passes
     * forceReset true.
     */
    void resetBluetooth(boolean isBluetoothOn, boolean forceReset);

    int rspWhoHandUp(PermissionHandUp allowHandUp);

    /**
     * Called for a SEND_CONF_MESSAGE chat event, with the chat's recipient term ids and its text.
     */
    void sendConfMessage(List<SendMessageTerm> sendMessageTerms, String content);

    void setAllowLabel(boolean allowLabel);

    void setCacheBluetooth(boolean isBluetooth);

    void setCacheLocalMic(boolean isAutoCon);

    void setCacheLocalSpeak(int spekState);

    void setCallPhone(int isPhone);

    void setForceMute(boolean forceMute);

    void setHeadset(boolean isHeadset);

    void setLockConfState(boolean lockConfState);

    void setLockVideo(int lockTermId, int setLockSrcid);

    void setMicState(boolean isMute);

    void setOutputDeviceVolume(int volume);

    void setRunningStatusNotify(int statusType, int status, String msg);

    void setSensorEventChange(boolean isBack);

    void setStartOrStopRecordingMeet(int indexSrc, List<SRMediaPScreenInfo> screenInfos);

    void setStreamVolme(boolean isHigh);

    void setlockOrUnLockConf(boolean lockOrUnLockConf);

    void startOrStopOnlive(LiveSetting landLiveSet, int status, List<SRMediaPScreenInfo> screenInfos);
}
