// Stand-in for pjsua2 AccountSipConfig (the native pjsip library is not available).
package org.pjsip.pjsua2;

public class AccountSipConfig {
    private int transportId = -1;

    public void setTransportId(int transportId) {
        this.transportId = transportId;
    }

    public int getTransportId() {
        return transportId;
    }
}
