/*
 * Declares the router service for accounts. register, reqLogin and updateUser each take a domain
 * and an AuthInfo, and updateConference takes a UrlConfInfo; all four answer through a
 * RouterCallBack instead of returning. It also keeps the meeting link settings.
 */
package org.fenratia.huijian.hd.basemodule.modules.srbusiness.srloginbusiness.service;

import android.content.Context;
import android.content.Intent;
import org.fenratia.huijian.hd.basemodule.callback.RouterCallBack;
import org.fenratia.huijian.hd.basemodule.entry.srlogin.AuthInfo;
import org.fenratia.huijian.hd.basemodule.entry.srlogin.UrlConfInfo;
import org.fenratia.huijian.hd.basemodule.modules.srbusiness.srloginbusiness.listener.IntentCallbackListener;

import com.fenratia.drouter.core.template.IService;

/**
 * Router service (/srbusiness/srlogin/service): registration, login and the meeting link settings.
 */
public interface ISRLoginBusinessService extends IService {

    void handerMessage(String msg, String info);

    boolean isFingerLogin(Context context);

    /**
     * Takes an Intent and whether the launching screen closes, and gives its decision to
     * intentCallback rather than returning it.
     */
    void initUrlConf(String domain, Intent data, boolean isLaunchClose, IntentCallbackListener intentCallback);

    UrlConfInfo getUrlCofInfo();

    void setUrlCofInfo(UrlConfInfo urlCofInfo);

    void register(String domain, AuthInfo authInfo, RouterCallBack callBack);

    void reqLogin(String domain, AuthInfo authInfo, RouterCallBack callBack);

    void updateUser(String domain, AuthInfo authInfo, RouterCallBack callBack);

    void updateConference(String domain, UrlConfInfo urlCofInfo, RouterCallBack callBack);
}
