/*
 * Declares the router-reached service for the SDK and meeting side of the box. initSdk takes a
 * context, an opaque object and a completion callback, and isInitSdk reports the result. Meeting
 * flags are read and written in get/set pairs, and box messages come in by endpoint. Stream
 * selections go out with or without Iframe entries. A single render listener for decoded frames is
 * set and removed.
 */
package org.fenratia.huijian.hd.basemodule.modules.srbusiness.srvideobusiness.service;

import android.content.Context;
import java.util.List;
import org.fenratia.huijian.hd.basemodule.callback.RouterCallBack;
import org.fenratia.huijian.hd.basemodule.entry.srvideo.Iframe;
import org.fenratia.huijian.hd.basemodule.entry.srvideo.layout.stream.RSelectOptionsExtender;
import org.fenratia.huijian.hd.basemodule.modules.srbusiness.srvideobusiness.listener.ISRVideoRenderListener;

import com.fenratia.drouter.core.template.IService;

/**
 * Router service (/srbusiness/srvideo/layout/service): the SDK and meeting state of the box, stream selection and renders.
 */
public interface ISRVideoBusinessService extends IService {

    void exitClearDataConference(boolean isClear);

    int getExtenderMeetingStatus();

    boolean getFinishedUI();

    boolean getMeetingActivity();

    boolean getMeetingStatus();

    void handerMessage(String endPoint, String message);

    void initSdk(Context context, Object object, RouterCallBack callBack);

    boolean isInitSdk();

    void removeSdkCallBackListener();

    /**
     * Takes the Iframe entries together with the stream selections, while sendSdkSelect takes the
     * selections alone.
     */
    void sendRquestIframe(List<Iframe> iframes, List<RSelectOptionsExtender> selets);

    void sendSdkSelect(List<RSelectOptionsExtender> selets);

    void setExtenderMeetingStatus(int status);

    void setFinishedUI(boolean isFinishedUI);

    void setMeetingActivity(boolean isMeetingActivity);

    void setSdkCallBackListener(ISRVideoRenderListener callBack);
}
