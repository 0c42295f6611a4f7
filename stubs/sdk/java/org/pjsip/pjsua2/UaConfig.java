// Stand-in for pjsua2 UaConfig (the native pjsip library is not available).
package org.pjsip.pjsua2;

public class UaConfig {
    private String userAgent;
    private StringVector stunServer = new StringVector();

    public void setUserAgent(String userAgent) {
        this.userAgent = userAgent;
    }

    public String getUserAgent() {
        return userAgent;
    }

    public void setStunServer(StringVector stunServer) {
        this.stunServer = stunServer;
    }
}
