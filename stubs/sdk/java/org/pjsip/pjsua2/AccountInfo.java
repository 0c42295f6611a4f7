// Stand-in for pjsua2 AccountInfo (the native pjsip library is not available).
package org.pjsip.pjsua2;

/**
 * Keeps only some of pjsua2's AccountInfo fields and has one setter, whereas the real class has a
 * setter for each field.
 */
public class AccountInfo {
    private int id;
    private String uri;
    private boolean regIsActive;
    private long regExpiresSec;
    private pjsip_status_code regStatus;

    AccountInfo(int id, String uri, boolean regIsActive, long regExpiresSec, pjsip_status_code regStatus) {
        this.id = id;
        this.uri = uri;
        this.regIsActive = regIsActive;
        this.regExpiresSec = regExpiresSec;
        this.regStatus = regStatus;
    }

    public int getId() {
        return id;
    }

    public String getUri() {
        return uri;
    }

    public boolean getRegIsActive() {
        return regIsActive;
    }

    public long getRegExpiresSec() {
        return regExpiresSec;
    }

    public void setRegExpiresSec(long regExpiresSec) {
        this.regExpiresSec = regExpiresSec;
    }

    public pjsip_status_code getRegStatus() {
        return regStatus;
    }
}
