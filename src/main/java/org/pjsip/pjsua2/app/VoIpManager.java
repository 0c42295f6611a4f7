/*
 * Coordinates the app's SIP, ThreeTee and HJ meeting calls. It owns the pjsua2 endpoint with a
 * direct SIP account and an MCU account for conferences, and holds at most one current SipCall (a
 * ThreeTeeCall is kept alongside). It also runs ringing, the call timer, call-log messages and a
 * floating call window. Peers are signalled with XMPP chat control messages carrying JSON bodies,
 * and the server with stanzas whose replies are awaited through a StanzaCollector inside lazy
 * RxJava Observables. Incoming-call pushes are parked in fields until SIP registration or init
 * lets checkVoIPPush or checkMCUPush replay them. pjsua2 callbacks reach the SipCallObserver built
 * in initPJSIP and are funnelled into handleMessage.
 */
package org.pjsip.pjsua2.app;

import ak.application.AKApplication;
import ak.api.HjLoginApi;
import ak.api.McuMemberApi;
import ak.api.MeetingApi;
import app.comm.AudioUtils;
import app.comm.Base64Utils;
import app.comm.Md5Utils;
import app.event.ChatMessageEvent2;
import app.event.ChatMessageUpdateEvent;
import app.event.SendHjMsgEvent;
import app.event.ToastEventFactory;
import app.event.VoIPNotReadyEvent;
import app.im.AppConstants;
import app.im.AppContext;
import app.im.ColorRes;
import app.im.HjCallActivity;
import app.im.LayoutRes;
import app.im.RawRes;
import app.im.ResourceIds;
import app.im.StringRes;
import ak.im.module.ChatMessage;
import ak.im.module.Group;
import ak.im.module.GroupUser;
import ak.im.module.HjLoginResult;
import ak.im.module.IQException;
import ak.im.module.MeetingResult;
import ak.im.module.Server;
import ak.im.module.ThreeTeeCall;
import ak.im.module.User;
import ak.im.modules.display_name.DisplayNameUtils;
import ak.im.sdk.manager.AKeyManager;
import ak.im.sdk.manager.AppConfigManager;
import ak.im.sdk.manager.CallManager;
import ak.im.sdk.manager.ConnectionHolder;
import ak.im.sdk.manager.GroupManager;
import ak.im.sdk.manager.MessageManager;
import ak.im.sdk.manager.UserManager;
import app.im.ui.activity.ActivitySupport;
import app.im.ui.activity.HasBaseActivity;
import app.im.ui.activity.IBaseActivity;
import app.im.utils.ActivityNavigator;
import app.im.utils.CommonUtils2;
import app.im.utils.DisplayUtils;
import app.im.utils.EventHelper;
import app.im.utils.HttpClientUtils;
import app.im.utils.Logger;
import app.im.utils.NotificationHelper;
import app.im.utils.PathUtils;
import app.im.utils.ScreenUtils;
import app.im.utils.TimeUtils;
import ak.rx.BaseObserver;
import ak.smack.McuInviteStanza;
import ak.smack.McuMemberQueryStanza;
import ak.smack.VoipInviteReadyStanza;
import ak.smack.VoipInviteStanza;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.asim.protobuf.Akeychat;
import com.fenratia.srpaas.video.third.HuiJianSdk;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.OkHttpClient;

import org.jetbrains.annotations.NotNull;
import org.jivesoftware.smack.SmackConfiguration;
import org.jivesoftware.smack.StanzaCollector;
import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.filter.StanzaIdFilter;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.packet.Stanza;
import org.jxmpp.jid.EntityBareJid;
import org.pjsip.pjsua2.AccountConfig;
import org.pjsip.pjsua2.AccountMediaConfig;
import org.pjsip.pjsua2.AccountRegConfig;
import org.pjsip.pjsua2.AccountVideoConfig;
import org.pjsip.pjsua2.AudioMedia;
import org.pjsip.pjsua2.AudioMediaRecorder;
import org.pjsip.pjsua2.Call;
import org.pjsip.pjsua2.CallInfo;
import org.pjsip.pjsua2.CallOpParam;
import org.pjsip.pjsua2.CallSetting;
import org.pjsip.pjsua2.CodecInfoVector;
import org.pjsip.pjsua2.Endpoint;
import org.pjsip.pjsua2.EpConfig;
import org.pjsip.pjsua2.LogConfig;
import org.pjsip.pjsua2.MediaFormatVideo;
import org.pjsip.pjsua2.OnInstantMessageParam;
import org.pjsip.pjsua2.StringVector;
import org.pjsip.pjsua2.TransportConfig;
import org.pjsip.pjsua2.UaConfig;
import org.pjsip.pjsua2.VidCodecParam;
import org.pjsip.pjsua2.VideoWindowHandle;
import org.pjsip.pjsua2.pj_log_decoration;
import org.pjsip.pjsua2.pj_turn_tp_type;
import org.pjsip.pjsua2.pjmedia_srtp_use;
import org.pjsip.pjsua2.pjsip_inv_state;
import org.pjsip.pjsua2.pjsip_status_code;
import org.pjsip.pjsua2.pjsip_transport_type_e;
import org.pjsip.pjsua2.pjsua_stun_use;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * Process-wide singleton reached through getInstance. The constructor only builds an EpConfig.
 * init must run with a Context before ringing, call activities or the float window can work,
 * because mContext, mAudioManager, mVibrator and mRingtoneUri are first assigned in initPJSIP.
 */
public class VoIpManager {

    /**
     * Shared pjsua2 endpoint. The static block creates it only on non-x86 builds, and deinit
     * deletes it and sets it to null, so code that reaches it afterwards sees null.
     */
    public static Endpoint ep;
    /**
     * Matched against CallInfo.getStateText in handleMessage case 2 to stop ringing and start the
     * call timer once a call is answered.
     */
    public static String STATE_CONFIRMED="CONFIRMED";
    /**
     * Each account that addAcc creates successfully is appended here; nothing in this class
     * removes entries.
     */
    public ArrayList<SipAccount> accList = new ArrayList<>();
    /**
     * Static callback sink for pjsua2 events, built in initPJSIP only while it is null, so
     * repeated init calls reuse the first instance.
     */
    public static SipCallObserver observer;
    private static String TAG = "VoIpManager";
    /**
     * Holds the lazily created singleton so getInstance can publish exactly one instance without
     * locking.
     */
    private static AtomicReference<VoIpManager> sSingleton;
    /**
     * Logout intent flag; starts false and is changed only through setIsWantLogout.
     */
    private static AtomicReference<Boolean> isWantLogout;

    static {
        // Native libraries load only on non-x86 builds. A missing openh264 library is caught and
        // printed, while a failure to load pjsua2 is not caught and aborts class initialization.
        if (!AKApplication.isX86()) {
            try {
                System.loadLibrary("openh264");
            } catch (java.lang.UnsatisfiedLinkError e) {
                e.printStackTrace();
            }
            System.loadLibrary("pjsua2");
        }
        Logger.i(TAG,"pjsua2 library load success");
        if(!AKApplication.isX86()) {
            // Endpoint is a JNI-backed pjsua2 class, so it can only be constructed after pjsua2
            // has loaded above, and it is skipped on x86 where nothing was loaded.
            ep = new Endpoint();
        }
        sSingleton = new AtomicReference<>();
        isWantLogout =new AtomicReference<>(false);
    }

    private EpConfig epConfig;
    /**
     * Applied to both the file log level and the console level in initPJSIP.
     */
    private int LOG_LEVEL = 6;
    private SipLogWriter logWriter;
    /**
     * Session id of the outgoing push invite, set inside sendVoIPInvite when its stanza is built.
     * handleVoIPNotifyMessage accepts only a notify with this id, and clearVoIPPushWaitingTask
     * resets it.
     */
    private WaitingCallerPartInfo mWaitingCall;
    /**
     * Guards initPJSIP against a second run. It is set to true even when the direct account cannot
     * be added, and deinit sets it back to false.
     */
    private AtomicReference<Boolean> isInit = new AtomicReference<>(false);
    private Uri mRingtoneUri;
    /**
     * The single active SipCall. Most code stores a call with compareAndSet(null, call), so an
     * existing current call is not replaced; setCurrentCall is the path that overwrites or clears
     * it.
     */
    private AtomicReference<SipCall> mCurrentCall = new AtomicReference<>();
    private AccountConfig mAccountCfg;
    private AccountConfig mMcuAccountCfg;
    private AudioManager mAudioManager;
    private SipAccount mAccount;
    private SipAccount mMcuAccount;
    private Context mContext;
    private Vibrator mVibrator;
    private MediaPlayer mRingTone;
    /**
     * TextViews that the call timer updates each second, keyed by the view's hashCode, so
     * registering the same view twice keeps one entry.
     */
    private SparseArray<TextView> mTimerTxts;
    private AudioMedia audioMedia;
    private AudioMediaRecorder callRecorder;
    private boolean isRegisterSuccess;
    /**
     * Set by initAVD; doReallyStartThreeTeeCallActivity refuses to open the ThreeTee activity
     * until it is true.
     */
    private boolean isThreeTeeInitSuccess;
    /**
     * Created lazily in setThreeTeeCall; until then getCurrentThreeTeeCall returns null.
     */
    private AtomicReference<ThreeTeeCall> mThreeCall;
    /**
     * Transport name used in SIP URIs when no TLS port is configured.
     */
    String protocol = "tcp";
    private RelativeLayout mFloatLayout,mThreeTeeFloatLayout;
    private WindowManager.LayoutParams params,threeTeeparams;
    private WindowManager wm,threeTeewm;
    /**
     * True while mFloatLayout is attached to wm, so hideCallFloatWindow removes the view at most
     * once.
     */
    private boolean isAddFloat=false,isAddThreeTeeFloat = false;
    /**
     * Cold Observable built by handleMCUPushMessage from queryMcuMember; no stanza is sent until
     * checkMCUPush subscribes to it.
     */
    private Observable<MCUWaiting> mWaitHandlingMCUPushCall;
    private MCUWaiting mWaitingMCU;
    /**
     * Cold Observable built by handleVoIPPushMessage from sendVoIPInviteReady; the ready stanza
     * goes out only when checkVoIPPush subscribes.
     */
    private Observable<WaitingCalleePartInfo> mWaitHandlingVoIPPushCall;
    private Observable<String> willLaunchVideoConf;
    /**
     * Subscription disposed and cleared by cancelInitTask.
     */
    private BaseObserver mAVDInitSub;
    /**
     * Non-null exactly while the one-second call timer runs; startTimer refuses to start a second
     * one, and stopTimer disposes and clears it.
     */
    private BaseObserver<Long> mTimerSub;

    /**
     * The EpConfig is created only off x86, matching the static block that creates ep.
     */
    private VoIpManager() {
        if(!AKApplication.isX86()) {
            epConfig = new EpConfig();
        }
    }

    /**
     * Returns "ip:port" of the ThreeTee server from the current Server config, for example IP a
     * and port 9 give "a:9"; returns null when no server is configured.
     */
    private String getThreeTeeServer() {
        Server server = AppConfigManager.getInstance().getServer();
        if (server == null) {
            Logger.w(TAG, "null server");
            return null;
        }
        return server.getThreeTeeIP() + ":" + server.getThreeTeePort();
    }

    /**
     * Reads the ThreeTee access key from the server config, or null when there is no server.
     */
    private String getThreeTeeAccessKey() {
        Server server = AppConfigManager.getInstance().getServer();
        if (server == null) {
            Logger.w(TAG, "null server-access key");
            return null;
        }
        return server.getThreeTeeAccessKey();
    }

    /**
     * Reads the ThreeTee secret key from the server config, or null when there is no server.
     */
    private String getThreeTeeSecretKey() {
        Server server = AppConfigManager.getInstance().getServer();
        if (server == null) {
            Logger.w(TAG, "null server-secret key");
            return null;
        }
        return server.getThreeTeeSecretKey();
    }


    /**
     * Replays a parked P2P push once SIP registration has succeeded. It is called from
     * handleVoIPPushMessage when already registered, and from handleMessage case 3 on a 2xx
     * registration. A successful ready reply clears the parked state and opens the incoming call
     * UI.
     */
    private void checkVoIPPush() {
        // Without an effective XMPP link the parked Observable is left in place, so a later
        // registration callback can try again.
        if (!ConnectionHolder.XmppManager.getInstance().isEffective()) {
            Logger.w(TAG, "xmpp is not effective");
            return;
        }
        if (mWaitHandlingVoIPPushCall != null) {
            mWaitHandlingVoIPPushCall.subscribeOn(Schedulers.newThread())
                    .subscribe(new BaseObserver<WaitingCalleePartInfo>() {
                        @Override
                        public void onError(Throwable e) {
                            Logger.w(TAG, "tell caller iq failed");
                        }

                        @Override
                        public void onComplete() {
                            Logger.i(TAG, "tell caller iq is finish");
                        }

                        @Override
                        public void onNext(WaitingCalleePartInfo info) {
                            Logger.i(TAG, "tell caller iq is normal next:" + info);
                            clearVoIPPushWaitingTask();
                            // isSuccess is true on every emission from sendVoIPInviteReady;
                            // failures arrive through onError, which only logs.
                            if (info.isSuccess) {
                                // The lock screen is forced for lock modes below 3, the same rule
                                // checkMCUPush applies to conference pushes.
                                if(AppConfigManager.getInstance().getLockMode() < 3){
                                    AKApplication.forceShowLock();
                                }
                                // The caller's JID is cut at '@', so "u5@host" becomes "u5".
                                // startCallActivity with purpose voip_p2p_push_incoming returns
                                // early unless a SipCall is already current.
                                startCallActivity(info.caller.split("@")[0], info.voipSessionId, "voip_p2p_push_incoming", -1);
                            } else {
                                Logger.w(TAG,"callee is not  success");
                            }
                        }
                    });
            // Cleared right after subscribing so a second registration callback does not send the
            // ready stanza again; the running subscription keeps its own reference.
            mWaitHandlingVoIPPushCall = null;
        }else {
            Logger.w(TAG,"mWaitHandlingVoIPPushCall is null");
        }
    }

    /**
     * Lock-free lazy singleton. If two threads race, compareAndSet lets only one new instance in;
     * the loser's instance is discarded, and the loop reads the winner on its next pass.
     */
    public static VoIpManager getInstance() {
        while (true) {
            VoIpManager old = sSingleton.get();
            if (old != null) {
                return old;
            }

            if (sSingleton.compareAndSet(null, new VoIpManager())) {
                return sSingleton.get();
            }

            // Reached only when another thread installed an instance between get and
            // compareAndSet; the next pass returns that instance.
            Logger.w(TAG,"get instance failed get it again");
        }
    }

    public static boolean getIsWantLogout() {
        return isWantLogout.get();
    }

    /**
     * compareAndSet(false, istrue) changes the value only while it is false. Passing true sets it
     * once, and nothing in this class resets it afterwards.
     */
    public static void setIsWantLogout(boolean istrue) {
        isWantLogout.compareAndSet(false,istrue);
    }

    /**
     * When the top activity exposes an IBaseActivity, camera permission is requested first. If
     * granted, initAVD runs and then calls tSuccess; if denied, the camera-denied handler runs.
     * For other activities it skips permission and init and opens the activity directly with
     * purpose, which doReallyStartThreeTeeCallActivity refuses while init has not succeeded.
     */
    private void startThreeTeeActivity(String purpose, ThreeTeeInitSuccess tSuccess) {
        Activity act = AKApplication.getTopActivity();
        if (act instanceof HasBaseActivity) {
            HasBaseActivity activity = (HasBaseActivity) act;
            activity.getIBaseActivity().getRxPermissions()
                    .request("android.permission.CAMERA")
                    .subscribe(new BaseObserver<Boolean>() {
                        @Override
                        public void onNext(Boolean b) {
                            // tSuccess may be null (the resume path passes null); initAVD checks
                            // for that before calling it.
                            if (b) {
                                initAVD(activity.getIBaseActivity(), tSuccess);
                            } else {
                                ActivityNavigator.handleCameraDenied(activity.getIBaseActivity());
                                Logger.w(TAG, "permission denied");
                            }
                        }
                    });
            return;
        }
        doReallyStartThreeTeeCallActivity(act, purpose);
    }

    /**
     * Creates the map before the null check, so even a null view leaves an empty map behind.
     * startTimer needs that, because it returns early while mTimerTxts is null.
     */
    void registerTimerTxt(TextView tv) {
        if (mTimerTxts == null) {
            mTimerTxts = new SparseArray<>();
        }
        if (tv == null) {
            Logger.w(TAG, "empty text view");
            return;
        }
        mTimerTxts.put(tv.hashCode(), tv);
    }

    /**
     * Clears entries but keeps the map object, so a later startTimer still passes its null check
     * once new views are registered.
     */
    private void unregisterTimerTxt() {
        if (mTimerTxts == null) {
            return;
        }
        mTimerTxts.clear();
    }

    /**
     * Drops both the parked session info and the parked ready Observable, so a push is handled
     * once.
     */
    private void clearVoIPPushWaitingTask() {
        mWaitingCall = null;
        mWaitHandlingVoIPPushCall = null;
        Logger.w(TAG,"set waiting handle call is null");
    }

    /**
     * Entry point for a push announcing an incoming P2P call. With SipCall.INVITE_TIMEOUT of t
     * seconds, a push whose timestamp is more than 4·t·1000 ms away from the corrected clock, in
     * either direction, is rejected. Otherwise the ready-stanza Observable is built but not
     * started.
     */
    @SuppressLint("CheckResult")
    public void handleVoIPPushMessage(JSONObject jsonObject) {
        if (jsonObject == null) {
            Logger.w(TAG, "error params");
            return;
        }
        String caller = jsonObject.getString("caller");
        String id = jsonObject.getString("voipSessionId");
        String typeStr = jsonObject.getString("type");
        long timestamp = jsonObject.getLong("timestamp");
        long cur = TimeUtils.getRightTime();
        if (Math.abs(cur - timestamp) > 4 * SipCall.INVITE_TIMEOUT * 1000) {
            Logger.w(TAG, "this invite is timeout:" + id);
            // The timeout toast is posted 3 s later on the io scheduler. The returned Disposable
            // is dropped, which is why CheckResult is suppressed on the method.
            Observable.timer(3, TimeUnit.SECONDS, Schedulers.io())
                    .subscribe(
                            l -> EventHelper.sendEvent(ToastEventFactory.newToastEvent(CommonUtils2.getStrByResId(StringRes.invite_call_timeout))));
            return;
        }
        // Only the exact string "Video" selects a video call; any other value, including a missing
        // type, becomes an audio call.
        Akeychat.VoIPType type = "Video".equals(typeStr) ? Akeychat.VoIPType.VideoCall : Akeychat.VoIPType.AudioCall;
        // The push's caller is passed as the callee argument of sendVoIPInviteReady and comes back
        // as WaitingCalleePartInfo.caller.
        mWaitHandlingVoIPPushCall = sendVoIPInviteReady(caller, type, id);
        Logger.i(TAG,"set waiting handle call:" + mWaitHandlingVoIPPushCall);
        // Runs now only if registration has already succeeded. Otherwise the Observable stays
        // parked for the registration callback in handleMessage case 3.
        if (isRegisterSuccess) {
            checkVoIPPush();
        }
    }

    /**
     * Hangs up when the deleted user is a party of the current non-conference call. With an empty
     * callee name, hungUpSipCall writes no cancel log when no call exists.
     */
    public void handleUserDelete(User deleteUser) {
        if (isDeletedUser(deleteUser)) {
            hungUpSipCall("",false,false);
        }
    }

    /**
     * Replays a parked conference push. VideoMcu_HuiJian pushes need no member query and go
     * straight to startCall; other types need the member-query Observable built by
     * handleMCUPushMessage. It is also called at the end of initPJSIP, so a push that arrived
     * before init is handled once the MCU account exists.
     */
    public void checkMCUPush() {
        if (mWaitingMCU == null) {
            Logger.w(TAG, "waiting mcu is null");
            return;
        }
        // A non-HuiJian push without its query Observable cannot be resolved, because its member
        // list comes only from that query.
        if (mWaitHandlingMCUPushCall == null && mWaitingMCU.type != Akeychat.McuType.VideoMcu_HuiJian) {
            Logger.w(TAG, "waiting handle is null");
            return;
        }

        // Returns while the main activity is missing, leaving both parked fields in place for a
        // later call.
        if (!AKApplication.isMainActivityExist()) {
            Logger.w(TAG, "main activity is not exist");
            return;
        }

        // 600000 ms is 10 minutes. This check is one-sided: cur - timestamp rejects only pushes
        // that are older than that, while future-dated ones pass.
        long cur = TimeUtils.getRightTime();
        if (cur - mWaitingMCU.timestamp > 600000) {
            Logger.w(TAG, "mcu timeout,cur:" + cur + ",server:" + mWaitingMCU.timestamp);
            EventHelper.sendEvent(ToastEventFactory.newToastEvent(CommonUtils2.getStrByResId(StringRes.call_timeout)));
            return;
        }
        // handleMCUPushMessage fills no caller for this type, so userJid reaches startCall as
        // null; the meeting id, subject, times and password flag come from the push.
        if (mWaitingMCU.type == Akeychat.McuType.VideoMcu_HuiJian) {
            VoIpManager.getInstance().startCall(
                    AKApplication.getTopActivity(),
                    mWaitingMCU.callId,
                    mWaitingMCU.caller,
                    mWaitingMCU.callSubject,
                    mWaitingMCU.startTime,
                    mWaitingMCU.endTime,
                    mWaitingMCU.hasPwd);
            // Only mWaitingMCU is cleared here; this type never stored a query Observable.
            mWaitingMCU = null;
            return;
        }

        // The member query stanza is sent on an io thread when this subscribes; onNext runs on
        // that thread.
        mWaitHandlingMCUPushCall
                .subscribeOn(Schedulers.io())
                .subscribe(new BaseObserver<MCUWaiting>() {
                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        if (e instanceof IQException) {
                            ActivityNavigator.handleIQException((IQException) e);
                        }
                        Logger.w(TAG, "query member iq failed");
                    }

                    @Override
                    public void onComplete() {
                        Logger.i(TAG, "query member iq is finish");
                    }

                    @Override
                    public void onNext(MCUWaiting item) {
                        Logger.i(TAG, "query member is normal next:" + item);
                        Server server = AppConfigManager.getInstance().getServer();
                        // With provider "three" and a video push, the call is modelled as an
                        // incoming ThreeTeeCall and opened through the permission and init path.
                        // Otherwise it becomes an incoming conference SipCall on the MCU account,
                        // and CallActivity opens with type 3 for video or 4 for audio.
                        if ("three".equals(server.getVideoProvider()) &&
                                (item.type == Akeychat.McuType.VideoMcu ||
                                        item.type == Akeychat.McuType.VideoMcu_p2p)) {
                            ThreeTeeCall call = new ThreeTeeCall();
                            call.setCaller(item.caller);
                            call.setIsCaller(false);
                            call.setWindowMode(ThreeTeeCall.MODE_1);
                            call.subject = item.callSubject;
                            // Member names come from the IQ reply. A name with no local user keeps
                            // an unset nick.
                            ArrayList<CallParty> list = new ArrayList<>(item.members.size());
                            for (int i = 0; i < item.members.size(); i++) {
                                CallParty party = new CallParty();
                                party.name = item.members.get(i);
                                Logger.i(TAG, "check name:" + party.name);
                                User u = UserManager.getInstance().getUserInfoByName(party.name);
                                if (u != null) {
                                    party.nick = DisplayNameUtils.getUserDisplayNameWithoutOrgGroup(u);
                                } else {
                                    Logger.w(TAG, "u is null:" + party.name + ",nick is empty");
                                }
                                list.add(party);
                            }
                            call.setList(list);
                            call.setRoomId(item.callId);
                            call.setStatus(ThreeTeeCall.INCOMING);
                            setThreeTeeCall(call);
                            startRingtone();
                            String purpose = AppConstants.THREE_TEE_PURPOSE_INCOMING;
                            startThreeTeeActivity(purpose,
                                    (iBaseActivity -> {
                                        Activity activity = iBaseActivity != null ? iBaseActivity.getActivity() : null;
                                        doReallyStartThreeTeeCallActivity(activity, purpose);
                                    }));
                        } else {
                            // Conference SipCalls use mMcuAccount, the account whose identity URI
                            // points at the MCU server.
                            SipCall call = new SipCall(mMcuAccount, 1);
                            call.setCallUsername(item.caller);
                            call.isVideo = (item.type == Akeychat.McuType.VideoMcu || item.type == Akeychat.McuType.VideoMcu_p2p);
                            call.isConference = true;
                            call.subject = item.callSubject;
                            ArrayList<CallParty> list = new ArrayList<>(item.members.size());
                            for (int i = 0; i < item.members.size(); i++) {
                                CallParty party = new CallParty();
                                party.name = item.members.get(i);
                                User u = UserManager.getInstance().getUserInfoByName(party.name);
                                if (u != null) {
                                    party.nick = DisplayNameUtils.getUserDisplayNameWithoutOrgGroup(u);
                                } else {
                                    Logger.w(TAG, "u is null:" + party.name + ",nick is empty");
                                }
                                // Marks the party whose name equals the call's username as the
                                // caller.
                                if (call.getCallUsername().equals(party.name)) {
                                    party.setCaller(true);
                                }
                                list.add(party);
                            }
                            call.callees = list;
                            call.akeyCallId = item.callId;

                            // compareAndSet(null, call) keeps an existing current call, but the
                            // ringtone and activity below still start.
                            mCurrentCall.compareAndSet(null, call);
                            startRingtone();
                            // Call type 3 selects video and 4 audio, the same codes used by
                            // launchAVConference and the float window.
                            int type = call.isVideo ? 3 : 4;
                            startCallActivity(call.getCallUsername(), call.akeyCallId, "voip_sip_conf_invite", type);
                        }
                        if (AppConfigManager.getInstance().getLockMode() < 3) {
                            AKApplication.forceShowLock();
                        }
                        // Clears both parked fields so the same push is not replayed by a later
                        // checkMCUPush.
                        clearMCUPushWaitingTask();
                    }
                });
    }

    /**
     * Parks a conference push without sending anything. Timestamps more than 10 minutes away from
     * the corrected clock, in either direction, are dropped with a toast 3 s later.
     * "Video_HuiJian" stores meeting fields (start, end, password flag) and returns. "Video" and
     * "Video_p2p" mark video, and any other type is audio. Non-HuiJian types get a lazy member
     * query for checkMCUPush to run.
     */
    @SuppressLint("CheckResult")
    public void handleMCUPushMessage(JSONObject jsonObject) {
        if (jsonObject == null) {
            Logger.w(TAG, "error params-mcu-push");
            return;
        }
        // checkInit has an empty body, so this call has no effect.
        checkInit();
        String caller = jsonObject.getString("caller");
        String id = jsonObject.getString("callId");
        String typeStr = jsonObject.getString("type");
        String subject = jsonObject.getString("subject");
        long timestamp = jsonObject.getLong("timestamp");
        long cur = TimeUtils.getRightTime();
        // 10 * 60 * 1000 = 600000 ms, the same 10-minute limit checkMCUPush applies.
        if (Math.abs(cur - timestamp) > 10 * 60 * 1000) {
            Logger.w(TAG, "this invite is timeout:" + id);
            Observable.timer(3, TimeUnit.SECONDS, Schedulers.io())
                    .subscribe(
                            l -> EventHelper.sendEvent(ToastEventFactory.newToastEvent(CommonUtils2.getStrByResId(StringRes.mcu_invite_call_timeout))));
            return;
        }


        Akeychat.McuType type;
        boolean isVideo = false;
        if ("Video".equals(typeStr)) {
            type = Akeychat.McuType.VideoMcu;
            isVideo = true;
        } else if ("Video_p2p".equals(typeStr)) {
            type = Akeychat.McuType.VideoMcu_p2p;
            isVideo = true;
        } else if ("Video_HuiJian".equals(typeStr)) {
            type = Akeychat.McuType.VideoMcu_HuiJian;
            mWaitingMCU = new MCUWaiting();
            mWaitingMCU.callId = id;
            mWaitingMCU.type = type;
            mWaitingMCU.confName = subject;
            mWaitingMCU.startTime = jsonObject.getString("starttimestamp");
            mWaitingMCU.endTime = jsonObject.getString("endtimestamp");
            mWaitingMCU.hasPwd = jsonObject.getBoolean("password");
            mWaitingMCU.timestamp = timestamp;
            mWaitingMCU.callSubject = subject;
            // Returns before a member query is built, since this type is resolved by startCall
            // instead of a SIP call.
            return;
        } else {
            type = Akeychat.McuType.AudioMcu;
        }
        // A fresh MCUWaiting replaces any earlier parked push, so only the latest conference push
        // is kept.
        mWaitingMCU = new MCUWaiting();
        mWaitingMCU.callId = id;
        // Cut at '@', for example "u9@host" becomes "u9".
        mWaitingMCU.caller = caller.split("@")[0];
        mWaitingMCU.type = type;
        mWaitingMCU.timestamp = timestamp;
        mWaitingMCU.callSubject = subject;

        boolean finalIsVideo = isVideo;
        // queryMcuMember later writes the reply's members into mWaitingMCU, so this field must
        // stay set until the query runs.
        mWaitHandlingMCUPushCall = queryMcuMember(id,finalIsVideo);
        Logger.i(TAG,"check mcu call id:" + id);
        Logger.i(TAG,"set waiting mcu handle call:" +  mWaitHandlingMCUPushCall);
    }

    private void clearMCUPushWaitingTask() {
        mWaitingMCU = null;
        mWaitHandlingMCUPushCall = null;
        Logger.w(TAG,"set waiting mcu handle call is null");
    }

    /**
     * Handles a peer's audio switch for a conference: the body carries callId and outputswitch, as
     * built by ctrlConferenceMemberAudioOutputSwitch. The ThreeTee call is checked first and a
     * match only posts an event; a SIP match also changes local mute. Parse failures, including a
     * missing outputswitch that fails on unboxing, are caught and printed.
     */
    public void handleVoIPAudioCtrlMessage(Message msg) {
        SipCall sipCall = getmCurrentCall();
        ThreeTeeCall threeCall = getCurrentThreeTeeCall();
        String body = msg.getBody();
        try {
            JSONObject jsonObject = JSON.parseObject(body);
            String callId = jsonObject.getString("callId");
            boolean isIndicatingAudioOutputOpened = jsonObject.getBoolean("outputswitch");
            // The ThreeTee path only posts "audio-changed-2" with the new value; the ThreeTee UI
            // applies it.
            if (threeCall != null && threeCall.getRoomId().equals(callId)) {
                AKSipCallEvent event = new AKSipCallEvent(1, callId, "audio-changed-2");
                event.value = isIndicatingAudioOutputOpened;
                EventHelper.sendEvent(event);
                return;
            }
            if (sipCall != null && sipCall.akeyCallId.equals(callId)) {
                // Mute is the inverse of the switch: outputswitch false mutes locally, and in a
                // conference it also sends "mute" to the call's own party through setVoIPIsMute.
                setVoIPIsMute(!isIndicatingAudioOutputOpened);
                AKSipCallEvent event = new AKSipCallEvent(1, callId, "audio-changed-1");
                event.value = isIndicatingAudioOutputOpened;
                EventHelper.sendEvent(event);
                return;
            }

            Logger.w(TAG, "not current call set video ,local id:" +
                    (threeCall == null ? " null 2" : threeCall.getRoomId() + ",opposite side:" + callId));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles a peer's video switch, as built by ctrlConferenceMemberVideoOutputSwitch. Here the
     * SIP call is checked before the ThreeTee call, the reverse of the audio handler.
     */
    public void handleVoIPVideoCtrlMessage(Message msg) {
        SipCall sipCall = getmCurrentCall();
        ThreeTeeCall threeTeeCall = getCurrentThreeTeeCall();
        String body = msg.getBody();
        try {
            JSONObject jsonObject = JSON.parseObject(body);
            String callId = jsonObject.getString("callId");
            boolean isIndicatingVideoOutputOpened = jsonObject.getBoolean("outputswitch");
            // The "handle-changed-v" event is posted only when setVoIPIsOutPutVideo returns true,
            // which needs a current call.
            if (sipCall != null && sipCall.akeyCallId.equals(callId)) {
                boolean setVideoSuccess = setVoIPIsOutPutVideo(isIndicatingVideoOutputOpened);
                if (setVideoSuccess) {
                    AKSipCallEvent event = new AKSipCallEvent(2, callId, "handle-changed-v");
                    EventHelper.sendEvent(event);
                }
                return;
            }

            // The ThreeTee path carries the switch value in the event rather than applying it
            // here.
            if (threeTeeCall != null && threeTeeCall.getRoomId().equals(callId)) {
                AKSipCallEvent event = new AKSipCallEvent(2, callId, "handle-changed-v2");
                event.value = jsonObject.getBoolean("outputswitch");
                EventHelper.sendEvent(event);
                return;
            }


            Logger.w(TAG, "not current call set video ,local id:" +
                    (sipCall == null ? " null 1" : sipCall.akeyCallId) +
                    (threeTeeCall == null ? " null 2" : threeTeeCall.getRoomId()) +
                    ",opposite side:" + callId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Applies status updates that updateAudioConferenceStatus sends from other members. The body
     * carries callId and status, and the sender is found by the local part of its From JID. enter,
     * leave, mute and unmute update that CallParty and post events; other statuses are ignored.
     */
    public void handleAudioConferenceUpdateStatus(Message msg) {
        SipCall sipCall = getmCurrentCall();
        if (sipCall == null) {
            Logger.w(TAG, "call is null do not handle update status");
            return;
        }
        // Only pjsip conferences track per-party status; P2P calls and ThreeTee calls ignore these
        // messages.
        if (!sipCall.isConference) {
            Logger.w(TAG, "current call is not pjsip conference ignore it");
            return;
        }
        String body = msg.getBody();
        try {
            JSONObject jsonObject = JSON.parseObject(body);
            String callId = jsonObject.getString("callId");
            String status = jsonObject.getString("status");
            String fromJid = UserManager.getStrJid(msg.getFrom());
            Logger.i(TAG, "recv cmd,status:" + status + ",form:" + fromJid + ",call id:" + callId);
            // Messages for another conference id are dropped, which guards against late updates
            // from a previous conference.
            if (!sipCall.akeyCallId.equals(callId)) {
                Logger.w(TAG, "illegal msg ignore,local call id:" + sipCall.akeyCallId + ",msg call id:" + callId);
                return;
            }
            // "u3@host" resolves to party "u3"; a sender who is not in callees is ignored.
            CallParty party = sipCall.getCallParty(fromJid.split("@")[0]);
            if (party == null) {
                Logger.w(TAG, "we can't find target call party:" + fromJid);
                return;
            }
            //it's me do not do anything
            if (party.name.equals(AppConfigManager.getInstance().getUsername())) {
                // The local user's own echoes are ignored, so local state is changed only by local
                // actions.
                Logger.w(TAG, "this msg is from me,ignore it");
                return;
            }
            AKSipCallEvent event = null;
            if ("enter".equals(status)) {
                party.setInRoom(true);
                event = new AKSipCallEvent(8, callId, "enter-in-status");
                EventHelper.sendEvent(ToastEventFactory.newToastEvent(String.format(CommonUtils2.getStrByResId(StringRes.x_enter_conf), party.nick)));
            } else if ("leave".equals(status)) {
                party.setInRoom(false);
                // A member who leaves is also removed from the member list, so later status
                // messages from that name find no party and are dropped.
                sipCall.removeMember(party.name);
                EventHelper.sendEvent(ToastEventFactory.newToastEvent(String.format(CommonUtils2.getStrByResId(StringRes.x_exit_conf), party.nick)));
                event = new AKSipCallEvent(9, callId, "leave-in-status");
            } else if ("mute".equals(status)) {
                party.setOutAudio(false);
                event = new AKSipCallEvent(1, callId, "mute-in-status");
                event.value = false;
            } else if ("unmute".equals(status)) {
                party.setOutAudio(true);
                event = new AKSipCallEvent(1, callId, "unmute-in-status");
                event.value = true;
            } else {
                Logger.w(TAG, "other status ignore it");
                //ignore status
            }
            if (event != null) {
                EventHelper.sendEvent(event);
            } else {
                Logger.w(TAG, "empty sip event do not dispatch it.");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles a "voip_call" control message. Its JSON has the shape built by launchAVConference,
     * inviteNewMemberIntoSipCallConference and sendThreeTeeConfInvite. The message is ignored
     * while any SIP or ThreeTee call is current. Video with provider "three" becomes an incoming
     * ThreeTeeCall; everything else becomes an incoming SipCall on the MCU account. JSON or lookup
     * exceptions are caught and printed.
     */
    public void handleVoIpInviteCallMessage(Message msg) {
        if (msg == null) {
            Logger.w(TAG, "empty voip invite message");
            return;
        }
        SipCall sipCall = getmCurrentCall();
        if (sipCall != null) {
            Logger.w(TAG, "is pjsip call");
            return;
        }
        ThreeTeeCall tCall = getCurrentThreeTeeCall();
        if (tCall != null) {
            Logger.w(TAG, "is three tee call");
            return;
        }
        String body = msg.getBody();

        try {
            JSONObject jsonObject = JSON.parseObject(body);
            String id = jsonObject.getString("callId");
            JSONArray array = jsonObject.getJSONArray("callees");
            String subject = jsonObject.getString("subject");
            String caller = jsonObject.getString("caller");
            boolean isVideo = jsonObject.getBoolean("video");
            Server server = AppConfigManager.getInstance().getServer();
            boolean isConference = jsonObject.getBoolean("conference");
            // Senders that omit "area" are treated as "main"; the value must equal the local
            // server's network area or the invite is ignored.
            String netArea = "main";
            if (jsonObject.containsKey("area")) {
                netArea = jsonObject.getString("area");
            }
            Server s = AppConfigManager.getInstance().getServer();
            if (!s.getNetworkArea().equals(netArea)) {
                Logger.w(TAG, "different network area do not continue:" + s.getNetworkArea() + ",opposite area:" + netArea);
                return;
            }
            if (isVideo && "three".equals(server.getVideoProvider())) {
                ThreeTeeCall call = new ThreeTeeCall();
                call.setCaller(caller);
                call.setIsCaller(false);
                call.setWindowMode(ThreeTeeCall.MODE_1);
                call.subject = subject;
                // A non-conference video invite becomes a P2P ThreeTee call.
                call.setP2P(!isConference);
                ArrayList<CallParty> list = new ArrayList<>(array.size());
                for (int i = 0; i < array.size(); i++) {
                    CallParty party = new CallParty();
                    JSONObject object = array.getJSONObject(i);
                    party.name = object.getString("name");
                    party.nick = object.getString("nick");
                    list.add(party);
                }
                call.setList(list);
                call.setRoomId(id);
                call.setStatus(ThreeTeeCall.INCOMING);
                setThreeTeeCall(call);
                startRingtone();
                AudioUtils.maybeStopOtherMusic(AppContext.get());
                String purpose = AppConstants.THREE_TEE_PURPOSE_INCOMING;
                startThreeTeeActivity(purpose, (iBaseActivity -> {
                    doReallyStartThreeTeeCallActivity(iBaseActivity != null ? iBaseActivity.getActivity() : null, purpose);
                }));
            } else {
                // Non-ThreeTee invites are always modelled on the MCU account, even when
                // conference is false.
                SipCall call = new SipCall(mMcuAccount, 1);
                call.setCaller(caller);
                call.isVideo = isVideo;
                call.isConference = isConference;
                call.subject = subject;
                ArrayList<CallParty> list = new ArrayList<>(array.size());
                for (int i = 0; i < array.size(); i++) {
                    CallParty party = new CallParty();
                    JSONObject object = array.getJSONObject(i);
                    party.nick = object.getString("nick");
                    party.name = object.getString("name");
                    if (call.getCallUsername().equals(party.name)) {
                        party.setCaller(true);
                    }
                    list.add(party);
                }
                call.callees = list;
                call.akeyCallId = id;

                // Stored only if no call is current, which the guard above already ensured for
                // this thread.
                mCurrentCall.compareAndSet(null, call);
                startRingtone();
                int type = isVideo ? 3 : 4;
                startCallActivity(call.getCallUsername(), id, "voip_sip_conf_invite", type);
                AudioUtils.maybeStopOtherMusic(AppContext.get());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * False with no server config; otherwise reports the server's video MCU flag.
     */
    public boolean isSupportVideoMcu() {
        Server server = AppConfigManager.getInstance().getServer();
        if (server == null) {
            Logger.w(TAG, "null server");
            return false;
        }
        return server.isVideoMcu();
    }

    /**
     * True when the configured video provider string is "huijian".
     */
    public boolean isHjServer() {
        Server server = AppConfigManager.getInstance().getServer();
        return "huijian".equals(server.getVideoProvider());
    }

    /**
     * True when the configured video provider string is "three", the value that routes video to
     * the ThreeTee paths.
     */
    public boolean isThreeTeeVideoServer() {
        Server server = AppConfigManager.getInstance().getServer();
        return "three".equals(server.getVideoProvider());
    }

    public void scheduleRoom() {

    }

    /**
     * Adds users to the running conference. The SIP call or the ThreeTee call is captured when the
     * method is called, with SIP preferred for the member list. An MCU invite stanza listing the
     * members is sent first. Only after its reply does the method rebuild the voip_call JSON,
     * append new parties to the local list, and message each invited user.
     */
    public void inviteNewMemberIntoSipCallConference(ArrayList<String> list, String simpleGroupName) {
        SipCall sipCall = getmCurrentCall();
        ThreeTeeCall tCall = getCurrentThreeTeeCall();
        // A zero-delay timer moves the list building and the blocking stanza round trip onto an io
        // thread.
        Observable.timer(0, TimeUnit.SECONDS, Schedulers.io())
                .flatMap(l -> {
                    ArrayList<String> finalList = new ArrayList<>();
                    Akeychat.McuType type = null;
                    ArrayList<CallParty> parties = null;
                    String myName = null;
                    String callId = null;
                    if (sipCall != null) {
                        callId = sipCall.akeyCallId;
                        parties = sipCall.callees;
                        myName = sipCall.getCallUsername();
                        type = sipCall.isVideo ? Akeychat.McuType.VideoMcu : Akeychat.McuType.AudioMcu;
                    } else if (tCall != null) {
                        parties = tCall.getList();
                        myName = tCall.getCaller();
                        type = tCall.isVideo() ? Akeychat.McuType.VideoMcu : Akeychat.McuType.AudioMcu;
                        callId = tCall.getRoomId();
                    }
                    // Example: parties [me, a] and list [a, b] give finalList [a, b];
                    // sendMCUInvite then appends the own username, giving [a, b, me].
                    for (CallParty cp : parties) {
                        if (cp.name.equals(myName)) {
                            continue;
                        }
                        finalList.add(cp.name);
                    }

                    for (String id : list) {
                        if (!finalList.contains(id)) {
                            finalList.add(id);
                        }
                    }
                    // list is passed as newlyMember, so the server learns which users are new.
                    return sendMCUInvite(callId, finalList, list, type);
                }).subscribe(new BaseObserver<Akeychat.McuInviteResponse>() {
            @Override
            public void onNext(Akeychat.McuInviteResponse response) {
                // Runs on the io thread that sendMCUInvite subscribes on, after the server has
                // answered.
                JSONObject object = new JSONObject();
                String callId = null;
                String caller = null;
                boolean isVideo = false;
                String subject = null;
                if (tCall != null) {
                    callId = tCall.getRoomId();
                    caller = tCall.getCaller();
                    subject = tCall.subject;
                    isVideo = tCall.isVideo();
                } else if (sipCall != null) {
                    callId = sipCall.akeyCallId;
                    caller = sipCall.getCallUsername();
                    subject = sipCall.subject;
                    isVideo = sipCall.isVideo;
                }

                object.put("callId", callId);
                object.put("caller", caller);
                object.put("subject", subject);
                object.put("conference", true);
                object.put("video", isVideo);
                object.put("area", AppConfigManager.getInstance().getServer().getNetworkArea());
                // For the caller JSON the ThreeTee call wins when both exist, the reverse of the
                // order used to build the member list above.
                ArrayList<CallParty> alreadyInCallList = null;
                if (tCall != null) {
                    alreadyInCallList = tCall.getList();
                } else if (sipCall != null) {
                    alreadyInCallList = sipCall.callees;
                } else {
                    Logger.w(TAG, "illegal state,null call pls check");
                    return;
                }

                // Capacity covers the existing parties plus the new names.
                JSONArray array = new JSONArray(alreadyInCallList.size() + list.size());
                for (CallParty party : alreadyInCallList) {
                    JSONObject o = new JSONObject();
                    o.put("name", party.name);
                    o.put("nick", party.nick);
                    array.add(o);
                }

                boolean isUseGroupDisplayName;
                User u;
                Group group = null;
                // A non-empty simpleGroupName means nicks come from that group's member records
                // instead of the global user table.
                isUseGroupDisplayName = !TextUtils.isEmpty(simpleGroupName);
                if (isUseGroupDisplayName) {
                    group = GroupManager.getInstance().getGroupBySimpleName(simpleGroupName);
                }
                // Users already in the call are left out of the JSON and the local list. The
                // message loop below still uses the whole list, so they also receive the invite.
                for (String id : list) {
                    if (tCall != null && tCall.isUserInCallParties(id)) {
                        Logger.w(TAG, "user:" + id + " had in call parties");
                        continue;
                    }
                    if (sipCall != null && sipCall.isUserInCallList(id)) {
                        Logger.w(TAG, "user:" + id + " had in call-pj parties");
                        continue;
                    }

                    JSONObject object1 = new JSONObject();
                    String nick;
                    if (isUseGroupDisplayName) {
                        GroupUser groupUser = group.getMemberByName(id);
                        nick = DisplayNameUtils.getGroupUserDisplayNameWithoutOrgGroup(groupUser);
                        object1.put("name", id);
                        object1.put("nick", nick);
                    } else {
                        u = UserManager.getInstance().getUserInfoByName(id);
                        nick = DisplayNameUtils.getUserDisplayNameWithoutOrgGroup(u);
                        object1.put("name", u.getName());
                        object1.put("nick", nick);
                    }
                    array.add(object1);

                    // The local party list grows here, which keeps later isUserInCallParties and
                    // isUserInCallList checks accurate.
                    CallParty party = new CallParty();
                    party.setCaller(false);
                    party.setNick(nick);
                    party.setName(id);
                    if (tCall != null) {
                        tCall.getList().add(party);
                    } else if (sipCall != null) {
                        sipCall.callees.add(party);
                    }
                }

                object.put("callees", array);
                // Each invited user receives the full callees array, including people already in
                // the call.
                for (String id : list) {
                    String jid;
                    if (isUseGroupDisplayName) {
                        jid = group.getMemberByName(id).getJID();
                    } else {
                        jid = UserManager.getInstance().getUserInfoByName(id).getJID();
                    }
                    // Carries the same JSON shape that handleVoIpInviteCallMessage reads on the
                    // receiving side.
                    Message message = createVoipCtrlMessage(jid);
                    MessageManager.addProperty(message, "message.prop.ctrl.msgtype", "voip_call");
                    message.setBody(object.toJSONString());
                    sendVoIPCtrlMessage(jid, message);
                }
            }
        });
    }

    /**
     * Invites users and groups to an HJ meeting on an io thread. A User who is a contact, or the
     * local user, gets the HJ chat message at once. Other users are collected and, when
     * auto-add-friend is allowed, added as friends synchronously and messaged only if that
     * succeeds. Group entries get a group HJ message. Unless type is "hj_share_no_message", the
     * push invite and control messages follow.
     */
    @SuppressLint("CheckResult")
    public void inviteHj(ArrayList<Object> names, String confId, boolean pwd, String st, String et, String subject, String type) {
        Observable.just(names)
                .map(array -> {
                    String jsonObject = generalBody(confId, pwd, st, et, subject);
                    ArrayList<String> jids = new ArrayList<>();
                    ArrayList<String> temps = new ArrayList<>();
                    // Only User and Group entries are acted on; anything else is just logged.
                    for (Object o : array) {
                        Logger.d(TAG, "type is " + o);
                        if (o instanceof User) {
                            String jid = ((User) o).getJID();
                            // jids collects recipients for the push invite and control messages
                            // that follow.
                            if (UserManager.getInstance().contactersContainsKey(jid) || UserManager.getInstance().isUserMebyJID(jid)) {
                                Logger.w(TAG, "target " + jid + " is in contacts, send to it.");
                                jids.add(jid);
                                try {
                                    MessageManager.getInstance().sendHJMessage(jsonObject, jid, true);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else {
                                temps.add(jid);
                            }
                        } else if (o instanceof Group) {
                            Logger.d(TAG, "++++group");
                            MessageManager.getInstance().sendHJMessage(jsonObject, ((Group) o).getName(), false);
                        } else {
                            Logger.d(TAG, "++++" + o);
                        }
                    }

                    // Every non-contact JID goes into jids, even when the friend add fails or is
                    // not allowed, so it still gets the push invite and control message.
                    for (String o : temps) {
                        jids.add(o);
                        if (AppConfigManager.getInstance().isAllowAutoAddFriend()) {
                            String userName = CommonUtils2.getUserNameByJid(o);
                            boolean b = UserManager.getInstance().autoAddFriendSync("", userName, "username", null);
                            if (b) {
                                try {
                                    MessageManager.getInstance().sendHJMessage(jsonObject, o, true);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else {
                                Logger.e(TAG, "target " + o + " added in contacts failed.");
                            }
                        } else {
                            Logger.e(TAG, "target " + o + " not allow added in contacts");
                        }
                    }
                    // The stanza needs numeric times: st "abc" leaves 0, while launchHJConference
                    // still receives the raw strings.
                    long l1 = 0;
                    long l2 = 0;
                    try {
                        l1 = Long.parseLong(st);
                        l2 = Long.parseLong(et);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // "hj_share_no_message" skips both the push invite and the per-user control
                    // messages.
                    if (!"hj_share_no_message".equals(type)) {
                        sendHjInvite(confId, jids, pwd, l1, l2, subject)
                                .subscribe(new BaseObserver<Akeychat.McuInviteResponse>() {
                                    @Override
                                    public void onNext(Akeychat.McuInviteResponse mcuInviteResponse) {
                                        Logger.d(TAG, "hj invite push sent");
                                    }
                                });
                        // launchHJConference subscribes on its own, so it is not chained to the
                        // push invite result.
                        launchHJConference(jids, confId, pwd, st, et, subject);
                    }
                    return "";
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<String>() {
                    @Override
                    public void onError(Throwable e) {
                        Logger.d(TAG, "failed " + e.getMessage());
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(String o) {
                        Logger.d(TAG, "success");
                    }
                });

    }

    /**
     * mContext is assigned here before initPJSIP, which assigns it again.
     */
    public void init(Context context) {
        mContext = context;
        initPJSIP(context);
    }

    /**
     * Answers the current call. A conference call without media came from an invite message and
     * was never dialled, so it is joined by dialling the MCU through makeVideoConferenceCall.
     * Other calls are answered with 200 OK. After a conference accept, the "enter" status is sent
     * to the in-conference parties.
     */
    public void acceptSipCall() {
        stopRingtone();
        SipCall call = getmCurrentCall();
        if (!call.hasMedia() && call.isConference) {
            Logger.i(TAG, "current callid:" + call.akeyCallId);
            makeVideoConferenceCall(call.akeyCallId, call, call.isVideo);
        } else {
            CallOpParam prm = new CallOpParam();
            // getInstance returns this same singleton, so this is the same current call.
            Call currentCall = getInstance().getmCurrentCall();
            if (currentCall == null) {
                Logger.w(TAG, "sip call is null");
                return;
            }
            // Records this device's security mode on the call before answering, as
            // notifyIncomingCall does on arrival.
            call.setCalleeSecMode(AKeyManager.getInstance().getSecMode());
            // addSecHeader only logs, so prm carries just the status code.
            addSecHeader(prm);
            prm.setStatusCode(pjsip_status_code.PJSIP_SC_OK);
            try {
                currentCall.answer(prm);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (call.isConference) {
            updateAudioConferenceStatus(call, "enter")
                    .subscribeOn(Schedulers.io())
                    .subscribe(new BaseObserver<String>() {
                        @Override
                        public void onNext(String s) {
                            Logger.i(TAG, "check accept result");
                        }
                    });
        }
    }

    /**
     * Returns null when pjsua2 account creation throws; only successfully created accounts are
     * appended to accList.
     */
    public SipAccount addAcc(AccountConfig cfg) {
        SipAccount account = new SipAccount(cfg);
        try {
            account.create(cfg);
        } catch (Exception e) {
            return null;
        }
        accList.add(account);
        return account;
    }

    /**
     * Disposes the init subscription if it is still live, then drops the reference either way.
     */
    private void cancelInitTask() {
        if (mAVDInitSub != null && !mAVDInitSub.isDisposed()) {
            mAVDInitSub.dispose();
        }
        mAVDInitSub = null;
    }

    /**
     * Tears down pjsua2. It destroys the library, deletes the native endpoint and nulls ep, then
     * clears isInit and stops ringing, the timer, the float window and the current call. With ep
     * null, makeSureCurrentThreadIsRegisteredInPjSip does nothing afterwards.
     */
    public void deinit() {
        Runtime.getRuntime().gc();
        try {
            ep.libDestroy();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (ep != null) {
            ep.delete();
            ep = null;
        }
        // compareAndSet against the value just read sets false unless another thread changed
        // isInit in between.
        isInit.compareAndSet(isInit.get(), false);
        stopRingtone();
        stopTimer();
        hideCallFloatWindow();
        setCurrentCall(null);
    }

    /**
     * Builds the HJ meeting JSON carried by HJ chat messages, with the local user's JID as
     * conferenceOwner. The start and end timestamps are passed through as strings.
     */
    public String generalBody(String confId, boolean pwd, String st, String et, String subject) {
        JSONObject object = new JSONObject();
        object.put("conferenceId", confId);
        object.put("conferenceOwner", UserManager.getInstance().getUserMe().getJID());
        object.put("conferenceSubject", subject);
        object.put("password", pwd);
        object.put("starttimestamp", st);
        object.put("endtimestamp", et);
        return object.toJSONString();
    }

    @SuppressLint("CheckResult")
    public void launchHJConference(ArrayList<String> calleeNames, String confId, boolean pwd, String st, String et, String subject) {
        // Returns silently when offline or when no server is configured.
        if (!ActivityNavigator.checkIsConnected()) {
            return;
        }
        Server server = AppConfigManager.getInstance().getServer();
        if (server == null) {
            Logger.w(TAG, "server is null can't launch av conference");
            return;
        }

        JSONObject object = new JSONObject();
        object.put("callId", confId);
        object.put("caller", UserManager.getInstance().getUserMe().getName());
        object.put("subject", subject);
        object.put("conference", true);
        object.put("video", true);
        object.put("password", pwd);
        object.put("starttimestamp", st);
        object.put("endtimestamp", et);

        // The connection is read once, before the stream runs, and that value is used for every
        // recipient.
        XMPPConnection connection = ConnectionHolder.XmppManager.getInstance().getConnection();

        // calleeNames are used directly as JIDs. Each map step emits 1 when sent, 0 when there is
        // no connection and -1 when the send throws; the subscriber only logs the result.
        Observable.fromIterable(calleeNames)
                .map(name -> {
                    String jid = name;
                    EntityBareJid mJID = UserManager.getEntityJid(jid);
                    Message message = new Message(mJID, Message.Type.chat);
                    MessageManager.addProperty(message, "message.prop.type", "message.prop.type.ctrl");
                    MessageManager.addProperty(message, "message.prop.timestamp", TimeUtils.getRightTime());
                    MessageManager.addProperty(message, "message.prop.id", CommonUtils2.genMessageUniqueId());
                    MessageManager.addProperty(message, "message.prop.with", jid);
                    MessageManager.addProperty(message, "message.prop.ctrl.msgtype", "voip_call_huijian");
                    Logger.d(TAG, "hj invite body is " + object.toJSONString());
                    message.setBody(object.toJSONString());
                    if (connection != null) {
                        try {
                            connection.sendStanza(message);
                        } catch (Exception e) {
                            e.printStackTrace();
                            Logger.d(TAG, e.toString());
                            return -1;
                        }
                    } else {
                        Logger.w(TAG, "call failed for empty call");
                        return 0;
                    }
                    return 1;
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<Integer>() {
                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        Logger.d("hj-meeting", "failed is invite " + e.getMessage());
                    }

                    @Override
                    public void onNext(Integer item) {
                        Logger.d("hj-meeting", "success is invite " + item);
                    }
                });
    }

    /**
     * 发起会议
     */
    public int launchAVConference(ArrayList<String> calleeNames, String groupSimpleName, boolean isVideo, boolean isP2PCall) {
        // Returns -1 when offline, when no server is configured or while a ThreeTee call is
        // active. It returns 0 when the ThreeTee path or the asynchronous SIP flow was started, 6
        // without an MCU account, and 8 when a SIP call already exists and its UI was reopened. A
        // return of 0 does not mean the call connected.
        if (!ActivityNavigator.checkIsConnected()) {
            return -1;
        }
        Server server = AppConfigManager.getInstance().getServer();
        if (server == null) {
            Logger.w(TAG, "server is null can't launch av conference");
            return -1;
        }
        // Audio maps to AudioMcu; video maps to VideoMcu_p2p for P2P calls and to VideoMcu
        // otherwise.
        Akeychat.McuType videoCallType = isVideo ?
                (isP2PCall ? Akeychat.McuType.VideoMcu_p2p : Akeychat.McuType.VideoMcu) : Akeychat.McuType.AudioMcu;
        //当前三方服务器的设置
        if (isVideo && "three".equals(server.getVideoProvider())) {
            // Video on a "three" provider bypasses SIP entirely.
            launch3TeeVideoConference(calleeNames, groupSimpleName, isP2PCall);
            return 0;
        }

        if (mMcuAccount == null) {
            Logger.i(TAG, "empty account ");
            return 6;
        }
        if (getCurrentThreeTeeCall() != null) {
            Logger.w(TAG, "there is a three tee call");
            EventHelper.sendEvent(ToastEventFactory.newToastEvent(StringRes.has_another_call));
            return -1;
        }
        // An existing SIP call is reopened instead of starting a second one.
        SipCall sipCall = getmCurrentCall();
        if (sipCall != null) {
            Logger.w(TAG, "current call is null not");
            int type = sipCall.isVideo ? 3 : 4;
            restartCallActivity(sipCall.getCallUsername(), sipCall.getCalleeUsername(), type);
            return 8;
        }

        // The new conference id is username + "_" + current millis, for example "u7" at 1234 ms
        // gives "u7_1234"; this id is also the SIP user part dialled at the MCU.
        SipCall call = new SipCall(mMcuAccount, 1);
        try {
            call.setCaller(AppConfigManager.getInstance().getUsername());
        }catch (Exception e){
            e.printStackTrace();
        }
        call.akeyCallId = AppConfigManager.getInstance().getUsername() + "_" + System.currentTimeMillis();
        call.isConference = true;
        call.isVideo = isVideo;
        call.simpleGroupName = groupSimpleName;
        call.callees = new ArrayList<>(calleeNames.size());
        // Lazy pipeline: on subscribe it builds the party list and the voip_call JSON, messages
        // each callee, and emits the call id. Next comes the MCU invite stanza, and a non-null
        // reply triggers dialling the MCU. If the local user is unknown, the emitter neither emits
        // nor completes, so nothing further happens.
        Observable.create(c -> {
            User m = UserManager.getInstance().getUserMe();
            if (m == null) {
                Logger.w(TAG, "illegal status ,pls check,cancel voip call");
                return;
            }
            JSONObject object = new JSONObject();
            object.put("callId", call.akeyCallId);
            object.put("caller", call.getCaller());
            object.put("conference", call.isConference);
            object.put("video", call.isVideo);
            object.put("area", AppConfigManager.getInstance().getServer().getNetworkArea());
            JSONArray array = new JSONArray(calleeNames.size());
            boolean isUseGroupDisplayName;

            Group group = null;
            User u;
            isUseGroupDisplayName = !TextUtils.isEmpty(groupSimpleName);
            if (isUseGroupDisplayName) {
                group = GroupManager.getInstance().getGroupBySimpleName(groupSimpleName);
            }
            GroupUser groupUser;

            // The local user is the first party, marked as caller and already in the room.
            CallParty party = new CallParty();
            party.name = m.getName();
            party.nick = DisplayNameUtils.getUserDisplayNameWithoutOrgGroup(m);
            party.setCaller(true);
            party.setInRoom(true);
            JSONObject object1 = new JSONObject();
            object1.put("name", m.getName());
            object1.put("nick", DisplayNameUtils.getUserDisplayNameWithoutOrgGroup(m));
            array.add(object1);
            call.callees.add(party);

            // Group display names are used when a group simple name was given, otherwise the
            // global user records.
            for (String name : calleeNames) {
                party = new CallParty();
                String nick;
                object1 = new JSONObject();
                if (isUseGroupDisplayName) {
                    groupUser = group.getMemberByName(name);
                    party.name = groupUser.getName();
                    nick = DisplayNameUtils.getUserDisplayNameWithoutOrgGroup(groupUser.getUser());
                    party.nick = nick;
                    object1.put("name", groupUser.getName());
                    object1.put("nick", DisplayNameUtils.getUserDisplayNameWithoutOrgGroup(groupUser.getUser()));
                } else {
                    u = UserManager.getInstance().getUserInfoByName(name);
                    object1.put("name", u.getName());
                    nick = DisplayNameUtils.getUserDisplayNameWithoutOrgGroup(u);
                    object1.put("nick", DisplayNameUtils.getUserDisplayNameWithoutOrgGroup(u));
                    party.name = u.getName();
                    party.nick = nick;
                }
                array.add(object1);
                call.callees.add(party);
            }

            object.put("callees", array);

            XMPPConnection connection = ConnectionHolder.XmppManager.getInstance().getConnection();

            // One control message per callee. A send exception ends the stream with onError, so
            // later callees get nothing and no MCU invite is sent.
            for (String name : calleeNames) {
                String jid;
                if (isUseGroupDisplayName) {
                    jid = group.getMemberByName(name).getJID();
                } else {
                    jid = UserManager.getInstance().getUserInfoByName(name).getJID();
                }
                EntityBareJid mJID = UserManager.getEntityJid(jid);
                Message message = new Message(mJID, Message.Type.chat);
                MessageManager.addProperty(message, "message.prop.id", CommonUtils2.genMessageUniqueId());
                MessageManager.addProperty(message, "message.prop.timestamp", TimeUtils.getRightTime());
                MessageManager.addProperty(message, "message.prop.with", jid);
                MessageManager.addProperty(message, "message.prop.type", "message.prop.type.ctrl");
                MessageManager.addProperty(message, "message.prop.ctrl.msgtype", "voip_call");
                message.setBody(object.toJSONString());
                if (connection != null) {
                    try {
                        connection.sendStanza(message);
                    } catch (Exception e) {
                        e.printStackTrace();
                        c.onError(e);
                        return;
                    }
                } else {
                    // With no connection the message is skipped, but the flow still emits and the
                    // MCU invite is still attempted.
                    Logger.w(TAG, "call failed for empty call");
                }
            }
            c.onNext(call.akeyCallId);
            c.onComplete();
        }).flatMap(a -> {
            // The copy is made when this step runs, before sendMCUInvite appends the own username
            // to calleeNames, so newlyMember excludes the caller while members include it.
            return sendMCUInvite(call.akeyCallId, calleeNames, new ArrayList<>(calleeNames), videoCallType);
        }).subscribeOn(Schedulers.io())
                .subscribe(new BaseObserver<Akeychat.McuInviteResponse>() {
                    @Override
                    public void onNext(Akeychat.McuInviteResponse response) {
                        // The MCU is dialled only after the server has acknowledged the invite.
                        if (response != null) {
                            makeVideoConferenceCall(call.akeyCallId, call, call.isVideo);
                        } else {
                            Logger.w(TAG, "empty response");
                        }
                    }
                });
        return 0;
    }

    public void makeVideoConferenceCall(String callId, SipCall call, boolean isVideo) {
        // Makes the call current only if no call is current yet; an existing different call stays
        // current.
        if (mCurrentCall.get() != call) {
            mCurrentCall.compareAndSet(null, call);
        }
        CallOpParam prm = new CallOpParam(true);
        // An audio-only conference is requested by setting the video count to 0.
        if (!isVideo) {
            prm.getOpt().setVideoCount(0);
        }
        makeSureCurrentThreadIsRegisteredInPjSip();
        Logger.i(TAG, "start video call");
        makeVideoConferenceCall(call, prm, callId);
    }

    /**
     * Dials the MCU at "<sip:callId@mcuIP:port;transport=…>", using TLS when the MCU TLS port is
     * above 0 and TCP otherwise. For example, callId "u7_1234" with TLS port 5061 gives
     * "<sip:u7_1234@mcuIP:5061;transport=tls>". Returns -1 for null arguments, 7 after a failed
     * dial (the call is deleted and the current call cleared) and 0 on success.
     */
    private int makeVideoConferenceCall(SipCall call, CallOpParam prm, String callId) {
        if (prm == null || call == null || callId == null) {
            Logger.w(TAG, "illegal params for make call:" + callId);
            return -1;
        }
        try {
            Server server = AppConfigManager.getInstance().getServer();
            if (server.getMcuTLSPort() > 0) {
                call.makeCall("<sip:" + callId + "@" + server.getMcuIP() + ":" + server.getMcuTLSPort()
                        + ";transport=tls>", prm);
            } else {
                call.makeCall("<sip:" + callId + "@" + server.getMcuIP() + ":" + server.getMcuPort()
                        + ";transport=tcp>", prm);
            }
        } catch (Exception e) {
            Logger.w(TAG, "video conference call exception");
            call.delete();
            e.printStackTrace();
            setCurrentCall(null);
            return 7;
        }
        Logger.i(TAG, "successful call");
        return 0;
    }

    /**
     * pjsua2 requires threads it did not create to be registered before they call its API. The
     * check is skipped while ep is null, which happens on x86 and after deinit.
     */
    void makeSureCurrentThreadIsRegisteredInPjSip() {
        if (ep != null && !ep.libIsThreadRegistered()) {
            try {
                ep.libRegisterThread(Thread.currentThread().getName());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Leaves prm unchanged; only a log line is written.
     */
    private void addSecHeader(CallOpParam prm) {
        Logger.w(TAG, "do not need add sec-mode flag for sip call");
    }

    /**
     * Dials a P2P SIP call on the direct account. The target must be at least 2 characters long,
     * since its first character is dropped for the SIP user part. If a call already exists,
     * nothing is dialled.
     */
    public void makeP2PCall(String target, boolean audioOnly) {
        if (TextUtils.isEmpty(target) || target.length() < 2) {
            Logger.w(TAG, "illegal user name do not call");
            return;
        }
        // The guard and the compareAndSet below are separate steps, so a call stored by another
        // thread in between keeps precedence.
        if (mCurrentCall.get() == null) {
            SipCall call = new SipCall(mAccount, 1);
            call.setCallUsername(AppConfigManager.getInstance().getUsername());
            call.isVideo = !audioOnly;
            call.isConference = false;
            call.setCalleeUsername(target);
            call.setCaller(true);
            call.setCallerSecMode(AKeyManager.getInstance().getSecMode());
            // The call becomes current before dialling, so pjsua2 state callbacks can match it by
            // id.
            mCurrentCall.compareAndSet(null, call);
            makeSureCurrentThreadIsRegisteredInPjSip();
            CallOpParam prm = new CallOpParam();// Outgoing call
            CallSetting opt = new CallSetting();

            // One audio stream is always requested; video is 0 or 1.
            opt.setAudioCount(1);
            if (audioOnly) {
                opt.setVideoCount(0);
            } else {
                opt.setVideoCount(1);
            }
            prm.setOpt(opt);
            Logger.i(TAG, "start p2p call");
            Logger.i(TAG, "we will call:" + target);
            try {
                Server server = AppConfigManager.getInstance().getServer();
                int tlsPort = server.getTlsPort();
                String callee;
                // The first character is dropped, for example "u123" is dialled as "123", matching
                // the identity URIs built in initPJSIP.
                String tmp = target.substring(1);
                // A positive TLS port gives "sip:123@sipHost:tlsPort;transport=tls"; otherwise the
                // SIP port with transport=tcp from protocol is used.
                if (tlsPort > 0) {
                    callee = "sip:" + tmp + "@" + server.getSipHost() + ":" + tlsPort + ";transport=tls";
                } else {
                    callee = "sip:" + tmp + "@" + server.getSipHost() + ":" + server.getSipPort() + ";transport=" + protocol;
                }
                addSecHeader(prm);
                call.makeCall(callee, prm);
            } catch (Exception e) {
                // A failed dial deletes the native call and clears the current call so a new call
                // can start.
                Logger.w(TAG, "p2p call excp");
                call.delete();
                e.printStackTrace();
                setCurrentCall(null);
            }
        } else {
            // While busy, a request for a different user is only logged and the caller is not
            // told.
            Logger.w(TAG, "there is a call");
            if (!mCurrentCall.get().getCallUsername().equals(target)) {
                //todo: notify our user this call failed because we are busy.
                Logger.w(TAG, "not current ,ignore ,maybe need handle it");
            }
        }
    }

    /**
     * Starts the shared one-second call timer. The timer ticks from 0 on an io thread and is
     * observed on the main thread. Each tick stores the elapsed seconds on the captured call or
     * calls, formats them, and writes the text to each registered view. It needs registerTimerTxt
     * to have run at least once.
     */
    void startTimer() {
        SipCall call = getmCurrentCall();
        ThreeTeeCall threeCall = getCurrentThreeTeeCall();

        if (call == null && threeCall == null) {
            Logger.w(TAG, "empty call obj do not start timer");
            return;
        }
        // A SIP call whose timer already ran does not restart it, so its elapsed time is not reset
        // to 0.
        if (call != null && call.isTimerStarted()) {
            Logger.w(TAG, "voip call timer is started do not start it again");
            return;
        }
        // mTimerSub is non-null while a timer runs; stopTimer is what allows a new one.
        if (mTimerSub != null) {
            Logger.w(TAG, "timer is running do not need run new one,pls check code you should not start it again");
            return;
        }
        if (mTimerTxts == null) {
            Logger.w(TAG, "timer txt is null");
            return;
        }
        startRecord();

        // call and threeCall are captured when the timer starts, so a call that becomes current
        // later is not updated by this timer.
        mTimerSub = new BaseObserver<Long>() {
            @Override
            public void onNext(Long a) {
                if (call != null) {
                    call.setCallConnectTime(a);
                    call.setTimerStarted(true);
                }
                if (threeCall != null) {
                    threeCall.setConnectedTime(a);
                }

                String time = getTimeStrByLong(a);
                Logger.i(TAG, "set current time:" + a);
                if (mTimerTxts == null) {
                    Logger.w(TAG, "timer text is null do not continue");
                    return;
                }

                // Ticks 0, 10, 20 and so on dump pjsua2 statistics for the SIP call into the log.
                if (call != null && a % 10 == 0) {
                    dumpCurrentCallInfo(call, a.toString());
                }

                // Views are read by index through keyAt, since the map is keyed by hashCode.
                for (int i = 0; i < mTimerTxts.size(); i++) {
                    TextView tv = mTimerTxts.get(mTimerTxts.keyAt(i));
                    if (tv != null) {
                        tv.setText(time);
                    } else {
                        Logger.i(TAG, "tv is null:" + tv);
                    }
                }
            }
        };

        // interval(0, 1, SECONDS) emits 0 at once and then 1, 2, …, which are the elapsed seconds.
        Observable.interval(0, 1, TimeUnit.SECONDS, Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mTimerSub);
    }

    void stopTimer() {
        if (mTimerSub != null) {
            mTimerSub.dispose();
            mTimerSub = null;
        }
        unregisterTimerTxt();
    }

    /**
     * Opens CallActivity for a purpose. voip_restore_call_ui and voip_p2p_call during an existing
     * SIP call only reopen the UI when the requested peer is the current call's other party;
     * otherwise a toast names the current peer. voip_p2p_call passes caller and callee and starts
     * the outgoing ring. voip_p2p_push_incoming sets the local user as callee, and other purposes
     * pass callee as the callId extra.
     */
    public void startCallActivity(String caller, String callee,
                                  String purpose, int mCallType) {
        if (!ActivityNavigator.checkIsConnected()) {
            return;
        }
        SipCall call = getmCurrentCall();
        if (call != null &&
                ("voip_restore_call_ui".equals(purpose) ||
                        "voip_p2p_call".equals(purpose))) {
            String localUserName = AppConfigManager.getInstance().getUsername();
            User u;
            // If the local user placed the call, callee is compared with the call's callee;
            // otherwise it is compared with the call's username (the remote caller).
            if (call.getCallUsername().equals(localUserName)) {
                //the call is make by me
                if (call.getCalleeUsername().equals(callee)) {
                    restartCallActivity(call.getCallUsername(), call.getCalleeUsername(), mCallType);
                } else {
                    u = UserManager.getInstance().getUserInfoByName(call.getCalleeUsername());
                    if (u != null) {
                        EventHelper.sendEvent(ToastEventFactory.newToastEvent(String.format(CommonUtils2.getStrByResId(StringRes.in_a_call_with_x), DisplayNameUtils.getUserDisplayNameWithoutOrgGroup(u))));
                    } else {
                        EventHelper.sendEvent(ToastEventFactory.newToastEvent(String.format(CommonUtils2.getStrByResId(StringRes.in_a_call_with_x), CommonUtils2.getStrByResId(StringRes.navi_contacts))));
                    }
                }
            } else {
                if (call.getCallUsername().equals(callee)) {
                    restartCallActivity(call.getCallUsername(), call.getCalleeUsername(), mCallType);
                } else {
                    u = UserManager.getInstance().getUserInfoByName(call.getCallUsername());
                    if (u != null) {
                        EventHelper.sendEvent(ToastEventFactory.newToastEvent(String.format(CommonUtils2.getStrByResId(StringRes.in_a_call_with_x), DisplayNameUtils.getUserDisplayNameWithoutOrgGroup(u))));
                    } else {
                        EventHelper.sendEvent(ToastEventFactory.newToastEvent(String.format(CommonUtils2.getStrByResId(StringRes.in_a_call_with_x), CommonUtils2.getStrByResId(StringRes.navi_contacts))));
                    }
                }
            }
            Logger.w(TAG, "some reason return:" + purpose);
            return;
        }

        // Relies on mContext set by init.
        Intent intent = new Intent(mContext, CallActivity.class);

        Activity topActivity = AKApplication.getTopActivity();
        if (topActivity == null) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // Outgoing P2P calls play the ringback tone from here.
        if ("voip_p2p_call".equals(purpose)) {
            intent.putExtra("call_er_key", caller);
            intent.putExtra("call_ee_key", callee);
            startCallRingtone();
        } else if ("voip_p2p_push_incoming".equals(purpose)) {
            intent.putExtra("call_er_key", caller);
            intent.putExtra("call_ee_key", AppConfigManager.getInstance().getUsername());
            if (call == null) {
                Logger.w(TAG, "current call is null stop it");
                return;
            }
        } else {//"voip_sip_conf_invite"
            // For conference purposes the second argument carries the conference call id.
            intent.putExtra("callId", callee);
        }

        intent.putExtra("call_type_key", mCallType);
        intent.putExtra("start_purpose", purpose);
        // Starting an activity from a non-activity Context needs FLAG_ACTIVITY_NEW_TASK.
        if (topActivity == null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mContext.startActivity(intent);
        } else {
            topActivity.startActivity(intent);
            topActivity.overridePendingTransition(0, 0);
        }
    }

    /**
     * Reopens CallActivity with purpose voip_restore_call_ui for a call that is already running,
     * using the top activity when there is one and mContext with NEW_TASK otherwise.
     */
    private void restartCallActivity(String caller, String callee, int callType) {
        Intent intent = new Intent(mContext, CallActivity.class);
        Activity topActivity = AKApplication.getTopActivity();
        if (topActivity == null) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra("call_er_key", caller);
        intent.putExtra("call_ee_key", callee);
        intent.putExtra("call_type_key", callType);
        intent.putExtra("start_purpose", "voip_restore_call_ui");

        if (topActivity == null) {
            mContext.startActivity(intent);
        } else {
            topActivity.startActivity(intent);
            topActivity.overridePendingTransition(0, 0);
        }
    }

    /**
     * Plays the outgoing ringback from a raw resource in a loop, at a volume taken from the ring
     * stream volume, and turns the speakerphone on. stopRingtone stops it.
     */
    protected synchronized void startCallRingtone() {
        try {
            mRingTone = MediaPlayer.create(mContext, RawRes.call_ringtone);
            mRingTone.setLooping(true);
            int volume = mAudioManager.getStreamVolume(AudioManager.STREAM_RING);
            mRingTone.setVolume((float) volume, (float) volume);
            mRingTone.start();
            AudioManager am = (AudioManager) AppContext.get().getSystemService(Context.AUDIO_SERVICE);
            // The speakerphone is switched through the application context's AudioManager rather
            // than mAudioManager.
            am.setSpeakerphoneOn(true);
        } catch (Exception e) {
            Logger.w(TAG, "Error while trying to play custom-ringtone!");
        }
    }

    /**
     * Starts the incoming alert for an incoming call. In silent mode neither vibration nor
     * ringtone starts. Otherwise the device vibrates with repeat index 0 and the default ringtone
     * loops until stopRingtone.
     */
    public synchronized void startRingtone() {
        if (AudioUtils.checkAndroidDeviceIsInSilentMode(mContext)) {
            Logger.w(TAG, "device in silent mode do not ring");
            return;
        }
        // Repeat index 0 makes the vibration pattern restart from its first entry until cancel is
        // called.
        mVibrator.vibrate(AppConstants.VIBRATE_PATTERN, 0);
        try {
            mRingTone = MediaPlayer.create(mContext, mRingtoneUri);
            mRingTone.setLooping(true);
            int volume = mAudioManager.getStreamVolume(AudioManager.STREAM_RING);
            mRingTone.setVolume(volume, volume);
            mRingTone.start();
        } catch (Exception e) {
            Logger.w(TAG, "Error while trying to play ringtone!");
        }
    }


    /**
     * Cancels vibration and stops, resets and releases the player. mRingTone keeps its reference
     * afterwards, so a repeat call reaches a released player and its exceptions are caught and
     * logged.
     */
    protected synchronized void stopRingtone() {
        if (mVibrator != null) {
            mVibrator.cancel();
        }

        if (mRingTone != null) {
            try {
                if (mRingTone.isPlaying()) {
                    mRingTone.stop();
                }
            } catch (Exception e) {
                Logger.w(TAG, "some err ignore-2");
            }
            // reset and release run even when stop failed, so the native player is still freed.
            try {
                mRingTone.reset();
                mRingTone.release();
            } catch (Exception e) {
                Logger.w(TAG, "some err ignore");
            }
        }
    }

    private void startRecord() {
    }

    /**
     * Acts only when both the audio media and the recorder exist. It stops transmission into the
     * recorder, deletes the recorder and drops both references.
     */
    private void stopRecord() {
        if (audioMedia == null || callRecorder == null) {
            return;
        }
        Logger.i(TAG, "we stop record call");
        try {
            audioMedia.stopTransmit(callRecorder);
            callRecorder.delete();
            audioMedia = null;
            callRecorder = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Null until setThreeTeeCall has created the holder, and null again after
     * setThreeTeeCall(null).
     */
    public ThreeTeeCall getCurrentThreeTeeCall() {
        if (mThreeCall == null) {
            Logger.w(TAG, "three three tee call is null");
            return null;
        }
        return mThreeCall.get();
    }

    /**
     * Builds call info for the current ThreeTee call, with type always "video_p2p"; returns null
     * without a ThreeTee call.
     */
    public AKCallInfo generateAKCallInfoByThreeTeeCall() {
        ThreeTeeCall threeCall = getCurrentThreeTeeCall();
        if (threeCall == null) {
            return null;
        }
        AKCallInfo info = new AKCallInfo();
        info.setCaller(threeCall.getCaller());
        info.setCallee(threeCall.getCalleeUsername());
        info.setCallType("video_p2p");
        return info;
    }

    /**
     * Creates the holder on first use; passing null clears the ThreeTee call.
     */
    public void setThreeTeeCall(ThreeTeeCall call) {
        if (mThreeCall == null) {
            mThreeCall = new AtomicReference<>();
        }
        mThreeCall.set(call);
    }

    /** Tells the members of the conference call (which a hang-up no longer holds as current) its status. */
    private Observable<String> updateAudioConferenceStatus(SipCall call, String status) {
        // Lazy: nothing is sent until subscribed. mute and unmute go to the single party named by
        // call.getCallUsername(); other statuses go to each party from getCallPartyInConference.
        // The {status, callId} body is sent as "voip_audio_status", which
        // handleAudioConferenceUpdateStatus reads on the other side.
        return Observable.create(c -> {
            if (call == null) {
                Logger.w(TAG, "error state , ignore it");
                return;
            }


            List<CallParty> list = null;
            if ("mute".equals(status) || "unmute".equals(status)) {
                CallParty party = call.getCallParty(call.getCallUsername());
                list = new ArrayList<>(1);
                list.add(party);
            } else {
                list = call.getCallPartyInConference();
            }

            // A null call or an empty list returns without emitting or completing, so subscribers'
            // onComplete does not run.
            if (list == null || list.size() == 0) {
                Logger.w(TAG, "empty");
                return;
            }

            JSONObject jsonObject = new JSONObject();
            jsonObject.put("status", status);
            jsonObject.put("callId", call.akeyCallId);
            String str = jsonObject.toJSONString();
            // Recipients are resolved from party names to JIDs through CommonUtils2.getJidByName.
            for (CallParty party : list) {
                String id = party.name;
                String chatJid = CommonUtils2.getJidByName(id);
                Message message = createVoipCtrlMessage(chatJid);
                MessageManager.addProperty(message, "message.prop.ctrl.msgtype", "voip_audio_status");
                message.setBody(str);
                sendVoIPCtrlMessage(chatJid, message);
            }
            c.onNext("success");
            c.onComplete();
        });
    }

    /**
     * Builds the pjsua2 stack once. It checks the noise file, reads audio, vibrator and ringtone
     * settings, creates the shared observer, and calls libCreate. Then it configures logging, user
     * agent and STUN, runs libInit, creates transports, runs libStart, and adds the direct and MCU
     * accounts. A failure in libCreate, libInit or libStart returns with isInit still false.
     */
    private void initPJSIP(Context context) {
        if(AKApplication.isX86()){//模拟器不处理
            return;
        }
        Logger.i(TAG, "start init pjsip:2.8:" + AKApplication.buildVersion);
        // When already initialised, only the parked conference push is replayed.
        if(isInit.get()){
            Logger.w(TAG,"had init do not init again");
            checkMCUPush();
            return;
        }
        // Runs before any pjsua2 setup and needs mContext, which init has already assigned.
        makeSureNoiseFileExist();
        mRingtoneUri = RingtoneManager.getActualDefaultRingtoneUri(context, RingtoneManager.TYPE_RINGTONE);
        mAudioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        mVibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        mContext = context;

        // The observer is created only once; later init runs keep the first instance.
        if (observer == null) {
            observer = new SipCallObserver() {
                @Override
                public void notifyRegState(pjsip_status_code statusCode, String status_text,
                                           int expiration) {
                    // Builds a text such as "Registration successful" or "Unregistration failed:
                    // reason" (expiration 0 means unregistration) and hands the status code to
                    // handleMessage case 3.
                    Logger.i(TAG, "notify reg state:" + statusCode + ",reason:" + status_text + ",expiration:" + expiration);
                    String msg_str = "";
                    if (expiration == 0)
                        msg_str += "Unregistration";
                    else
                        msg_str += "Registration";
                    // Integer division by 100 picks the status class, for example 200 / 100 = 2
                    // means success while 403 / 100 = 4 does not.
                    if (statusCode.swigValue() / 100 == 2) {
                        msg_str += " successful";
                    } else {
                        msg_str += " failed: " + status_text;
                    }
                    handleMessage(3, msg_str, statusCode, status_text);
                }

                @Override
                public void notifyIncomingCall(SipCall call) {
                    // An incoming SIP call is refused with 486 Busy Here while any SIP or ThreeTee
                    // call is current; otherwise the local security mode is recorded and
                    // handleMessage case 1 takes over.
                    Logger.i(TAG, "notify incoming call");
                    boolean isBusy = false;
                    ThreeTeeCall threeCall = getCurrentThreeTeeCall();
                    SipCall sipCall = getmCurrentCall();
                    if (sipCall != null) {
                        Logger.w(TAG, "there is sip call:" + sipCall);
                        isBusy = true;
                    } else if (threeCall != null) {
                        Logger.w(TAG, "there is 3 tee call:" + threeCall);
                        isBusy = true;
                    }
                    if (isBusy) {
                        try {
                            Logger.w(TAG, "our call is busy");
                            CallOpParam prm = new CallOpParam();
                            prm.setStatusCode(pjsip_status_code.PJSIP_SC_BUSY_HERE);
                            call.hangup(prm);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return;
                    }
                    call.setCalleeSecMode(AKeyManager.getInstance().getSecMode());
                    handleMessage(1, call, null, null);
                }

                @Override
                public void notifyCallState(SipCall call) {
                    // State changes are passed on only for the current call, matched by pjsua2
                    // call id. When no call is current, every callback is dropped.
                    Call currentCall = VoIpManager.getInstance().getmCurrentCall();
                    if (call == null || currentCall == null) {
                        Logger.w(TAG, "null call,current call:" + currentCall + ",call:" + call);
                        return;
                    }
                    Logger.i(TAG, "notify call state");

                    if (call.getId() != currentCall.getId()) {
                        Logger.w(TAG, "different call id");
                        return;
                    }

                    CallInfo ci;
                    try {
                        ci = call.getInfo();
                        Logger.i(TAG, "notify call state,state:" + ci.getStateText());
                    } catch (Exception e) {
                        Logger.w(TAG, "get info failed");
                        e.printStackTrace();
                        return;
                    }
                    // A CallInfo snapshot is handed to handleMessage so the state is read once.
                    handleMessage(2, ci, null, null);
                }

                @Override
                public void notifyCallMediaState(SipCall call, int audioConfSlot) {
                    // Conference media changes reopen CallActivity with purpose "update_state",
                    // which passes the current conference id as callId. P2P changes post a
                    // media-changed event instead.
                    Logger.i(TAG, "notify call media state:" + audioConfSlot);
                    if (call != null && call.isConference) {
                        startCallActivity(call.getCallUsername(), getmCurrentCall().akeyCallId, "update_state", -1);
                    } else if (call != null) {
                        EventHelper.sendEvent(new AKSipCallEvent(11, null, "notify-media-changed"));
                    }
                }


                @Override
                public void notifyInstantMessage(OnInstantMessageParam prm) {
                    // Instant SIP messages are only logged.
                    Logger.i(TAG, "notify instant message");
                    Logger.i(TAG, "From     : " + prm.getFromUri());
                    Logger.i(TAG, "To       : " + prm.getToUri());
                    Logger.i(TAG, "Contact  : " + prm.getContactUri());
                    Logger.i(TAG, "Mimetype : " + prm.getContentType());
                    Logger.i(TAG, "Body     : " + prm.getMsgBody());
                }
            };
        }
        // Without libCreate nothing else can be configured, so the method returns and isInit stays
        // false.
        try {
            ep.libCreate();
        } catch (Exception e) {
            return;
        }

        // One default TransportConfig is reused for the UDP, TCP and TLS transports.
        TransportConfig sipTpConfig = new TransportConfig();

        // logger config.
        epConfig.getLogConfig().setLevel(LOG_LEVEL);
        // The LogConfig writer routes pjsua2 logs through SipLogWriter.
        epConfig.getLogConfig().setConsoleLevel(LOG_LEVEL);
        LogConfig log_cfg = epConfig.getLogConfig();
        logWriter = new SipLogWriter();
        log_cfg.setWriter(logWriter);
        // Clears the CR, newline and sender flags from the current decoration bits: decor & ~(CR |
        // NEWLINE | SENDER).
        log_cfg.setDecor(log_cfg.getDecor() & ~(pj_log_decoration.PJ_LOG_HAS_CR.swigValue() |
                pj_log_decoration.PJ_LOG_HAS_NEWLINE.swigValue()
                | pj_log_decoration.PJ_LOG_HAS_SENDER.swigValue()));

        // ua config.
        Server server = AppConfigManager.getInstance().getServer();


        UaConfig uaCfg = epConfig.getUaConfig();
        // The user agent header carries the device name from Build.DEVICE.
        uaCfg.setUserAgent(Build.DEVICE);

        /* Set ua config */
        boolean stun_enabled = server.isUseStun();
        if (stun_enabled) {
            // A positive STUN port gives "stunHost:port"; otherwise the SIP host alone is used as
            // the STUN server.
            String stun_server = (server.getStunPort() > 0 ?
                    (server.getStunHost() + ":" + server.getStunPort()) :
                    server.getSipHost());
            Logger.i(TAG, "check stun:" + stun_server);
            StringVector servers = new StringVector();
            servers.add(stun_server);
            uaCfg.setStunServer(servers);
        }

        // transport create, udp & tcp
        Integer tls_port = server.getTlsPort();
        // transportId selects the direct account's transport; the TCP and TLS ids are also kept
        // for the MCU account.
        int transportId;
        int tcpTransportId = 0;
        int tlsTransportId = 0;

        // pjsua2 order: libInit takes the finished EpConfig, transports are created after it, and
        // libStart follows them.
        try {
            ep.libInit(epConfig);
        } catch (Exception e) {
            return;
        }
        try {
            // The UDP transport id is not kept, and a failure is only printed.
            ep.transportCreate(pjsip_transport_type_e.PJSIP_TRANSPORT_UDP, sipTpConfig);
        } catch (Exception e) {
            System.out.println(e);
        }
        // A failed TCP transport leaves tcpTransportId at 0.
        try {
            tcpTransportId = ep.transportCreate(pjsip_transport_type_e.PJSIP_TRANSPORT_TCP, sipTpConfig);
        } catch (Exception e) {
            Logger.w(TAG, "tcp create error");
        }

        // With a TLS port, the direct account uses the TLS transport id, or 0 if TLS creation
        // failed; without one it uses the TCP id.
        if (tls_port > 0) {
            try {

                tlsTransportId = ep.transportCreate(pjsip_transport_type_e.PJSIP_TRANSPORT_TLS, sipTpConfig);
                transportId = tlsTransportId;
            } catch (Exception e) {
                Logger.w(TAG, "tls create error");
                transportId = 0;
            }
        } else {
            transportId = tcpTransportId;
        }


        // libStart failing returns before any account exists, with isInit still false.
        try {
            ep.libStart();
        } catch (Exception e) {
            return;
        }
        // Account setup; any exception in this block is printed and init still ends with isInit
        // true.
        User user = null;
        try {
            //acc init
            user = UserManager.getInstance().getUserMe();
            Logger.i(TAG, "init sip,sip host:" + server.getSipHost() + ",mcu host:" + server.getMcuIP());
            mAccountCfg = new AccountConfig();
            AccountRegConfig regCfg = new AccountRegConfig();
            // NAT setup for the direct account: STUN defaults, ICE on, Contact header rewriting on
            // and Via rewriting off.
            mAccountCfg.getNatConfig().setSipStunUse(pjsua_stun_use.PJSUA_STUN_USE_DEFAULT);
            mAccountCfg.getNatConfig().setIceEnabled(true);
            mAccountCfg.getNatConfig().setMediaStunUse(pjsua_stun_use.PJSUA_STUN_USE_DEFAULT);
            mAccountCfg.getNatConfig().setContactRewriteUse(1);
            mAccountCfg.getNatConfig().setViaRewriteUse(0);

            mAccountCfg.getSipConfig().setTransportId(transportId);
            // account config
            regCfg.setRegisterOnAdd(true);
            // With TLS, SRTP is optional and the registrar is "sip:host:tlsPort;transport=tls ".
            // The identity URI drops the first character of the user name, so user "u123"
            // registers as 123 at host:tlsPort.
            if (tls_port > 0) {
                AccountMediaConfig cfg = new AccountMediaConfig();
                cfg.setSrtpUse(pjmedia_srtp_use.PJMEDIA_SRTP_OPTIONAL);
                mAccountCfg.setMediaConfig(cfg);
                regCfg.setRegistrarUri("sip:" + server.getSipHost() + ":" +
                        server.getTlsPort() + ";transport=tls ");
                mAccountCfg.setIdUri(" <sip:" + user.getName().substring(1) + "@" +
                        server.getSipHost() + ":" +
                        +server.getTlsPort() + ">");
            } else {
                // Without TLS, the registrar and identity use the SIP port and transport=tcp from
                // protocol.
                regCfg.setRegistrarUri("sip:" + server.getSipHost() + ":" +
                        server.getSipPort() + ";transport=" + protocol);
                mAccountCfg.setIdUri(" <sip:" + user.getName().substring(1) + "@" +
                        server.getSipHost() + ":" +
                        +server.getSipPort() + ";transport=" + protocol + ">");
            }
            String sipTurnServerHost = server.getSipTurnServerHost();
            int sipTurnServerPort = server.getSipTurnServerPort();
            Logger.i(TAG, "check turn server host:" + sipTurnServerHost + ",port:" + sipTurnServerPort);
            // TURN is enabled only when both a host and a positive port are configured, and it
            // uses UDP.
            if (TextUtils.isEmpty(sipTurnServerHost) || sipTurnServerPort <= 0) {
                Logger.w(TAG, "we wo't enable turn server");
            } else {
                mAccountCfg.getNatConfig().setTurnServer(sipTurnServerHost + ":" + sipTurnServerPort);
                mAccountCfg.getNatConfig().setTurnEnabled(true);
                mAccountCfg.getNatConfig().setTurnConnType(pj_turn_tp_type.PJ_TURN_TP_UDP);
            }
            // Failed registrations retry every 10 s, and SIP session timers expire after 90 s.
            regCfg.setRetryIntervalSec(10);
            mAccountCfg.getCallConfig().setTimerSessExpiresSec(90);
            Logger.i(TAG, "default reg time:" + regCfg.getTimeoutSec());

            mAccountCfg.setRegConfig(regCfg);
            AccountVideoConfig videoCfg = mAccountCfg.getVideoConfig();

            videoCfg.setAutoTransmitOutgoing(true);
            videoCfg.setAutoShowIncoming(true);

            // If the direct account cannot be added, init is marked done and returns, so the MCU
            // account is not created and later init calls do not retry.
            mAccount = addAcc(mAccountCfg);
            if (mAccount == null) {
                Logger.w(TAG, "add account failed return");
                isInit.compareAndSet(isInit.get(), true);
                return;
            }

            mAccount.getInfo().setRegExpiresSec(10 * 60);

            // Each video codec is set to encode 480×640 at 20 fps and decode up to 720×1280 at 20
            // fps, ignoring fmtp. A failure is printed per codec, and the decoder fmtp pairs are
            // logged.
            CodecInfoVector videoCodecs = ep.videoCodecEnum();
            long videoCodecsSize = videoCodecs.size();
            for (int i = 0; i < videoCodecsSize; i++) {
                VidCodecParam param = ep.getVideoCodecParam(videoCodecs.get(i).getCodecId());
                MediaFormatVideo encFormat = param.getEncFmt();
                MediaFormatVideo decFormat = param.getDecFmt();
                encFormat.setWidth(480);
                encFormat.setHeight(640);
                encFormat.setFpsNum(20);

                decFormat.setWidth(720);
                decFormat.setHeight(1280);
                decFormat.setFpsNum(20);
                param.setIgnoreFmtp(true);
                try {
                    ep.setVideoCodecParam(videoCodecs.get(i).getCodecId(), param);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                long size = param.getDecFmtp().size();
                for (int iter = 0; iter < size; iter++) {
                    String temp = param.getDecFmtp().get(iter).getVal();
                    Logger.w(TAG, "check video params,name:" + param.getDecFmtp().get(iter).getName()
                            + ",val:" + temp);
                }
                Logger.i(TAG, "check codec:" + videoCodecs.get(i).getCodecId());
            }

            // The MCU account has the user's nickname as display name and an identity on the MCU
            // IP, using the MCU TLS port or else the TCP port. No registration config is set for
            // it here.
            mMcuAccountCfg = new AccountConfig();
            String name = user.getNickName();
            boolean isTls;
            isTls = (server.getMcuTLSPort() > 0);

            if (isTls) {
                mMcuAccountCfg.setIdUri(name + " <sip:" + user.getName().substring(1) + "@" +
                        server.getMcuIP() + ":" +
                        server.getMcuTLSPort() + ";transport=tls>");
            } else {
                mMcuAccountCfg.setIdUri(name + " <sip:" + user.getName().substring(1) + "@" +
                        server.getMcuIP() + ":" +
                        server.getMcuPort() + ";transport=tcp>");
            }


            AccountVideoConfig videoMcuCfg = mMcuAccountCfg.getVideoConfig();

            videoMcuCfg.setAutoTransmitOutgoing(true);
            videoMcuCfg.setAutoShowIncoming(true);
            AccountMediaConfig mediaCfg = new AccountMediaConfig();
            // SRTP is mandatory on the TLS MCU link and disabled on plain TCP.
            if (isTls) {
                mediaCfg.setSrtpUse(pjmedia_srtp_use.PJMEDIA_SRTP_MANDATORY);
            } else {
                mediaCfg.setSrtpUse(pjmedia_srtp_use.PJMEDIA_SRTP_DISABLED);
            }
            mMcuAccountCfg.setMediaConfig(mediaCfg);

            String turnServerHost = server.getMcuTurnServerHost();
            int turnServerPort = server.getMcuTurnServerPort();
            Logger.i(TAG, "check turn server host:" + turnServerHost + ",port:" + turnServerPort);
            // The MCU account has its own TURN settings, enabled only with a non-empty host and a
            // positive port.
            if (TextUtils.isEmpty(turnServerHost) || turnServerPort <= 0) {
                Logger.w(TAG, "we wo't enable turn server");
            } else {
                mMcuAccountCfg.getNatConfig().setTurnServer(turnServerHost + ":" + turnServerPort);
                mMcuAccountCfg.getNatConfig().setTurnEnabled(true);
                mMcuAccountCfg.getNatConfig().setTurnConnType(pj_turn_tp_type.PJ_TURN_TP_UDP);
            }
            mMcuAccountCfg.getNatConfig().setSipStunUse(pjsua_stun_use.PJSUA_STUN_USE_DEFAULT);
            mMcuAccountCfg.getNatConfig().setIceEnabled(true);
            mMcuAccountCfg.getNatConfig().setMediaStunUse(pjsua_stun_use.PJSUA_STUN_USE_DEFAULT);
            // The MCU account uses the TLS transport id under TLS and the TCP id otherwise.
            if (isTls) {
                mMcuAccountCfg.getSipConfig().setTransportId(tlsTransportId);
            } else {
                mMcuAccountCfg.getSipConfig().setTransportId(tcpTransportId);
            }
            mMcuAccount = addAcc(mMcuAccountCfg);
            // Replays a conference push that arrived before init, now that mMcuAccount exists.
            checkMCUPush();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Marks init done even when account setup threw.
        isInit.compareAndSet(isInit.get(), true);
    }

    private void checkInit() {
    }

    /**
     * Prepares the ThreeTee engine once, then runs success with the given activity. A second call
     * skips straight to the callback. When video MCU is unsupported or the provider is not
     * "three", it returns without calling success, so the ThreeTee activity is not opened.
     */
    private void initAVD(IBaseActivity activity, ThreeTeeInitSuccess success) {
        if (isThreeTeeInitSuccess) {
            Logger.w(TAG, "3tee had init return");
            if (success != null) {
                success.doSomething(activity);
            }
            return;
        }
        Logger.i(TAG, "start ini avd");
        Logger.i(TAG, "start ini avd2");
        if (!isSupportVideoMcu()) {
            Logger.w(TAG, "not support video mcu");
            return;
        }

        if (!"three".equals(AppConfigManager.getInstance().getServer().getVideoProvider())) {
            Logger.w(TAG, "not three tee provider");
            return;
        }
        Logger.i(TAG, "start ini avd 3");
        // N2MSetting is initialised with mContext, which init must have set.
        N2MSetting.getInstance().init(mContext);

        Logger.i(TAG, "onCreate, begin init AVDEngine ");
        String dumpPath = PathUtils.getGlobalCachePath() + "nice2meet" + new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date()) + ".dump";
        try {
            String server = getThreeTeeServer();
            Logger.i(TAG, "check three tee server url:" + server);
            Logger.i(TAG, "init avd success");
            // The flag is set before the callback runs, so doReallyStartThreeTeeCallActivity
            // called from the callback passes its init check.
            isThreeTeeInitSuccess = true;
            if (success != null) success.doSomething(activity);
        } catch (Exception e) {
            Logger.w(TAG, "init avd exception:" + e.getMessage());
            e.printStackTrace();
        }
    }

    @SuppressLint("CheckResult")
    private void initAVDAfterFailed() {
    }

    /**
     * Keeps the noise WAV in the files directory. The file is kept when it exists and its MD5
     * equals the expected constant (case-insensitive); otherwise it is deleted and copied again
     * from the raw resource.
     */
    private void makeSureNoiseFileExist() {
        String noiseFilePath = getNoiseFilePath();
        String md5 = Md5Utils.calculateMD5(new File(noiseFilePath));
        String realMD5 = "45800C81D3030FE1900DE577FFE0D3C2";
        if (PathUtils.checkPathValid(noiseFilePath) && realMD5.equalsIgnoreCase(md5)) {
            Logger.w(TAG, "noise file exit and valid");
            return;
        }
        // Copy failures are only printed, leaving the file missing or stale.
        try {
            PathUtils.deleteFile(noiseFilePath);
            InputStream raw = mContext.getResources().openRawResource(RawRes.noise);
            PathUtils.copyFile(raw, noiseFilePath);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Joins the files directory and the fixed file name without doubling the slash when the
     * directory is "/".
     */
    public String getNoiseFilePath() {
        String filePath = mContext.getFilesDir().getAbsolutePath();
        if (filePath.equals("/")) {
            filePath += "4ccbefbb2d8d8461.wav";
        } else {
            filePath += "/4ccbefbb2d8d8461.wav";
        }
        return filePath;
    }

    /**
     * Clearing hides the float window and stops recording. Any replacement or clear stops the
     * timer if a call was current, and compareAndSet against the value just read then stores call.
     */
    void setCurrentCall(SipCall call) {
        if (call == null) {
            hideCallFloatWindow();
            stopRecord();
        }
        if(mCurrentCall.get()!=null) {
            stopTimer();
        }
        mCurrentCall.compareAndSet(mCurrentCall.get(), call);
    }

    public SipCall getmCurrentCall() {
        return mCurrentCall.get();
    }

    public SipAccount getmAccount() {
        return mAccount;
    }

    public SipAccount getmMcuAccount() {
        return mMcuAccount;
    }

    /**
     * Dispatches pjsua2 events by code. 3 is a registration result, 1 an incoming call, 2 a call
     * state change, and 4 re-reads the state of the current call; 0 is only logged. Unknown codes
     * return false, and handled ones return true.
     */
    private boolean handleMessage(int what, Object obj, pjsip_status_code statusCode, String reason) {
        Logger.i(TAG, "handle one message ,status is:" + what);
        switch (what) {
            case 0:
                Logger.i(TAG,"status is 0");
                break;
            // A 2xx registration marks SIP ready and replays a parked P2P push.
            case 3:
                String status_text = (String) obj;
                Logger.i(TAG, "register status:" + status_text);
                int iCode = statusCode.swigValue();
                if (iCode / 100 == 2) {
                    isRegisterSuccess = true;
                    checkVoIPPush();
                } else {
                    isRegisterSuccess = false;
                    // A 503 registration failure hangs up any call and posts the
                    // network-unreachable event.
                    if (iCode == 503) {//提示没有网络
                        hungUpSipCall("",false,false);
                        EventHelper.sendEvent(new AKSipCallEvent(10, null, "network-unreachable"));
                    }
                }
                break;
            // Incoming-call path after notifyIncomingCall has passed its busy check.
            case 1:
                Logger.i(TAG, "handle incoming call");
                SipCall call = (SipCall) obj;
                CallOpParam prm = new CallOpParam();
                // A second busy guard: the new call is refused with 486 and its native object
                // deleted.
                if (VoIpManager.getInstance().getmCurrentCall() != null) {
                    prm.setStatusCode(pjsip_status_code.PJSIP_SC_BUSY_HERE);
                    try {
                        Logger.w(TAG, "has a call hangup current in coming call");
                        call.hangup(prm);
                        VoIpManager.getInstance().setCurrentCall(null);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    call.delete();
                    return true;
                }
                // The incoming call becomes current, the alert starts, and 180 Ringing is sent
                // before CallActivity opens.
                VoIpManager.getInstance().setCurrentCall(call);
                this.startRingtone();
                prm.setStatusCode(pjsip_status_code.PJSIP_SC_RINGING);
                try {
                    call.answer(prm);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Logger.i(TAG, "start incoming call activity");
                dumpCurrentCallInfo(call,"incoming");
                // The local username is the callee of an incoming P2P call; CallActivity receives
                // it as call_ee_key.
                call.setCalleeUsername(AppConfigManager.getInstance().getUsername());
                startCallActivity(call.getCallUsername(), call.getCalleeUsername(),
                        "voip_p2p_incoming", -1);
                break;
            case 2:
                //Call state
                CallInfo ci = (CallInfo) obj;
                // Each state change is posted with its CallInfo before the confirmed or
                // disconnected handling below.
                AKSipCallEvent event = new AKSipCallEvent(4, null, "call-state");
                event.callInfo = ci;
                EventHelper.sendEvent(event);
                // On CONFIRMED the alert stops, and the call timer starts for P2P calls only.
                if (STATE_CONFIRMED.equals(ci.getStateText())) {
                    stopRingtone();
                    SipCall currentCall = getmCurrentCall();
                    if (currentCall != null && !currentCall.isConference) {
                        startTimer();
                    }
                }
                pjsip_inv_state state = ci.getState();
                // On DISCONNECTED a P2P call-log entry is written before cleanup. 404 gives
                // "cancel" and 408 gives "timeout". Otherwise, when the local user is the call's
                // username, the status is "accepted" with media and "reject" without; in any other
                // case it is "cancel".
                if (state.swigValue() == pjsip_inv_state.PJSIP_INV_STATE_DISCONNECTED.swigValue()) {
                    SipCall currentCall = getmCurrentCall();
                    if (currentCall == null) {
                        Logger.w(TAG, "current call is null");
                    } else {
                        if (!currentCall.isConference) {
                            CallLog cl = new CallLog(currentCall);
                            AKCallInfo info = new AKCallInfo();
                            info.setCallee(cl.getCallee());
                            info.setCaller(cl.getCaller());
                            info.setCallType(cl.isVideo() ? "video_p2p" : "audio_p2p");
                            info.setLength(cl.getDuration());
                            pjsip_status_code lastStatusCode = ci.getLastStatusCode();
                            Logger.i(TAG, "check status code:" + lastStatusCode);
                            if (lastStatusCode.swigValue() == pjsip_status_code.PJSIP_SC_NOT_FOUND.swigValue()) {
                                Logger.i(TAG, "not found cancel call");
                                info.setCallStatus("cancel");
                            } else if (lastStatusCode.swigValue() == pjsip_status_code.PJSIP_SC_REQUEST_TIMEOUT.swigValue()) {
                                info.setCallStatus("timeout");
                            } else {
                                if (AppConfigManager.getInstance().getUsername().equals(currentCall.getCallUsername())) {
                                    if (currentCall.hasMedia()) {
                                        info.setCallStatus("accepted");
                                    } else {
                                        info.setCallStatus("reject");
                                    }
                                } else {
                                    info.setCallStatus("cancel");
                                }
                            }
                            // sendSipCallMessage drops the entry when the local user is the callee
                            // or the peer is not a friend.
                            sendSipCallMessage(info);
                        }
                        dumpCurrentCallInfo(currentCall,"disconnect");
                    }
                    // Cleanup runs whether or not a current call was found.
                    hideCallFloatWindow();
                    CallManager.getInstance().clearVVCallNotify();
                    stopRingtone();
                    setCurrentCall(null);
                }
                break;
            // Re-reads the current call through the observer, which filters by call id before
            // dispatching case 2.
            case 4:
                observer.notifyCallState(VoIpManager.getInstance().getmCurrentCall());
                break;
            default:
                return false;
        }
        return true;
    }


    /**
     * Formats elapsed seconds: under a minute "00:ss", under an hour "mm:ss", else "hh:mm:ss". For
     * example 5 gives "00:05", 75 gives "01:15" and 3725 gives "01:02:05".
     */
    private String getTimeStrByLong(long time) {
        String mResult;
        if (time < 60) {
            mResult = "00:" + (time<10?("0"+time):(time + ""));
        } else if (time < 3600) {
            mResult = (time/60<10?("0"+time/60):time/60) + ":" + ((time%60)<10?("0"+time%60):time%60);
        } else {

            // Hours are zero-padded to two digits; 100 hours or more print three digits.
            String mH = (time /3600<10?("0"+(time/3600)):(time/3600) + "");
            String mSecond = (time%3600)/60<10?("0"+(time%3600)/60):((time%3600)/60) + "";
            StringBuilder sb = new StringBuilder();
            sb.append(mH).append(":").append(mSecond);
            if((time%60) <10){
                sb.append(":0").append((time%60));
            }else {
                sb.append(":").append((time%60));
            }
            mResult = sb.toString();
        }
        return mResult;
    }

    /**
     * Sets local mute on the current SIP call and returns false when there is none. In a
     * conference the mute or unmute status is sent first, fire-and-forget on io.
     */
    boolean setVoIPIsMute(boolean isMute) {
        SipCall sipCall = getmCurrentCall();
        if (sipCall == null) {
            Logger.w(TAG, "current call is null");
            return false;
        }
        String update = isMute ? "mute" : "unmute";
        // The status Observable's result is ignored; local mute is applied whether or not it was
        // sent.
        if (sipCall.isConference) {
            VoIpManager.getInstance().updateAudioConferenceStatus(sipCall, update)
                    .subscribeOn(Schedulers.io())
                    .subscribe();
        }

        sipCall.setMuteMode(isMute);
        return true;
    }

    /**
     * Switches outgoing video on the current SIP call; returns false when there is none.
     */
    public boolean setVoIPIsOutPutVideo(boolean isOutPutVideo) {
        SipCall call = getmCurrentCall();
        if (call == null) {
            Logger.w(TAG, "current call is null");
            return false;
        }
        call.setOutputVideoMode(isOutPutVideo);
        return true;
    }

    public void stopRing() {
        stopRingtone();
    }

    /**
     * True only for a P2P SIP call whose caller or callee name equals the user's name; conference
     * calls and null inputs give false.
     */
    public boolean isDeletedUser(User user) {
        if (user == null) {
            return false;
        }
        SipCall call = getmCurrentCall();
        if (call == null) {
            return false;
        }
        boolean isDelete = false;
        String uName = user.getName();
        String callerName = call.getCallUsername();
        String calleeName = call.getCalleeUsername();
        if (!call.isConference && (uName.equals(callerName) || uName.equals(calleeName))) {
            isDelete = true;
        }
        return isDelete;
    }

    /**
     * Handles the server's notify for an outgoing push invite started by sendVoIPInvite. The
     * Base64 body decodes to a VoipNotify protobuf, whose session id must equal the waiting one.
     * VoipNotReady posts VoIPNotReadyEvent; otherwise the peer is dialled directly, audio-only for
     * AudioCall.
     */
    public void handleVoIPNotifyMessage(Message message) {
        // Without a waiting invite the notify is treated as an expired invite and only an event is
        // posted.
        if (mWaitingCall == null) {
            EventHelper.sendEvent(new AKSipCallEvent(7, null, "handle-invite-timeout"));
            Logger.w(TAG, "there is nothing waiting call do ignore it");
            return;
        }
        // A missing or non-numeric timestamp property leaves time at 0, which falls outside the
        // window below and counts as a timeout.
        String ts = MessageManager.getStringProperty(message, "message.prop.timestamp");
        long time = 0;
        if (!TextUtils.isEmpty(ts)) {
            try {
                time = Long.parseLong(ts);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        long cur = TimeUtils.getRightTime();

        // Same 4·INVITE_TIMEOUT seconds window, in either direction, as handleVoIPPushMessage.
        if (Math.abs(cur - time) > 4 * SipCall.INVITE_TIMEOUT * 1000) {
            Logger.w(TAG, "this call is timeout,cur:" + cur + ",invite:" + time);
            EventHelper.sendEvent(new AKSipCallEvent(7, null, "handle-invite-timeout2"));
            return;
        }

        String body = message.getBody();
        try {
            // Decoding failures surface as IOException and are printed.
            byte[] data = Base64Utils.decode(body);
            Akeychat.VoipNotify notify = Akeychat.VoipNotify.parseFrom(data);
            String jid = notify.getPeerJid();
            String sessionId = notify.getVoipSessionId();
            Akeychat.VoIPType type = notify.getType();
            Akeychat.VoipReadyStatus status = notify.getStatus();
            // A notify for another session is ignored and mWaitingCall stays set.
            if (!mWaitingCall.id.equals(sessionId)) {
                Logger.w(TAG, "not current waiting call,local id:" + mWaitingCall.id + ",o id:" + sessionId);
                return;
            }
            Logger.w(TAG, "session id:" + sessionId);
            // 服务端返回服务器端状态，如果为服务器端不支持voip的状态，则取消互通
            if (status == Akeychat.VoipReadyStatus.VoipNotReady) {
                // The remote side cannot take the push call, so the UI is told through
                // VoIPNotReadyEvent.
                Logger.w(TAG, "opposite side do not support voip push");
                EventHelper.sendEvent(new VoIPNotReadyEvent(sessionId));
                return;
            }
            //否则，进行互通
            Logger.i(TAG, "voip push success");
            // This runs on the message-handling thread, which must be registered with pjsua2
            // before dialling.
            makeSureCurrentThreadIsRegisteredInPjSip();
            // "u5@host" becomes "u5", which makeP2PCall then dials as "5".
            makeP2PCall(jid.split("@")[0], type == Akeychat.VoIPType.AudioCall);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Lazy request for a push invite to callee. It records mWaitingCall from the new stanza's call
     * id before sending and waits up to INVITE_TIMEOUT seconds for the reply with the same stanza
     * id. Errors map as follows: no connection or IllegalStateException gives OFFLINE, a reply of
     * another stanza class gives SERVER_INTERNAL_ERR, and no reply gives TIMEOUT.
     */
    Observable<Akeychat.VoipInviteResponse> sendVoIPInvite(String callee, Akeychat.VoIPType voipType) {
        return Observable.create(c -> {
            XMPPConnection con = ConnectionHolder.XmppManager.getInstance().getConnection();
            if (con == null) {
                Logger.w(TAG, "connection is null send voip invite failed");
                c.onError(new IQException(IQException.OFFLINE));
                return;
            }
            Logger.i(TAG, "will send voip invite push request");
            Stanza stanza = new VoipInviteStanza(callee, voipType);
            // Set before sending so a notify that arrives quickly can already be matched by
            // handleVoIPNotifyMessage.
            mWaitingCall = new WaitingCallerPartInfo(((VoipInviteStanza) stanza).getCurrentCallId());
            // The collector is created before sending so a fast reply is not missed.
            StanzaCollector collector = con.createStanzaCollector(new StanzaIdFilter(stanza.getStanzaId()));
            try {
                con.sendStanza(stanza);
            } catch (Exception e) {
                e.printStackTrace();
                Logger.w(TAG, "encounter excp(fail) when send voip invite ");
                collector.cancel();
                if (e instanceof IllegalStateException) {
                    c.onError(new IQException(IQException.OFFLINE));
                } else {
                    c.onError(e);
                }
                return;
            }
            VoipInviteStanza inviteResult = null;
            try {
                // Exceptions other than ClassCastException while waiting leave inviteResult null
                // and end as TIMEOUT below.
                inviteResult = (VoipInviteStanza) collector.nextResult(SipCall.INVITE_TIMEOUT * 1000);
                collector.cancel();
            } catch (Exception e) {
                e.printStackTrace();
                Logger.w(TAG, "encounter exception(fail) when send VoIP invite  result");
                collector.cancel();
                if (e instanceof ClassCastException) {
                    c.onError(new IQException(IQException.SERVER_INTERNAL_ERR));
                    return;
                }
            }
            // Null means no reply arrived within the wait.
            if (inviteResult == null) {
                c.onError(new IQException(IQException.TIMEOUT));
                Logger.i(TAG, "invite time out");
                return;
            }
            c.onNext(inviteResult.getmResponse());
            c.onComplete();
        });
    }

    /**
     * Lazy request telling the server that this callee is ready for the pushed call. A send
     * exception is only logged, and waiting continues for Smack's default reply timeout. A
     * ClassCastException maps to SERVER_INTERNAL_ERR and a missing reply to TIMEOUT.
     */
    private Observable<WaitingCalleePartInfo> sendVoIPInviteReady(String callee, Akeychat.VoIPType voipType, String voipSessionId) {
        return Observable.create(c -> {
            XMPPConnection con = ConnectionHolder.XmppManager.getInstance().getConnection();
            if (con == null) {
                Logger.w(TAG, "connection is null send voip invite ready failed");
                c.onError(new IQException(IQException.OFFLINE));
                return;
            }
            Stanza stanza = new VoipInviteReadyStanza(callee, voipType, voipSessionId);
            StanzaCollector collector = con.createStanzaCollector(new StanzaIdFilter(stanza.getStanzaId()));
            try {
                con.sendStanza(stanza);
            } catch (Exception e) {
                e.printStackTrace();
                Logger.w(TAG, "encounter excp(fail) when send voip invite ready ");
            }
            VoipInviteReadyStanza inviteResult = null;
            try {
                inviteResult = (VoipInviteReadyStanza) collector.nextResult(SmackConfiguration.getDefaultReplyTimeout());
                collector.cancel();
            } catch (Exception e) {
                e.printStackTrace();
                if (e instanceof ClassCastException) {
                    c.onError(new IQException(IQException.SERVER_INTERNAL_ERR));
                    return;
                }
                Logger.w(TAG, "encounter excp(fail) when send voip invite ready result");
            }
            if (inviteResult == null) {
                c.onError(new IQException(IQException.TIMEOUT));
                return;
            }
            // On success the caller and session id travel on to checkVoIPPush, which opens the
            // call UI with them.
            WaitingCalleePartInfo info = new WaitingCalleePartInfo();
            info.caller = callee;
            info.isSuccess = true;
            info.voipSessionId = voipSessionId;
            c.onNext(info);
            c.onComplete();
        });
    }

    /**
     * Builds a chat control message with id, corrected timestamp, chat partner and ctrl type
     * properties. The recipient is set later by sendVoIPCtrlMessage, and callers add the ctrl
     * msgtype.
     */
    private Message createVoipCtrlMessage(String chatJid) {
        Message msg = new Message();
        msg.setType(Message.Type.chat);
        MessageManager.addProperty(msg, "message.prop.id", CommonUtils2.genMessageUniqueId());
        MessageManager.addProperty(msg, "message.prop.timestamp", TimeUtils.getRightTime());
        MessageManager.addProperty(msg, "message.prop.with", chatJid);
        MessageManager.addProperty(msg, "message.prop.type", "message.prop.type.ctrl");
        return msg;
    }

    /**
     * Sends the voip_call invite for the current ThreeTee call to each party in its list.
     * conference is !P2P and video is true. The list built by launch3TeeVideoConference starts
     * with the local user, so the local user is messaged too. A send exception stops the loop with
     * onError.
     */
    public void sendThreeTeeConfInvite() {
        willLaunchVideoConf = Observable.create(c -> {
            User use = UserManager.getInstance().getUserMe();
            if (use == null) {
                Logger.w(TAG, "illegal status ,pls check,cancel voip call");
                return;
            }
            ThreeTeeCall call = getCurrentThreeTeeCall();
            JSONObject object = new JSONObject();
            // Assumes a current ThreeTee call.
            object.put("callId", call.getRoomId());
            object.put("caller", call.getCaller());
            object.put("subject", call.getSubject());
            object.put("conference", !call.isP2P());
            object.put("video", true);
            object.put("area", AppConfigManager.getInstance().getServer().getNetworkArea());
            ArrayList<CallParty> list = call.getList();
            JSONArray array = new JSONArray(list.size());
            boolean isUseGroupDisplayName;

            Group group = null;
            User u;
            // A non-empty simple name makes nicks come from that group's member records.
            isUseGroupDisplayName = !TextUtils.isEmpty(call.getSimpleName());
            if (isUseGroupDisplayName) {
                group = GroupManager.getInstance().getGroupBySimpleName(call.getSimpleName());
            }
            GroupUser groupUser;
            for (CallParty party : list) {
                CallParty party1 = new CallParty();
                String nick;
                JSONObject object1 = new JSONObject();
                if (isUseGroupDisplayName) {
                    groupUser = group.getMemberByName(party.name);
                    party1.name = groupUser.getName();
                    nick = DisplayNameUtils.getUserDisplayNameWithoutOrgGroup(groupUser.getUser());
                    party1.nick = nick;
                    object1.put("name", groupUser.getName());
                    object1.put("nick", DisplayNameUtils.getGroupUserDisplayNameWithoutOrgGroup(groupUser));
                } else {
                    u = UserManager.getInstance().getUserInfoByName(party.name);
                    object1.put("name", u.getName());
                    nick = DisplayNameUtils.getUserDisplayNameWithoutOrgGroup(u);
                    object1.put("nick", DisplayNameUtils.getUserDisplayNameWithoutOrgGroup(u));
                    party1.name = u.getName();
                    party1.nick = nick;
                }
                array.add(object1);
            }
            object.put("callees", array);
            XMPPConnection connection = ConnectionHolder.XmppManager.getInstance().getConnection();
            // Recipients are resolved again by name, through the group or the global user table.
            for (CallParty party : list) {
                String jid;
                Message message = new Message();
                message.setType(Message.Type.chat);
                if (isUseGroupDisplayName) {
                    jid = group.getMemberByName(party.name).getJID();
                } else {
                    jid = UserManager.getInstance().getUserInfoByName(party.name).getJID();
                }

                EntityBareJid mJID = UserManager.getEntityJid(jid);

                MessageManager.addProperty(message, "message.prop.id", CommonUtils2.genMessageUniqueId());
                MessageManager.addProperty(message, "message.prop.timestamp", TimeUtils.getRightTime());
                MessageManager.addProperty(message, "message.prop.with", jid);
                MessageManager.addProperty(message, "message.prop.type", "message.prop.type.ctrl");
                MessageManager.addProperty(message, "message.prop.ctrl.msgtype", "voip_call");
                message.setBody(object.toJSONString());
                if (connection != null) {
                    try {
                        // The recipient is set on the message here, just before sending.
                        message.setTo(mJID);
                        connection.sendStanza(message);
                    } catch (Exception e) {
                        e.printStackTrace();
                        c.onError(e);
                        return;
                    }
                } else {
                    Logger.w(TAG, "call failed for empty call");
                }
            }
            c.onNext(call.getRoomId());
            c.onComplete();
        });
        willLaunchVideoConf.subscribeOn(Schedulers.io())
                .subscribe(new BaseObserver<String>() {
                    @Override
                    public void onNext(String s) {
                        Logger.i(TAG, "three tee conf invite sent:" + s);
                    }
                });
    }

    /**
     * Lazy MCU invite request run on io. At subscribe time it appends the own username to members,
     * which mutates the caller's list. It waits up to INVITE_TIMEOUT seconds for the reply,
     * mapping errors as sendVoIPInvite does.
     */
    protected Observable<Akeychat.McuInviteResponse> sendMCUInvite(String callId, ArrayList<String> members, ArrayList<String> newlyMember, Akeychat.McuType videoCallType) {
        return Observable.<Akeychat.McuInviteResponse>create(c -> {
            XMPPConnection con = ConnectionHolder.XmppManager.getInstance().getConnection();
            if (con == null) {
                Logger.w(TAG, "connection is null send voip invite failed");
                c.onError(new IQException(IQException.OFFLINE));
                return;
            }
            Logger.i(TAG, "will send mcu invite push request");
            // Appended on every subscription, so subscribing twice adds the username twice.
            members.add(AppConfigManager.getInstance().getUsername());
            // An empty subject is sent for SIP conference invites.
            Stanza stanza = new McuInviteStanza(callId, "", members, videoCallType, newlyMember);
            StanzaCollector collector = con.createStanzaCollector(new StanzaIdFilter(stanza.getStanzaId()));
            try {
                con.sendStanza(stanza);
            } catch (Exception e) {
                e.printStackTrace();
                Logger.w(TAG, "encounter excp(fail) when send voip invite ");
                collector.cancel();
                if (e instanceof IllegalStateException) {
                    c.onError(new IQException(IQException.OFFLINE));
                } else {
                    c.onError(e);
                }
                return;
            }
            McuInviteStanza inviteResult = null;
            try {
                // The wait matches the reply by stanza id through the collector.
                inviteResult = (McuInviteStanza) collector.nextResult(SipCall.INVITE_TIMEOUT * 1000);
                collector.cancel();
            } catch (Exception e) {
                e.printStackTrace();
                Logger.w(TAG, "encounter excp(fail) when send voip invite  result");
                collector.cancel();
                if (e instanceof ClassCastException) {
                    c.onError(new IQException(IQException.SERVER_INTERNAL_ERR));
                    return;
                }
            }
            if (inviteResult == null) {
                c.onError(new IQException(IQException.TIMEOUT));
                Logger.i(TAG, "invite time out");
                return;
            }
            c.onNext(inviteResult.getmResponse());
            c.onComplete();

        }).subscribeOn(Schedulers.io());
    }

    /**
     * Asks the app server over HTTPS for the current conference's members. It returns null,
     * instead of an Observable, when no call is current or no server is configured. Each member
     * gets a "u" prefix, so "100" becomes "u100".
     */
    public Observable<ArrayList<String>> queryMCUMember() {
        SipCall call = getmCurrentCall();
        if (call == null) {
            Logger.w(TAG, "empty call pls check your code");
            return null;
        }
        Server server = AppConfigManager.getInstance().getServer();
        if (server == null) {
            Logger.w(TAG, "server is null");
            return null;
        }
        StringBuilder sb = new StringBuilder();
        sb.append("https://").append(server.getAppSrvHost())
                .append(":").append(server.getAppSrvPort());
        OkHttpClient client = HttpClientUtils.getOkHttpClientBuilder(sb.toString(), AppConfigManager.getInstance()
                .getAccessToken(), false).build();
        Retrofit retrofit = new Retrofit.Builder().baseUrl(sb.toString())
                .client(client)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create())
                .build();
        McuMemberApi api = retrofit.create(McuMemberApi.class);
        return api.getMUCMembers(call.akeyCallId)
                .map(m -> {
                    if (m == null) {
                        Logger.w(TAG, "query result is null");
                        return null;
                    }
                    // A null body or a non-zero code maps to null, which RxJava 2 turns into an
                    // error for the subscriber.
                    if (m.code != 0) {
                        Logger.i(TAG, "return code is not 0:" + m.code + ",des:" + m.desc);
                        return null;
                    }
                    if (m.members == null) {
                        return new ArrayList<String>();
                    }
                    int size = m.members.size();
                    ArrayList<String> list = new ArrayList<>(size);
                    for (String str : m.members) {
                        list.add("u" + str);
                    }
                    return list;
                });
    }

    /**
     * Lazy member query for a parked conference push. On subscribe it sends the query stanza and
     * waits for the default reply timeout. The reply's member list is written into mWaitingMCU,
     * and that same object is emitted. handleMCUPushMessage must have set mWaitingMCU before this
     * runs.
     */
    private Observable<MCUWaiting> queryMcuMember(String callId, boolean isVideoCall) {
        return Observable.create(c -> {
            XMPPConnection con = ConnectionHolder.XmppManager.getInstance().getConnection();
            if (con == null) {
                Logger.w(TAG, "connection is null send voip invite ready failed");
                c.onError(new IQException(IQException.OFFLINE));
                return;
            }
            Stanza stanza = new McuMemberQueryStanza(callId);
            StanzaCollector collector = con.createStanzaCollector(new StanzaIdFilter(stanza.getStanzaId()));
            try {
                con.sendStanza(stanza);
            } catch (Exception e) {
                e.printStackTrace();
                Logger.w(TAG, "encounter excp(fail) when send voip invite ready ");
            }
            McuMemberQueryStanza inviteResult = null;
            try {
                inviteResult = (McuMemberQueryStanza) collector.nextResult(SmackConfiguration.getDefaultReplyTimeout());
                collector.cancel();
            } catch (Exception e) {
                e.printStackTrace();
                if (e instanceof ClassCastException) {
                    c.onError(new IQException(IQException.SERVER_INTERNAL_ERR));
                    return;
                }
                Logger.w(TAG, "encounter excp(fail) when send voip invite ready result");
            }
            if (inviteResult == null) {
                c.onError(new IQException(IQException.TIMEOUT));
                return;
            }
            // Reads the shared field at reply time, so a newer push parked during the wait
            // receives this reply's members.
            mWaitingMCU.members = inviteResult.getmResponse().getMemberlistList();
            c.onNext(mWaitingMCU);
            c.onComplete();
        });
    }


    /**
     * Ends the current SIP call and writes its log entry on the main thread. It hangs up with 603
     * Decline when isCallerDecline and 487 Request Terminated otherwise, then stops media and
     * deletes the native call. A conference sends "leave" to the other members; a P2P call writes
     * "cancel", "reject" or "accepted". Without a call, a non-empty calleeName that did not time
     * out logs a cancel for that callee.
     */
    public void hungUpSipCall(String calleeName, boolean isInviteTimeout, boolean isCallerDecline) {
        String name = calleeName == null ? "" : calleeName;
        // Recording is stopped on the calling thread, before the main-thread work.
        stopRecord();
        // The Observable hops to the main thread before touching ringing, notifications and call
        // state.
        Observable.just(name)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<String>() {
                    @Override
                    public void onNext(String s) {
                        CallManager.getInstance().clearVVCallNotify();
                        stopRingtone();
                        // The call is read before it is cleared, so the hang-up and log below
                        // still use it.
                        SipCall call = getmCurrentCall();
                        // no longer current: the disconnect callback records only a call that ends by itself
                        setCurrentCall(null);
                        boolean hasMedia = false;

                        if (call != null) {
                            try {
                                makeSureCurrentThreadIsRegisteredInPjSip();
                                Logger.i(TAG, "check current call");
                                hasMedia = call.hasMedia();
                                if (call.isCallValid()) {
                                    CallOpParam prm = new CallOpParam();
                                    // 603 Decline marks a caller-side decline; otherwise 487
                                    // Request Terminated is sent.
                                    if (isCallerDecline) {
                                        prm.setStatusCode(pjsip_status_code.PJSIP_SC_DECLINE);
                                    }else {
                                        prm.setStatusCode(pjsip_status_code.PJSIP_SC_REQUEST_TERMINATED);
                                    }
                                    call.hangup(prm);
                                }
                                // Media is stopped and the native call deleted whether or not a
                                // hangup was sent.
                                call.stopMedia();
                                call.delete();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            // The Java call object still holds isConference and its party list
                            // after delete, and these drive the "leave" notice.
                            if (call.isConference) {
                                VoIpManager.getInstance().updateAudioConferenceStatus(call, "leave")
                                        .subscribeOn(Schedulers.io())
                                        .subscribe(new BaseObserver<String>() {
                                            @Override
                                            public void onError(Throwable e) {
                                                e.printStackTrace();
                                                setCurrentCall(null);
                                                stopRingtone();
                                                clearVoIPPushWaitingTask();
                                            }

                                            @Override
                                            public void onComplete() {
                                                setCurrentCall(null);
                                                stopRingtone();
                                                clearVoIPPushWaitingTask();
                                            }

                                            @Override
                                            public void onNext(String s) {
                                                Logger.i(TAG, "check hang up result is:" + s);
                                            }
                                        });
                                Logger.w(TAG, "is conference hangup return from here");
                            } else {
                                // The log entry is built before the status is chosen from hasMedia
                                // and the caller check.
                                CallLog log = new CallLog(call);
                                AKCallInfo info = convertCallLogToCallInfo(log);
                                String username = AppConfigManager.getInstance().getUsername();
                                // Without media, the local user counts as caller when it matches
                                // either the call's username or its caller field; then a "cancel"
                                // entry is saved.
                                if (!hasMedia) {
                                    if (username.equals(call.getCallUsername()) ||
                                            username.equals(call.getCaller())) {
                                        Logger.i(TAG,"not connected caller cancel call");
                                        info.setCallStatus("cancel");
                                        sendSipCallMessage(info);
                                    } else {
                                        //当被创建人(对方)未接通(比如说当前的设备拒绝了):不保存至聊天记录
                                        Logger.w(TAG, "is callee do not save ");
                                        // The "reject" status is set but the entry is not sent, so
                                        // nothing is saved on the callee side.
                                        info.setCallStatus("reject");
                                    }
                                } else {
                                    info.setCallStatus("accepted");
                                    sendSipCallMessage(info);
                                }
                            }

                        } else {
                            Logger.w(TAG, "call is null should be caller,is invite timeout? " + isInviteTimeout);
                            // An empty name or an invite timeout writes no log;
                            // handleInviteTimeout writes the timeout entry itself.
                            if(!"".equals(calleeName) && !isInviteTimeout){
                                Logger.i(TAG,"callee is not online caller cancel call");
                                CallLog cl = new CallLog();
                                cl.setCallee(calleeName);
                                AKCallInfo info = convertCallLogToCallInfo(cl);
                                info.setCallStatus("cancel");
                                sendSipCallMessage(info);
                            }
                        }
                        // Clears the call again and drops any parked P2P push state, since the
                        // hang-up ends any pending push call too.
                        setCurrentCall(null);
                        clearVoIPPushWaitingTask();
                    }
                });
    }

    /**
     * Logs pjsua2's statistics dump for the call, prefixed with "ak-sip-statistic-" plus tag; a
     * null call or a failed dump logs a warning instead.
     */
    void dumpCurrentCallInfo(SipCall sipCall, @NotNull String tag){
        String statistic = null;
        if(sipCall!=null){
            try {
                statistic = sipCall.dump(true,"ak-sip-statistic-"+tag);
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        if(statistic!=null){
            Logger.i(TAG,"check call dump:" + statistic);
        }else {
            Logger.w(TAG,"data is null:" + tag);
        }
    }

    /**
     * Copies caller, callee and duration and sets "video_p2p" or "audio_p2p"; the caller of this
     * method sets the call status.
     */
    private AKCallInfo convertCallLogToCallInfo(CallLog log) {
        AKCallInfo info = new AKCallInfo();
        info.setCaller(log.getCaller());
        info.setCallee(log.getCallee());
        info.setLength(log.getDuration());
        if (log.isVideo()) {
            info.setCallType("video_p2p");
        } else {
            info.setCallType("audio_p2p");
        }
        return info;
    }

    /**
     * Opens HjCallActivity for meeting callId. Without a stored meeting token it logs in first and
     * stores nick, token and uid, then opens the activity. mContext is preferred over the given
     * context. On Android 10 and later while the app is in the background, the intent is shown as
     * a full-screen notification instead of being started.
     */
    public void startCall(Context context, String callId, String userJid, String name, String startTime, String endTime, boolean isOpenPwd) {
        Logger.d(TAG, "context is " + mContext);
        // An empty meeting token means the meeting service login has not run or was cleared.
        if (TextUtils.isEmpty(UserManager.getMeetingToken())) {
            hJLoginAgain().subscribe(new BaseObserver<HjLoginResult>() {
                @Override
                public void onNext(HjLoginResult result) {
                    if (result.isSuccess()) {
                        // mContext, set by init, wins over the context argument.
                        Context c = mContext != null ? mContext : context;
                        if (c == null) {
                            Logger.d(TAG, "context is empty");
                            return;
                        }
                        HjLoginResult.data d = result.getData();
                        UserManager.setMeetingNick(d.getNickname());
                        UserManager.setMeetingToken(d.getToken());
                        UserManager.setMeetingUid(d.getSuid());
                        Intent intent = new Intent(c, HjCallActivity.class);
                        AKApplication.moveTaskToForeground();
                        intent.putExtra("id", callId);
                        intent.putExtra("name", name);
                        intent.putExtra("userName", userJid);
                        intent.putExtra("startTime", startTime == null ? "" : startTime);
                        intent.putExtra("endTime", endTime == null ? "" : endTime);
                        intent.putExtra("hasPwd", isOpenPwd);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                        // Android 10 and later block activity starts from the background, so a
                        // full-screen notification carries the intent instead.
                        if(Build.VERSION.SDK_INT >=Build.VERSION_CODES.Q && AKApplication.isInBackground) {
                            NotificationHelper notificationHelper = new NotificationHelper(c);
                            notificationHelper.clearAllNotifiication();
                            notificationHelper.sendNotificationFullScreen(c.getString(StringRes.app_name),"视频通话","chanel_1",intent);
                        }else {
                            c.startActivity(intent);
                        }
                    } else {
                        Logger.d(TAG, "error code is " + result.getCode());
                        Toast.makeText(context, context.getString(StringRes.conference_login_failed), Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onError(Throwable e) {
                    Toast.makeText(context, context.getString(StringRes.conference_login_failed), Toast.LENGTH_SHORT).show();
                    Logger.d(TAG, "hj login failed , message is " + e.getMessage());
                    e.printStackTrace();
                }
            });


        } else {
            // Same launch as the post-login path, used when a token is already stored.
            Context c = mContext != null ? mContext : context;
            if (c == null) {
                Logger.d(TAG, "context is empty");
                return;
            }
            Intent intent = new Intent(c, HjCallActivity.class);
            AKApplication.moveTaskToForeground();
            intent.putExtra("id", callId);
            intent.putExtra("name", name);
            intent.putExtra("userName", userJid);
            intent.putExtra("startTime", startTime == null ? "" : startTime);
            intent.putExtra("endTime", endTime == null ? "" : endTime);
            intent.putExtra("hasPwd", isOpenPwd);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
            if(Build.VERSION.SDK_INT >=Build.VERSION_CODES.Q && AKApplication.isInBackground) {
                NotificationHelper notificationHelper = new NotificationHelper(c);
                notificationHelper.clearAllNotifiication();
                notificationHelper.sendNotificationFullScreen(c.getString(StringRes.app_name),"视频通话","chanel_1",intent);
            }else {
                c.startActivity(intent);
            }
        }
    }

    /**
     * Shows a progress dialog, logs in to the meeting service when no token is stored, then
     * creates and joins an instant meeting through createMeetingRx.
     */
    public void createMeeting(ArrayList<String> pushList, ArrayList<String> allList, boolean push, ActivitySupport activity, String groupName, int type) {
        activity.getIBaseActivity().showPGDialog("");
        // Login results are stored in UserManager before createMeetingRx reads the token.
        if (TextUtils.isEmpty(UserManager.getMeetingToken())) {
            hJLoginAgain().subscribe(new BaseObserver<HjLoginResult>() {
                @Override
                public void onNext(HjLoginResult result) {
                    if (result.isSuccess()) {
                        HjLoginResult.data d = result.getData();
                        UserManager.setMeetingNick(d.getNickname());
                        UserManager.setMeetingToken(d.getToken());
                        UserManager.setMeetingUid(d.getSuid());
                        createMeetingRx(pushList, allList, push, activity, groupName, type);
                    } else {
                        Logger.d(TAG, "error code is " + result.getCode());
                        Toast.makeText(activity, activity.getString(StringRes.conference_login_failed), Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onError(Throwable e) {
                    Toast.makeText(activity, activity.getString(StringRes.add_new_usjoin_directer_failure), Toast.LENGTH_SHORT).show();
                    Logger.d(TAG, "hj login failed , message is " + e.getMessage());
                    e.printStackTrace();
                }
            });
        } else {
            createMeetingRx(pushList, allList, push, activity, groupName, type);
        }

    }

    /**
     * Builds the create-meeting request and returns it without subscribing, so nothing is sent
     * until the caller subscribes. A progress dialog is shown here, and the caller dismisses it
     * when it handles the result. It uses the app id, secret and stored meeting token, and makes a
     * permanent meeting with mic and camera auto-enabled.
     */
    public Observable<MeetingResult> createMeeting(ActivitySupport activity, String name, String password, String st, String et, boolean openCamera, String startType) {
        Logger.d(TAG,"time is " + st+"  "+et);
        activity.getIBaseActivity().showPGDialog("");
        String url = AppConfigManager.getInstance().gethJAdress() + "/";
        OkHttpClient client = HttpClientUtils.getOkHttpClientBuilder(url, AppConfigManager.getInstance().getAccessToken(), false).build();
        Retrofit retrofit = new Retrofit.Builder().baseUrl(url)
                .client(client)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create())
                .build();
        MeetingApi mMeetingApi = retrofit.create(MeetingApi.class);
        HashMap<String, Object> map = new HashMap<>();
        map.put("appId", AppConfigManager.getInstance().gethJAppId());
        map.put("secretKey", AppConfigManager.getInstance().gethJAppS());
        map.put("token", UserManager.getMeetingToken());
        // An empty name defaults to the local nickname followed by a fixed suffix.
        map.put("confName", TextUtils.isEmpty(name)? UserManager.getInstance().getUserMe().getNickName() + "的会议": name);
        map.put("confPwd", password);
        map.put("permanentEnable", "1");
        map.put("encryptAlg", "2");
        map.put("micAutoEnable", "1");
        map.put("camaraAutoEnable", "1");
        // openCamera maps to videoEnable "1" or "0".
        if (openCamera) {
            map.put("videoEnable", "1");
        }else{
            map.put("videoEnable", "0");
        }
        map.put("participants", "1");
        map.put("startType", startType);
        map.put("startTime", st);
        map.put("endTime", et);
        // The request runs on io and results arrive on the main thread.
        return mMeetingApi
                .createMeeting(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Creates an instant meeting (startType "2", empty times, not permanent) and joins it on
     * success. It then sends control messages to allList, posts SendHjMsgEvent and pushes invites
     * to pushList. groupType 0 starts with the mic off and camera and video on, and 1 turns all
     * three on.
     */
    public void createMeetingRx(ArrayList<String> pushList, ArrayList<String> allList, boolean open, ActivitySupport activity, String groupName, int groupType) {
        String url = AppConfigManager.getInstance().gethJAdress() + "/";
        OkHttpClient client = HttpClientUtils.getOkHttpClientBuilder(url, AppConfigManager.getInstance().getAccessToken(), false).build();
        Retrofit retrofit = new Retrofit.Builder().baseUrl(url)
                .client(client)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create())
                .build();
        MeetingApi mMeetingApi = retrofit.create(MeetingApi.class);
        HashMap<String, Object> map = new HashMap<>();
        map.put("appId", AppConfigManager.getInstance().gethJAppId());
        map.put("secretKey", AppConfigManager.getInstance().gethJAppS());
        map.put("token", UserManager.getMeetingToken());
        // The meeting name is the local nickname followed by a fixed suffix, and it is reused as
        // the invite subject.
        String name = UserManager.getInstance().getUserMe().getNickName() + "的会议";
        map.put("confName", name);
        map.put("confPwd", "");
        map.put("encryptAlg", "2");
        map.put("participants", "1");
        map.put("msgType", "1");
        map.put("startTime", "");
        map.put("endTime", "");
        map.put("startType", "2");
        map.put("permanentEnable", "0");
        // Other groupType values leave the mic, camera and video keys out of the request.
        if(groupType == 0) {
            map.put("micAutoEnable", "0");
            map.put("camaraAutoEnable", "1");
            map.put("videoEnable", "1");
        }else if(groupType == 1){
            map.put("micAutoEnable", "1");
            map.put("camaraAutoEnable", "1");
            map.put("videoEnable", "1");
        }
        mMeetingApi
                .createMeeting(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<MeetingResult>() {
                    @Override
                    public void onNext(MeetingResult result) {
                        activity.getIBaseActivity().dismissPGDialog();
                        Logger.d("hj-meeting", result.getCode() + "***" + result.isSuccess() + "***" + groupName);
                        if (result.isSuccess()) {
                            String id = result.getData().getThirdConfId();
                            // A group simple name is resolved to the group's full name for the
                            // event. An unknown group returns after the dialog was dismissed and
                            // before joining.
                            String targetName = groupName;
                            boolean isEmpty = TextUtils.isEmpty(targetName);
                            if (!isEmpty) {
                                Group g = GroupManager.getInstance().getGroupBySimpleName(targetName);
                                if(g == null){
                                    Logger.d(TAG,"group simple name is wrong :" + targetName);
                                    return;
                                }
                                targetName = g.getName();
                            }
                            // Empty start and end mark the joined meeting as an instant one in
                            // UserManager.
                            UserManager.setMeetingSt("");
                            UserManager.setMeetingEt("");
                            // Joins through the SDK with the stored uid, token and nick, the new
                            // meeting id and an empty password.
                            HuiJianSdk.getInstance().joinMeeting(activity,
                                    AppConfigManager.getInstance().gethJAppId(),
                                    AppConfigManager.getInstance().gethJAppS(),
                                    AppConfigManager.getInstance().gethJAdress(),
                                    UserManager.getMeetingUid(),
                                    UserManager.getMeetingToken(),
                                    UserManager.getMeetingNick(),
                                    id,
                                    "");
                            // Control messages go to each entry of allList, and push invites only
                            // to pushList.
                            VoIpManager.getInstance()
                                    .launchHJConference(allList, id, false, "", "", name);
                            EventHelper.sendEvent(new SendHjMsgEvent(allList, id, targetName, isEmpty, name));
                            // Push invites are skipped when pushList is empty.
                            if (pushList.size() > 0) {
                                VoIpManager.getInstance().sendHjInvite(id, pushList, false, 0, 0, name)
                                        .subscribe(new BaseObserver<Akeychat.McuInviteResponse>() {
                                            @Override
                                            public void onNext(Akeychat.McuInviteResponse mcuInviteResponse) {
                                                Logger.d(TAG, "******success");
                                            }

                                            @Override
                                            public void onError(Throwable e) {

                                                e.printStackTrace();
                                                Logger.d(TAG, e.getMessage());
                                            }
                                        });
                            } else {
                                Logger.d(TAG, "pushList size is empty,no push");
                            }
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        activity.getIBaseActivity().dismissPGDialog();
                        Logger.d("hj-meeting", e.getMessage());
                        e.printStackTrace();
                    }
                });
    }

    /**
     * Logs in to the meeting service with the local user's phone as account and the MD5 of a fixed
     * password constant. It stores nick, token and uid on success and shows a toast on failure.
     */
    public void hJLogin(Context context) {
        String url = AppConfigManager.getInstance().gethJAdress() + "/";
        OkHttpClient client = HttpClientUtils.getOkHttpClientBuilder(url, AppConfigManager.getInstance().getAccessToken(), false).build();
        Retrofit retrofit = new Retrofit.Builder().baseUrl(url)
                .client(client)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create())
                .build();
        HjLoginApi mHjLoginApi = retrofit.create(HjLoginApi.class);
        HashMap<String, Object> map = new HashMap<>();
        map.put("appId", AppConfigManager.getInstance().gethJAppId());
        // Assumes getUserMe is available; its phone number is the login account.
        map.put("account", UserManager.getInstance().getUserMe().getPhone());
        map.put("pwd", Md5Utils.MD5Encode("HJ_PASSWORD_PLACEHOLDER"));
        mHjLoginApi
                .hJLogin(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<HjLoginResult>() {
                    @Override
                    public void onNext(HjLoginResult result) {
                        if (result.isSuccess()) {
                            HjLoginResult.data d = result.getData();
                            UserManager.setMeetingNick(d.getNickname());
                            UserManager.setMeetingToken(d.getToken());
                            UserManager.setMeetingUid(d.getSuid());
                        } else {
                            Logger.d(TAG, "error code is " + result.getCode());
                            Toast.makeText(context, context.getString(StringRes.conference_login_failed), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Toast.makeText(context, context.getString(StringRes.conference_login_failed), Toast.LENGTH_SHORT).show();
                        Logger.d(TAG, "hj login failed , message is " + e.getMessage());
                        e.printStackTrace();
                    }
                });
    }

    /**
     * Same login request as hJLogin, returned unsubscribed; callers store the result themselves,
     * as startCall and createMeeting do.
     */
    public Observable<HjLoginResult> hJLoginAgain() {
        String url = AppConfigManager.getInstance().gethJAdress() + "/";
        OkHttpClient client = HttpClientUtils.getOkHttpClientBuilder(url, AppConfigManager.getInstance().getAccessToken(), false).build();
        Retrofit retrofit = new Retrofit.Builder().baseUrl(url)
                .client(client)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create())
                .build();
        HjLoginApi mHjLoginApi = retrofit.create(HjLoginApi.class);
        HashMap<String, Object> map = new HashMap<>();
        map.put("appId", AppConfigManager.getInstance().gethJAppId());
        map.put("account", UserManager.getInstance().getUserMe().getPhone());
        map.put("pwd", Md5Utils.MD5Encode("HJ_PASSWORD_PLACEHOLDER"));
        return mHjLoginApi
                .hJLogin(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Lazy VideoMcu_HuiJian invite request on io. names serve as both members and newly invited
     * members, and the password flag and start and end times are sent with them. Unlike
     * sendMCUInvite, it does not append the own username. Errors map as in sendMCUInvite.
     */
    public Observable<Akeychat.McuInviteResponse> sendHjInvite(String id, ArrayList<String> names, boolean open, long startTime, long endTime, String subject) {
        return Observable.<Akeychat.McuInviteResponse>create(c -> {
            XMPPConnection con = ConnectionHolder.XmppManager.getInstance().getConnection();
            if (con == null) {
                Logger.w(TAG, "connection is null send voip invite failed");
                c.onError(new IQException(IQException.OFFLINE));
                return;
            }
            Logger.i(TAG, "will send mcu invite push request");
            // Carries the meeting subject, while SIP conference invites send an empty one.
            Stanza stanza = new McuInviteStanza(id, subject, names, Akeychat.McuType.VideoMcu_HuiJian, names, open, startTime, endTime);
            StanzaCollector collector = con.createStanzaCollector(new StanzaIdFilter(stanza.getStanzaId()));
            try {
                con.sendStanza(stanza);
            } catch (Exception e) {
                e.printStackTrace();
                Logger.w(TAG, "encounter excp(fail) when send voip invite ");
                collector.cancel();
                if (e instanceof IllegalStateException) {
                    c.onError(new IQException(IQException.OFFLINE));
                } else {
                    c.onError(e);
                }
                return;
            }
            McuInviteStanza inviteResult = null;
            try {
                inviteResult = (McuInviteStanza) collector.nextResult(SipCall.INVITE_TIMEOUT * 1000);
                collector.cancel();
            } catch (Exception e) {
                e.printStackTrace();
                Logger.w(TAG, "encounter excp(fail) when send voip invite  result");
                collector.cancel();
                if (e instanceof ClassCastException) {
                    c.onError(new IQException(IQException.SERVER_INTERNAL_ERR));
                    return;
                }
            }
            if (inviteResult == null) {
                c.onError(new IQException(IQException.TIMEOUT));
                Logger.i(TAG, "invite time out");
                return;
            }
            c.onNext(inviteResult.getmResponse());
            c.onComplete();

        }).subscribeOn(Schedulers.io());
    }

    /**
     * Saves a call-log chat message for a P2P call. It does nothing when the local user is the
     * callee. A callee without the "u" prefix gets one, so "123" becomes "u123", and non-friends
     * get no entry. Saving and event posting run on io.
     */
    void sendSipCallMessage(AKCallInfo msg) {
        String callee = msg.getCallee();
        // Only the calling side writes the log entry.
        if (AppConfigManager.getInstance().getUsername().equals(callee)) {
            Logger.w(TAG, "i'm callee do not send call message");
            return;
        }
        // Names passed without the "u" prefix, for example from SIP user parts, are normalised
        // before the friend check.
        if (!callee.startsWith("u")) {
            callee = "u" + callee;
            msg.setCallee(callee);
        }
        //判断一下当前是否是朋友，如果不是这里不会保存log信息，也不会显示log提示信息.
        if (!UserManager.getInstance().isMyFriend(callee)) {
            // The friend check uses the normalised name, so "123" is checked as "u123".
            Logger.w(TAG, "not a friend do not save call log");
            return;
        }
        // The entry is saved and two chat events are posted so open chat views refresh.
        Observable.create(c -> {
            ChatMessage message = MessageManager.generateOneCallMessage(msg);
            MessageManager.getInstance().saveIMMessage(message);
            EventHelper.sendEvent(new ChatMessageEvent2(message));
            EventHelper.sendEvent(new ChatMessageUpdateEvent(message, true, true));
        })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe();
    }

    /**
     * Sets the recipient from toJid and sends; a missing connection is logged and send exceptions
     * are printed.
     */
    private void sendVoIPCtrlMessage(String toJid, Message msg) {
        XMPPConnection con = ConnectionHolder.XmppManager.getInstance().getConnection();
        EntityBareJid mJID = UserManager.getEntityJid(toJid);
        if (con != null) {
            try {
                msg.setTo(mJID);
                con.sendStanza(msg);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            Logger.w(TAG, "voip msg send failed for empty chat");
        }
    }

    /**
     * Tells one conference member to switch its audio output. The body is the current call's JSON
     * without nicks plus outputswitch, and it is read by handleVoIPAudioCtrlMessage on the
     * receiving side. The SIP call is used when both kinds exist.
     */
    public void ctrlConferenceMemberAudioOutputSwitch(String to, boolean isOn) {
        String toJid = CommonUtils2.getJidByName(to);
        Message msg = createVoipCtrlMessage(toJid);
        MessageManager.addProperty(msg, "message.prop.ctrl.msgtype", "voip_audio_control");
        SipCall currentCall = getmCurrentCall();
        ThreeTeeCall threeTeeCall = getCurrentThreeTeeCall();
        JSONObject json = null;
        if (currentCall != null) {
            json = currentCall.callInfoToJsonObjWithoutNick();
        } else if (threeTeeCall != null) {
            json = threeTeeCall.callInfoToJsonObjWithoutNick();
        }
        // Assumes a current SIP or ThreeTee call.
        json.put("outputswitch", isOn);
        msg.setBody(json.toJSONString());
        sendVoIPCtrlMessage(toJid, msg);
    }

    /**
     * Video counterpart of the audio switch, sent as "voip_video_control" and read by
     * handleVoIPVideoCtrlMessage.
     */
    public void ctrlConferenceMemberVideoOutputSwitch(String to, boolean isOn) {
        String toJid = CommonUtils2.getJidByName(to);
        Message msg = createVoipCtrlMessage(toJid);
        MessageManager.addProperty(msg, "message.prop.ctrl.msgtype", "voip_video_control");
        SipCall currentCall = getmCurrentCall();
        ThreeTeeCall threeTeeCall = getCurrentThreeTeeCall();
        JSONObject json = null;
        if (currentCall != null) {
            json = currentCall.callInfoToJsonObjWithoutNick();
        } else if (threeTeeCall != null) {
            json = threeTeeCall.callInfoToJsonObjWithoutNick();
        }
        json.put("outputswitch", isOn);
        msg.setBody(json.toJSONString());
        sendVoIPCtrlMessage(toJid, msg);
    }

    /**
     * Sends a "voip_kick" message with the call JSON to one member, and returns when no call is
     * current.
     */
    void kickMemberFormSipConference(String to) {
        String toJid = CommonUtils2.getJidByName(to);
        Message msg = createVoipCtrlMessage(toJid);
        MessageManager.addProperty(msg, "message.prop.ctrl.msgtype", "voip_kick");
        SipCall currentCall = getmCurrentCall();
        ThreeTeeCall threeTeeCall = getCurrentThreeTeeCall();
        JSON json = null;
        if (currentCall != null) {
            json = currentCall.callInfoToJsonObjWithoutNick();
        } else if (threeTeeCall != null) {
            // A ThreeTee call removes the member locally before building the JSON, so the kicked
            // user is left out of the body; the SIP branch leaves its local list unchanged.
            threeTeeCall.removeUser(to);
            json = threeTeeCall.callInfoToJsonObjWithoutNick();
        } else {
            Logger.w(TAG, "illegal state");
            return;
        }
        msg.setBody(json.toJSONString());
        sendVoIPCtrlMessage(toJid, msg);
    }

    public void launch3TeeVideoConference(ArrayList<String> calleeNames, String simpleGroupName, boolean isP2P) {

        // Refused while a SIP call is current, with a toast.
        if (getmCurrentCall() != null) {
            Logger.w(TAG, "there is a pjsip call");
            EventHelper.sendEvent(ToastEventFactory.newToastEvent(CommonUtils2.getStrByResId(StringRes.has_another_call)));
            return;
        }

        Logger.i(TAG, "launch 3tee video call:" + isP2P + ",simple name:" + simpleGroupName);
        ThreeTeeCall currentCall = getCurrentThreeTeeCall();
        // Without a ThreeTee call, a new one is built with the local user as first party and
        // caller, status CONNECTTING and window MODE_1. With one, its activity is resumed.
        if (currentCall == null) {
            currentCall = new ThreeTeeCall();
            currentCall.setP2P(isP2P);
            ArrayList<CallParty> list = new ArrayList<>();
            User u = UserManager.getInstance().getUserMe();
            CallParty party = new CallParty();
            party.setName(u.getName());
            party.setNick(DisplayNameUtils.getUserDisplayNameWithoutOrgGroup(u));
            party.setCaller(true);

            currentCall.setCaller(u.getName());
            currentCall.setIsCaller(true);
            currentCall.setStatus(ThreeTeeCall.CONNECTTING);
            currentCall.setWindowMode(ThreeTeeCall.MODE_1);
            list.add(party);
            // Names with no local user are skipped.
            for (String name : calleeNames) {
                u = UserManager.getInstance().getUserInfoByName(name);
                if (u == null) {
                    Logger.w(TAG, "illegal state,pls check code");
                    continue;
                }
                party = new CallParty();
                party.setCaller(false);
                party.setName(u.getName());
                party.setNick(DisplayNameUtils.getUserDisplayNameWithoutOrgGroup(u));
                list.add(party);
                // For P2P the callee username is the last resolved callee.
                if (isP2P) {
                    currentCall.setCalleeUsername(u.getName());
                }
            }

            currentCall.setList(list);
            currentCall.setSimpleName(simpleGroupName);

            // The call is stored before the activity opens, so the activity can read it through
            // getCurrentThreeTeeCall.
            setThreeTeeCall(currentCall);
            String purpose = AppConstants.THREE_TEE_PURPOSE_LAUNCH;
            startThreeTeeActivity(purpose, (iBaseActivity -> {
                doReallyStartThreeTeeCallActivity(iBaseActivity != null ? iBaseActivity.getActivity() : null, purpose);
            }));
            AudioUtils.maybeStopOtherMusic(AppContext.get());
        } else {
            Logger.w(TAG, "current call is not null");
            startThreeTeeActivity(AppConstants.THREE_TEE_PURPOSE_RESUME, null);
        }

    }

    /**
     * Opens ThreeTeeCallActivity with purpose. Until initAVD has succeeded it only shows an
     * "initializing" toast. Without an activity it falls back to the application context with
     * NEW_TASK, and a null context stops the ringing and returns.
     */
    private void doReallyStartThreeTeeCallActivity(Activity topActivity, String purpose) {
        if (!isThreeTeeInitSuccess) {
            EventHelper.sendEvent(ToastEventFactory.newToastEvent(CommonUtils2.getStrByResId(StringRes.initializing_pls_wait)));
            Logger.w(TAG, "is not successfully init");
            return;
        }
        Context context = topActivity;

        // NEW_TASK is needed only when starting from the application context.
        boolean needAddFlag = false;
        if (topActivity == null) {
            needAddFlag = true;
            context = AppContext.get();
        }

        Intent intent = new Intent();
        // With no context the alert is stopped, because no activity will appear to end it.
        if (context == null) {
            Logger.w(TAG, "illegal state");
            stopRingtone();
            return;
        }
        intent.setClass(context, ThreeTeeCallActivity.class);
        intent.putExtra("purpose", purpose);
        // The flag applies only when falling back to the application context.
        if (needAddFlag) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
        if (topActivity != null) {
            topActivity.overridePendingTransition(0, 0);
        }
    }

    /**
     * Writes a "timeout" call-log entry and stops the alert. With no call or a conference call,
     * the entry carries only the given callee name.
     */
    void handleInviteTimeout(String tar) {
        SipCall call = getmCurrentCall();
        CallLog callLog;
        // Conference invites have no single callee, so tar names the peer.
        if(call == null || call.isConference){
            Logger.w(TAG,"current call is null");
            callLog = new CallLog();
            callLog.setCallee(tar);
        }else{
            callLog = new CallLog(call);
        }
        AKCallInfo info = convertCallLogToCallInfo(callLog);
        info.setCallStatus("timeout");
        Logger.i(TAG,"invite time out");
        sendSipCallMessage(info);
        stopRingtone();
    }

    /**
     * Shows a draggable overlay for the current SIP call, unless CallActivity is on top. The
     * layout is built once. Video calls get a SurfaceView with a timer label at 90×120 dp, and
     * audio calls an inflated view with the elapsed time or "calling" at 82×67 dp. The timer views
     * are registered with registerTimerTxt.
     */
    @SuppressLint("ClickableViewAccessibility")
    void displayCallFloatWindow(){
        List<WeakReference<Activity>> activityList = AKApplication.getActivityList();
        // The last entry of the activity list is treated as the top activity.
        if (activityList != null && activityList.get(activityList.size() - 1).get() instanceof CallActivity) {
            Logger.w(TAG, "do not show float window");
            return;
        }
        // params is created once and kept across hide and show, while the layout and wm are
        // rebuilt.
        if(params == null) {
            params = new WindowManager.LayoutParams();
        }

        SipCall call = getmCurrentCall();
        if(call == null){
            Logger.w(TAG,"call is null do not dispatch");
            return;
        }

        Context context = AppContext.get();
        // The layout and its listeners are built only when no layout exists; hideCallFloatWindow
        // sets it to null.
        if(mFloatLayout == null) {
            mFloatLayout = new RelativeLayout(context);

            TextView label = new TextView(context);
            // The video layout is chosen from the call's outgoing-video mode at build time.
            if (call.isOutputVideo()) {
                SurfaceView user1 = new SurfaceView(context);
                user1.getHolder().addCallback(new SurfaceHolder.Callback() {
                    @Override
                    public void surfaceCreated(SurfaceHolder holder) {

                    }

                    @Override
                    @SuppressLint("CheckResult")
                    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
                        // The remote video window is bound on an io thread that is registered with
                        // pjsua2 first, because setWindow is a pjsua2 call.
                        SipCall myCall = VoIpManager.getInstance()
                                .getmCurrentCall();
                        if(myCall!=null && myCall.vidWin!= null) {
                            Observable.timer(0, TimeUnit.SECONDS, Schedulers.io())
                                    .subscribe((l)->{
                                        VoIpManager.getInstance().makeSureCurrentThreadIsRegisteredInPjSip();
                                        VideoWindowHandle wHnd = new VideoWindowHandle();
                                        wHnd.getHandle().setWindow(user1.getHolder().getSurface());
                                        try {
                                            myCall.vidWin.setWindow(wHnd);
                                        }catch (Exception e){
                                            e.printStackTrace();
                                        }
                                    });
                        }else {
                            Logger.i(TAG,"for some reason remote video do not display:" + myCall);
                        }
                    }

                    @Override
                    public void surfaceDestroyed(SurfaceHolder holder) {

                    }
                });
                ActivityNavigator.setTextColor(label, ColorRes.transparent_white);
                label.setBackgroundResource(ColorRes.transparent);
                label.setTextSize(12f);
                label.setText(AKApplication.getAppName());
                RelativeLayout.LayoutParams labelParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                labelParams.setMargins(10, 0, 0, 10);
                labelParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                labelParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                label.setLayoutParams(labelParams);
                mFloatLayout.addView(user1);
                // 90×120 dp for video.
                params.width = DisplayUtils.dip2px(90);
                params.height = DisplayUtils.dip2px(120);
                // The label shows the elapsed time, updated by the call timer.
                registerTimerTxt(label);
                mFloatLayout.addView(label);
            } else {
                // 82×67 dp for the audio layout.
                params.width = DisplayUtils.dip2px(82);
                params.height = DisplayUtils.dip2px(67);
                View view = LayoutInflater.from(context)
                        .inflate(LayoutRes.call_float_window, null);
                TextView tv = view.findViewById(ResourceIds.tv_tips);
                // A call with media shows its stored connect time right away; otherwise the
                // calling text shows until the timer writes.
                if(call.hasMedia()){
                    tv.setText(getTimeStrByLong(call.getCallConnectTime()));
                }else {
                    tv.setText(mContext.getString(StringRes.calling));
                }
                registerTimerTxt(tv);
                mFloatLayout.addView(view);
            }
            // Tapping brings the app to the front and reopens the call UI. Conferences use the
            // conference id with type 3 or 4, and P2P calls use the callee with type 2 when
            // sending video and 1 otherwise.
            mFloatLayout.setOnClickListener(v -> {
                Logger.i(TAG,"check ak-call click float layout");
                AKApplication.moveTaskToForeground();
                SipCall current = VoIpManager.getInstance().getmCurrentCall();
                // current is read at click time, while the type codes come from call, captured
                // when the layout was built.
                if (current != null && current.isConference) {
                    int type = call.isVideo ? 3 : 4;
                    restartCallActivity(current.getCallUsername(), current.akeyCallId, type);
                } else {
                    int type = call.isOutputVideo() ? 2 : 1;
                    restartCallActivity(current.getCallUsername(), current.getCalleeUsername(), type);
                }
            });

            // Dragging moves the window by the raw pointer delta from the down point.
            mFloatLayout.setOnTouchListener(new View.OnTouchListener() {
                int THRESHOLD = 20;
                int lastX;
                int lastY;

                int paramX;
                int paramY;

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    switch (event.getAction()){
                        // Records the touch start and the window position, which each move is
                        // measured against.
                        case MotionEvent.ACTION_DOWN:
                            lastX = (int) event.getRawX();
                            lastY = (int) event.getRawY();
                            paramX = params.x;
                            paramY = params.y;
                            break;
                        // The window follows the finger: a 30 px drag right from x 100 puts the
                        // window at 130.
                        case MotionEvent.ACTION_MOVE:
                            int moveX = (int) event.getRawX() - lastX;
                            int moveY = (int) event.getRawY() - lastY;

                            params.x = paramX + moveX;
                            params.y = paramY + moveY;

                            wm.updateViewLayout(mFloatLayout, params);
                            break;
                        // On release, a move of more than 20 px on either axis consumes the event
                        // so the click listener does not fire; a shorter move returns false and
                        // the tap counts as a click.
                        case MotionEvent.ACTION_UP:
                        case MotionEvent.ACTION_CANCEL:
                            int x = (int) event.getRawX();
                            int y = (int) event.getRawY();
                            boolean isValidMove = Math.abs(x-lastX) > THRESHOLD ||
                                    Math.abs(y-lastY) > THRESHOLD;
                            if(isValidMove){
                                return true;
                            }
                            break;
                    }
                    return false;
                }
            });
        }
        // wm is fetched lazily and set to null again by hideCallFloatWindow.
        if(wm == null) {
            wm = (WindowManager) context
                    .getSystemService(Context.WINDOW_SERVICE);
        }
        // Android 8 and later require TYPE_APPLICATION_OVERLAY for app overlays; earlier versions
        // use TYPE_PHONE.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            params.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            params.type = WindowManager.LayoutParams.TYPE_PHONE;
        }

        // NOT_FOCUSABLE keeps key input with the app underneath, and NOT_TOUCH_MODAL lets touches
        // outside the window pass through.
        params.format = PixelFormat.RGBA_8888;
        params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE//windows do not get inputType event, but can get event like touch event
                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;//windows will accept event out of window
        Logger.i(TAG,"check for float window,display it-pjsip");
        // Places the window at the right edge. Unary minus binds before the shift, so a height of
        // 240 px gives y = -240 >> 1 = -120.
        params.x = ScreenUtils.screenWidth() - params.width;
        params.y = -params.height >> 1;
        // Added only when the layout has no parent, which prevents a second addView.
        if(mFloatLayout.getParent() == null) {
            wm.addView(mFloatLayout, params);
        }else {
            Logger.w(TAG,"error happen,");
        }
        // Marks the overlay as attached so hideCallFloatWindow will remove it.
        isAddFloat=true;
    }

    /**
     * Removes the overlay on the main thread, even when called from a pjsua2 or io thread.
     */
    @SuppressLint("CheckResult")
    void hideCallFloatWindow(){
        Observable.timer(0,TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                .subscribe((l)->{
                    // Removal happens only when the overlay was added; otherwise the call does
                    // nothing.
                    if(wm!=null
                            && mFloatLayout!=null
                            && isAddFloat) {
                        wm.removeViewImmediate(mFloatLayout);
                        isAddFloat = false;
                        // The layout and wm are dropped so the next display builds fresh views
                        // with fresh listeners.
                        mFloatLayout = null;
                        wm = null;
                    }
                });
    }

    /**
     * Session id of an outgoing push invite, waiting for the server's notify.
     */
    private static class WaitingCallerPartInfo {
        private String id;

        WaitingCallerPartInfo(String id) {
            this.id = id;
        }
    }

    /**
     * A conference push parked until checkMCUPush can act on it. members are filled by
     * queryMcuMember. startTime, endTime, confName and hasPwd are set only for VideoMcu_HuiJian
     * pushes.
     */
    private static class MCUWaiting {
        String callId;
        String callSubject;
        String caller;
        String confName;
        String endTime;
        boolean hasPwd;
        /**
         * Null until the member query reply arrives.
         */
        List<String> members;
        String startTime;
        long timestamp;
        Akeychat.McuType type;

        /**
         * Text used when the parked push is logged; the last field label printed is
         * "memtimestampbers".
         */
        @Override
        public String toString() {
            return "MCUWaiting{caller='" + caller + "', callId='" + callId + "', callSubject='" + callSubject
                    + "', type=" + type + ", members=" + members + ", memtimestampbers=" + timestamp + "}";
        }
    }

    /**
     * Result of sendVoIPInviteReady, carrying the pushing caller and session id to checkVoIPPush.
     */
    private static class WaitingCalleePartInfo {
        String caller;
        boolean isSuccess;
        String voipSessionId;

        @Override
        public String toString() {
            return "WaitingCalleePartInfo{caller='" + caller + "', voipSessionId='" + voipSessionId + "', isSuccess="
                    + isSuccess + "}";
        }
    }

}
