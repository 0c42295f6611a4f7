// Stand-in for pjsua2 OnRegStateParam (the native pjsip library is not available).
package org.pjsip.pjsua2;

/**
 * Registration result holding a status code, a reason and an expiration, all fixed at
 * construction.
 */
public class OnRegStateParam {
    private final pjsip_status_code code;
    private final String reason;
    private final long expiration;

    OnRegStateParam(pjsip_status_code code, String reason, long expiration) {
        this.code = code;
        this.reason = reason;
        this.expiration = expiration;
    }

    public pjsip_status_code getCode() {
        return code;
    }

    public String getReason() {
        return reason;
    }

    public long getExpiration() {
        return expiration;
    }
}
