/*
 * Declares the router service for live recordings: incoming messages by type, and a request for a
 * recording by domain, app, token, meeting and live id, answered through a RouterCallBack.
 */
package org.fenratia.huijian.hd.basemodule.modules.srbusiness.srlivingbusiness.service;

import org.fenratia.huijian.hd.basemodule.callback.RouterCallBack;

import com.fenratia.drouter.core.template.IService;

/**
 * Router service (/srbusiness/srliving/service): the recording of a live meeting.
 */
public interface ISRLivingBusinessService extends IService {

    void handerMessage(String type, String msg);

    void getLivingRecord(String domain, String appId, String token, String confId, String liveId, String clientType, RouterCallBack callback);
}
