package org.fenratia.huijian.hd.basemodule.modules.srbusiness.srmeethistorybusiness.service;

import com.fenratia.drouter.core.template.IService;

/**
 * Router service for the history of joined meetings. No module of this build registers it, so
 * ModuleUtil finds none and the history is not kept.
 */
public interface ISRMeetHistoryBusinessService extends IService {

    void setJoinInputConfid(String confId);
}
