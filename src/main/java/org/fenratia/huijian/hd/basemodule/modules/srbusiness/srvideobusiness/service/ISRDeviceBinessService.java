/*
 * Declares the router-reached service for the box's device settings: callers set or remove one
 * listener, read and write a camera-mirror flag, reset device data, and pass in box messages as
 * separate endpoint and data strings.
 */
package org.fenratia.huijian.hd.basemodule.modules.srbusiness.srvideobusiness.service;

import org.fenratia.huijian.hd.basemodule.modules.srbusiness.srvideobusiness.listener.ISRDeviceBusinessListener;

import com.fenratia.drouter.core.template.IService;

/**
 * Router service (/srbusiness/srvideo/device/service): device settings of the box.
 */
public interface ISRDeviceBinessService extends IService {

    void setIsrDeviceBusinessListener(ISRDeviceBusinessListener isrDeviceBusinessListener);

    void removeIsrDeviceBusinessListener();

    void clearDeviceData();

    boolean getCameraMirror();

    void setCameraMirror(boolean camera);

    void handerMessage(String endpoint, String data);
}
