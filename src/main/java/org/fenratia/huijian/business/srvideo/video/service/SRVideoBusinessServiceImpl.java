/*
 * Keeps the meeting state and the conference stream selections in step with conference messages,
 * passing all work to two DAO singletons. `init` must run first to fetch those singletons. Until
 * then every method does nothing, and the getters return `false` or 0. `handerMessage` maps each
 * conference endpoint to a meeting flag and a numeric extender status, then posts an event through
 * `EventBusHander`. Leaving a conference and reconnecting both close every selected stream by
 * resending it to the SDK with a closed video type, then clear the layout data.
 */
package org.fenratia.huijian.business.srvideo.video.service;

import android.content.Context;

import com.fenratia.drouter.annotation.Route;
import com.fenratia.srpaas.base.util.log.SRLog;

import java.util.ArrayList;
import java.util.List;

import org.fenratia.huijian.business.srvideo.layout.dao.ISRLayoutDao;
import org.fenratia.huijian.business.srvideo.layout.dao.impl.SRLayoutDaoImpl;
import org.fenratia.huijian.business.srvideo.video.dao.ISRVideoDao;
import org.fenratia.huijian.business.srvideo.video.dao.impl.SRVideoDaoimpl;
import org.fenratia.huijian.hd.basemodule.callback.RouterCallBack;
import org.fenratia.huijian.hd.basemodule.configure.BaseAppConfigure;
import org.fenratia.huijian.hd.basemodule.entry.ResultEntry;
import org.fenratia.huijian.hd.basemodule.entry.srvideo.Iframe;
import org.fenratia.huijian.hd.basemodule.entry.srvideo.layout.stream.RSelectOptionsExtender;
import org.fenratia.huijian.hd.basemodule.handler.EventBusHander;
import org.fenratia.huijian.hd.basemodule.modules.srbusiness.srvideobusiness.listener.ISRVideoRenderListener;
import org.fenratia.huijian.hd.basemodule.modules.srbusiness.srvideobusiness.service.ISRVideoBusinessService;
import org.fenratia.huijian.hd.basemodule.util.EndPointUtil;
import org.fenratia.huijian.hd.basemodule.util.GsonUtil;
import org.fenratia.huijian.hd.basemodule.util.ToolsUtil;
import org.fenratia.pub.PubLogUtil;
import org.fenratia.srpaas.sdk.SRPaas;

@Route(path = "/srbusiness/srvideo/layout/service")
public class SRVideoBusinessServiceImpl implements ISRVideoBusinessService {

    /**
     * Tag for the `PubLogUtil` file log lines; `log` writes the other lines at the configured
     * level.
     */
    private String TAG ="SRVideoBusinessServiceImpl";
    private SRLog log = new SRLog(SRVideoBusinessServiceImpl.class.getName(), BaseAppConfigure.LOG_LEVE);
    /**
     * Stays null until `init`, and each delegating method checks it before use.
     */
    ISRVideoDao srVideoDao = null;

    ISRLayoutDao isrLayoutDao = null;

    Context mContext = null;

    @Override
    public void exitClearDataConference(boolean isClear) {
        if (srVideoDao != null) {
            if (isClear) {
                PubLogUtil.writeToFile(TAG, "...clearConference getUboxIsMeeting:" + srVideoDao.getUboxIsMeeting());
                srVideoDao.setUboxIsMeeting(false);
                srVideoDao.setExtenderMeeting(0);
                srVideoDao.clearConfersnce();
            }
        }

        if (isrLayoutDao != null) {
            // The streams are read before `clearLayoutData`, because they are needed to build the
            // close request.
            List<RSelectOptionsExtender> selectOptionsExtenders = isrLayoutDao.getSdkSelectStreams();
            if (selectOptionsExtenders != null) {
                List<RSelectOptionsExtender> list = new ArrayList<>();
                for (RSelectOptionsExtender selectOptionsExtender : selectOptionsExtenders) {
                    if (selectOptionsExtender != null) {
                        if (selectOptionsExtender != null) {
                            // A desktop-open stream becomes desktop-close, and every other type,
                            // even one already closed, becomes video-close. Null entries are
                            // skipped and not sent.
                            if (selectOptionsExtender.getVideotype() == SRPaas.VideoType.SR_CFG_DESKTOP_OPEN.getValue()) {
                                selectOptionsExtender.setVideotype(SRPaas.VideoType.SR_CFG_DESKTOP_CLOSE.getValue());
                            } else {
                                selectOptionsExtender.setVideotype(SRPaas.VideoType.SR_CFG_VIDEO_CLOSE.getValue());
                            }
                            // `setVideotype` changes the objects returned by `getSdkSelectStreams`
                            // directly; no copies are made here.
                            list.add(selectOptionsExtender);
                        }
                    }
                }
                // Without the video DAO the close request is not sent, but the layout data is
                // still cleared below.
                if (srVideoDao != null) {
                    srVideoDao.sendSdkSelect(list);
                }
            }
            log.E(" clearLayoutData 清除会中的数据: ");
            isrLayoutDao.clearLayoutData();
        }

    }

    @Override
    public int getExtenderMeetingStatus() {
        if (srVideoDao != null) {
            // Status codes set in this class: 0 after leave or clear, 1 after a successful enter,
            // 2 on enterwait, 3 on state:change.
            return srVideoDao.getExtenderMeeting();
        }
        return 0;
    }

    @Override
    public boolean getFinishedUI() {
        if (srVideoDao != null) {
            return srVideoDao.getFinishedUI();
        }
        return false;
    }

    @Override
    public boolean getMeetingActivity() {
        if (srVideoDao != null) {
            return srVideoDao.getMeetingActivity();
        }
        return false;
    }

    @Override
    public boolean getMeetingStatus() {
        if (srVideoDao != null) {
            return srVideoDao.getUboxIsMeeting();
        }
        return false;
    }

    @Override
    public void handerMessage(String endPoint, String message) {
        // Any exception is caught and printed, so a bad payload cannot escape to the caller. State
        // changes made before the failure stay in place.
        try {
            if (message == null || message.equals("")) {
                return;
            }
            // Removes the `action:conference:` namespace. A name not handled by any case below
            // falls out of the switch with no effect.
            String noNameSpaceEndpoint = ToolsUtil.getNoNameSpaceEndPoint("action:conference:", endPoint);
            log.E("srvideo业务功能 handerMessage : " + endPoint + " noNameSpaceEndpoint: " + noNameSpaceEndpoint);
            switch (noNameSpaceEndpoint) {
                // Wait: the meeting flag becomes false and the status 2, and the payload is
                // forwarded as a JSON string.
                case "enterwait":
                    String contentstr = ToolsUtil.stringToJsonStr(EndPointUtil.getData(message));
                    PubLogUtil.writeToFile(TAG, "7a转发呼叫等待 :"+contentstr);
                    if (srVideoDao != null) {
                        srVideoDao.setUboxIsMeeting(false);
                        srVideoDao.setExtenderMeeting(2);
                    }
                    EventBusHander.getInstance().handMessageEvent("conference_enter_or_rejoin_wait", contentstr);
                    break;
                case "enter":
                    // Only result codes 100 or 200 count as entered. For example, code 200 sets
                    // the flag to true and the status to 1, then posts the event with an empty
                    // payload. Any other code, or a payload that parses to null, changes nothing
                    // and posts nothing.
                    ResultEntry resultEntry = GsonUtil.gsonToBean(EndPointUtil.getData(message), ResultEntry.class);
                    if (resultEntry != null) {
                        if (resultEntry.getCode() == 100 || resultEntry.getCode() == 200) {
                            if (srVideoDao != null) {
                                PubLogUtil.writeToFile(TAG, "7a转发入会.conference_enter..成功");
                                srVideoDao.setUboxIsMeeting(true);
                                srVideoDao.setExtenderMeeting(1);
                            }
                            // Posted even when the video DAO is null, so listeners still hear of
                            // the enter.
                            EventBusHander.getInstance().handMessageEvent("conference_enter_or_rejoin_wait", "");
                        }
                    }
                    break;
                // Leave: the flag becomes false, the status 0, and `conference_leave` carries the
                // payload.
                case "id":
                    String contentstrLeave = ToolsUtil.stringToJsonStr(EndPointUtil.getData(message));

                    PubLogUtil.writeToFile(TAG, "7a转发..退会 leave: " + contentstrLeave);

                    if (srVideoDao != null) {
                        srVideoDao.setUboxIsMeeting(false);
                        srVideoDao.setExtenderMeeting(0);
                    }
                    EventBusHander.getInstance().handMessageEvent("conference_leave", contentstrLeave);
                    break;
                // Reconnect: status 3, and the sub-stream selections are closed just as in
                // `exitClearDataConference`. Here the layout data is cleared only when the stream
                // list is non-null and the video DAO exists.
                case "state:change":
                    //state:change    state
                    String srvideoContentstr = ToolsUtil.stringToJsonStr(EndPointUtil.getData(message));

                    PubLogUtil.writeToFile(TAG, "7a转发。。断线重连...:" + srvideoContentstr);
                    if (srVideoDao != null) {
                        srVideoDao.setUboxIsMeeting(false);
                        srVideoDao.setExtenderMeeting(3);
                        //清除子流选流
                        if (isrLayoutDao != null) {

                            PubLogUtil.writeToFile(TAG, "断线重连--清除选流----clearSelect");
                            List<RSelectOptionsExtender> selectOptionsExtenders = isrLayoutDao.getSdkSelectStreams();
                            if (selectOptionsExtenders != null) {
                                List<RSelectOptionsExtender> list = new ArrayList<>();
                                for (RSelectOptionsExtender selectOptionsExtender : selectOptionsExtenders) {
                                    if (selectOptionsExtender != null) {
                                        if (selectOptionsExtender != null) {
                                            if (selectOptionsExtender.getVideotype() == SRPaas.VideoType.SR_CFG_DESKTOP_OPEN.getValue()) {
                                                selectOptionsExtender.setVideotype(SRPaas.VideoType.SR_CFG_DESKTOP_CLOSE.getValue());
                                            } else {
                                                selectOptionsExtender.setVideotype(SRPaas.VideoType.SR_CFG_VIDEO_CLOSE.getValue());
                                            }
                                            list.add(selectOptionsExtender);
                                        }
                                    }
                                }
                                if (srVideoDao != null) {
                                    srVideoDao.sendSdkSelect(list);
                                    isrLayoutDao.clearLayoutData();
                                }
                            }
                        }
                    }
                    // Uses the same event name as enter and enterwait, with the reconnect payload
                    // attached.
                    EventBusHander.getInstance().handMessageEvent("conference_enter_or_rejoin_wait", srvideoContentstr);
                    break;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void init(Context context) {
        mContext = context;
        if (srVideoDao == null) {
            srVideoDao = SRVideoDaoimpl.getInstance();
        }
        if (isrLayoutDao == null) {
            isrLayoutDao = SRLayoutDaoImpl.getInstance();
        }
    }

    @Override
    public void initSdk(Context context, Object object, RouterCallBack callBack) {
        // Before `init` this only logs, and the callback is handed to no one.
        log.E("initSdk。。。。 sdk初始化 " + srVideoDao);
        if (srVideoDao != null) {
            srVideoDao.initSdk(context, object, callBack);
        }
    }

    @Override
    public boolean isInitSdk() {
        if (srVideoDao != null) {
            return srVideoDao.isInitSdk();
        }
        return false;
    }

    @Override
    public void removeSdkCallBackListener() {
        if (srVideoDao != null) {
            srVideoDao.removeSdkCallBackListener();
        }
    }

    @Override
    synchronized public void sendRquestIframe(List<Iframe> iframes, List<RSelectOptionsExtender> selets) {


    }

    @Override
    public void sendSdkSelect(List<RSelectOptionsExtender> selets) {
        if (srVideoDao != null) {
            if (selets != null) {
                log.E("sendSdkSelect: selets 发送给sdk size===" + selets.size());
            }
            srVideoDao.sendSdkSelect(selets);
        }
    }

    @Override
    public void setExtenderMeetingStatus(int status) {
        if (srVideoDao != null) {
            PubLogUtil.writeToFile(TAG, "setExtenderMeetingStatus： " + status);
            srVideoDao.setExtenderMeeting(status);
        }
    }

    @Override
    public void setFinishedUI(boolean isFinishedUI) {
        if (srVideoDao != null) {
            srVideoDao.setFinishedUI(isFinishedUI);
        }
    }

    @Override
    public void setMeetingActivity(boolean isMeetingActivity) {
        if (srVideoDao != null) {
            srVideoDao.setMeetingActivity(isMeetingActivity);
        }
    }

    @Override
    public void setSdkCallBackListener(ISRVideoRenderListener callBack) {
        if (srVideoDao != null) {
            srVideoDao.setSdkCallBackListener(callBack);
        }
    }
}
