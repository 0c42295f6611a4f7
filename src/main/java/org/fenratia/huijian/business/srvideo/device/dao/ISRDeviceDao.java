package org.fenratia.huijian.business.srvideo.device.dao;

/**
 * Device settings of the box: the camera mirror.
 */
public interface ISRDeviceDao {

    void setCameraMirror(boolean camera);

    boolean getCameraMirror();

    void clearDeviceData();
}
