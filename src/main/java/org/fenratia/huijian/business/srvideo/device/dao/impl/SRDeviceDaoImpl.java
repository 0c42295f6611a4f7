/*
 * Holds one process-wide camera mirror flag in a lazily created shared instance. Callers set, read
 * and reset the flag through the DAO interface, and a reset returns it to false, the value it
 * starts with.
 */
package org.fenratia.huijian.business.srvideo.device.dao.impl;

import com.fenratia.srpaas.base.util.log.SRLog;

import org.fenratia.huijian.business.srvideo.device.dao.ISRDeviceDao;
import org.fenratia.huijian.business.srvideo.video.dao.impl.SRVideoDaoimpl;
import org.fenratia.huijian.hd.basemodule.configure.BaseAppConfigure;

public class SRDeviceDaoImpl implements ISRDeviceDao {

    private static SRDeviceDaoImpl instance;
    private SRLog srLog = new SRLog(SRDeviceDaoImpl.class.getName(), BaseAppConfigure.LOG_LEVE);
    private boolean cameraMirror = false; //镜像设置

    /**
     * Creates the single instance on the first call; the null check outside the lock lets later
     * calls skip locking once the instance exists.
     */
    public static SRDeviceDaoImpl getInstance() {
        if (instance == null) {
            synchronized (SRVideoDaoimpl.class) {
                if (instance == null) {
                    instance = new SRDeviceDaoImpl();
                }
            }
        }
        return instance;
    }

    @Override
    public void setCameraMirror(boolean camera) {
        this.cameraMirror = camera;
    }


    @Override
    public boolean getCameraMirror() {
        return cameraMirror;
    }

    @Override
    public void clearDeviceData() {
        this.cameraMirror = false;
    }

}
