package org.fenratia.huijian.hd.basemodule.modules.srbusiness.srvideobusiness.listener;

/**
 * Told when the box asks to mirror the local camera.
 */
public interface ISRDeviceBusinessListener {

    void setMirror(boolean isMirror);
}
