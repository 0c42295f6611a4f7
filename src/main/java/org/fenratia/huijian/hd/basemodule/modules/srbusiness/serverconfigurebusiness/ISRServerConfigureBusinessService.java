/*
 * Declares the router service for server settings. It gives the domain from shared preferences or
 * as a local ServerConfigureEntry, loads properties for a service name, and reports whether a
 * proxy is used and the login company id.
 */
package org.fenratia.huijian.hd.basemodule.modules.srbusiness.serverconfigurebusiness;

import android.content.Context;
import org.fenratia.huijian.hd.basemodule.callback.RouterCallBack;
import org.fenratia.huijian.hd.basemodule.entry.serverconfigure.ServerConfigureEntry;

import com.fenratia.drouter.core.template.IService;

/**
 * Router service (/srbusiness/server/configure/service): the server address, the REST version check and the enterprise code.
 */
public interface ISRServerConfigureBusinessService extends IService {

    String getSharePreferDoMain();

    ServerConfigureEntry getLocalServerDoMain();

    void handerMessage(String mss, String key);

    void loadHuiJianProperties(String seriveName, Context context, boolean isVideoSetting);

    /**
     * Returns nothing; the version answer arrives through mCallBack, as the enterprise code
     * check's does through callBack.
     */
    void loadRestfulVersion(String doMain, String secretKey, String accessToken, String companyId, String urlPath, RouterCallBack mCallBack);

    boolean isProxy();

    String getLoginCompanyID(Context mContext);

    void checkEnterpriseCode(String doMain, String appId, String enterpriseCode, RouterCallBack callBack);
}
