// Stand-in for pjsua2 AccountMediaConfig (the native pjsip library is not available).
package org.pjsip.pjsua2;

public class AccountMediaConfig {
    private pjmedia_srtp_use srtpUse = pjmedia_srtp_use.PJMEDIA_SRTP_DISABLED;

    public void setSrtpUse(pjmedia_srtp_use v) {
        srtpUse = v;
    }

    public pjmedia_srtp_use getSrtpUse() {
        return srtpUse;
    }
}
