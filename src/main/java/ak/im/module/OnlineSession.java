/*
 * Holds one device session as eight text fields, each set through its own setter, with no checks,
 * defaults or derived values; every field stays null until its setter runs. The last login time is
 * kept as text, so a caller parses it to a number before comparing or formatting it.
 */
package ak.im.module;

/**
 * A device (desktop client) logged in with my account.
 */
public class OnlineSession {
    private String sessionid;
    private String username;
    private String devicename;
    private String platform;
    private String appversion;
    private String resource;
    private String ip;
    private String lastlogintime;

    /**
     * The desktop session id, used to kick it.
     */
    public String getSessionid() {
        return sessionid;
    }

    public void setSessionid(String sessionid) {
        this.sessionid = sessionid;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getDevicename() {
        return devicename;
    }

    public void setDevicename(String devicename) {
        this.devicename = devicename;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public String getAppversion() {
        return appversion;
    }

    public void setAppversion(String appversion) {
        this.appversion = appversion;
    }

    /**
     * The XMPP resource, e.g. one naming desktop.osx.
     */
    public String getResource() {
        return resource;
    }

    public void setResource(String resource) {
        this.resource = resource;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    /**
     * Epoch milliseconds as text.
     */
    public String getLastlogintime() {
        // Returned as stored; null or non-numeric text passes through unchanged, so any parse by
        // the caller has to allow for both.
        return lastlogintime;
    }

    public void setLastlogintime(String lastlogintime) {
        this.lastlogintime = lastlogintime;
    }
}
