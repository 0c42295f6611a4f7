/*
 * Declares the router service for box initialisation. handerMessage takes an endpoint and a JSON
 * string, and one ISRInitializeModuleListener can be set or removed. The init info, version
 * number, mod id and UUID can be read back.
 */
package org.fenratia.huijian.hd.basemodule.modules.srbusiness.initializebusiness.service;

import org.fenratia.huijian.hd.basemodule.entry.initialize.response.RExtenderInitInfo;
import org.fenratia.huijian.hd.basemodule.modules.srbusiness.initializebusiness.listener.ISRInitializeModuleListener;

import com.fenratia.drouter.core.template.IService;

/**
 * Router service (/srbusiness/initiallize/service): the box initialisation messages and their state.
 */
public interface ISRInitializebusinessService extends IService {

    RExtenderInitInfo getInitInfo();

    String getVersionNum();

    int getModId();

    String getUUID();

    void handerMessage(String sEndPoint, String msgJson);

    void setISRInitializeModuleListener(ISRInitializeModuleListener isrInitializeModuleListener);

    void removeISRInitializeModuleListener();
}
