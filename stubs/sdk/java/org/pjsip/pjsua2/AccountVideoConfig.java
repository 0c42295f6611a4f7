// Stand-in for pjsua2 AccountVideoConfig (the native pjsip library is not available).
package org.pjsip.pjsua2;

public class AccountVideoConfig {
    private boolean autoTransmitOutgoing;
    private boolean autoShowIncoming;

    public void setAutoTransmitOutgoing(boolean v) {
        autoTransmitOutgoing = v;
    }

    public void setAutoShowIncoming(boolean v) {
        autoShowIncoming = v;
    }
}
