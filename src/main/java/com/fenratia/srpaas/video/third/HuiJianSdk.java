/*
 * Singleton front end for the meeting SDK: end, join, start, return to a meeting, log in, and read
 * meeting info, participant lists or meeting lists. Most calls follow one path. They may start the
 * native SDK, store the token, ask the server-configuration module to load the REST version for
 * the domain, and on success hand off to ThirdApi with the server URL from SRUtil. On failure they
 * report state 10023 through HuiJianSDKEvent. If the configuration module is missing, nothing is
 * called and no callback fires.
 */
package com.fenratia.srpaas.video.third;

import android.content.Context;

import com.fenratia.srpaas.video.model.impl.ConfigureModelImpl;
import com.fenratia.srpaas.video.passsdk.manages.HuiJianSDKEvent;
import com.fenratia.srpaas.video.passsdk.manages.OnGetMeetingInfoListener;
import com.fenratia.srpaas.video.passsdk.manages.OnGetParticipantInfoListener;
import com.fenratia.srpaas.video.util.SRUtil;
import com.fenratia.srpaas.video.util.TokenUtil;
import com.fenratia.srpaas.video.util.ToolsVideoUtil;

import org.fenratia.huijian.hd.basemodule.callback.RouterCallBack;
import org.fenratia.huijian.hd.basemodule.callback.RouterError;
import org.fenratia.huijian.hd.basemodule.configure.BaseConfiguration;
import org.fenratia.huijian.hd.basemodule.modules.srbusiness.serverconfigurebusiness.ISRServerConfigureBusinessService;
import org.fenratia.huijian.hd.basemodule.util.ModuleUtil;
import org.fenratia.huijian.hd.basemodule.util.StringUtil;
import org.fenratia.srpaas.http.callback.OnMeetingListCallBack;
import org.fenratia.srpaas.sdk.SRPaasSDK;
import org.fenratia.srpaas.util.SoFileUtils;

/**
 * 会议的管理类
 */
public class HuiJianSdk implements IHuiJianSdk {

    /**
     * Created lazily by getInstance and never reset.
     */
    private static HuiJianSdk meetingManage;

    private HuiJianSdk() {
    }

    /**
     * Checked once without a lock and again inside it, so only one instance is created.
     */
    public static HuiJianSdk getInstance() {
        if (meetingManage == null) {
            synchronized (HuiJianSdk.class) {
                if (meetingManage == null) {
                    meetingManage = new HuiJianSdk();
                }
            }
        }
        return meetingManage;
    }

    /**
     * 初始化sdk
     *
     * @param context
     */
    private void initSDK(Context context) {
        // Does nothing once the SDK is initialized; with software encoding the asset files are
        // written first and loadInitSdk runs from their completion callback, so callers may go on
        // before the SDK is ready.
        if (!SRPaasSDK.getInstance().isInitialized()) {
            if (!ToolsVideoUtil.isUseHardEncode()) {
                SoFileUtils.getInstance(context).initAssetsFile(new SoFileUtils.WriteFileListener() {
                    @Override
                    public void onComplete() {
                        loadInitSdk();

                    }

                    @Override
                    public void onError() {
                        // A failed asset write reports state 10024 with an empty conference id.
                        HuiJianSDKEvent.getInstance().onMeetingState("", 10024, "sdk初始化失败");
                    }
                });
            } else {
                loadInitSdk();
            }
        }
    }

    private void loadInitSdk() {
        // The initialize result is not used; the isInitialized check right after it decides
        // whether to report failure 10024.
        SRPaasSDK.getInstance().initialize(ConfigureModelImpl.getInstance().isSDKFile(), BaseConfiguration.isH264, BaseConfiguration.platformType, ToolsVideoUtil.isUseHardEncode());

        if (!SRPaasSDK.getInstance().isInitialized()) {
            HuiJianSDKEvent.getInstance().onMeetingState("", 10024, "sdk初始化失败");
        }
    }

    @Override
    public void endMeeting(Context context) {

        // Starts the SDK if needed before ending the meeting.
        initSDK(context);
        ThirdApi.getIntance(context).endMeeting();
    }

    @Override
    public void getMeetingInfo(Context context, OnGetMeetingInfoListener listener) {
        // Reads meeting info without starting the SDK.
        ThirdApi.getIntance(context).getMeetingInfo(listener);
    }

    @Override
    public void getMeetingList(final Context context, final String appId, final String appSecret, final String domain, final String token,
                               final String timestamp, final int start, final int count, final OnMeetingListCallBack onMeetingListCallBack) {
        // Only a non-empty token replaces the stored one; an empty or null token keeps the
        // previous value.
        if (!StringUtil.isEmptyOrNull(token)) {
            TokenUtil.getIntance().setToken(context, token);
        }
        ISRServerConfigureBusinessService serverConfigureBusinessService = ModuleUtil.getInstance().getSRServerConfigureBusinessService(context);
        if (null != serverConfigureBusinessService) {
            // Loads the version with an empty company id, and both callbacks are the only way the
            // caller learns the outcome.
            serverConfigureBusinessService.loadRestfulVersion(domain, appSecret, token, "", "/api/version/get", new RouterCallBack() {
                @Override
                public void onRouterCallBackError(RouterError error) {
                    HuiJianSDKEvent.getInstance().onMeetingState("", 10023, "服务器连接失败");
                }

                @Override
                public void onRouterCallBackResult(Context context, int code, Object... object) {
                    // The list URL is the domain with SRUtil's server URL appended, while join,
                    // start and login pass the server URL and domain as separate arguments.
                    ThirdApi.getIntance(context).getMeetingList(appId, appSecret, domain + SRUtil.getServerUrl(context), token, timestamp, start, count, onMeetingListCallBack);
                }
            });
        }

    }

    @Override
    public void getParticipantInfoList(Context context, OnGetParticipantInfoListener listener) {
        // Reads the participant list without starting the SDK.
        ThirdApi.getIntance(context).getParticipantInfoList(listener);
    }

    @Override
    public void joinMeeting(final Context context, final String appId, final String appSecret, final String domain, final String userId, final String token
            , final String userName, final String confId, final String confPwd) {

        initSDK(context);
        // Unlike getMeetingList, the token here is stored even when empty.
        TokenUtil.getIntance().setToken(context, token);
        ISRServerConfigureBusinessService serverConfigureBusinessService = ModuleUtil.getInstance().getSRServerConfigureBusinessService(context);
        if (null != serverConfigureBusinessService) {
            // The company id is taken from the conference id by SRUtil.
            serverConfigureBusinessService.loadRestfulVersion(domain, appSecret, token, SRUtil.getConfCompanyID(confId), "/api/version/get", new RouterCallBack() {
                @Override
                public void onRouterCallBackResult(Context context, int code, Object... object) {
                    // Uses the context handed to the callback, not the one passed to joinMeeting.
                    ThirdApi.getIntance(context).joinMeeting(context, SRUtil.getServerUrl(context), appId, appSecret, domain, BaseConfiguration.CONNECT_JOIN_URL, userId, userName, confId, confPwd);
                }

                @Override
                public void onRouterCallBackError(RouterError error) {
                    // The failure names this conference id, where list and login failures report
                    // an empty one.
                    HuiJianSDKEvent.getInstance().onMeetingState(confId, 10023, "服务器连接失败");
                }
            });
        }

    }

    @Override
    public boolean onBackMeeting(Context context) {
        // Returns whatever ThirdApi reports, after starting the SDK if needed.
        initSDK(context);
        return ThirdApi.getIntance(context).onBackMeeting();
    }

    @Override
    public void onLogin(final Context context, final String phone, final String pwd, final String appId, final String appSecret, final String domain, String companyId) {
        // Login neither starts the SDK nor stores a token, and uses the given company id with an
        // empty token.
        ISRServerConfigureBusinessService serverConfigureBusinessService = ModuleUtil.getInstance().getSRServerConfigureBusinessService(context);
        if (null != serverConfigureBusinessService) {
            serverConfigureBusinessService.loadRestfulVersion(domain, appSecret, "", companyId, "/api/version/get", new RouterCallBack() {
                @Override
                public void onRouterCallBackError(RouterError error) {
                    HuiJianSDKEvent.getInstance().onMeetingState("", 10023, "服务器连接失败");
                }

                @Override
                public void onRouterCallBackResult(Context context, int code, Object... object) {
                    ThirdApi.getIntance(context).onLogin(context, phone, pwd, appId, appSecret, domain, SRUtil.getServerUrl(context), BaseConfiguration.CONNECT_JOIN_URL);
                }
            });
        }
    }

    @Override
    public void startMeeting(final Context context, final String appId, final String appSecret, final String domain, final String userId, final String token
            , final String userName, final String confId, final String confPwd, final boolean isVideo) {
        initSDK(context);
        TokenUtil.getIntance().setToken(context, token);
        ISRServerConfigureBusinessService serverConfigureBusinessService = ModuleUtil.getInstance().getSRServerConfigureBusinessService(context);
        if (null != serverConfigureBusinessService) {
            serverConfigureBusinessService.loadRestfulVersion(domain, appSecret, token, SRUtil.getConfCompanyID(confId), "/api/version/get", new RouterCallBack() {
                @Override
                public void onRouterCallBackResult(Context context, int code, Object... object) {
                    // isVideo picks a video meeting (true) or an audio-only meeting (false); both
                    // get the same arguments.
                    if (isVideo) {
                        ThirdApi.getIntance(context).startMeeting(context, SRUtil.getServerUrl(context), appId, appSecret, domain, BaseConfiguration.CONNECT_JOIN_URL, userId, userName, confId, confPwd);
                    } else {
                        ThirdApi.getIntance(context).startAudioMeeting(context, SRUtil.getServerUrl(context), appId, appSecret, domain, BaseConfiguration.CONNECT_JOIN_URL, userId, userName, confId, confPwd);
                    }

                }

                @Override
                public void onRouterCallBackError(RouterError error) {
                    HuiJianSDKEvent.getInstance().onMeetingState(confId, 10023, "服务器连接失败");
                }
            });
        }
    }
}
