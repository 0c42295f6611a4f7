// Stand-in for the SXCA signing SDK's result of a call: a code ("0" = done) and a value or reason.
package com.sxca.mybsdk.vo;

public class Result {

    private final String resultCode;
    private final String resultValue;

    public Result(String resultCode, String resultValue) {
        this.resultCode = resultCode;
        this.resultValue = resultValue;
    }

    public String getResultCode() {
        return resultCode;
    }

    public String getResultValue() {
        return resultValue;
    }
}
