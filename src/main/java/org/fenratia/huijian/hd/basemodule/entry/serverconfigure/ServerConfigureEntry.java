/*
 * Holds server and proxy connection settings plus a corporation code, all as strings written
 * through setters. Five getters pass their field through TextUtils.isEmpty and return "" for null
 * or empty values, so callers can concatenate or compare them without null checks. getServerHttp
 * returns its field unchanged and can yield null. Setters store values as given, and the
 * empty-to-"" mapping happens only on read.
 */
package org.fenratia.huijian.hd.basemodule.entry.serverconfigure;

import android.text.TextUtils;

public class ServerConfigureEntry {
    private String serverAdderss;
    private String proxyServerAdderss;
    private String proxyCompanyId;
    private String serverHttp;
    private String corporationCode;
    private String proxyServerHttp;

    /**
     * TextUtils.isEmpty is true for both null and length 0, so either case returns "". A string of
     * spaces is not empty and is returned unchanged.
     */
    public String getCorporationCode() {
        if (TextUtils.isEmpty(corporationCode))
            return "";
        return corporationCode;
    }

    public String getProxyCompanyId() {
        if (TextUtils.isEmpty(proxyCompanyId))
            return "";
        return proxyCompanyId;
    }

    public String getProxyServerAdderss() {
        if (TextUtils.isEmpty(proxyServerAdderss))
            return "";
        return proxyServerAdderss;
    }

    public String getProxyServerHttp() {
        if (TextUtils.isEmpty(proxyServerHttp))
            return "";
        return proxyServerHttp;
    }

    public String getServerAdderss() {
        if (TextUtils.isEmpty(serverAdderss))
            return "";
        return serverAdderss;
    }

    /**
     * Unlike the other getters, this has no empty check: it returns null when the field was never
     * set, and "" only if "" was stored.
     */
    public String getServerHttp() {
        return serverHttp;
    }

    /**
     * No trimming or validation happens here; getCorporationCode later turns a null or "" value
     * into "".
     */
    public void setCorporationCode(String corporationCode) {
        this.corporationCode = corporationCode;
    }

    public void setProxyCompanyId(String proxyCompanyId) {
        this.proxyCompanyId = proxyCompanyId;
    }

    public void setProxyServerAdderss(String proxyServerAdderss) {
        this.proxyServerAdderss = proxyServerAdderss;
    }

    public void setProxyServerHttp(String proxyServerHttp) {
        this.proxyServerHttp = proxyServerHttp;
    }

    public void setServerAdderss(String serverAdderss) {
        this.serverAdderss = serverAdderss;
    }

    public void setServerHttp(String serverHttp) {
        this.serverHttp = serverHttp;
    }
}
