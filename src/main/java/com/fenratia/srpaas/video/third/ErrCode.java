/*
 * Holds an error code and message, as ThirdEvent.initSDKError sends to observers. The nested Conf
 * class pairs codes 100 and 101 with their message strings.
 */
package com.fenratia.srpaas.video.third;

public class ErrCode {
    private int errorCode;
    private String errorMsg;

    public static class Conf {
        public static final int JOIN_ERROR = 100;
        public static final String JOIN_ERROR_STR = "初始化失败";
        public static final int NET_ERROR = 101;
        public static final String NET_ERROR_STR = "网络连接异常";
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    /**
     * Leaves the code at 0 and the message null until the setters are called.
     */
    public ErrCode() {
    }

    public ErrCode(int errorCode, String errorMsg) {
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }
}
