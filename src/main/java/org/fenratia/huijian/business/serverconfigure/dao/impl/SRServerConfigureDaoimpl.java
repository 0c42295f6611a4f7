/*
 * Reads and writes server connection settings (domains, proxy address, company IDs, corporation
 * code, RESTful version) for the app, served from one lazily created shared instance. Most methods
 * hand the Context straight to the ShareUtil singleton. getLocalServerDoMain gathers several
 * stored values into one ServerConfigureEntry. updateLocalProperties instead copies
 * BaseConfiguration static fields into a SharedPreferences file directly.
 */
package org.fenratia.huijian.business.serverconfigure.dao.impl;

import android.content.Context;
import android.content.SharedPreferences;

import com.fenratia.srpaas.base.util.log.SRLog;

import org.fenratia.huijian.business.serverconfigure.dao.ISRServerConfigureDao;
import org.fenratia.huijian.business.srvideo.video.dao.impl.SRVideoDaoimpl;
import org.fenratia.huijian.business.util.SRBusinessUtils;
import org.fenratia.huijian.business.util.ShareUtil;
import org.fenratia.huijian.hd.basemodule.configure.BaseAppConfigure;
import org.fenratia.huijian.hd.basemodule.configure.BaseConfiguration;
import org.fenratia.huijian.hd.basemodule.entry.serverconfigure.ServerConfigureEntry;

public    class SRServerConfigureDaoimpl implements ISRServerConfigureDao {

    SRLog log = new SRLog(SRServerConfigureDaoimpl.class.getName(), BaseAppConfigure.LOG_LEVE);


    /**
     * Double-checked locking: volatile makes a fully built instance visible to threads that skip
     * the synchronized block. The monitor used here is SRVideoDaoimpl.class, not this class.
     */
    private static volatile SRServerConfigureDaoimpl instance = null;
    public static SRServerConfigureDaoimpl getInstance() {
        if (instance == null) {
            synchronized (SRVideoDaoimpl.class) {
                if (instance == null) {
                    instance = new SRServerConfigureDaoimpl();
                }
            }
        }
        return instance;
    }

    private boolean isProxy = false;
    private final static String defaultServer = "v2";
    @Override
    public String getSharePreferDoMain(Context context) {
        return ShareUtil.getInstance().getSharePreferDoMain(context);
    }

    @Override
    public String getProxyServerAdderss(Context context) {
        return ShareUtil.getInstance().getProxyDomain(context);
    }

   @Override
    public String getLoginCompanyID(Context context) {
        return  ShareUtil.getInstance().getLoginCompanyID(context);
    }

    @Override
    public void setCorporationCode(Context context, String code) {
        ShareUtil.getInstance().setCorporationCode(context,code);
    }

    @Override
    public String getRestfulVersion(Context context) {
        return ShareUtil.getInstance().getRestfulVersion(context);
    }

    @Override
    public void setRestfulVersion(Context context, String version) {
        ShareUtil.getInstance().setRestfulVersion(context,version);
    }

    @Override
    public void setLoginCompanyID(Context context, String loginCompanyID) {
        ShareUtil.getInstance().setLoginCompanyID(context,loginCompanyID);
    }

    @Override
    public void setDoMain(Context context,String domain) {
        ShareUtil.getInstance().setDoMain(context,domain);
    }

    @Override
    public ServerConfigureEntry getLocalServerDoMain(Context context) {
        ServerConfigureEntry configureEntry = new ServerConfigureEntry();
        String corporationCode = ShareUtil.getInstance().getCorporationCode(context);
        String local = ShareUtil.getInstance().getLocalDomain(context);
        String serverAdderss = ShareUtil.getInstance().getProxyDomain(context);
        String  companId = ShareUtil.getInstance().getCompanyID(context);
        configureEntry.setProxyServerAdderss(serverAdderss);
        configureEntry.setProxyServerHttp( SRBusinessUtils.getSplitHttp(serverAdderss));
        configureEntry.setServerAdderss(local);
        configureEntry.setServerHttp( SRBusinessUtils.getSplitHttp(local));
        // The proxy company ID comes from ShareUtil.getCompanyID, not from the getLoginCompanyID
        // call that getLoginCompanyID above uses.
        configureEntry.setProxyCompanyId(companId);
        configureEntry.setCorporationCode(corporationCode);
        return configureEntry;
    }


    @Override
    public void updateLocalDomain(Context context, String domain) {
        ShareUtil.getInstance().updateLocalDomain(context,domain);
    }

    @Override
    public void updateProxyDomain(Context context, String domain, String companyId) {
        // Domain and company ID go to ShareUtil together in one call, so they are stored as a
        // pair.
        ShareUtil.getInstance().updateProDdomain(context,domain,companyId);
    }

    @Override
    public void updateLocalProperties(Context context) {
        // With a null context nothing is written and no error is raised.
        if (context != null) {
            // Uses the preferences file named "sharedPreferences". MODE_MULTI_PROCESS asks Android
            // to reload the file when other processes of the app open it, so they can read these
            // keys.
            SharedPreferences sharedPreferences = context.getSharedPreferences("sharedPreferences", Context.MODE_MULTI_PROCESS);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            // Stores the values the BaseConfiguration fields hold at call time. Later changes to
            // those fields are not reflected until this method runs again.
            editor.putString("appId", BaseConfiguration.appId);
            editor.putString("secretKey", BaseConfiguration.secretKey);
            editor.putString("WsPort", BaseConfiguration.pushServer_WSPort);
            editor.putBoolean("WsSsl", BaseConfiguration.pushServer_ssl);
            editor.putBoolean("isOnlive", BaseConfiguration.isOnlive);
            editor.putBoolean("isRecord", BaseConfiguration.isRecord);
            editor.putBoolean("isChat", BaseConfiguration.isChat);
            editor.putBoolean("isStreamInfo", BaseConfiguration.isStreamInfo);
            // commit writes synchronously on the calling thread, unlike apply, so the values are
            // on disk when the method returns.
            editor.commit();
        }
    }



}
