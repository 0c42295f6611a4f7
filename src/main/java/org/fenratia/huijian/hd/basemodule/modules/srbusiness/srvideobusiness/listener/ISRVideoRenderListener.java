package org.fenratia.huijian.hd.basemodule.modules.srbusiness.srvideobusiness.listener;

/**
 * Receives the decoded frames of the meeting (Y, U and V planes) passed on by SDKCallBack.
 */
public interface ISRVideoRenderListener {

    void onRenderCallBackCallBack(int termId, int srcId, int videoId, int videoType, byte[] dataY, byte[] dataU,
                                  byte[] dataV, int strideY, int strideUV, int renderType);
}
