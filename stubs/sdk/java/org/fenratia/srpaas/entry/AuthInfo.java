// Stand-in for the SR PaaS SDK's login request bean (the native SDK is not available).
package org.fenratia.srpaas.entry;

/**
 * Account, password, app id and login type handed to the SDK's auth server.
 */
public class AuthInfo {

    private String account;
    private String pwd;
    private String appid;
    private String type;

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public void setType(String type) {
        this.type = type;
    }
}
