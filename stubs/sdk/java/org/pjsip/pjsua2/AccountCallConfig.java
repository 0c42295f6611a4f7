// Stand-in for pjsua2 AccountCallConfig (the native pjsip library is not available).
package org.pjsip.pjsua2;

public class AccountCallConfig {
    private long timerSessExpiresSec = 1800;

    public void setTimerSessExpiresSec(long v) {
        timerSessExpiresSec = v;
    }

    public long getTimerSessExpiresSec() {
        return timerSessExpiresSec;
    }
}
