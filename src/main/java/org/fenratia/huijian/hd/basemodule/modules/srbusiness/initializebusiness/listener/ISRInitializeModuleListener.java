package org.fenratia.huijian.hd.basemodule.modules.srbusiness.initializebusiness.listener;

/**
 * Told by the initialisation service what the box's answers ask for next.
 */
public interface ISRInitializeModuleListener {

    void sendWsHeartBeat();

    void sendUboxGetInfo(boolean isGetInfo);

    void versionUpdateCallBack(String version);

    void changeNetScreen();
}
