/*
 * Only declares access to the server settings, and every call takes a Context. Whether a getter
 * may return null or empty is decided by the implementation, not here. Each value is read back
 * with its matching getter, e.g. setRestfulVersion then getRestfulVersion.
 */
package org.fenratia.huijian.business.serverconfigure.dao;

import android.content.Context;
import org.fenratia.huijian.hd.basemodule.entry.serverconfigure.ServerConfigureEntry;

/**
 * Server settings kept on the device: domain, ports, company and proxy.
 */
public interface ISRServerConfigureDao {

    String getSharePreferDoMain(Context context);

    String getProxyServerAdderss(Context context);

    String getLoginCompanyID(Context context);

    void setCorporationCode(Context context, String code);

    String getRestfulVersion(Context context);

    void setRestfulVersion(Context context, String version);

    void setLoginCompanyID(Context context, String loginCompanyID);

    void setDoMain(Context context,String domain);

    ServerConfigureEntry getLocalServerDoMain(Context context);

    void updateLocalDomain(Context context, String domain);

    void updateProxyDomain(Context context, String domain, String companyId);

    void updateLocalProperties(Context context);
}
