/*
 * Holds a router error as an int code, an int prefix and a message, with a debug toString.
 */
package org.fenratia.huijian.hd.basemodule.callback;

public class RouterError {

    /**
     * Stays 0 unless set by the three-argument constructor or setPrefix.
     */
    private int prefix = 0;
    private int errorCode;

    private String errorMsg;

    public RouterError() {

    }

    public RouterError(int errorCode, String errorMsg) {
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }

    public RouterError(int prefix, int errorCode, String errorMsg) {
        this.prefix = prefix;
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public int getPrefix() {
        return prefix;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    /**
     * 设置错误提示信息
     *
     * @param errorMsg
     */
    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public void setPrefix(int prefix) {
        this.prefix = prefix;
    }

    /**
     * Prints errorCode before prefix; e.g. code 5, prefix 2, message x gives
     * RouterError{errorCode=5, prefix=2, errorMsg='x'}.
     */
    @Override
    public String toString() {
        return "RouterError{" +
                "errorCode=" + errorCode +
                ", prefix=" + prefix +
                ", errorMsg='" + errorMsg + '\'' +
                '}';
    }
}
