/*
 * Process-wide data access point for video meetings. It lazily starts the SRPaas SDK, stores
 * simple per-meeting UI flags, and turns the app's stream-selection options into remote-video
 * requests. initSdk has to run before sendSdkSelect can do anything, because it captures the
 * meeting service that sendSdkSelect calls; until then selection requests are dropped. Render
 * frames reach the app through the shared SDKCallBack, and setSdkCallBackListener and
 * removeSdkCallBackListener attach and detach the receiver there.
 */
package org.fenratia.huijian.business.srvideo.video.dao.impl;

import android.content.Context;

import com.fenratia.srpaas.base.util.log.SRLog;

import java.util.ArrayList;
import java.util.List;

import org.fenratia.huijian.business.srvideo.video.callback.SDKCallBack;
import org.fenratia.huijian.business.srvideo.video.dao.ISRVideoDao;
import org.fenratia.huijian.business.util.SdkUtil;
import org.fenratia.huijian.hd.basemodule.callback.RouterCallBack;
import org.fenratia.huijian.hd.basemodule.configure.BaseAppConfigure;
import org.fenratia.huijian.hd.basemodule.entry.srvideo.InitSdkEntry;
import org.fenratia.huijian.hd.basemodule.entry.srvideo.layout.stream.RSelectOptionsExtender;
import org.fenratia.huijian.hd.basemodule.modules.srbusiness.srvideobusiness.listener.ISRVideoRenderListener;
import org.fenratia.pub.PubLogUtil;
import org.fenratia.srpaas.entry.TermInfo;
import org.fenratia.srpaas.sdk.MeetingService;
import org.fenratia.srpaas.sdk.SRPaasSDK;
import org.fenratia.srpaas.util.SoFileUtils;

public class SRVideoDaoimpl implements ISRVideoDao {
    SRLog log = new SRLog(SRVideoDaoimpl.class.getName(), BaseAppConfigure.LOG_LEVE);
    /**
     * Volatile so the double-checked lazy creation in getInstance publishes a fully built object.
     */
    private static volatile SRVideoDaoimpl instance = null;
    /**
     * Stays null until initSdk runs; until then isInitSdk reports false.
     */
    private SRPaasSDK srPassSdk = null;
    private boolean isUboxMeeting = false;
    /**
     * Despite the boolean-style name, this is an int, stored and returned exactly as it was set.
     */
    private int isExtenderMeeting = 0;
    private boolean isInwaitgroup = false;
    private boolean cameraMirror = false;//是否镜像预览
    private boolean isMeetingActivity = false;
    private boolean isFinishUI = false;
    /**
     * Captured at the end of initSdk and only used by sendSdkSelect, which does nothing while it
     * is null.
     */
    private MeetingService meetingService;

    /**
     * Resets every meeting flag to its default for the next meeting; the SDK handle and the
     * meeting service are kept.
     */
    @Override
    public void clearConfersnce() {
        isUboxMeeting = false;
        isExtenderMeeting = 0;
        cameraMirror = false;
        isInwaitgroup = false;
        isMeetingActivity = false;
        isFinishUI = false;
    }

    @Override
    public boolean getCameraMirror() {
        return cameraMirror;
    }

    @Override
    public int getExtenderMeeting() {
        return isExtenderMeeting;
    }

    @Override
    public boolean getFinishedUI() {
        return isFinishUI;
    }

    @Override
    public boolean getMeetingActivity() {
        return isMeetingActivity;
    }

    @Override
    public boolean getUboxIsMeeting() {
        return isUboxMeeting;
    }

    /**
     * Takes one of three paths: if the SDK is already initialized, the callback gets success
     * straight away; if initEntry is null or asks for hard encoding, the SDK is loaded directly;
     * otherwise the asset files are written first and the SDK is loaded only when that finishes,
     * with failure reported as false.
     */
    @Override
    public void initSdk(final Context mContext, Object initEntry, final RouterCallBack routerCallBack) {
        if (srPassSdk == null) {
            srPassSdk = SRPaasSDK.getInstance();
        }
        // initEntry must be an InitSdkEntry or null; any other type throws ClassCastException
        // before the SDK is touched.
        final InitSdkEntry initSdkEntry = (InitSdkEntry)initEntry;
        log.E("initSdk.初始化sdk..isInitialized..." + srPassSdk.isInitialized());
        if (!srPassSdk.isInitialized()) {
            //初始化视频
            if (initSdkEntry == null || initSdkEntry.isUseHardEncode()) {
                SdkUtil.getInstance().loadInitSdk(mContext, srPassSdk, initSdkEntry, routerCallBack);
            } else {
                // Loading waits for SoFileUtils to finish writing the asset files; if writing
                // fails, the SDK is never loaded and the router callback gets false.
                SoFileUtils.getInstance(mContext).initAssetsFile(new SoFileUtils.WriteFileListener() {
                    @Override
                    public void onComplete() {
                        SdkUtil.getInstance().loadInitSdk(mContext, srPassSdk, initSdkEntry, routerCallBack);
                    }

                    @Override
                    public void onError() {
                        SdkUtil.getInstance().setRouterCallBack(mContext, false, routerCallBack);
                    }
                });
            }
        } else {
            SdkUtil.getInstance().setRouterCallBack(mContext, true, routerCallBack);
        }
        if (srPassSdk != null) {
            // Runs on every path, including right after an asynchronous start, so meetingService
            // holds whatever the SDK returns at this moment.
            meetingService = SRPaasSDK.getInstance().getMeetingService();
        }
        // Creates the callback singleton or retries its listener registration now that the SDK has
        // been touched; init itself only logs.
        SDKCallBack.getInstance().init();
    }


    public static SRVideoDaoimpl getInstance() {
        if (instance == null) {
            synchronized (SRVideoDaoimpl.class) {
                if (instance == null) {
                    instance = new SRVideoDaoimpl();
                }
            }
        }
        return instance;
    }

    @Override
    public boolean isInitSdk() {
        if (srPassSdk != null) {
            return srPassSdk.isInitialized();
        } else {
            return false;
        }
    }

    @Override
    public void removeSdkCallBackListener() {
        SDKCallBack.getInstance().removeISRVideoRenderListener();
    }

    /**
     * Builds one TermInfo per usable option and sends them all in one request. For example, with
     * options [null, termid -1, termid 4 and videoid 2], only the third one makes a TermInfo with
     * termid 4 and camera video id 2, so a one-item list is sent.
     */
    @Override
    public void sendSdkSelect(List<RSelectOptionsExtender> rselctSRMediaPInfos) {
        if (rselctSRMediaPInfos != null && meetingService != null) {
            List<TermInfo> termInfos = new ArrayList<TermInfo>();
            for (RSelectOptionsExtender mSelectSRMediaPInfo : rselctSRMediaPInfos) {
                if (mSelectSRMediaPInfo != null) {
                    // An option is used only when its termsrcid exists and its termid is not
                    // negative; a termid of 0 is allowed.
                    if (mSelectSRMediaPInfo != null && mSelectSRMediaPInfo.getTermsrcid() != null && mSelectSRMediaPInfo.getTermsrcid().getTermid() >= 0) {
                        TermInfo termInfo = new TermInfo();
                        termInfo.setTermid(mSelectSRMediaPInfo.getTermsrcid().getTermid());
                        termInfo.setCameraVideoId(mSelectSRMediaPInfo.getTermsrcid().getVideoid());
                        termInfo.setVideoType(mSelectSRMediaPInfo.getVideotype());
                        termInfos.add(termInfo);
                        String mTig = "";
                        PubLogUtil.writeToFile(mTig, "sendSdkSelect==sdk的选流 getTermid: " + termInfo.getTermid() + " getCameraVideoId:" + termInfo.getCameraVideoId() + " getVideoType:" + termInfo.getVideoType());

                    }

                }
            }
            // When every option is filtered out, nothing is sent to the SDK.
            if (termInfos.size() > 0) {
                meetingService.requestSelectRemoteVideo(termInfos);
            }
        }
    }

    @Override
    public void setCameraMirror(boolean cameraMirror) {
        this.cameraMirror = cameraMirror;
    }

    @Override
    public void setExtenderMeeting(int meeting) {
        isExtenderMeeting = meeting;
    }

    @Override
    public void setFinishedUI(boolean mFinish) {
        isFinishUI = mFinish;
    }

    @Override
    public void setMeetingActivity(boolean meeting) {
        isMeetingActivity = meeting;
    }

    /**
     * Forwards to the shared SDKCallBack, so the listener set here also receives frames produced
     * for any other caller of that singleton.
     */
    @Override
    public void setSdkCallBackListener(ISRVideoRenderListener isrVideoRenderListener) {
        SDKCallBack.getInstance().setISRVideoRenderListener(isrVideoRenderListener);
    }

    @Override
    public void setUboxIsMeeting(boolean meeting) {
        isUboxMeeting = meeting;
    }
}
