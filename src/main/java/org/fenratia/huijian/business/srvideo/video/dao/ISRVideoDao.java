/*
 * Declares the video meeting store and its SDK hooks. Each flag (camera mirror, finished UI,
 * meeting screen, box meeting) and the int extender meeting value has a matching getter and
 * setter. The SDK is initialised with a RouterCallBack for the result, takes one render listener
 * that can be set and removed, and is sent the stream selection.
 */
package org.fenratia.huijian.business.srvideo.video.dao;

import android.content.Context;
import java.util.List;
import org.fenratia.huijian.hd.basemodule.callback.RouterCallBack;
import org.fenratia.huijian.hd.basemodule.entry.srvideo.layout.stream.RSelectOptionsExtender;
import org.fenratia.huijian.hd.basemodule.modules.srbusiness.srvideobusiness.listener.ISRVideoRenderListener;

/**
 * Meeting state of the box and the SDK it drives: init, meeting flags and stream selection.
 */
public interface ISRVideoDao {

    void clearConfersnce();

    boolean getCameraMirror();

    int getExtenderMeeting();

    boolean getFinishedUI();

    boolean getMeetingActivity();

    boolean getUboxIsMeeting();

    /**
     * initEntry is typed Object, and the outcome comes through routerCallBack rather than a return
     * value.
     */
    void initSdk(Context mContext, Object initEntry, RouterCallBack routerCallBack);

    boolean isInitSdk();

    void removeSdkCallBackListener();

    void sendSdkSelect(List<RSelectOptionsExtender> rselctSRMediaPInfos);

    void setCameraMirror(boolean cameraMirror);

    void setExtenderMeeting(int meeting);

    void setFinishedUI(boolean mFinish);

    void setMeetingActivity(boolean meeting);

    void setSdkCallBackListener(ISRVideoRenderListener isrVideoRenderListener);

    void setUboxIsMeeting(boolean meeting);
}
