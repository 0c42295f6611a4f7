/*
 * Runs a sticky Android service that takes conference start and join requests from start intents,
 * sets up the conferencing SDK with stored credentials, and opens the video activity. Intent
 * commands, ConfStateEvent observer callbacks and phone-call changes are all turned into message
 * codes that one main-thread Handler runs in order. doCommand stores the request in fields that
 * the queued handler work reads later. A one-second polling loop, started two seconds after
 * creation, checks whether the app process is in the foreground and shows or removes a foreground
 * notification while a meeting runs. Call state changes save and restore mic, speaker and
 * Bluetooth state, and network changes and cellular signal strength are passed to the native
 * engine.
 */
package com.fenratia.srpaas.video.server;

import android.app.ActivityManager;
import android.app.PendingIntent;
import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.AudioManager;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.telephony.PhoneStateListener;
import android.telephony.SignalStrength;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;

import com.fenratia.srpaas.base.NetBean;
import com.fenratia.srpaas.base.util.log.SRLog;
import com.fenratia.srpaas.base.util.receiver.NetChangeObserver;
import com.fenratia.srpaas.base.util.receiver.NetStateReceiver;
import com.fenratia.srpaas.base.util.receiver.NetUtils;
import com.fenratia.srpaas.base.util.receiver.PhoneChangeObserver;
import com.fenratia.srpaas.base.util.receiver.PhoneStateReceiver;
import com.fenratia.srpaas.video.R;
import com.fenratia.srpaas.video.contant.SRState;
import com.fenratia.srpaas.video.event.ConfStateEvent;
import com.fenratia.srpaas.video.event.ControlEvent;
import com.fenratia.srpaas.video.event.ShareEvent;
import com.fenratia.srpaas.video.model.bean.SRConfBean;
import com.fenratia.srpaas.video.model.bean.SRConfProperty;
import com.fenratia.srpaas.video.prestener.IMeetControlPrestener;
import com.fenratia.srpaas.video.prestener.IMeetVideoPrestener;
import com.fenratia.srpaas.video.prestener.impl.MeetControlPrestenerImpl;
import com.fenratia.srpaas.video.prestener.impl.MeetVideoPrestenerImpl;
import com.fenratia.srpaas.video.third.ErrCode;
import com.fenratia.srpaas.video.third.ThirdApi;
import com.fenratia.srpaas.video.third.ThirdEvent;
import com.fenratia.srpaas.video.ui.activity.SRVideoActivity;
import com.fenratia.srpaas.video.util.NotificationUtil;
import com.fenratia.srpaas.video.util.SRUtil;
import com.fenratia.srpaas.video.util.TokenUtil;
import com.fenratia.srpaas.video.util.ToolsVideoUtil;
import com.fenratia.srpaas.video.widget.dialog.ResponseShareDialog;

import java.util.List;
import java.util.Observable;
import java.util.Observer;
import java.util.Random;

import org.fenratia.huijian.hd.basemodule.configure.BaseAppConfigure;
import org.fenratia.huijian.hd.basemodule.configure.BaseConfiguration;
import org.fenratia.huijian.hd.basemodule.plug.VideoPlugManage;
import org.fenratia.huijian.hd.basemodule.util.PlatFormTypeUtil;
import org.fenratia.huijian.hd.basemodule.util.StringUtil;
import org.fenratia.huijian.hd.basemodule.util.SystemUtils;
import org.fenratia.pub.PubLogUtil;
import org.fenratia.pub.PubShareConfigure;
import org.fenratia.pub.PubShareUtil;
import org.fenratia.srpaas.jni.JniNative;
import org.fenratia.srpaas.sdk.SRPaasSDK;
import org.fenratia.srpaas.util.SoFileUtils;

/**
 * Registers itself as an Observer of ConfStateEvent in onCreate; update() turns each command it
 * gets into a handler message, so the work runs on the main thread.
 */
public class ConfServer extends Service implements Observer {
    public static final String RESULT_KEY = "remote_input";
    /**
     * Message codes for mHandler, each a distinct what value. Codes 107 to 109 come from the phone
     * observer, 102, 105 and 106 from doCommand, and 101 to 104, 110, 111 and 120 from update().
     */
    private static final int JOIN_URL_DIFFERENT_CONF_HANDLER = 104;
    private static final int OPEN_URL_JOIN_CONF_HANDLER = 103;
    private static final int JOIN_START_CONF_HANDLER = 105;
    private static final int START_URL_DIFFERENT_CONF_HANDLER = 110;
    private static final int END_IM_MEETING_HANDLER = 111;
    private static final int RETUNR_CORRENT_CONF_HANDLER = 102;
    private static final int CALL_STATE_IDLE_PHONE = 107;// 挂断唤醒
    private static final int CALL_STATE_RINGING_PHONE = 108;// 来电,响铃
    private static final int CALL_STATE_OFFHOOK_PHONE = 109;// 接听
    private static final int JOIN_URL_CONF_PRESTENER = 106;
    private static final int RUNAPP_FPREGROUND = 100;
    private final int JOIN_URL_CONF_ERROR_HANDLER = 101;
    private final int END_URL_CONF_HANDLER = 120;
    public static final int NOTIFICATION_ID = 1000;
    protected NetChangeObserver mNetChangeObserver = null;
    /**
     * Own process id, matched against the running process list in isAppOnForeground.
     */
    int pid = android.os.Process.myPid();
    IMeetVideoPrestener meetVideoPrestener;
    IMeetControlPrestener meetControlPrestener = null;
    /**
     * Time in ms of the last network-connected event handled during a call, used to drop engine
     * network-change notices that come within 100 ms of each other.
     */
    long duringTime = 0;
    private SRPaasSDK srPassSdk;
    private SharedPreferences sp;

    private ActivityManager activityManager;
    public TelephonyManager mTelephonyManager;
    public PhoneStatListener mListener;
    private String TAG = ConfServer.class.getName();
    SRLog log = new SRLog(TAG, BaseAppConfigure.LOG_LEVE);
    /**
     * Filled by doCommand from the start intent, then read later on the handler thread by
     * strtJoinConf, joinUrlConfs and startOrJoinMeet. A request sent as loose extras can leave
     * these null.
     */
    private String confId = "";
    private String confPwd = "";
    private String nickName = "";
    private SRConfProperty property = null;
    /**
     * Join types 10, 11, 13 and 14 take the linked path (see isLinkConf), which uses the third_
     * credentials and the third-party token.
     */
    private int joinType = 0;
    private boolean isNetConnect = false;
    /**
     * True after the UI has been told the app went to the background during a meeting, so runBack
     * and runFront are each sent once per change.
     */
    private boolean isAppConfRunBack = false;
    /**
     * Whether the conference notification is shown with the service in the foreground;
     * showConfNotification sets it and removeConfNotification clears it.
     */
    private boolean isShow = false;
    private boolean mIsInForeground = false;
    /**
     * Set true on ringing and false on hang-up; the answered case reads it to tell an answered
     * incoming call from a call with no ringing before it.
     */
    private boolean isCalling = false;

    /**
     * Created with no Looper while the service is built on the main thread, so every message below
     * runs there one at a time, in the order sent.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case JOIN_URL_CONF_ERROR_HANDLER:
                    Toast.makeText(ConfServer.this, ConfServer.this.getResources().getString(R.string.sr_join_url_conf_failer), Toast.LENGTH_SHORT).show();
                    break;
                // Marks the video presenter as waiting to start, brings the video activity
                // forward, then tells listeners a different conference is waiting.
                case START_URL_DIFFERENT_CONF_HANDLER:
                    if (meetVideoPrestener != null) {
                        meetVideoPrestener.setStartConfWait(true);
                    }
                    backInMeeting();
                    ConfStateEvent.getInstance().startUrlDifferentConfWait();
                    break;
                case RETUNR_CORRENT_CONF_HANDLER:
                    backInMeeting();
                    break;
                case END_IM_MEETING_HANDLER:
                    backInMeeting();
                    ConfStateEvent.getInstance().imEndConfVideo();
                    break;
                case END_URL_CONF_HANDLER:
                    backInMeeting();
                    ConfStateEvent.getInstance().endUrlConfVideo();
                    break;
                // Stops and drops the current video presenter so that initSrpaasSDK, reached
                // through joinUrlConfs, creates a new one for this join.
                case OPEN_URL_JOIN_CONF_HANDLER:
                    if (meetVideoPrestener != null) {
                        meetVideoPrestener.stop();
                        log.E("OPEN_URL_JOIN_CONF_HANDLER...........meetVideoPrestener is null");
                        PubLogUtil.writeToFile(TAG, "OPEN_URL_JOIN_CONF_HANDLER...........meetVideoPrestener is null");
                        meetVideoPrestener = null;
                    }
                    String joinId ="";
                    if(msg.obj!=null){
                     joinId= (String) msg.obj;
                    }
                    log.E("ConfServer....开启连接入会:"+joinId);
                    // An empty id joins the stored confId with url type 3; a given id joins that
                    // id with type 2.
                    if (StringUtil.isEmptyOrNull(joinId))
                        joinUrlConfs("", 3);
                    else
                        joinUrlConfs(joinId, 2);
                    break;
                // Records the waiting conference id on the presenter when one exists, brings the
                // current meeting forward, and passes the current joinType on to listeners.
                case JOIN_URL_DIFFERENT_CONF_HANDLER:
                    String urlConfId = "";
                    if (msg.obj != null) {
                        urlConfId = (String) msg.obj;
                    }
                    if(meetVideoPrestener!=null){
                        log.E("ConfServer....加入了当前不同的会议:"+urlConfId+"  : "+meetVideoPrestener.getMeetingState());
                        meetVideoPrestener.setUrlJoinConfWaitConfId(urlConfId);
                    }
                    log.E("ConfServer...加入了当前不同的会议....joinType:" + joinType);
                    backInMeeting();
                    ConfStateEvent.getInstance().joinUrlDifferentConfWait(joinType);
                    break;
                case JOIN_START_CONF_HANDLER:
                    // Runs with the fields set by doCommand, which queued this message after
                    // setting them.
                    strtJoinConf(confId, nickName, joinType);
                    break;
                // Linked joins skip the activity launch here: initSrpaasSDK creates the presenter
                // if needed, and the presenter joins by confId directly.
                case JOIN_URL_CONF_PRESTENER:
                    initSrpaasSDK();
                    if (meetVideoPrestener != null) {
                        log.E("ConfServer....开启连接入会....getMeetingState:" + meetVideoPrestener.getMeetingState() + " confId:" + confId);
                        meetVideoPrestener.joinUrlConf(confId, joinType);
                    }
                    break;
                // Sent one second after hang-up and restores what the ringing or answered case
                // saved. Example: ringing with mic false and speak state 1 saves both, calls
                // openOrCloseLocalMicAudio(true) and openOrCloseLocalSpeak(0); this case then
                // calls openOrCloseLocalMicAudio(false), openLocalSpeakMode(1, true), sets volume
                // 180 and reports Normal.
                case CALL_STATE_IDLE_PHONE:
                    if (meetControlPrestener == null) {
                        meetControlPrestener = new MeetControlPrestenerImpl();
                    }
                    if (meetControlPrestener != null) {
                        meetControlPrestener.setCallPhone(0);
                        boolean cacheMicState = meetControlPrestener.getCacheLocalMic();
                        log.E("BluetoothStatusReceiver....PhoneStateReceiver..挂断电话.00..cacheMicState:" + cacheMicState);
                        // The mic call is made only when the saved state was false, undoing the
                        // call ringing made with true.
                        if (!cacheMicState) {
                            meetControlPrestener.openOrCloseLocalMicAudio(false);
                            meetControlPrestener.setCacheLocalMic(false);

                        }
                        int cacheSpeakState = meetControlPrestener.getCacheLocalSpeak();
                        if (cacheSpeakState != 1) {
                            log.E("BluetoothStatusReceiver....PhoneStateReceiver..挂断电话(听筒)...");
                            boolean cacheBluetooth = meetControlPrestener.getCacheBluetooth();
                            BluetoothAdapter bluetoothAdapter = meetControlPrestener.getBluetoothAdapter();
                            boolean isBluetooth = meetControlPrestener.getSpeakerQueue(AudioManager.MODE_IN_COMMUNICATION);
                            // Defaults to true so a missing adapter does not block the Bluetooth
                            // restore; all three checks must pass before resetBluetooth runs.
                            boolean bluetoothEnabled = true;
                            if (bluetoothAdapter != null) {
                                bluetoothEnabled = bluetoothAdapter.isEnabled();
                            }
                            log.E("BluetoothStatusReceiver..PhoneStateReceiver..挂断电话.11..cacheBluetooth:" + cacheBluetooth + "    bluetoothEnabled:" + bluetoothEnabled + "   isBluetooth:" + isBluetooth);
                            if (cacheBluetooth && bluetoothEnabled && isBluetooth) {
                                log.E("BluetoothStatusReceiver....PhoneStateReceiver...挂断电话.22....重置蓝牙...");
                                meetControlPrestener.resetBluetooth(cacheBluetooth, true);
                                meetControlPrestener.setCacheBluetooth(cacheBluetooth);
                            }
                        } else {
                            log.E("BluetoothStatusReceiver...PhoneStateReceiver..挂断电话..22....打开扬声器....cacheSpeakState:" + cacheSpeakState);
                            meetControlPrestener.openLocalSpeakMode(1, true);
                            meetControlPrestener.setCacheLocalSpeak(1);
                        }
                        // Restores output volume after the answered case set it to 0, then reports
                        // the participant as back to normal.
                        meetControlPrestener.setOutputDeviceVolume(180);
                        meetControlPrestener.setRunningStatusNotify(SRState.eSRSdkStateType.eSRSdkStateType_ParticipantsState.getState(), SRState.eSRSdkParticipantsState.eSRSdkParticipants_Normal.getState(), "isnull");
                    }
                    break;
                // Saves the current mic and speaker state for the hang-up case, then changes them:
                // a false mic state gets openOrCloseLocalMicAudio(true), and speak state 1 is
                // switched off with 0. When Bluetooth is active and speak state is not 1, only the
                // Bluetooth flag is saved. Volume and the in-call report wait for the answered
                // case.
                case CALL_STATE_RINGING_PHONE:
                    if (meetControlPrestener == null) {
                        meetControlPrestener = new MeetControlPrestenerImpl();
                    }
                    if (meetControlPrestener != null) {
                        meetControlPrestener.setCallPhone(1);
                        boolean currentMicState = meetControlPrestener.getMicState();
                        log.E("PhoneStateReceiver..来电，响铃..00..currentMicState：" + currentMicState);
                        meetControlPrestener.setCacheLocalMic(currentMicState);
                        if (!currentMicState) {
                            meetControlPrestener.openOrCloseLocalMicAudio(true);
                        }
                        boolean bluetooth = meetControlPrestener.getBluetoothStatus();
                        int currentSpeakState = meetControlPrestener.getSpeakState();
                        log.E("PhoneStateReceiver..来电，响铃..11..bluetooth:" + bluetooth + "    currentSpeakState:" + currentSpeakState);
                        meetControlPrestener.setCacheLocalSpeak(currentSpeakState);
                        if (bluetooth && currentSpeakState != 1) {
                            meetControlPrestener.setCacheBluetooth(bluetooth);
                        } else {
                            log.E("PhoneStateReceiver..来电，响铃..22...currentSpeakState:" + currentSpeakState);
                            if (currentSpeakState == 1)
                                meetControlPrestener.openOrCloseLocalSpeak(0);
                        }
                    }
                    break;
                case CALL_STATE_OFFHOOK_PHONE:
                    // With no ringing before this point, state was not saved yet, so this branch
                    // saves and changes it the same way the ringing case does before muting output
                    // and reporting in call.
                    if (!isCalling) {
                        log.E("PhoneStateReceiver..自己正在打电话......isCalling:" + isCalling);
                        if (meetControlPrestener == null) {
                            meetControlPrestener = new MeetControlPrestenerImpl();
                        }
                        if (meetControlPrestener != null) {
                            meetControlPrestener.setCallPhone(2);
                            boolean mMicState = meetControlPrestener.getMicState();
                            log.E("PhoneStateReceiver..正在通话中..00..mMicState：" + mMicState);
                            meetControlPrestener.setCacheLocalMic(mMicState);
                            if (!mMicState) {
                                meetControlPrestener.openOrCloseLocalMicAudio(true);
                            }
                            boolean bluetooth = meetControlPrestener.getBluetoothStatus();
                            int mSpeakState = meetControlPrestener.getSpeakState();
                            meetControlPrestener.setCacheLocalSpeak(mSpeakState);
                            log.E("PhoneStateReceiver..正在通话中..11..bluetooth:" + bluetooth + "  mSpeakState:" + mSpeakState);
                            if (bluetooth && mSpeakState != 1) {
                                meetControlPrestener.setCacheBluetooth(bluetooth);
                            } else {
                                log.E("PhoneStateReceiver..正在通话中..11..mSpeakState：" + mSpeakState);
                                if (mSpeakState == 1)
                                    meetControlPrestener.openOrCloseLocalSpeak(0);
                            }
                            meetControlPrestener.setOutputDeviceVolume(0);
                            meetControlPrestener.setRunningStatusNotify(SRState.eSRSdkStateType.eSRSdkStateType_ParticipantsState.getState(), SRState.eSRSdkParticipantsState.eSRSdkParticipants_InCall.getState(), "isnull");
                        }
                    } else {
                        log.E("PhoneStateReceiver..来电正在通话中......isCalling:" + isCalling);
                        meetControlPrestener.setOutputDeviceVolume(0);
                        meetControlPrestener.setRunningStatusNotify(SRState.eSRSdkStateType.eSRSdkStateType_ParticipantsState.getState(), SRState.eSRSdkParticipantsState.eSRSdkParticipants_InCall.getState(), "isnull");
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * 返回当前的会议
     */
    private void backInMeeting() {
        log.E("ConfServer...SRVideoActivity....返回当前的会议");
        Intent intent = new Intent(this, SRVideoActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * 清空prestener的数据
     */
    private void clearPrestenerData() {
        if (meetVideoPrestener != null) {
            meetVideoPrestener.stop();
            log.E("clearPrestenerData...........meetVideoPrestener is null");
            meetVideoPrestener = null;
        }
        if (meetControlPrestener != null) {
            meetControlPrestener.clearData();
            meetControlPrestener = null;
        }
    }

    /**
     * 处理相应的命令
     *
     * @param intent
     */
    private void doCommand(Intent intent) {
        if(intent==null)
            return;
        SRConfBean bean = (SRConfBean) intent.getSerializableExtra("SRConfInfo");
        log.E("ConfServer....doCommand...........bean:" + bean);
        if (bean != null) {
            joinType = bean.getJoinType();
            confId = bean.getConfid();
            nickName = bean.getNickName();
            confPwd = bean.getPwd();
            property = bean.getProperty();
        } else {
            joinType = intent.getIntExtra("join_type", 0);
            confId = intent.getStringExtra("confid");
            nickName = intent.getStringExtra("nickName");
            confPwd = intent.getStringExtra("conf_pwd");
            property = null;
        }
        log.E("ConfServer....doCommand....joinType:" + joinType + " confId: " + confId + "  nickName:" + nickName + "   isMeetConnecting:" + SRUtil.isVideoConnecting());
        PubLogUtil.writeToFile(TAG, "ConfServer....doCommand....joinType:" + joinType + " confId: " + confId + "  nickName:" + nickName + "   isMeetConnecting:" + SRUtil.isVideoConnecting());
        if (joinType == 13 || (joinType == 10 || joinType == 11 || joinType == 14))
            mHandler.sendEmptyMessage(JOIN_URL_CONF_PRESTENER);
        else {
            if (SRUtil.isVideoConnecting()) {//会议正在进行中
                mHandler.sendEmptyMessage(RETUNR_CORRENT_CONF_HANDLER);
            } else {
                mHandler.sendEmptyMessage(JOIN_START_CONF_HANDLER);
            }
        }
    }

    /**
     * 通过对应的会议ID，来初始化SDK，根据不同的类型来加入会议或者开启会议
     *
     * @param confId
     * @param nickName
     * @param joinType
     */
    private void initSdkAndJoinConfMeeting(String confId, String nickName, int joinType) {
        Runnable thread = new Runnable() {
            @Override
            public void run() {
                initSrpaasSDK();
                startOrJoinMeet(confId, nickName, joinType);
            }
        };
        mHandler.post(thread);
    }

    /**
     * Gets the SDK singleton and, if it is not set up, loads it: software encoding first writes
     * asset files and loads the SDK in onComplete, while hardware encoding loads at once and
     * resets the leave and exit flags. onError and a failed load both report ErrCode 100 through
     * ThirdEvent.
     */
    private void initSrpaasSDK() {
        if (srPassSdk == null) {
            srPassSdk = SRPaasSDK.getInstance();
        }
        log.E("ConfServer...isInitialized..." + srPassSdk.isInitialized() + "  isLinkConf:" + isLinkConf());
        PubLogUtil.writeToFile(TAG, "ConfServer...isInitialized..." + srPassSdk.isInitialized());
        if (!srPassSdk.isInitialized()) {
            log.E("ConfServer...isUseHardEncode..." + ToolsVideoUtil.isUseHardEncode());
            if (!ToolsVideoUtil.isUseHardEncode()) {//非硬编码
                SoFileUtils soFileUtils = SoFileUtils.getInstance(getApplication());
                soFileUtils.initAssetsFile(new SoFileUtils.WriteFileListener() {
                    @Override
                    public void onComplete() {
                        loadInitSdk();
                    }

                    @Override
                    public void onError() {
                        PubLogUtil.writeToFile(TAG, "SDK初始化失败...initSrpaasSDK");
                        ErrCode errCode = new ErrCode(100, "初始化失败");
                        ThirdEvent.getInstance().initSDKError(errCode);
                    }
                });
            } else {//硬编码直接加载
                log.E("ConfServer.....硬编码直接加载");
                loadInitSdk();
                PubLogUtil.writeToFile(TAG, "ConfServer.....清除上次是否收到sdk退出会议的回调");
                PubShareUtil.setMeetLeaveMethod(this, false);
                PubShareUtil.setMeetExit(this, true);
            }
        }
        // The native file is opened only when the SDK reports it is set up and the flag is on; any
        // exception is printed and ignored.
        if (srPassSdk.isInitialized() && BaseConfiguration.isNativeFile) {
            try {
                boolean openFile = JniNative.openFile(BaseConfiguration.nativeFile);
                log.E("ConfServer.........openFile:" + openFile + "  nativeFile: " + BaseConfiguration.nativeFile);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        PubLogUtil.writeToFile(TAG, "ConfServer.........isInitialized:" + srPassSdk.isInitialized());
        // Creates the video presenter only if absent, so one created earlier is reused.
        if (meetVideoPrestener == null) {
            meetVideoPrestener = new MeetVideoPrestenerImpl();
        }

        sp = getSharedPreferences("sharedPreferences", MODE_PRIVATE);
        String passUrlRoot = "";
        String appId = "";
        String secretKey = "";
        String uid = "";
        String nickName = "";
        String domain = "";
        // Linked join types read the third_ keys and others read the plain keys; company id and
        // invite url are always read from the same keys. The local nickName hides the field and is
        // used only for the app key below.
        if (isLinkConf()) {//第三方关联
             passUrlRoot = sp.getString("third_pass_url_root", "");
             appId = sp.getString("third_app_id", "");
             secretKey = sp.getString("third_secretKey", "");
             uid = sp.getString("third_uid", "");
             nickName = sp.getString("third_username", "");
             domain = sp.getString("third_domain", "");
        }else{
             passUrlRoot = sp.getString("pass_url_root", "");
             appId = sp.getString("appId", "");
             secretKey = sp.getString("secretKey", "");
             uid = sp.getString("suid", "");
             nickName = sp.getString("nickname", "");
             domain = sp.getString("do_main", "");
        }

        String companyId = sp.getString("third_company_id", "");
        String invite_url = sp.getString("invite_url", "");
        log.E("ConfServer...doMain:" + domain + " inviteUrl: " + invite_url + "  pass_url_root:" + passUrlRoot + " nickName:" + nickName + " uid:" + uid + " companyId:" + companyId);
        // Empty nickname or uid falls back to the values from ThirdApi before the SDK is given
        // them.
        if (TextUtils.isEmpty(nickName))
            nickName = ThirdApi.getIntance(this).getNickname();
        if (StringUtil.isEmptyOrNull(uid))
            uid = ThirdApi.getIntance(this).getUid();
        srPassSdk.setDoMain(domain);
        srPassSdk.setInviteUrl(invite_url);
        srPassSdk.setPassUrl(passUrlRoot);
        srPassSdk.setCompanyID(companyId);
        // The last setAppKey argument is 6 on a box platform and 1 otherwise; uid is passed for
        // both of the id arguments.
        if(PlatFormTypeUtil.isBox()){
            srPassSdk.setAppKey(appId, secretKey, uid, uid,"","",nickName, 6);
        }else {
            srPassSdk.setAppKey(appId, secretKey, uid, uid,"","",nickName, 1);
        }
    }

    /**
     * Same set of join types that doCommand uses to choose the presenter join path.
     */
    private boolean isLinkConf() {
        return joinType == 13 || (joinType == 10 || joinType == 11 || joinType == 14);
    }

    /**
     * 连接入会
     *
     * @param urlConfId
     * @param urlType
     */
    private void joinUrlConfs(String urlConfId, int urlType) {
        log.E("joinUrlConfs...连接入会...setUrlJoinConfWaitConfId:" + confId+"  urlConfId："+urlConfId+"  joinType："+urlType);
        if(meetVideoPrestener!=null)
            meetVideoPrestener.setUrlJoinConfWaitConfId("");
        initSdkAndJoinConfMeeting(StringUtil.isEmptyOrNull(urlConfId) ? confId : urlConfId, nickName, urlType);
    }

    /**
     * Initializes with the BaseConfiguration flags and checks the result at once; on failure it
     * sends ErrCode 100 through ThirdEvent.
     */
    private void loadInitSdk() {
        srPassSdk.initialize(BaseConfiguration.isSDKFile, BaseConfiguration.isH264, BaseConfiguration.platformType, ToolsVideoUtil.isUseHardEncode());
        if (!srPassSdk.isInitialized()) {
            log.E("ConfServer...isInitialized:failer");
            PubLogUtil.writeToFile(TAG, "loadInitSdk.sdk初始化失败..isInitialized:failer");
            ErrCode errCode = new ErrCode(100, "初始化失败");
            ThirdEvent.getInstance().initSDKError(errCode);
        } else {
            PubLogUtil.writeToFile(TAG, "isInitialized..sdk初始化成功");
        }
    }

    /**
     * 删除通知栏
     */
    private void removeConfNotification() {
        // isShow is cleared first, so stopForeground takes its removal branch, calling the
        // platform stopForeground(true) and clearing mIsInForeground.
        isShow = false;
        if (mIsInForeground) {
            startForeground();
        } else {
            stopForeground();
        }
    }

    /**
     * 移除PhoneReciver的注册
     */
    private void removePhoneRegister() {
        // The null check makes a second call do nothing, since the observer is cleared after
        // unregistering.
        if (mPhoneSetObserver != null) {
            PhoneStateReceiver.unRegisterPhoneSetReceiver(this);
            PhoneStateReceiver.removeRegisterObserver(mPhoneSetObserver);
            mPhoneSetObserver = null;
        }
    }

    /**
     * 判断app是否是运行在前台
     */
    private void runAppOnForeground() {
        if (!isAppOnForeground()) { //app退到后台
            if (SRUtil.isMeetConnecting()) {//有会议正在的进行中
                if (!isShow) {
                    showConfNotification();
                }
                if (!isAppConfRunBack) {//通知UI进入到后台
                    ConfStateEvent.getInstance().runBack();
                    isAppConfRunBack = true;
                }
            } else {//无会议正在的进行中
                removeConfNotification();
            }

        } else {//app进入前台
            removeConfNotification();
            if (isAppConfRunBack) {
                if (SRUtil.isMeetConnecting()) {
                    ConfStateEvent.getInstance().runFront();
                    isAppConfRunBack = false;
                    if (meetControlPrestener != null && meetControlPrestener.getCallPhone() != 0) {//app在后台的时候，上次打开电话后，状态图标有可能是打开的，这个时候如果是关闭了，则需要发电话接入的消息
                        ControlEvent.getInstance().onMicState();
                    }
                }
            }
        }
    }

    private void sendMessage(String data, int type) {
        // Uses a pooled message and carries the conference id string in obj, as the handler cases
        // read it.
        Message msg = mHandler.obtainMessage();
        msg.what = type;
        msg.obj = data;
        mHandler.sendMessage(msg);
    }

    /**
     * 显示会议的通知栏
     */
    private void showConfNotification() {
        // The text is the resource string followed by the plugin's app name, or the shared app
        // name when that is empty; a non-zero plugin icon replaces the default icon.
        String contentTxt = getString(R.string.sr_click_back_projector);
        int notifyIconId = PubShareConfigure.appIcon;//获取通知的iconid
        String appName = VideoPlugManage.getManager().notifAppName;
        int iconID = VideoPlugManage.getManager().notifyIcon;
        if (!StringUtil.isEmptyOrNull(appName)) {
            contentTxt += appName;
        } else {
            contentTxt += PubShareConfigure.appName;
        }
        if (iconID != 0)
            notifyIconId = iconID;

        Intent notificationIntent = new Intent(this, SRVideoActivity.class);
        String action = SRVideoActivity.class.getName() + ".action.RETURN_TO_CONF";
        notificationIntent.setAction(action);
        // The request code is a random value from 0 to 99; with FLAG_UPDATE_CURRENT, a matching
        // existing PendingIntent gets its extras replaced.
        Random random = new Random();
        int requestCode = random.nextInt(100);
        PubLogUtil.writeToFile(TAG, "showConfNotification.........requestCode:" + requestCode + "   notifAppName:" + appName + "   notifIcon:" + iconID + "     notifContext:" + contentTxt);
        PendingIntent pendingIntent = PendingIntent.getActivity(this, requestCode, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        String contextTxt = getString(R.string.sr_show_notif_title);
        int version = Build.VERSION.SDK_INT;
        Bitmap largeIcon = BitmapFactory.decodeResource(getResources(), notifyIconId);
        NotificationCompat.Builder builder = NotificationUtil.getNotificationBuilder(getApplicationContext())
                .setWhen(0)
                .setSmallIcon(notifyIconId)
                .setContentTitle(contextTxt)
                .setContentText(contentTxt)
                .setContentIntent(pendingIntent);
        // The large icon is set only on API 21 and above.
        if (version >= Build.VERSION_CODES.LOLLIPOP) {
            builder.setLargeIcon(largeIcon);
        }
        // Puts the service in the foreground with notification id 4, then records that it is
        // shown.
        startForeground(4, builder.build());
        isShow = true;
    }

    /**
     * Puts the request fields into the activity intent; confPwd and property come from the fields,
     * not the parameters. Linked joins use the third-party token and fall back to the plain token
     * when it is empty.
     */
    private void startOrJoinMeet(String confId, String nickName, int joinType) {
        PubLogUtil.writeToFile(TAG, "startOrJoinMeetIntent....confId:" + confId + " joinType: " + joinType + " nickName: " + nickName);
        Intent intent = new Intent(this, SRVideoActivity.class);
        intent.putExtra("nickName", nickName);
        intent.putExtra("join_type", joinType);
        intent.putExtra("confid", confId);
        intent.putExtra("conf_pwd", confPwd);
        intent.putExtra("SRConfProperty", property);
        String token = "";
        if (isLinkConf()) {//关联
            token = TokenUtil.getIntance().getThirdToken(getApplicationContext());
            if (StringUtil.isEmptyOrNull(token))
                token = TokenUtil.getIntance().getToken(getApplicationContext());
        } else
            token = TokenUtil.getIntance().getToken(this);
        intent.putExtra("token", token);
        log.E("startOrJoinMeetIntent.... confId: " + confId);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * 加入会议或者开始会议
     *
     * @param confId
     * @param nickName
     * @param urlType
     */
    private void strtJoinConf(String confId, String nickName, int urlType) {
        log.E("joinUrlConfs...开始或加入会议...setUrlJoinConfWaitConfId:" + this.confId+"  urlConfId："+confId+"  joinType："+urlType);
        PubLogUtil.writeToFile(TAG, "ConfServer....strtJoinConf.....urlConfId:" + confId + "   confId:" + this.confId + "  nickName:" + nickName + "  joinType:" + urlType);
        initSdkAndJoinConfMeeting(this.confId, nickName, urlType);
    }

    /**
     * 移除指定的接口注册
     */
    private void unRegisterReceiver() {
        // Undoes what onCreate registered: the network observer, the ConfStateEvent observer and
        // the phone receiver.
        NetStateReceiver.removeRegisterObserver(mNetChangeObserver);
        ConfStateEvent.getInstance().deleteObserver(this);
        removePhoneRegister();
    }

    /**
     * 网络变化的接口注册
     */
    protected void NetChangeRealization() {
        // On every connect during a video call the new net type goes to the engine.
        // SREngineNetworkChanged is sent only if more than 100 ms passed since the last such
        // connect, and the time is updated either way. Example: connects at 0 and 50 ms notify the
        // engine once; the first always passes because duringTime starts at 0.
        mNetChangeObserver = new NetChangeObserver() {
            @Override
            public void onNetConnected(NetBean type) {
                super.onNetConnected(type);
                if (type == null)
                    return;
                PubLogUtil.writeToFile(TAG, "ConfServer。。。NetStateReceiver....网络连接成功...getNetType:" + type.getNetType() + " getType:" + type.getType());
                isNetConnect = true;
                if (isNetConnect) {
                    if (SRUtil.isVideoConnecting()) {
                        JniNative.SRSetUsrNotify(type.getNetType());
                        PubLogUtil.writeToFile(TAG, "ConfServer...NetStateReceiver........切换网络...........");
                        if (System.currentTimeMillis() - duringTime > 100) {
                            if (SRUtil.isVideoConnecting()) {
                                PubLogUtil.writeToFile(TAG, "ConfServer...NetStateReceiver........切换网络.通知SDK..........");
                                JniNative.SREngineNetworkChanged();
                            }
                        }
                        duringTime = System.currentTimeMillis();
                    }
                }
            }

            @Override
            public void onNetDisConnect() {
                super.onNetDisConnect();
                log.E("ConfServer。。。NetStateReceiver....网络断开");
                isNetConnect = false;
            }
        };
        NetStateReceiver.registerObserver(mNetChangeObserver);
    }

    /**
     * 通过进程ID,判断后台是否退到后台
     *
     * @return
     */
    public boolean isAppOnForeground() {
        // Once BaseConfiguration.isCheckBack is true this returns it without a query and never
        // resets it itself. Otherwise it looks for its own pid with foreground importance, stores
        // the result in the shared flag and sends it through ShareEvent; a null process list
        // counts as background.
        boolean isCheckBack = BaseConfiguration.isCheckBack;
        if (!isCheckBack) {
            List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
            if (appProcesses == null) {
                BaseConfiguration.isCheckBack = false;

                ShareEvent.getInstance().onForntOrBackApp(BaseConfiguration.isCheckBack);
                return false;
            }
            for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
                if (appProcess.pid == pid && appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                    BaseConfiguration.isCheckBack = true;
                    ShareEvent.getInstance().onForntOrBackApp(BaseConfiguration.isCheckBack);
                    return true;
                }
            }
            BaseConfiguration.isCheckBack = false;
            ShareEvent.getInstance().onForntOrBackApp(BaseConfiguration.isCheckBack);
            return false;
        }
        return isCheckBack;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        NetChangeRealization();
        activityManager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        ConfStateEvent.getInstance().addObserver(this);
        mHandler.postDelayed(runnable, 2000);
        PubLogUtil.writeToFile(TAG, "ConfServer....onCreate().....SDKFile:" + BaseConfiguration.isSDKFile + " LOG_LEVE:" + BaseAppConfigure.LOG_LEVE);
        registerPhoneRegister();
        removeConfNotification();
        mTelephonyManager = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
        mListener = new PhoneStatListener();
        mTelephonyManager.listen(mListener, PhoneStateListener.LISTEN_SIGNAL_STRENGTHS);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * 判断App运行在后台还是前台
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            runAppOnForeground();
            mHandler.postDelayed(this, 1000);

        }
    };

    @Override
    public void onDestroy() {
        PubLogUtil.writeToFile(TAG, "ConfServer......onDestroy.....start");
        super.onDestroy();
        if (mTelephonyManager != null && mListener != null) {
            mTelephonyManager.listen(mListener, PhoneStateListener.LISTEN_NONE);
        }
        unRegisterReceiver();
        removeConfNotification();
        isAppConfRunBack = false;
        clearPrestenerData();
        if (mHandler != null) {
            mHandler.removeCallbacks(runnable);
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
            runnable = null;
        }
        PubLogUtil.writeToFile(TAG, "ConfServer......onDestroy.....end");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        PubLogUtil.writeToFile(TAG, "ConfServer....onStartCommand....flags:" + flags + "    startId:" + startId);
        doCommand(intent);
        return START_STICKY;
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        PubLogUtil.writeToFile(TAG, "ConfServer...onTaskRemoved............");
        super.onTaskRemoved(rootIntent);
    }

    /**
     * Set by registerPhoneRegister and cleared by removePhoneRegister, whose null check depends on
     * it.
     */
    private PhoneChangeObserver mPhoneSetObserver = null;

    /**
     * Types 0, 1 and 2 map to hang-up, ringing and answered. Hang-up is delayed one second before
     * restoring state; only ringing sets isCalling true, and only hang-up sets it false.
     */
    protected void registerPhoneRegister() {
        isCalling = false;
        PhoneStateReceiver.registerPhoneSetReceiver(this);
        mPhoneSetObserver = new PhoneChangeObserver() {
            @Override
            public void onPhoneChangeStatus(int type) {
                switch (type) {
                    case 0:// 挂断
                        log.E("PhoneStateReceiver---挂断");
                        isCalling = false;
                        mHandler.sendEmptyMessageDelayed(CALL_STATE_IDLE_PHONE, 1000);
                        break;
                    case 1:// 来电,响铃
                        log.E("PhoneStateReceiver---来电,响铃");
                        isCalling = true;
                        mHandler.sendEmptyMessage(CALL_STATE_RINGING_PHONE);
                        break;
                    case 2:// 接听
                        log.E("PhoneStateReceiver---接听");
                        mHandler.sendEmptyMessage(CALL_STATE_OFFHOOK_PHONE);
                        break;
                    default:
                        break;
                }
            }
        };
        PhoneStateReceiver.registerObserver(mPhoneSetObserver);
    }

    /**
     * Only sets the flag when the notification is shown; it does not call the platform
     * startForeground.
     */
    protected void startForeground() {
        if (isShow) {
            mIsInForeground = true;
        }
    }

    /**
     * With no notification shown the platform stopForeground(true) removes it; otherwise the
     * notification is posted again.
     */
    protected void stopForeground() {
        if (!isShow) {
            super.stopForeground(true);
        } else {
            showConfNotification();
        }
        mIsInForeground = false;
    }

    /**
     * sdk回调事件，主要用于关联的操作
     *
     * @param o
     * @param arg
     */
    @Override
    public void update(Observable o, Object arg) {
        try {
            if (o instanceof ConfStateEvent) {
                ConfStateEvent.NotifyCmd cmd = (ConfStateEvent.NotifyCmd) arg;
                switch (cmd.type) {
                    case JOIN_URL_CONF_ERROR:
                        mHandler.sendEmptyMessage(JOIN_URL_CONF_ERROR_HANDLER);
                        break;
                    case RETUNR_CORRENT_CONF:
                        mHandler.sendEmptyMessage(RETUNR_CORRENT_CONF_HANDLER);
                        ConfStateEvent.getInstance().sameMeetingMsg();
                        break;
                    case OPEN_URL_JOIN_CONF:
                        String joinId ="";
                        if(cmd.data!=null){
                            joinId= (String) cmd.data;
                        }
                        sendMessage(joinId, OPEN_URL_JOIN_CONF_HANDLER);
                        break;
                    case JOIN_URL_DIFFERENT_CONF:
                        sendMessage((String) cmd.data, JOIN_URL_DIFFERENT_CONF_HANDLER);
                        break;
                    case START_URL_DIFFERENT_CONF:
                        mHandler.sendEmptyMessage(START_URL_DIFFERENT_CONF_HANDLER);
                        break;
                    case END_URL_CONF:
                        mHandler.sendEmptyMessage(END_URL_CONF_HANDLER);
                        break;
                    case END_IM_MEETING:
                        mHandler.sendEmptyMessage(END_IM_MEETING_HANDLER);
                        log.E("SRVideoActivity..Im结束会议");
                        break;
                    case REQ_APPLY_SHARE:
                        ResponseShareDialog.startActivity(this, (String) cmd.data, 10);
                        break;
                    default:
                        break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reports cellular signal strength only when the network is not WiFi and a SIM is present.
     * Values reach the engine only while the SDK is set up and a meeting is connecting.
     */
    private class PhoneStatListener extends PhoneStateListener {
        @Override
        public void onSignalStrengthsChanged(SignalStrength signalStrength) {
            super.onSignalStrengthsChanged(signalStrength);
            NetBean netBean = NetStateReceiver.getNetType();
            if (netBean != null && netBean.getType() != NetUtils.NetType.WIFI) {
                if (SystemUtils.hasSimCard(mTelephonyManager)) {
                    if (mTelephonyManager.getNetworkType() == TelephonyManager.NETWORK_TYPE_LTE) {
                        // Takes the tenth space-separated token of the SignalStrength text; a
                        // missing token or one that is not a number leaves dbm at 0.
                        String[] lteSplits = signalStrength.toString().split(" ");
                        int dbm = 0;
                        try {
                            dbm = Integer.parseInt(lteSplits[9]);
                        } catch (Exception e) {
                        }
                        log.E("getPhoneState....网络：LTE 信号强度....ltedbm:" + dbm);
                        if(srPassSdk!=null&&srPassSdk.isInitialized()&&SRUtil.isMeetConnecting())
                            JniNative.SetPhoneInfoToEngine(dbm, 0);
                    } else if (mTelephonyManager.getNetworkType() == TelephonyManager.NETWORK_TYPE_HSDPA
                            || mTelephonyManager.getNetworkType() == TelephonyManager.NETWORK_TYPE_HSUPA
                            || mTelephonyManager.getNetworkType() == TelephonyManager.NETWORK_TYPE_HSPA
                            || mTelephonyManager.getNetworkType() == TelephonyManager.NETWORK_TYPE_UMTS) {
                        // Converts the GSM ASU with the standard dBm = -113 + 2 × ASU; for example
                        // ASU 20 gives -73 dBm. The other-network branch below does the same.
                        int asu = signalStrength.getGsmSignalStrength();
                        int dbm = -113 + 2 * asu;
                        log.E("getPhoneState....网络：WCDMA 信号值....dbm:" + dbm + "  asu:" + asu);
                        if(srPassSdk!=null&&srPassSdk.isInitialized()&&SRUtil.isMeetConnecting())
                            JniNative.SetPhoneInfoToEngine(dbm, asu);
                    } else {
                        int asu = signalStrength.getGsmSignalStrength();
                        int dbm = -113 + 2 * asu;
                        log.E("getPhoneState....网络：GSM 信号值...dbm:" + dbm + "  asu:" + asu);
                        if(srPassSdk!=null&&srPassSdk.isInitialized()&&SRUtil.isMeetConnecting())
                            JniNative.SetPhoneInfoToEngine(dbm, asu);
                    }
                }
            }
        }
    }
}
