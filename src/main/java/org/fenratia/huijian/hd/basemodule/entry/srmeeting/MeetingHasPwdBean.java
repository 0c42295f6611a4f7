/*
 * Carries the reply to a meeting password query: the conference id, a numeric password flag, and
 * the same code, error code, success flag and token fields the other meeting replies hold, all
 * through plain accessors without checks.
 */
package org.fenratia.huijian.hd.basemodule.entry.srmeeting;

/**
 * 会议是否有密码信息
 */

public class MeetingHasPwdBean {

    /**
     * Kept as an int, not a boolean, and 0 until set; nothing here maps its values to yes or no.
     */
    private int hasPwd;
    private String confId;
    private String code;
    private boolean isSuccess;
    private String errorCode;
    private String token;

    public int getHasPwd() {
        return hasPwd;
    }

    public void setHasPwd(int hasPwd) {
        this.hasPwd = hasPwd;
    }

    public String getConfId() {
        return confId;
    }

    public void setConfId(String confId) {
        this.confId = confId;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public boolean isIsSuccess() {
        return isSuccess;
    }

    public void setIsSuccess(boolean isSuccess) {
        this.isSuccess = isSuccess;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
