/*
 * Routes device messages into the shared device DAO and exposes the camera mirror flag to other
 * modules. init must run first: it stores the context and binds the shared SRDeviceDaoImpl. Until
 * then the getter returns false, and the setters and message handling do nothing. handerMessage
 * strips the namespace from an endpoint. For the camera mirror endpoint it decodes a boolean
 * payload, stores it, and notifies the registered listener only when the value actually changes.
 */
package org.fenratia.huijian.business.srvideo.device.service;

import android.content.Context;

import com.fenratia.drouter.annotation.Route;
import com.fenratia.srpaas.base.util.log.SRLog;

import org.fenratia.huijian.business.srvideo.device.dao.ISRDeviceDao;
import org.fenratia.huijian.business.srvideo.device.dao.impl.SRDeviceDaoImpl;
import org.fenratia.huijian.hd.basemodule.configure.BaseAppConfigure;
import org.fenratia.huijian.hd.basemodule.entry.initialize.request.RSingleValueBool;
import org.fenratia.huijian.hd.basemodule.modules.srbusiness.srvideobusiness.listener.ISRDeviceBusinessListener;
import org.fenratia.huijian.hd.basemodule.modules.srbusiness.srvideobusiness.service.ISRDeviceBinessService;
import org.fenratia.huijian.hd.basemodule.util.EndPointUtil;
import org.fenratia.huijian.hd.basemodule.util.GsonUtil;
import org.fenratia.huijian.hd.basemodule.util.ToolsUtil;
import org.fenratia.pub.PubLogUtil;

/**
 * 业务流程
 */
@Route( path = "/srbusiness/srvideo/device/service")
public class SRDeviceBinessServiceImpl implements ISRDeviceBinessService {

    private String TAG = SRDeviceBinessServiceImpl.class.getName();
    private SRLog log = new SRLog(TAG, BaseAppConfigure.LOG_LEVE);

    private ISRDeviceDao isrDeviceDao = null;
    private Context mContext = null;

    //======================================================================================================
    //                                        设备业务监听  开始
    //======================================================================================================
    private ISRDeviceBusinessListener isrDeviceBusinessListener = null;

    /**
     * Only one listener is kept; a second call replaces the first.
     */
    @Override
    public void setIsrDeviceBusinessListener(ISRDeviceBusinessListener isrDeviceBusinessListener) {
        this.isrDeviceBusinessListener = isrDeviceBusinessListener;
    }

    @Override
    public void removeIsrDeviceBusinessListener() {
        this.isrDeviceBusinessListener = null;
    }
    //======================================================================================================
    //                                        设备业务监听  结束
    //======================================================================================================

    @Override
    public void clearDeviceData() {
        if (isrDeviceDao != null) {
            isrDeviceDao.clearDeviceData();
        }
    }

    @Override
    public boolean getCameraMirror() {
        if (isrDeviceDao != null) {
            return isrDeviceDao.getCameraMirror();
        }
        return false;
    }

    @Override
    public void setCameraMirror(boolean camera) {
        if (isrDeviceDao != null) {
            isrDeviceDao.setCameraMirror(camera);
        }
    }

    @Override
    public void handerMessage(final String endpoint, final String data) {
        try {
            // Null or empty payloads are dropped before any endpoint parsing or logging.
            if (data == null || data.equals("")) {
                return;
            }

            // Reduces the incoming endpoint to its form without a namespace so it can match the
            // literal case label; any other endpoint falls through the switch unhandled.
            String noNameSpaceEndpoint = ToolsUtil.getNoNameSpaceEndPoint("cameras:id:mirror", endpoint);
            log.E("srDevice  setMirror 业务功能 handerMessage : " + endpoint + " noNameSpaceEndpoint: " + noNameSpaceEndpoint);
            switch (noNameSpaceEndpoint) {
                // 镜像设置
                case "cameras:id:mirror":
                    // The payload is unwrapped before Gson decoding; a null decoding result or a
                    // missing DAO leaves the flag untouched.
                    String dataMirror = EndPointUtil.getData(data);
                    PubLogUtil.writeToFile(TAG, "setMirror..镜像设置==" + dataMirror);
                    RSingleValueBool rMirror = GsonUtil.gsonToBean(dataMirror, RSingleValueBool.class);
                    if (rMirror != null && isrDeviceDao != null) {
                        PubLogUtil.writeToFile(TAG, "镜像设置==" + "mirror: " + rMirror.isValue() + " 默认的: " + isrDeviceDao.getCameraMirror());
                        // Comparing with the stored value first means a repeated identical
                        // message, e.g. true arriving while true is stored, neither rewrites the
                        // flag nor fires the listener.
                        if (rMirror.isValue() != isrDeviceDao.getCameraMirror()) {
                            isrDeviceDao.setCameraMirror(rMirror.isValue());
                            if (isrDeviceBusinessListener != null) {
                                isrDeviceBusinessListener.setMirror(rMirror.isValue());
                            }
                        }
                    }
                    break;
            }

        } catch (Exception e) {
            // Any parsing or listener failure is printed and swallowed, so the caller never sees
            // an exception.
            e.printStackTrace();
        }
    }

    @Override
    public void init(Context context) {
        this.mContext = context;
        // Repeated init calls keep the first DAO binding but always replace the context.
        if (isrDeviceDao == null) {
            isrDeviceDao = SRDeviceDaoImpl.getInstance();
        }
    }
}
