// Stand-in for pjsua2 AccountRegConfig (the native pjsip library is not available).
package org.pjsip.pjsua2;

public class AccountRegConfig {
    private boolean registerOnAdd = true;
    private String registrarUri = "";
    private long retryIntervalSec = 300;
    private long timeoutSec = 300;

    public void setRegisterOnAdd(boolean v) {
        registerOnAdd = v;
    }

    public boolean getRegisterOnAdd() {
        return registerOnAdd;
    }

    public void setRegistrarUri(String v) {
        registrarUri = v;
    }

    public String getRegistrarUri() {
        return registrarUri;
    }

    /**
     * Stored but never read, whereas pjsua2 waits this long before retrying a failed registration.
     */
    public void setRetryIntervalSec(long v) {
        retryIntervalSec = v;
    }

    public long getTimeoutSec() {
        return timeoutSec;
    }
}
