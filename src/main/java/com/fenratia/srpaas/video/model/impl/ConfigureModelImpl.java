/*
 * Keeps app-wide settings in one lazily created object: flags for IM support, SDK file, native
 * file and login UI state, a share small width, and a view size with status and virtual bar
 * heights measured from an Activity. setRealPullViewSize has to run before getRealPullViewSize and
 * getVirtualBarHeight return measured values; until then they give null and 0. The class also
 * holds public static flags and nested classes of constants (string key names and int codes for
 * user types, join types, meeting states, control actions and more). Other code reads these
 * directly, without an instance.
 */
package com.fenratia.srpaas.video.model.impl;

import android.app.Activity;
import android.graphics.Point;
import android.util.DisplayMetrics;

import com.fenratia.srpaas.base.util.CommonUtils;
import com.fenratia.srpaas.base.util.log.SRLog;
import com.fenratia.srpaas.video.model.IConfigureModel;

import org.fenratia.huijian.hd.basemodule.configure.BaseAppConfigure;
import org.fenratia.huijian.hd.basemodule.util.SystemUtils;

public class ConfigureModelImpl implements IConfigureModel {
    SRLog log = new SRLog(ConfigureModelImpl.class.getName(), BaseAppConfigure.LOG_LEVE);
    /**
     * No method here resets instance, so once created the object stays for as long as the class is
     * loaded.
     */
    private static ConfigureModelImpl instance;
    private boolean isSupportIM = false;
    private boolean isSDKFile = false;
    private boolean isNativeFile = false;
    /**
     * Public even though it has accessors, so it can also be set directly.
     */
    public boolean isLoginUI = false;
    /**
     * Null until setRealPullViewSize succeeds once. After that the same Point is updated in place,
     * so a reference returned earlier sees later changes.
     */
    private Point point = null;
    private int virtualBarHeight = 0;
    /**
     * Set only in the portrait branch. A landscape call keeps the value from the last portrait
     * call, or 0 if there was none.
     */
    private int barHeight = 0;
    private int smallWidth = 0;

    /**
     * These static flags are shared process-wide and start at the values written here. They are
     * separate from the final values in Default.
     */
    public static boolean isCameraOn = true;
    public static boolean isSpeakerOn = true;
    public static boolean isHeadsetSpeakerOn = true;
    public static boolean isHasNotchScreen = false;
    public static boolean isMute = false;
    public static boolean mSetting = false;

    private ConfigureModelImpl() {
    }


    /**
     * 获取当前实例
     */
    public static synchronized ConfigureModelImpl getInstance() {
        // Because getInstance is synchronized, concurrent first calls create only one object.
        if (instance == null) {
            instance = new ConfigureModelImpl();
        }
        return instance;
    }


    @Override
    public void setSupportIM(boolean isSupportIM) {
        this.isSupportIM = isSupportIM;
    }

    @Override
    public boolean isSupportIM() {
        return this.isSupportIM;
    }

    @Override
    public void setSDKFile(boolean isSDK) {
        this.isSDKFile = isSDK;
    }

    @Override
    public boolean isSDKFile() {
        return this.isSDKFile;
    }

    @Override
    public void setNativeFile(boolean isNative) {
        this.isNativeFile = isNative;
    }

    @Override
    public boolean isNativeFile() {
        return this.isNativeFile;
    }

    @Override
    public void setLoginUIState(boolean state) {
        this.isLoginUI = state;
    }

    @Override
    public boolean getLoginUIState() {
        return this.isLoginUI;
    }

    @Override
    public void setRealPullViewSize(Activity activity) {
        // A null activity or null metrics returns early and leaves point, barHeight and
        // virtualBarHeight as they were.
        if (activity == null) {
            return;
        }
        DisplayMetrics dm = CommonUtils.getDM(activity);
        if (dm == null) {
            return;
        }
        if (point == null) {
            point = new Point();
        }
        int tempWidth = dm.widthPixels;
        int tempHeight = dm.heightPixels;

        // Width greater than height is treated as landscape and kept whole. Otherwise the status
        // bar height is subtracted from the height: a 1080x2340 screen with an 80 px bar gives
        // 1080x2260. A square screen takes the portrait branch.
        if (tempWidth > tempHeight) {
            point.set(tempWidth, tempHeight);
        } else {
            barHeight = SystemUtils.getStatusBarHeight(activity);
            tempHeight = dm.heightPixels - barHeight;
            point.set(tempWidth, tempHeight);
        }
        // Measured in both orientations, but only stored and logged, never subtracted from point.
        virtualBarHeight = SystemUtils.getVirtualBarHeight(activity);
        log.E("LabelView........setRealPullViewSize.................width:" + point.x + "  height:" + point.y + "   widthPixels:" + dm.widthPixels + "  heightPixels:" + dm.heightPixels + "   virtualBarHeight:" + virtualBarHeight + "  barHeight:" + barHeight);

    }

    @Override
    public Point getRealPullViewSize() {
        // Null before the first successful setRealPullViewSize.
        return point;
    }

    @Override
    public int getVirtualBarHeight() {
        return virtualBarHeight;
    }

    @Override
    public void setShareSmallWidth(int smallWidth) {
        this.smallWidth = smallWidth;
    }

    @Override
    public int getShareSmallWidth() {
        return smallWidth;
    }


    //三方音效版本
    public static String thirdAudioVersion = "26";

    /**
     * Code matches these by their string value, not by the constant name, so editing a value
     * changes every lookup that uses it. JOIN_TYPE here and ConfParam.JOIN_TYPE are the same
     * string.
     */
    public static class SPData {
        public static final String APP_ID = "appId";
        public static final String SECRET_KEY = "secretKey";
        public static final String TOKEN = "token";
        public static final String DO_MAIN = "do_main";
        public static final String PROXY_DO_MAIN = "proxy_do_main";
        public static final String LOCAL_DO_MAIN = "local_do_main";
        public static final String SPDATA = "sharedPreferences";
        public static final String INVITE_URL = "invite_url";
        public static final String PASS_URL_ROOT = "pass_url_root";
        public static final String SUID = "suid";
        public static final String NICKNAME = "nickname";
        public static final String JOIN_TYPE = "join_type";
        public static final String VERSION_CODE = "version_code";
        public static final String VERSION_NAME = "version_name";
        public static final String COMPANY_ID = "companyID";
        public static final String RESFUL_VERSION = "restfulVersion";
        public static final String WsType_Preferences = "WsType";
        public static final String WsPort_Preferences = "WsPort";


        public static final String SPDATA_AUDIO = "audioPreferences";


        public static final String THIRD_APP_ID = "third_app_id";
        public static final String THIRD_SECRET_KEY = "third_secretKey";
        public static final String THIRD_TOKEN = "third_token";
        public static final String THIRD_COMPANY_ID = "third_company_id";
        public static final String THIRD_DOMAIN = "third_domain";
        public static final String THIRD_PASS_URL_ROOT = "third_pass_url_root";
        public static final String THIRD_UID = "third_uid";
        public static final String THIRD_USERNAME = "third_username";

    }

    /**
     * Only key names are grouped here; this class does not read, write or clear anything under
     * them.
     */
    public static class clearParam {
        public static final String LOGIN_ACCOUNT = "login_account";
        public static final String LOGIN_COMPANYID = "login_companyID";
        public static final String ACCOUNT = "account";
        public static final String PWD = "pwd";
        public static final String REMEMBER_PWD = "remember_pwd";
        public static final String APPID = "appid";
        public static final String OPEN_FINGER_LOGIN_STATE = "open_finger_login_state";
        public static final String HJ_LOGIN_STATE = "hj_login_state";
    }

    //用户类型
    public static class UserType {
        /**
         * The codes have no 4 or 5, so MOBILE_TV is 6.
         */
        public static final int TEMP_USER = 0;//临时用户
        public static final int MOBILE = 1;//移动版
        public static final int UBOX = 2;//UBOX
        public static final int STANDARD = 3;//标准版
        public static final int MOBILE_TV = 6;//移动版(电视版)
    }

    /**
     * Values 2 to 4 cover direct joins and 10 to 14 cover third-party calls, so the two ranges
     * never overlap.
     */
    public static class JoinType {
        public static final int JOIN_CONF = 2;/*加入会议*/
        public static final int START_CONF = 3;/*主持会议*/
        public static final int START_AUDIO_CONF = 4;/*主持语音会议*/

        /*三方调用加入会议参数*/
        public static final int TH_START_TYPE = 10;/*三方主持会议*/
        public static final int TH_JOIN_TYPE = 11;/*三方加入会议*/
        public static final int TH_END_TYPE = 12;/*三方结束会议*/
        public static final int TH_JM_TYPE = 13;/*三方加入会议入口*/
        public static final int TH_INVITE_TYPE = 14;/*三方邀请入口*/
    }

    /**
     * The flags run from 1 to 6 with no 0, so a 0 matches none of them.
     */
    public static class MsgFlag {
        public static final int MUTE = 1;/*静音*/
        public static final int UNMUTE = 2;/*解除静音*/
        public static final int SETMASTER = 3;/*设置主持人*/
        public static final int ALL_MUTE = 4;/*全场静音*/
        public static final int ALL_UN_MUTE = 5;/*取消全场静音*/
        public static final int HAND_UP = 6;/*举手*/
    }

    /**
     * The states are not contiguous: 3 and 4 have no constant.
     */
    public static class MeetState {

        public static final int MEETING_LOAD = 0;/*会议情况：load*/
        public static final int MEETING_ING = 1;/*会议情况：会议中*/
        public static final int MEETING_FAILER = 2; /*会议情况：会议失败返回*/
        public static final int MEETING_LEAVE_ING = 5; /*会议情况：Leaving*/
        public static final int MEETING_LEAVE_OR_END_SUCCESS = 6; /*会议情况：Leave or end success*/
        public static final int MEETING_WAITING = 7; /*会议情况：Waiting*/
        public static final int MEETING_LEAVE_WAITING_ING = 8; /*会议情况：Leave waiting*/
        public static final int MEETING_RECONNECT_ING = 9; /*会议情况：ReConnecting*/
    }

    /**
     * Matching depends on the string values, which do not always equal the constant names.
     * Renaming a constant changes no behavior, while editing a value does.
     */
    public static class MeetControl {
        public static final String EMAIL_INVITE = "email_invite";

        public static final String INVITE = "invite";
        public static final String KICK_OUT = "kick_out"; /*踢出会议*/
        public static final String SMS_INVITE = "sms_invite";
        public static final String MUTE_CONTROL = "mute_control"; /*静音*/
        public static final String VIDEO_CONTROL = "video_control"; /*开关摄像*/
        public static final String SET_PRESTER = "set_prestener"; /*设置主持人*/
        public static final String APPLY_SPEAK = "apply_speak"; /*申请发言*/
        public static final String CANCEL = "cancel"; /*取消*/
        public static final String UPDATE_NAME = "update_name"; /*更新名字*/
        public static final String HAND_UP = "meet_control_hand_up"; /*举手*/
        public static final String SET_LOCKVIDEO = "set_locak_video"; /*视频锁定*/
        public static final String SET_LOCKCONF = "set_lock_conf"; /*会议锁定*/
        public static final String PUTALLHANDDOWN = "putAllHandDown";/*放下所有人的手*/
    }

    /**
     * CONF_ID here, ConfParam.CONF_ID and Meet.confid are all "confid", so they name the same key
     * wherever they are used together.
     */
    public static class Set {
        public static final String LOCK_OR_UNLOCK_ID = "lock_unlock_Id";
        public static final String CONF_ID = "confid";
        public static final String TERM_ID = "term_id";
        public static final String IS_LOCK = "islock";
        public static final String GMEETING_ROOMINFO = "GroupMeetingRoomInfo";
        public static final String Video_Mirror = "video_mirror";
    }

    public static class Invite {
        public static final int INVITE = 0;
        public static final int SMS_INVITE = 1;
        public static final int EMAIL_INVITE = 2;
        public static final int COPY_ADDRESS = 3;
        public static final int MEETSYS_INVITE = 4;
    }

    /**
     * The codes 100 to 104 are distinct, so each one can be told apart when compared.
     */
    public static class permission {
        public static final int GET_CAMERA_RERMISSION = 100;/*相机权限*/
        public static final int OPEN_ALBUM_RERMISSION = 101;/*查看相册*/
        public static final int GET_MEET_RERMISSION = 102;/*会议权限*/
        public static final int GET_AUDIO_RERMISSION = 103;/*开启语音权限*/
        public static final int OPEN_OR_CLOSE_CAMERA = 104;/*开启/关闭相机*/
    }

    public static class isShotScreen {
        public static final int isShotScreen_0 = 0;/*是否截屏*/
        public static final int isShotScreen_1 = 1;/*是否截屏*/
        public static final int isShotScreen_2 = 2;/*是否截屏*/
    }

    /**
     * These starting values are final, so changing state has to be kept elsewhere. For example,
     * speakState 1 equals SpeakMode.openSpeakMode.
     */
    public static class Default {
        public static final boolean micState = false;
        public static final boolean cameraState = true;
        public static final int speakState = 1;
        public static final boolean allMuteState = false;
        public static final boolean isBluetoothEnable = false;
        public static final boolean isHead = false;
    }

    public static class SpeakMode {
        public static final int closeSpeakMode = 0;
        public static final int openSpeakMode = 1;
        public static final int headSpeakMode = 2;
        public static final int bluetoothSpeakMode = 3;
    }


    public static class Live{
        public static final String LIVEPALYURL = "liveplayurl";
        public static final String LIVESTATE = "livestate";
    }

    public static class ConfParam {
        public static final String CONF_ID = "confid";
        public static final String CONF_PWD = "conf_pwd";
        public static final String NICK_NAME = "nickName";
        public static final String CONF_INFO = "SRConfInfo";
        public static final String CONF_PRO = "SRConfProperty";
        public static final String JOIN_TYPE = "join_type";
        public static final String TOKEN = "token";

    }


    public static class MP {
        public static final String addordel = "addordel";
        public static final String screentype = "screentype";
        public static final String screenid = "screenid";
        public static final String channelid = "channelid";

    }


    /**
     * Mixes string key names with two int meeting kinds: AUDIO_MEET is 1 and VIDEO_MEET is 2.
     */
    public static class Meet {
        public static final String suid = "suid";
        public static final String confid = "confid";
        public static final String termId = "termId";
        public static final String message = "message";
        public static final int AUDIO_MEET = 1;
        public static final int VIDEO_MEET = 2;
    }

    /**
     * Not final, so the names and SPECIALTYPE can be reassigned at runtime, and every reader sees
     * the change.
     */
    public static class Special {
        public static String nspcltype = "nspcltype";
        public static String nspclterid = "nspclterid";

        public static int SPECIALTYPE = 1;

    }


    /**
     * Not final. STREAM_Model holds the current mode and starts at 0, the same value as
     * AUDIO_NORMAL. AUDIO_MODEL is 3 and AUDIO_MODEL_0 is 2, so values do not follow name order.
     */
    public static class AudioStreamModel {//音效设置
        public static int AUDIO_NORMAL = 0; /*APP正常的音频播放*/
        public static int AUDIO_MODEL = 3; /*播放工模式的wav文件*/
        public static int AUDIO_MODEL_0 = 2; /*播放工模式的mp3文件*/
        public static int STREAM_Model = 0;   // 默认播放模式(正常的播放模式)
    }

    /**
     * STATR is 1 and STOP is 0.
     */
    public static final int STATR = 1;
    public static final int STOP = 0;

    /**
     * Codes 0, 3 and 4 belong to the apply flow (apply, agree, refuse), while 1 and 2 are chair
     * actions.
     */
    public static class Force {
        public static final int FORCE_MUTE_APPLY = 0;/*申请强制静音*/
        public static final int CHAIR_FORCE_MUTE = 1;/*主持人强制静音*/
        public static final int CHAIR_CANCEL_FORCE_MUTE = 2;/*主持人取消强制静音*/
        public static final int FORCE_MUTE_AGREE_APPLY = 3;/*申请强制静音：同意*/
        public static final int FORCE_MUTE_REFUSE_APPLY = 4;/*申请强制静音：拒绝*/
    }

    public static final String SPRITR = "://";


    /**
     * Paging values: ON_PAGE is 0, ONE_PAGE is 1 and pageRows is 4.
     */
    public static final int ON_PAGE = 0;
    public static final int ONE_PAGE = 1;

    public static final int pageRows = 4;


}
