/*
 * Routed service that dispatches messages from the extender endpoint into the initialization
 * state. init must run first: it stores the context and binds the singleton init DAO and video
 * DAO. Until then the getters return null, "" or 0, and handerMessage skips every DAO update.
 * handerMessage strips a namespace prefix and switches on the rest. "init" stores parsed init info
 * and asks for a heartbeat. "getinfo" applies version, log and meeting state, then triggers either
 * a box info request or a version-update callback. "changemodeid" writes a new mode id into the
 * stored options and notifies the listener, whose every call is null-checked.
 */
package org.fenratia.huijian.business.initialize.service;

import android.content.Context;

import com.fenratia.drouter.annotation.Route;
import com.fenratia.srpaas.base.util.log.SRLog;

import org.fenratia.huijian.business.initialize.dao.ISRInitializeBusinessDao;
import org.fenratia.huijian.business.initialize.dao.impl.SRInitializeBusinessDaoImpl;
import org.fenratia.huijian.business.srvideo.video.dao.ISRVideoDao;
import org.fenratia.huijian.business.srvideo.video.dao.impl.SRVideoDaoimpl;
import org.fenratia.huijian.hd.basemodule.configure.BaseAppConfigure;
import org.fenratia.huijian.hd.basemodule.configure.BaseConfiguration;
import org.fenratia.huijian.hd.basemodule.entry.initialize.response.GetInfo;
import org.fenratia.huijian.hd.basemodule.entry.initialize.response.RExtenderInitInfo;
import org.fenratia.huijian.hd.basemodule.entry.initialize.response.RInitOptions;
import org.fenratia.huijian.hd.basemodule.entry.initialize.response.RNetScreen;
import org.fenratia.huijian.hd.basemodule.modules.srbusiness.initializebusiness.listener.ISRInitializeModuleListener;
import org.fenratia.huijian.hd.basemodule.modules.srbusiness.initializebusiness.service.ISRInitializebusinessService;
import org.fenratia.huijian.hd.basemodule.util.EndPointUtil;
import org.fenratia.huijian.hd.basemodule.util.GsonUtil;
import org.fenratia.huijian.hd.basemodule.util.ToolsUtil;
import org.fenratia.pub.PubLogUtil;

@Route(path = "/srbusiness/initiallize/service")
public class SRInitializebusinessServiceImpl implements ISRInitializebusinessService {
    /**
     * Shared tag for the SRLog instance and for the PubLogUtil file entries.
     */
    private String TAG = SRInitializebusinessServiceImpl.class.getName();
    /**
     * The level is passed as an int when the field is initialized, so later assignments to
     * BaseAppConfigure.LOG_LEVE in the getinfo case do not change the value this instance
     * received.
     */
    private SRLog log = new SRLog(TAG, BaseAppConfigure.LOG_LEVE);
    private ISRInitializeBusinessDao isrInitializeBusinessDao = null;
    private ISRInitializeModuleListener isrInitializeModuleListener;
    private ISRVideoDao isrVideoDao = null;
    Context mContext;

    //获得初始化返回信息
    @Override
    public RExtenderInitInfo getInitInfo() {
        if (isrInitializeBusinessDao == null) return null;
        // Goes through the DAO, which creates default info when none has been stored yet.
        return isrInitializeBusinessDao.getInitInfo(mContext);
    }

    @Override
    public String getVersionNum() {
        if (isrInitializeBusinessDao != null)
            return isrInitializeBusinessDao.getGetVersion();
        return "";
    }

    @Override
    public int getModId() {
        if (isrInitializeBusinessDao == null) {
            // Writes a file entry so a 0 caused by a missing init call can be told apart from a
            // real mode id of 0.
            PubLogUtil.writeToFile(TAG, "getModId===0" + "; isrInitializeBusinessDao==null");
            return 0;
        }
        return isrInitializeBusinessDao.getModeid();
    }

    //获得UUID
    @Override
    public String getUUID() {
        if (isrInitializeBusinessDao == null) return "";
        return isrInitializeBusinessDao.getUUID(mContext);
    }

    /**
     * 消息分发
     *
     * @param sEndPoint
     * @param msgJson
     */
    @Override
    public void handerMessage(String sEndPoint, String msgJson) {
        // Null or empty payloads are ignored before any parsing.
        if (msgJson == null || msgJson.equals("")) return;
        // The switch compares the endpoint with this prefix removed, so the cases are bare names;
        // any other name falls through and nothing happens.
        String noNameSpaceEndpoint = ToolsUtil.getNoNameSpaceEndPoint("sr:rmessage:endpoint:rtcvideo:extender:", sEndPoint);
        log.E("noNameSpaceEndpoint 初始化模块业务: " + noNameSpaceEndpoint);
        // Set only on the getinfo path, when the version should be reported to the listener.
        boolean isVersionUpdate = false;//版本升级
        switch (noNameSpaceEndpoint) {
            case "init": //处理初始化返回信息
                // Parse failures are caught and printed, so a bad payload leaves the stored info
                // unchanged.
                try {
                    String data = EndPointUtil.getData(msgJson);
                    log.E("消息。。AppExtendMainActivity..handerMessage....初始化返回信息.getEndPointData: " + data);
                    RExtenderInitInfo bean = GsonUtil.gsonToBean(data, RExtenderInitInfo.class);
                    if (isrInitializeBusinessDao != null && bean != null)
                        isrInitializeBusinessDao.setInitInfo(mContext, bean);
                    // The heartbeat request is sent even when parsing gave null or the DAO is
                    // unbound.
                    if (isrInitializeModuleListener != null)
                        isrInitializeModuleListener.sendWsHeartBeat();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case "getinfo": //获取状态信息返回信息

                try {
                    log.E("GET_INFO。。。EndPointUtil.getData(json):" + EndPointUtil.getData(msgJson));
                    GetInfo getInfo = GsonUtil.gsonToBean(EndPointUtil.getData(msgJson), GetInfo.class);
                    // Returning here leaves the whole method, which is harmless because nothing
                    // follows the switch.
                    if (getInfo == null) return;
                    boolean isMeeting = getInfo.isIsinmeeting();
                    boolean enableLog = getInfo.isEnablelog();
                    boolean isWaitGroogp = getInfo.isIsinwaitgroup();
                    String getVersion = getInfo.getVersion();
                    PubLogUtil.writeToFile(TAG, "7a转发的 version...:" + getVersion + " isMeeting: " + isMeeting + "  enableLog :" + enableLog + " getInfo.isIsinwaitgroup(): " + getInfo.isIsinwaitgroup());
                    if (isrInitializeBusinessDao != null) {
                        isrInitializeBusinessDao.setVersionNum(getVersion);
                        isrInitializeBusinessDao.setEnableLog(enableLog);
                    }

                    // The log settings are global: with logging disabled the level is 5 and file
                    // logging is off; with it enabled the level is 0 and file logging is on.
                    if (!enableLog) {
                        BaseAppConfigure.LOG_LEVE = 5;
                        BaseConfiguration.isLogFile = false;
                    } else {
                        BaseConfiguration.isLogFile = true;
                        BaseAppConfigure.LOG_LEVE = 0;
                    }
                    // Without a video DAO the meeting state cannot be compared, so the version is
                    // always reported.
                    if (isrVideoDao == null) {
                        isVersionUpdate = true;
                    } else {
                        // When both flags are true, setExtenderMeeting receives 1 and then 2, so
                        // the stored value ends up as 2.
                        if (isMeeting) {
                            isrVideoDao.setExtenderMeeting(1);
                        }
                        if (isWaitGroogp) {
                            isrVideoDao.setExtenderMeeting(2);
                        }
                        // The previous flag is read before it is overwritten so that a change in
                        // state can be detected.
                        boolean getMeetingStatusIsFlag = isrVideoDao.getUboxIsMeeting();
                        isrVideoDao.setUboxIsMeeting(isMeeting);
                        PubLogUtil.writeToFile(TAG, "获取..getInfo:  getMeetingStatus: " + getMeetingStatusIsFlag + " isMeeting: " + isMeeting + " version:" + getVersion + " getModeid: " + isWaitGroogp);
                        // Only a change from not in a meeting to in a meeting or in the waiting
                        // group requests box info. For example, previous false with isMeeting true
                        // sends the request, while previous true and current true reports the
                        // version. If the listener is null in the first case, nothing is sent and
                        // the version is not reported.
                        if (getMeetingStatusIsFlag == false && (isMeeting || isWaitGroogp)) {
                            if (isrInitializeModuleListener != null)
                                isrInitializeModuleListener.sendUboxGetInfo(true);
                        } else
                            isVersionUpdate = true;
                    }
                    if (isVersionUpdate && isrInitializeModuleListener != null)
                        isrInitializeModuleListener.versionUpdateCallBack(getVersion);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case "changemodeid":
                // This case has no try block, so an exception from parsing propagates to the
                // caller of handerMessage.
                RNetScreen netScreen = GsonUtil.gsonToBean(EndPointUtil.getData(msgJson), RNetScreen.class);
                if (isrInitializeBusinessDao != null && netScreen != null) {
                    PubLogUtil.writeToFile(TAG, "收到 消息分发..." + "getModeid: " + isrInitializeBusinessDao.getModeid() + " getModeid:" + netScreen.getModeid() + " netScreen: " + netScreen.toString() + " getUid: " +
                            isrInitializeBusinessDao.getUid());
                    // Acts only when the mode id changes; a stored 1 and a received 1 do nothing.
                    if (isrInitializeBusinessDao.getModeid() != netScreen.getModeid()) {
                        RExtenderInitInfo initInfo = isrInitializeBusinessDao.getInitInfo(mContext);
                        if (initInfo != null) {
                            RInitOptions options = initInfo.getOptions();
                            if (options != null) {
                                log.E("options: " + options.toString());
                                // The options are changed in place, then stored again through
                                // setInitInfo, which also writes the uid back through ShareUtil.
                                options.setModeid(netScreen.getModeid());
                                isrInitializeBusinessDao.setInitInfo(mContext, initInfo);

                                if (isrInitializeModuleListener != null)
                                    isrInitializeModuleListener.changeNetScreen();
                            }
                        }
                    }
                }
                break;
        }
    }

    @Override
    public void init(Context context) {
        // The context is stored on every call, but DAOs that are already bound are kept.
        mContext = context;
        log.E("init: isrInitializeBusinessDao");
        if (isrInitializeBusinessDao == null) {
            isrInitializeBusinessDao = SRInitializeBusinessDaoImpl.getInstance();
        }
        if (isrVideoDao == null) {
            log.E("init: isrInitializeBusinessDao");
            isrVideoDao = SRVideoDaoimpl.getInstance();
        }
    }

    @Override
    public void setISRInitializeModuleListener(ISRInitializeModuleListener isrInitializeModuleListener) {
        this.isrInitializeModuleListener = isrInitializeModuleListener;
    }

    @Override
    public void removeISRInitializeModuleListener() {
        // After removal, all listener callbacks in handerMessage are skipped.
        isrInitializeModuleListener = null;
    }


}
