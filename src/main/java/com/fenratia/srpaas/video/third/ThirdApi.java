/*
 * Gives outside callers one entry point to log in, start, join, leave and query video and audio
 * meetings. Each start or join call resolves a company id, has initSrpaasSDK merge the domain into
 * the server URLs and commit them to the "sharedPreferences" store, and then has joinMeet start
 * ConfServer with an intent that carries the meeting settings. The instance keeps the application
 * context in a static field and observes ThirdEvent and ConfEvent, so it can report SDK init
 * failures and trigger a pending rejoin. reconectJoinMeet records a meeting to rejoin, and
 * isReconnectMeeting or endMeeting(Context) later uses it by reading the saved settings back from
 * preferences. isLinkJoin chooses which set of preference keys initSrpaasSDK writes, so every
 * entry point sets it before that call.
 */
package com.fenratia.srpaas.video.third;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.fenratia.srpaas.base.util.log.SRLog;
import com.fenratia.srpaas.base.util.receiver.NetStateReceiver;
import com.fenratia.srpaas.video.contant.Configure;
import com.fenratia.srpaas.video.event.ConfStateEvent;
import com.fenratia.srpaas.video.event.DataEvent;
import com.fenratia.srpaas.video.model.bean.SRConfBean;
import com.fenratia.srpaas.video.model.entry.MemberInfo;
import com.fenratia.srpaas.video.passsdk.manages.ConferenceInfo;
import com.fenratia.srpaas.video.passsdk.manages.OnGetMeetingInfoListener;
import com.fenratia.srpaas.video.passsdk.manages.OnGetParticipantInfoListener;
import com.fenratia.srpaas.video.passsdk.manages.Participant;
import com.fenratia.srpaas.video.prestener.impl.MeetVideoPrestenerImpl;
import com.fenratia.srpaas.video.server.ConfServer;
import com.fenratia.srpaas.video.ui.activity.SRVideoActivity;
import com.fenratia.srpaas.video.util.SRUtil;
import com.fenratia.srpaas.video.util.TokenUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import org.fenratia.huijian.hd.basemodule.modules.srbusiness.srloginbusiness.util.LoginSpUtil;
import org.fenratia.huijian.hd.basemodule.modules.srbusiness.srmeethistorybusiness.service.ISRMeetHistoryBusinessService;
import org.fenratia.huijian.hd.basemodule.util.GsonUtil;
import org.fenratia.huijian.hd.basemodule.util.ModuleUtil;
import org.fenratia.huijian.hd.basemodule.util.StringUtil;
import org.fenratia.pub.PubLogUtil;
import org.fenratia.pub.PubShareUtil;
import org.fenratia.srpaas.entry.AuthInfo;
import org.fenratia.srpaas.entry.MeeingListParams;
import org.fenratia.srpaas.entry.MeetingInfo;
import org.fenratia.srpaas.event.ConfEvent;
import org.fenratia.srpaas.http.HttpServiceImpl;
import org.fenratia.srpaas.http.callback.OnHasPwdCallBack;
import org.fenratia.srpaas.http.callback.OnMeetingDetailInfoCallBack;
import org.fenratia.srpaas.http.callback.OnMeetingListCallBack;
import org.fenratia.srpaas.sdk.SRPaasSDK;

/**
 * 供第三方调用的接口
 */
public class ThirdApi implements Observer {
    private static final String TAG = ThirdApi.class.getName();
    private  static SRLog log =   new SRLog(TAG);
    /**
     * Lazily created singleton, returned by getIntance.
     */
    private static ThirdApi api = null;
    /**
     * Application context shared by every instance method. initSrpaasSDK returns without saving
     * anything while it is null, and getUid, getNickname and onBackMeeting fall back to other
     * results, so getIntance should first be called with a non-null context.
     */
    private static Context mContext;
    /**
     * Holds one listener at a time. In the code shown it is only called for INIT_SDK_FAILER
     * events.
     */
    ThirdApiListener listener;
    /**
     * isReconnect, confId and confPwd together form the pending rejoin. reconectJoinMeet sets
     * them, and isReconnectMeeting and endMeeting(Context) use them and then reset them.
     */
    private boolean isReconnect = false;//是否要重新加入会议
    private String confId = "";
    private int joinType = 0;
    private String confPwd = "";
    /**
     * True only after joinUrlConf. It makes initSrpaasSDK write the "third_" key family instead of
     * the normal one. Every other start or join path, and initServerAddr, sets it back to false.
     * ReconnectJoinMeeting does not touch it, so a rejoin writes to whichever family the last
     * entry point chose.
     */
    private boolean isLinkJoin = false;

    /**
     * Private, so only getIntance creates the instance. It subscribes to both event sources here
     * so that update receives their notifications. Any exception from initOkHttpSSL is caught, so
     * construction still finishes.
     */
    private ThirdApi() {
        ThirdEvent.getInstance().addObserver(this);
        ConfEvent.getInstance().addObserver(this);
        try {
            SRPaasSDK.getInstance().initOkHttpSSL();
        }catch (Exception e){

        }
    }

    /**
     * Synchronized, so two threads racing on the first call still get one instance. A non-null
     * argument replaces the stored application context on every call. A null argument keeps the
     * previous one.
     */
    public static synchronized ThirdApi getIntance(Context mContext0) {
        if (mContext0 != null) {
            mContext = mContext0.getApplicationContext();
        }
        if (null == api) {
            api = new ThirdApi();
        }
        return api;
    }

    /**
     * Replaces any listener set earlier.
     */
    public void addThirdApiListener(ThirdApiListener listener) {
        this.listener = listener;
    }

    public void removeThirdApiListener() {
        this.listener = null;
    }

    /**
     * 网络连接异常后重新加入会议
     */
    public void isReconnectMeeting(Context context) {
        if (null == context) {
            return;
        }
        // Acts only when reconectJoinMeet has flagged a meeting. The rejoin runs first, with the
        // stored id and password. The state is then cleared, so a repeated IS_RECONNECT_MEETING
        // event does nothing until a new meeting is flagged.
        if (isReconnect) {
            log.E("ThirdApi..reconnectJoinMeeting...重新加入会议..confId:" + confId);
            ReconnectJoinMeeting(context, confId, confPwd);
            isReconnect = false;
            confId = "";
            confPwd = "";
        }
    }

    /**
     * Returns false when NetStateReceiver reports no network and true otherwise. The result is
     * also written to the log.
     */
    private boolean isNetConnect() {
        log.E("ThirdApi..onNetworkDisConnected...isNetConnect..." + NetStateReceiver.isNetworkAvailable());
        if (!NetStateReceiver.isNetworkAvailable()) {//当前无网络
            if (null != listener) {
                ErrCode errCode = new ErrCode();
                errCode.setErrorCode(ErrCode.Conf.NET_ERROR);
                errCode.setErrorMsg(ErrCode.Conf.NET_ERROR_STR);
            }
            return false;
        }
        return true;
    }

    /**
     * Rebuilds a join from the normal (non-"third_") preference keys, which earlier initSrpaasSDK
     * calls wrote, and always joins with type 2, the same type as joinMeeting. The company id is
     * taken from the full stored confId, while ConfServer receives only the part that
     * SRUtil.getConfId extracts.
     */
    private void ReconnectJoinMeeting(Context context, String confId, String confPwd) {
        if (null == context) {
            return;
        }
        // Uses the same file name and multi-process mode as every other preference access in this
        // class, so it reads what initSrpaasSDK committed.
        SharedPreferences userPf = context.getSharedPreferences("sharedPreferences", Context.MODE_MULTI_PROCESS);
        if (null != userPf) {
            String pass_url_root = userPf.getString("pass_url_root", "");
            String appId = userPf.getString("appId", "");
            String secretKey = userPf.getString("secretKey", "");
            String uid = userPf.getString("suid", "");
            String nickName = userPf.getString("nickname", "");
            String do_main = userPf.getString("do_main", "");
            String invite_url = userPf.getString("invite_url", "");
            String companyid = SRUtil.getConfCompanyID(confId);
            log.E("ThirdApi..........reconnectJoinMeeting...重新加入会议...confid:" + confId + "   uid:" + uid + "  pass_url_root:" + pass_url_root
                    + "  doMain: " + do_main + "  companyId:" + companyid);
            initSrpaasSDK(pass_url_root, appId, secretKey, do_main, companyid,invite_url,uid,nickName);
            joinMeet(context, nickName, SRUtil.getConfId(confId), confPwd, 2);
        }
    }

    @Override
    public void update(Observable observable, Object arg) {
        if (observable instanceof ThirdEvent) {
            // ThirdEvent arguments are cast without a type check. Any notification from ThirdEvent
            // must therefore carry a ThirdEvent.NotifyCmd, or this line throws ClassCastException.
            ThirdEvent.NotifyCmd cmd = (ThirdEvent.NotifyCmd) arg;
            switch (cmd.type) {
                case INIT_SDK_FAILER:
                    // The data for this event must be an ErrCode. Its code and message are passed
                    // to the listener as a join error.
                    ErrCode errCode = (ErrCode) cmd.data;
                    if (null != listener) {
                        listener.onJoinError(errCode.getErrorCode(), errCode.getErrorMsg());
                    }
                    break;
                case IS_RECONNECT_MEETING:
                    // Uses the stored application context, because the event carries no context of
                    // its own.
                    isReconnectMeeting(mContext);
                    break;
            }

        } else if (observable instanceof ConfEvent) {
            // ConfEvent arguments are type-checked, and only SDK_EXITCONF_CALLBACK is acted on.
            // All other commands fall through to default.
            if (arg instanceof ConfEvent.NotifyCmd) {
                ConfEvent.NotifyCmd cmd = (ConfEvent.NotifyCmd) arg;
                switch (cmd.type) {
                    case SDK_EXITCONF_CALLBACK:
                        PubLogUtil.writeToFile(TAG,"ThirdApi....ConfEvent.........异常情况下收到sdk的退出会议的回调了........");
                        // Records in PubShareUtil that the SDK reported leaving the conference.
                        PubShareUtil.setMeetExit(mContext, true);
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * Sets up the server addresses on the calling thread first, so preferences and the SDK pass
     * URL are configured before the login request is built. The method returns at once, and the
     * Login result is not handled here.
     */
    public void onLogin(Context context, String account, String pwd, String appid, String secretKey, String do_main, String pass_url_root,final String invite_url) {
        log.E("onLogin.....pass_url_root: "+pass_url_root);
        initServerAddr(context, pass_url_root, appid, secretKey, do_main,invite_url);
        final String phone = account;
        final String password = pwd;
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The AuthInfo fields are filled on the worker thread from the captured arguments,
                // with the type fixed to "1".
                AuthInfo authInfo = new AuthInfo();
                authInfo.setAccount(phone);
                authInfo.setPwd(password);
                authInfo.setAppid(appid);
                authInfo.setType("1");
                SRPaasSDK.getInstance().getAuthServer().Login(authInfo);
            }
        }).start();
    }

    /**
     * Only forwards the end request for the given subject to ConfStateEvent.
     */
    public void endUrlConf(Context context, String subject){
        log.E("ThirdApi...........endUrlConf....结束会议");
        ConfStateEvent.getInstance().endUrlConf(subject);
    }

    /**
     * 开始会议接口
     *
     * @param do_main          服务器地址,可不传
     * @param appId            appId
     * @param pass_url_root    SP服务器地址
     * @param uid              用户id
     * @param nickName         昵称
     * @param meetSubject      会议主题.从会议列表获取
     * @param meetPwd          会议密码,从会议列表获取
     *                         注意:登录成功后返回的user_id都放在uid中
     *                         集团id从登录返回数据中第一次取的companyID   都放在 companyid 中
     */
    public void startMeeting(Context context, String pass_url_root, String appId,String secretKey, String do_main, String invite_url, String uid, String nickName, String meetSubject,
                             String meetPwd) {
        // Join type 3 marks a started video meeting. The order matters: the company id is
        // resolved, then the settings are committed by initSrpaasSDK, and only then is ConfServer
        // started.
        isLinkJoin = false;
        String companyid = getJoinMeetCompanyId(context, meetSubject);
        PubLogUtil.writeToFile(TAG,"ThirdApi。。joinMeet...startMeeting.开始会议。。。doMain:" + do_main + " Configure.meetingState:" + Configure.meetingState);
        initSrpaasSDK(pass_url_root, appId, secretKey,do_main, companyid,invite_url,uid,nickName);
        joinMeet(context, nickName, SRUtil.getConfId(meetSubject), meetPwd, 3);
    }

    private String getJoinMeetCompanyId(Context context, String meetSubject) {
        // Falls back to the company id saved at login when the meeting id yields none. For
        // example, if SRUtil.getConfCompanyID returns "" for the subject, the login company id is
        // used instead.
        String companyid = SRUtil.getConfCompanyID(meetSubject);//根据会议id获取companyid
        if (TextUtils.isEmpty(companyid)) {//根据会议id获取companyid为空，取登录成功后返回数据中companyID
            companyid = LoginSpUtil.getInstance().getLoginCompanyID(context);
        }
        return companyid;
    }

    /**
     * 开始音频会议接口
     *
     * @param do_main          服务器地址,可不传
     * @param appId            appId
     * @param pass_url_root    SP服务器地址
     * @param uid              用户id
     * @param nickName         昵称
     * @param meetSubject      会议主题.从会议列表获取
     * @param meetPwd          会议密码,从会议列表获取
     *                         注意:登录成功后返回的user_id都放在uid中
     *                         集团id从登录返回数据中第一次取的companyID   都放在 companyid 中
     */
    public void startAudioMeeting(Context context, String pass_url_root, String appId,String secretKey, String do_main, String invite_url, String uid, String nickName, String meetSubject,
                                  String meetPwd) {
        String companyid = getJoinMeetCompanyId(context, meetSubject);
        PubLogUtil.writeToFile(TAG,"ThirdApi。。joinMeet...startAudioMeeting.开始音频会议。。。doMain:" + do_main + " Configure.meetingState:" + Configure.meetingState);
        // Reset after the company id lookup but before initSrpaasSDK, which is the only place that
        // reads it. Join type 4 marks an audio meeting.
        isLinkJoin = false;
        initSrpaasSDK(pass_url_root, appId, secretKey, do_main, companyid,invite_url,uid,nickName);
        joinMeet(context, nickName, SRUtil.getConfId(meetSubject), meetPwd, 4);
    }

    public boolean getMeetingState(){
      // Reports whether SRUtil considers a video meeting in progress.
      return SRUtil.isVideoConnecting();
    }

    public boolean onBackMeeting(){
        if(null==mContext){
           return false;
        }
        // Reopens the meeting screen only while a video meeting is in progress, and returns true
        // only when the activity was started. FLAG_ACTIVITY_NEW_TASK is required because mContext
        // is an application context, not an Activity.
        if(SRUtil.isVideoConnecting()){
            Intent intent = new Intent(mContext, SRVideoActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mContext.startActivity(intent);
            return true;
          }
        return false;
      }

    /**
     * 加入会议,弹窗模式
     *
     * @param context
     * @param do_main
     * @param appId
     * @param pass_url_root
     * @param uid
     * @param nickName
     * @param confSubject
     * @param confPwd
     */
    public void joinMeeting(Context context, String pass_url_root, String appId,String secretKey, String do_main, String invite_url, String uid, String nickName, String confSubject,
                            String confPwd) {
        isLinkJoin = false;
        String companyid = getJoinMeetCompanyId(context, confSubject);
        PubLogUtil.writeToFile(TAG,"ThirdApi...joinMeeting..加入视频会议00..confid："+confSubject+"  companyId:"+companyid+"   doMain:"+do_main + " Configure.meetingState:" + Configure.meetingState);
        // The full subject, not yet stripped by SRUtil.getConfId, is what gets stored as the
        // temporary id and in the history.
        DataEvent.getInstance().saveTempJoinConfid(confSubject);
        updateMeetHistory(context, confSubject);
        initSrpaasSDK(pass_url_root, appId, secretKey, do_main, companyid,invite_url,uid,nickName);
        // Join type 2 is also the type a rejoin uses.
        joinMeet(context, nickName, SRUtil.getConfId(confSubject), confPwd, 2);
    }

    /**
     * 加入会议,会议信息由 SRConfBean 传入
     */
    public void joinMeeting(Context context, SRConfBean bean) {
        // A null bean returns before any state changes. Unlike the other join paths, the whole
        // bean is sent to ConfServer as one extra instead of separate fields.
        if (null == bean) {
            return;
        }
        isLinkJoin = false;
        String confid = bean.getConfid();
        String do_main = bean.getDoMain();
        String pass_url_root = bean.getPass_url_root();
        String appId = bean.getAppId();
        String secretKey = bean.getSecretKey();
        String invite_url = bean.getInvite_url();
        String uid = bean.getUid();
        String nickName = bean.getNickName();
        String companyid = getJoinMeetCompanyId(context, confid);
        PubLogUtil.writeToFile(TAG,"ThirdApi...joinMeeting..加入视频会议11..confid："+confid+"   doMain:"+do_main + " Configure.meetingState:" + Configure.meetingState);
        DataEvent.getInstance().saveTempJoinConfid(confid);
        updateMeetHistory(context, confid);
        initSrpaasSDK(pass_url_root, appId, secretKey, do_main, companyid,invite_url,uid,nickName);
        joinMeet(context, bean);
    }

    private void updateMeetHistory(Context context, String confSubject) {
        // The history is skipped when there is no context, when the id is empty, or when the
        // history module is not available.
        if (null != context&&!TextUtils.isEmpty(confSubject)) {
            ISRMeetHistoryBusinessService srMeetHistoryBusinessService = ModuleUtil.getInstance().getSrMeetHistoryBusinessService(context);
            if(null!=srMeetHistoryBusinessService){
               srMeetHistoryBusinessService.setJoinInputConfid(confSubject);
             }
         }
    }

    /**
     * 加入会议,方法模式
     *
     * @param context
     * @param do_main
     * @param appId
     * @param pass_url_root
     * @param uid
     * @param nickName
     * @param confSubject
     * @param confPwd        只能加入会列表里有的会议,不可以加入非会议列表里,即不是创建的会议
     */
    public void joinMeetingUrlConf(Context context, String pass_url_root, String appId,String secretKey, String do_main, String invite_url, String uid, String nickName,
                                   String confSubject, String confPwd) {
        // Join type 13 marks this method-mode URL join.
        joinUrlConf(context, pass_url_root, appId,secretKey, do_main, invite_url, uid, nickName, confSubject, confPwd, 13);
    }

    /**
     * 加入会议
     *
     * @param context
     * @param do_main
     * @param appId
     * @param pass_url_root
     * @param uid
     * @param nickName
     * @param confSubject
     * @param confPwd       只能加入会列表里有的会议,不可以加入非会议列表里,即不是创建的会议
     */
    public void joinUrlConf(Context context, String pass_url_root, String appId,String secretKey, String do_main, String invite_url, String uid, String nickName, String confSubject,
                             String confPwd, int type) {
        // The company id comes only from the subject, without the login fallback of
        // getJoinMeetCompanyId, so it can be empty and is saved that way.
        String companyid = SRUtil.getConfCompanyID(confSubject);
        PubLogUtil.writeToFile(TAG,"ThirdApi..joinUrlConf...链接视频会议.confid:" + confSubject + " th_type: " + type+"  doMain:" + do_main+" companyId:" + companyid+"  appId:"+appId + " Configure.meetingState:" + Configure.meetingState);
        log.E("ThirdApi..joinUrlConf...链接视频会议.confid:" + confSubject + " type: " + type+"  doMain:" + do_main+" companyId:" + companyid+"  appId:"+appId + " Configure.meetingState:" + Configure.meetingState);
        // Routes the settings into the "third_" keys, so the normal login settings stay untouched.
        // The flag remains true until another entry point resets it.
        isLinkJoin = true;
        initSrpaasSDK(pass_url_root, appId, secretKey, do_main,companyid,invite_url,uid,nickName);
        joinMeet(context, nickName, SRUtil.getConfId(confSubject), confPwd, type);
    }

    private void joinMeet(Context context, String nickName, String confSubject, String confPwd, int joinType) {
        // Does nothing without a context.
        if(null==context){
           return;
        }
        PubLogUtil.writeToFile(TAG,"ThirdApi....joinMeet...........context:"+context+"  nickName:"+nickName+"  confid:"+confSubject+"  type:"+joinType);
        Intent intent = new Intent(context, ConfServer.class);
        // Limits the service intent to this app's package. ConfServer reads the meeting from the
        // extras "nickName", "join_type", "confid" and "conf_pwd".
        intent.setPackage(context.getPackageName());
        intent.putExtra("nickName", nickName);
        intent.putExtra("join_type", joinType);
        intent.putExtra("confid", confSubject);
        intent.putExtra("conf_pwd", confPwd);
        context.startService(intent);
    }

    private void joinMeet(Context context, SRConfBean bean) {
        if (null != context && null != bean) {
            // Changes the caller's bean: its confid is replaced by the id extracted by
            // SRUtil.getConfId before the bean is sent as "SRConfInfo".
            bean.setConfid(SRUtil.getConfId(bean.getConfid()));
            PubLogUtil.writeToFile(TAG,"ThirdApi.....joinMeet......context:"+context+"  SRConfBean:"+GsonUtil.gsonString(bean));
            Intent intent = new Intent(context, ConfServer.class);
            intent.setPackage(context.getPackageName());
            intent.putExtra("SRConfInfo", bean);
            context.startService(intent);
        }
    }

    /**
     * 初始化登录服务器的地址
     */
    public void initServerAddr(Context context, String pass_url_root, String appId, String secretKey, String do_main,String inviteUrl) {
        // The company id comes from the login storage. uid and nickname are passed empty, so
        // initSrpaasSDK skips them and keeps any saved "suid" and "nickname".
        String companyid = LoginSpUtil.getInstance().getLoginCompanyID(context);
        PubLogUtil.writeToFile(TAG,"ThirdApi..initServerAddr..初始化登录服务器地址...pass_url_root:"+pass_url_root+"  appId:"+appId+"  doMain:"+do_main+" companyId:"+companyid+"  invite_url:"+inviteUrl);
        isLinkJoin = false;
        initSrpaasSDK(pass_url_root, appId, secretKey, do_main,companyid,inviteUrl,"","");
        if(null==context){
            PubLogUtil.writeToFile(TAG,"ThirdApi...initServerAddr...context is null!!!");
            return;
        }
        // initSrpaasSDK wrote through mContext, while this read uses the given context. Both open
        // the same preference file name.
        SharedPreferences userPf = context.getSharedPreferences("sharedPreferences", Context.MODE_MULTI_PROCESS);
        if(null==userPf){
            PubLogUtil.writeToFile(TAG,"ThirdApi...initServerAddr...userPf is null!!!");
            return;
        }
        String pass_url_root_ = userPf.getString("pass_url_root", "");
        log.E("ThirdApi..initSrpaasSDK..初始化登录服务器地址...pass_url_root_:"+pass_url_root_+"  doMain:"+do_main);
        SRPaasSDK srPaasSDK =   SRPaasSDK.getInstance();
        srPaasSDK.setPassUrl(pass_url_root_);
        srPaasSDK.setCompanyID(companyid);
    }

    /**
     * @see #initServerAddr(Context, String, String, String, String, String)
     */
    private void initSrpaasSDK(String pass_url_root, String appId,String secretKey, String do_main,String companyid,String invite_url,String uid,String nickName) {
        // Does nothing until getIntance has supplied a context. Empty values are skipped, so
        // earlier saved settings survive. The only exception is third_company_id, which is written
        // on every call.
        try {
            if(null==mContext){
                return;
            }
            SharedPreferences userPf = mContext.getSharedPreferences("sharedPreferences", Context.MODE_MULTI_PROCESS);
            if (!StringUtil.isEmptyOrNull(pass_url_root) && !StringUtil.isEmptyOrNull(do_main)) {
                if (!pass_url_root.contains(do_main)) {
                    pass_url_root = do_main + pass_url_root;
                }
            } else {
                if (StringUtil.isEmptyOrNull(do_main)) {
                    pass_url_root = "";
                } else {
                    pass_url_root = do_main + pass_url_root;
                }
            }
            // invite_url follows the same merge rules as pass_url_root.
            if (!StringUtil.isEmptyOrNull(invite_url) && !StringUtil.isEmptyOrNull(do_main)) {
                if (!invite_url.contains(do_main)) {
                    invite_url = do_main + invite_url;
                }
            } else {
                if (StringUtil.isEmptyOrNull(do_main)) {
                    invite_url = "";
                } else {
                    invite_url = do_main + invite_url;
                }
            }
            log.E("ThirdApi..initSrpaasSDK。。。pass_url_root: "+pass_url_root+" invite_url: "+invite_url+" doMainStr: "+do_main +" isLinkJoin:"+isLinkJoin );
            SharedPreferences.Editor editor = userPf.edit();
            // Link joins write the "third_" key family and every other path writes the normal
            // keys. ReconnectJoinMeeting reads only the normal keys.
            if (isLinkJoin) {
                if (!StringUtil.isEmptyOrNull(pass_url_root)) {
                    editor.putString("third_pass_url_root", pass_url_root);
                }
                if (!StringUtil.isEmptyOrNull(appId)) {
                    editor.putString("third_app_id", appId);
                }
                if (!StringUtil.isEmptyOrNull(secretKey)) {
                    editor.putString("third_secretKey", secretKey);
                }
                if (!StringUtil.isEmptyOrNull(do_main)) {
                    editor.putString("third_domain", do_main);
                }
                if (!StringUtil.isEmptyOrNull(uid)) {
                    editor.putString("third_uid", uid);
                }
                if (!TextUtils.isEmpty(nickName)) {
                    editor.putString("third_username", nickName);
                }
            }else {
                if (!StringUtil.isEmptyOrNull(pass_url_root)) {
                    editor.putString("pass_url_root", pass_url_root);
                }
                if (!StringUtil.isEmptyOrNull(appId)) {
                    editor.putString("appId", appId);
                }
                if (!StringUtil.isEmptyOrNull(secretKey)) {
                    editor.putString("secretKey", secretKey);
                }
                if (!StringUtil.isEmptyOrNull(do_main)) {
                    editor.putString("do_main", do_main);
                }
                if (!StringUtil.isEmptyOrNull(uid)) {
                    editor.putString("suid", uid);
                }
                if (!TextUtils.isEmpty(nickName)) {
                    editor.putString("nickname", nickName);
                }
            }
            // Written even when empty, so it follows the latest call. A null value removes the
            // key, as SharedPreferences treats putString with null as remove.
            editor.putString("third_company_id", companyid);
            // invite_url uses one key in both modes, so the last non-empty value wins.
            if (!StringUtil.isEmptyOrNull(invite_url)) {
                editor.putString("invite_url", invite_url);
            }
            // commit writes synchronously, so the values are stored before the caller goes on to
            // start ConfServer or read them back in initServerAddr.
            editor.commit();
            String doMaind = userPf.getString("do_main", "");
            String domain = userPf.getString("third_domain", "");
            log.E("ThirdApi..initSrpaasSDK..保存成功的服务器地址...DO_MAIN:"+doMaind+" thirdDomain:"+domain);
        }catch (Exception e){
            // Failures are only printed. The caller still goes on to start the service with
            // whatever was saved before.
            e.printStackTrace();
        }
    }

    /**
     * 是否需要重新加入会议
     */
    public boolean isConnectState() {
        // Tells whether a rejoin is pending, that is, set by reconectJoinMeet and not yet used.
        return isReconnect;
    }

    /**
     * 与服务器断开连接保存当前会议信息
     */
    public void reconectJoinMeet(String confSubject, String confPwd, int type) {
        // An empty subject leaves the pending state unchanged. A later call replaces an earlier
        // pending meeting.
        if (!TextUtils.isEmpty(confSubject)) {
            log.E("ThirdApi....会议异常重新加入会议...confSubject:" + confSubject + " joinType:" + type);
            isReconnect = true;
            this.confPwd = confPwd;
            this.confId = confSubject;
            this.joinType = type;
        }
    }

    private String randomNickName() {
        // Produces "sr" followed by one digit from 0 to 9. For example, Math.random() returning
        // 0.73 gives "sr7".
        return "sr" + (int) (Math.random() * 10);
    }

    private String randomUid() {
        // Produces a number from 0 to 9999999 as text. For example, 0.1234567 gives "1234567".
        return String.valueOf((int) (Math.random() * 10000000));
    }

    public String getUid() {
        // Without a context the random id is not saved, so each such call returns a new one.
        if(null==mContext){
            return randomUid();
        }
        SharedPreferences userPf = mContext.getSharedPreferences("sharedPreferences", Context.MODE_MULTI_PROCESS);
        String suid = userPf.getString("suid", "");
        if (!StringUtil.isEmptyOrNull(suid)) {
            return suid;
        }
        // The generated id is saved under "suid", so later calls and rejoins return the same
        // value.
        String uid = randomUid();
        SharedPreferences.Editor editor = userPf.edit();
        editor.putString("suid", uid);
        editor.commit();
        return uid;
    }

    public String getNickname() {
        if(null==mContext){
          return  randomNickName();
        }
        SharedPreferences userPf = mContext.getSharedPreferences("sharedPreferences", Context.MODE_MULTI_PROCESS);
        String nickname = userPf.getString("nickname", "");
        if (!TextUtils.isEmpty(nickname)) {
            return nickname;
        }
        // The generated name is saved under "nickname", so later calls return the same name.
        nickname = randomNickName();
        SharedPreferences.Editor editor = userPf.edit();
        editor.putString("nickname", nickname);
        editor.commit();
        return nickname;
    }

    /**
     * 登陆成功后获取会议列表
     */
    public void getMeetingList(final String appId, final String secretKey, final String resfulUrl, String token, String timestamp, int start, int number, OnMeetingListCallBack onMeetingListCallBack) {
        // Sets the SDK-wide pass URL to resfulUrl before the request, replacing the URL that
        // initServerAddr set. This affects every later SDK request as well.
        SRPaasSDK.getInstance().setPassUrl(resfulUrl);
        MeeingListParams meeingListParams = new MeeingListParams();
        meeingListParams.setAppId(appId);
        meeingListParams.setSecretKey(secretKey);
        // An empty token is replaced by one from TokenUtil, which reads through the stored
        // application context.
        if(StringUtil.isEmptyOrNull(token)){
            token = TokenUtil.getIntance().getToken(mContext);
        }
        log.E("ThirdApi..getMeetingList.....resfulUrl:"+resfulUrl);
        meeingListParams.setToken(token);
        meeingListParams.setTimestamp(timestamp);
        meeingListParams.setStart(start);
        meeingListParams.setNumber(number);
        HttpServiceImpl.getInstance().getMeetingList(meeingListParams, onMeetingListCallBack);
    }

    /**
     * 获取会议详细信息
     */
    public void getMeetDetailInfo(final String appId, final String secretKey, String resfulUrl, String uid, String token, final OnMeetingDetailInfoCallBack onMeetingDetailInfoCallBack) {
        // Like getMeetingList, this changes the shared pass URL before the request. The fifth
        // argument is passed as an empty string.
        SRPaasSDK.getInstance().setPassUrl(resfulUrl);
        HttpServiceImpl.getInstance().getMeetingInfo(appId, secretKey, uid, token, "", onMeetingDetailInfoCallBack);
    }

    /**
     * 获取会议是否有密码
     */
    public void hasPwd(final String domain, final String appId,String tokenStr, final String meetingId, String companyId, final OnHasPwdCallBack hasPwdCallBack) {
        // domain must not be null: the log line on the next line calls indexOf on it.
        SRPaasSDK.getInstance().setPassUrl(domain);
        log.E("hasPwd....domain:" + domain+" appId:" + appId+" meetId: " + meetingId+" companyId:" + companyId +"  : "+domain.indexOf("/v2"));
        HttpServiceImpl.getInstance().getMeetingPwd(appId, tokenStr, meetingId, companyId, hasPwdCallBack);
    }

    public void createGroup(String groupSubject) {
    }

    /**
     * 停止服务,退出会议
     *
     * @param context
     */
    public void stopServer(Context context) {
        // Does nothing without a context. Otherwise it stops ConfServer, which ends the meeting
        // that joinMeet started.
        if(null==context){
            return;
        }
        PubLogUtil.writeToFile(TAG, "ThirdApi.....stopServer.....context:" + context);
        context.stopService(new Intent(context, ConfServer.class));
    }

    /**
     * 退出会议
     *
     * @param context
     */
    public void endMeeting(Context context) {
        log.E("ThirdApi......stopService...isReconnect" + isReconnect);
        PubLogUtil.writeToFile(TAG,"ThirdApi....endMeeting.....stopServer....context:"+context);
        // The service is stopped first. If a rejoin is pending, ReconnectJoinMeeting then starts
        // ConfServer again with the saved settings, and the flag and confId are cleared.
        stopServer(context);
        if (isReconnect) {//如果当前到达重新加入会议状态则继续加入会议
            log.E("ThirdApi..........reconnectJoinMeeting...重新加入会议。。。" + confId);
            ReconnectJoinMeeting(context, confId, confPwd);
            isReconnect = false;
            confId = "";
        }
    }

    /**
     * 结束当前会议
     *
     */
    public void endMeeting() {
        // Ends the meeting through ConfStateEvent, without stopping ConfServer directly.
        ConfStateEvent.getInstance().endUrlConfVideo();
    }

    /**
     * 退出sdk
     */
    public void unInitSdk() {
        log.E("unInitSdk...释放sdk");
        // Calls unInit only when the SDK is initialized, so a second call after release does
        // nothing.
        if (SRPaasSDK.getInstance().isInitialized()) {
            SRPaasSDK.getInstance().unInit();
        }
    }

    /**
     * 获取当前会议的信息
     */
    public void getMeetingInfo(OnGetMeetingInfoListener onGetMeetingInfoListener) {
        // Outside a meeting the listener receives onFailed with code 1001.
        if (!SRUtil.isMeetConnecting()) {
            if (null != onGetMeetingInfoListener) {
                onGetMeetingInfoListener.onFailed(1001, "未入会,无法获取会议信息");
            }
            return;
        }
        MeetVideoPrestenerImpl meetVideoPrestener = new MeetVideoPrestenerImpl();
        MeetingInfo meetingInfo = meetVideoPrestener.getCurrentMeetInfo();
        // A missing meeting is reported as onSuccess(null), not as a failure, so listeners must
        // accept a null result.
        if (null == meetingInfo) {
            if (null != onGetMeetingInfoListener) {
                onGetMeetingInfoListener.onSuccess(null);
            }
            return;
        }
        ConferenceInfo conferenceInfo = new ConferenceInfo();
        // The meeting's m_subject becomes the reported confId, and confName becomes the subject.
        conferenceInfo.setConfId(meetingInfo.getM_subject());
        conferenceInfo.setConfPwd(meetingInfo.getConfPwd());
        conferenceInfo.setStartTime(meetingInfo.getM_startTime());
        conferenceInfo.setEndTime(meetingInfo.getM_endTime());
        conferenceInfo.setNikeName(meetingInfo.getUserName());
        conferenceInfo.setConfSubject(meetingInfo.getConfName());
        if (null != onGetMeetingInfoListener) {
            onGetMeetingInfoListener.onSuccess(conferenceInfo);
        }
    }

    /**
     * 获取参会人列表
     */
    public void getParticipantInfoList(OnGetParticipantInfoListener onGetParticipantInfoListener) {
        // Outside a meeting the listener receives onFailed with code 1001, the same code
        // getMeetingInfo uses.
        if (!SRUtil.isMeetConnecting()) {
            if (null != onGetParticipantInfoListener) {
                onGetParticipantInfoListener.onFailed(1001, "未入会,无法获取参会人");
            }
            return;
        }
        MeetVideoPrestenerImpl meetVideoPrestener = new MeetVideoPrestenerImpl();
        List<MemberInfo> memberInfoList = meetVideoPrestener.getMemberInfoList();
        // An empty member list, or one whose entries are all null, ends in onSuccess(null) rather
        // than an empty list.
        if (null == memberInfoList || memberInfoList.size() <= 0) {
            if (null != onGetParticipantInfoListener) {
                onGetParticipantInfoListener.onSuccess(null);
            }
            return;
        }
        List<Participant> participantList = getJoinParticipantList(memberInfoList);
        if (null == participantList || participantList.size() <= 0) {
            if (null != onGetParticipantInfoListener) {
                onGetParticipantInfoListener.onSuccess(null);
            }
            return;
        }
        if (null != onGetParticipantInfoListener) {
            onGetParticipantInfoListener.onSuccess(participantList);
        }
    }

    public List<Participant> getJoinParticipantList(List<MemberInfo> memberInfoList) {
        // Returns null for null or empty input. Null entries are skipped and order is kept. For
        // example, [A, null, B] gives two Participants, each with only the uid and nickname
        // copied.
        if (null == memberInfoList || memberInfoList.size() <= 0) {
            return null;
        }
        int size = memberInfoList.size();
        List<Participant> information = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            MemberInfo memberInfo = memberInfoList.get(i);
            if (null == memberInfo) {
                continue;
            }
            Participant info = new Participant();
            info.setUid(memberInfo.getSuid());
            info.setNikeName(memberInfo.getTername());
            information.add(info);
        }
        return information;
    }

}
