/*
 * Holds the four values passed to its constructor; with no setters, they stay as given.
 * ISRLoginDao.setVpnInfo stores it with a login flag.
 */
package org.fenratia.huijian.hd.basemodule.entry.srlogin;

/** VPN server and account handed out at login. */
public class VPNInfo {
    private String ip;
    private int port;
    private String user;
    private String pwd;

    public VPNInfo(String ip, int port, String user, String pwd) {
        this.ip = ip;
        this.port = port;
        this.user = user;
        this.pwd = pwd;
    }

    public String getIp() {
        return ip;
    }

    public int getPort() {
        return port;
    }

    public String getUser() {
        return user;
    }

    public String getPwd() {
        return pwd;
    }
}
