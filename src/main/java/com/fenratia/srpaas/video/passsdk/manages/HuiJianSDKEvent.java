/*
 * Routes meeting events from the video SDK to one registered MeetingListener and tracks whether
 * the app is in the foreground. init installs lifecycle callbacks that count started activities
 * and broadcast changes between foreground and background. Join errors arrive as AppError and are
 * mapped to a numeric code and reason. They then pass through the state-aware onMeetingState,
 * which can replace them based on the state last set by setSRMeetState. Member join and leave
 * events are repackaged as TermInfo.
 */
package com.fenratia.srpaas.video.passsdk.manages;

import app.camera.gl.control.CameraControl;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.fenratia.drouter.core.ZRouter;
import com.fenratia.srpaas.base.contant.BaseConfigure;
import com.fenratia.srpaas.base.error.AppConfigure;
import com.fenratia.srpaas.base.error.AppError;
import com.fenratia.srpaas.base.util.log.SRLog;
import com.fenratia.srpaas.video.contant.SRState.eSRSdkMeetState;
import com.fenratia.srpaas.video.event.ShareEvent;
import com.fenratia.srpaas.video.model.entry.MemberInfo;

import java.util.Observable;

import org.fenratia.huijian.hd.basemodule.configure.BaseAppConfigure;
import org.fenratia.huijian.hd.basemodule.configure.BaseConfiguration;
import org.fenratia.huijian.hd.basemodule.handler.EventBusHander;
import org.fenratia.huijian.hd.basemodule.util.StringUtil;
import org.fenratia.srpaas.entry.SRError;

/**
 *视频会议管理类
 *
 */
    public class HuiJianSDKEvent extends Observable {
        /**
         * The single listener that receives every forwarded event; each forwarding method skips
         * quietly while it is null.
         */
        private MeetingListener meetingListener;
        private static volatile HuiJianSDKEvent instance = null;

        private HuiJianSDKEvent() {
        }

        public static HuiJianSDKEvent getInstance() {
            if (instance == null) {
                synchronized (HuiJianSDKEvent.class) {
                    if (instance == null) {
                        instance = new HuiJianSDKEvent();
                    }
                }
            }
            return instance;
        }

        SRLog log = new SRLog(HuiJianSDKEvent.class.getName(), BaseAppConfigure.LOG_LEVE);
        /**
         * Numeric value of the last meet state passed to setSRMeetState, starting at the default
         * state. onMeetingState reads it to decide whether to override codes.
         */
        private int eMeetState = eSRSdkMeetState.eSRSdkMeetState_default.getValue();
        /**
         * Must be called with the Application before lifecycle tracking works; a null application
         * skips both router setup and the callbacks.
         */
        public void init(Application application){
            if(application != null){
                ZRouter.init(application);
                application.registerActivityLifecycleCallbacks(
                        new Application.ActivityLifecycleCallbacks() {
                            @Override
                            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                            }

                            @Override
                            public void onActivityStarted(Activity activity) {
                                // The count goes from 0 to 1 only when the first activity starts,
                                // which marks the app coming to the foreground.
                                if (srCount == 0) {
                                    onSRFrontOrBackApp(true);//前台运行
                                }
                                srCount++;
                            }

                            @Override
                            public void onActivityResumed(Activity activity) {
                            }

                            @Override
                            public void onActivityPaused(Activity activity) {
                            }

                            @Override
                            public void onActivityStopped(Activity activity) {
                                // Decrementing first lets the last stop bring the count to 0. For
                                // example, with two started activities, stopping both goes 2, 1, 0
                                // and reports background only on the second stop.
                                srCount--;
                                if (srCount == 0) {
                                    onSRFrontOrBackApp(false);//后台运行
                                }
                            }

                            @Override
                            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

                            }

                            @Override
                            public void onActivityDestroyed(Activity activity) {

                            }

                        });
            }
        }
        /**
         * Number of activities between onActivityStarted and onActivityStopped, updated by the
         * callbacks registered in init.
         */
        public int srCount = 0;

        /**
         * Publishes a foreground change in this order: the global isCheckBack flag, an
         * "AppForntOrBack" event-bus message, then the share event handler, and finally logs it.
         */
        private void onSRFrontOrBackApp(boolean isFront) {
            BaseConfiguration.isCheckBack = isFront;
            EventBusHander.getInstance().handMessageEvent("AppForntOrBack", isFront);
            ShareEvent.getInstance().onForntOrBackApp(isFront);
            log.E("HuiJianSDKEvent...MyApplication....onSRFrontOrBackApp...isfront:" + isFront);
        }

        public void addMeetingListener(MeetingListener meetingListener) {
            this.meetingListener = meetingListener;
        }

        public void removeMeetingListener(MeetingListener meetingListener) {
            this.meetingListener = null;
        }

        /**
         * Unless the saved state is leave, a state of end, be_leave, be_end or leave_wait replaces
         * the incoming code and reason with a fixed pair. For example, after setSRMeetState with
         * be_leave, every call here reaches the listener as 10025. Other states pass the arguments
         * through unchanged.
         */
        public void onMeetingState(String meetId, int code, String reason) {
            if(eMeetState != eSRSdkMeetState.eSRSdkMeetState_leave.getValue()){
                if(eMeetState == eSRSdkMeetState.eSRSdkMeetState_end.getValue()){
                    code = 10021;
                    reason = "主持人结束会议";
                }else if(eMeetState == eSRSdkMeetState.eSRSdkMeetState_be_leave.getValue()){
                    code = 10025;
                    reason = "本人被踢离开会议";
                }else if(eMeetState == eSRSdkMeetState.eSRSdkMeetState_be_end.getValue()){
                    code = 10026;
                    reason = "被主持人结束会议";
                }else if(eMeetState == eSRSdkMeetState.eSRSdkMeetState_leave_wait.getValue()){
                    code = 10027;
                    reason = "退出等候区";
                }
            }
            if (meetingListener != null) {
                meetingListener.onMeetingState(meetId, code, reason);
            }
        }

        /**
         * Converts the SDK member to a TermInfo built from its suid and terminal name; a null
         * member is forwarded as null together with the error.
         */
        public void onTermLeaveCallBack(String meetId, MemberInfo term, SRError e) {
            if (meetingListener == null) {
                return;
            }
            if (term == null) {
                meetingListener.onTermLeaveCallBack(meetId, null, e);
            } else {
                TermInfo termi = new TermInfo(term.getSuid(), term.getTername());
                meetingListener.onTermLeaveCallBack(meetId, termi, e);
            }
        }

        public void onNewTermJoinCallBack(String meetId, int uId, String name) {
            if (meetingListener == null) {
                return;
            }
            TermInfo term = new TermInfo(uId, name);
            meetingListener.onNewTermJoinCallBack(meetId, term);
        }

        /**
         * The state stays until the next call here, since nothing in this class resets it, so it
         * affects every later onMeetingState call.
         */
        public void setSRMeetState(eSRSdkMeetState eSrSdkMeetState){
            eMeetState = eSrSdkMeetState.getValue();
        }
        /**
         * Maps API join-failure codes 10001 to 10016 and 10023 to fixed messages. Any other code,
         * such as 10020, keeps the generic failure message set first.
         */
        private String getJoinMeetMessage(int code) {
            String message = "入会失败";
            switch (code) {
                case 10001:
                    message = "会议不存在";

                    break;
                case 10002:
                    message = "会议已结束";
                    break;
                case 10003:
                    message = "会议已删除";
                    break;
                case 10004:
                    message = "参会密码不正确";
                    break;
                case 10005:
                    message = "临时账号资源紧张，请稍后再试";
                    break;
                case 10006:
                    message = "不是自己的会议";
                    break;
                case 10007:
                    message = "serviceid 为空";
                    break;
                case 10008:
                    message = "会议ID为空";
                    break;
                case 10009:
                    message = "thirdAudioId 必须是12位";
                    break;
                case 10010:
                    message = "用户重复加入会议";
                    break;
                case 10011:
                    message = "id3不存在";
                    break;
                case 10012:
                    message = "version3不存在";
                    break;
                case 10013:
                    message = "subject不存在";
                    break;
                case 10014:
                    message = "不允许匿名加入会";
                    break;
                case 10015:
                    message = "网关不存在";
                    break;
                case 10016:
                    message = "非法设备";
                    break;
                case 10023:
                    message = "服务器连接失败";
                    break;

            }
            return message;
        }

        /**
         * Picks a code and reason from the error's platform type and sends them through the
         * state-aware overload with an empty meet ID. An unlisted platform type or a null error
         * sends nothing.
         */
        public void onMeetingState(AppError error) {
            if(error != null) {
                switch (error.getPlatformType()) {
                    // For app errors, the two OkHttp error codes from starting or joining a
                    // meeting become 10019, and every other code becomes 10017.
                    case BaseConfigure.prefix.AppPrefix:
                        // 网络连接失败的错误码
                        if(error.getErrCode() == AppConfigure.ExcCode.startMeeting_OkHttp_onError||
                                error.getErrCode() == AppConfigure.ExcCode.joinMeeting_OkHttp_onError){
                            onMeetingState("",10019, "网络异常，入会失败");
                        }else {
                            onMeetingState("", 10017, "入会失败");
                        }
                        break;
                    case BaseConfigure.prefix.SdkPrefix:
                        String errReason = error.getErrReason();
                        // Only the exact reason "chair first" becomes 10000; any other SDK reason
                        // becomes 10017.
                        if(!StringUtil.isEmptyOrNull(errReason) && errReason.equals("chair first")){
                            onMeetingState("",10000, "主持人未入会");
                        }else{
                            onMeetingState("",10017, "入会失败");
                        }
                        break;
                    case BaseConfigure.prefix.ApiPrefix:
                        // API errors keep their own code and take the matching text from
                        // getJoinMeetMessage. So code 10004 arrives with the password message
                        // unless the saved meet state overrides it.
                        onMeetingState("", error.getCode(), getJoinMeetMessage(error.getCode()));
                        break;
                }
            }
        }

        /**
         * Reads the current camera type from the CameraControl singleton at call time and forwards
         * it with the given result type.
         */
        public void onUpdateCameraRotation(int resultType){
            if (meetingListener == null) {
                return;
            }
            int cameraType = CameraControl.getInstance().getCameraType();
            meetingListener.onCameraRotation(cameraType, resultType);
        }


}
