package com.fenratia.srpaas.video.listener;

/**
 * Receives the decoded video frames that SDKBackEvent gets from the SDK, one call per frame.
 */
public interface IMeetRenderListener {

    void onRenderCallBackCallBack(int srcid, int localOrRemove, int width, int height, byte[] byY, byte[] byU,
                                  byte[] byV, int nYPitch, int nUPitch, int nVPitch);
}
