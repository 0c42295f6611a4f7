// Stand-in for pjsua2 TransportConfig (the native pjsip library is not available).
package org.pjsip.pjsua2;

public class TransportConfig {
    private long port;

    public long getPort() {
        return port;
    }

    public void setPort(long port) {
        this.port = port;
    }
}
