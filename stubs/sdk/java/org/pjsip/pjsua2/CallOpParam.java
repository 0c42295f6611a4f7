// Stand-in for pjsua2 CallOpParam (the native pjsip library is not available).
package org.pjsip.pjsua2;

public class CallOpParam {
    private pjsip_status_code statusCode;
    private CallSetting opt = new CallSetting();

    public CallOpParam() {
    }

    /** With the default call setting (one audio, one video). */
    public CallOpParam(boolean useDefaultCallSetting) {
    }

    public void setStatusCode(pjsip_status_code statusCode) {
        this.statusCode = statusCode;
    }

    public pjsip_status_code getStatusCode() {
        return statusCode;
    }

    public CallSetting getOpt() {
        return opt;
    }

    public void setOpt(CallSetting opt) {
        this.opt = opt;
    }
}
