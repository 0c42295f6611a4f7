/*
 * Carries one meeting-detail reply: a result code, an error code, a success flag, a token and a
 * MeetDetailInfo payload, each read and written only through its plain getter and setter, with no
 * checks.
 */
package org.fenratia.huijian.hd.basemodule.entry.srmeeting;

import org.fenratia.srpaas.entry.MeetDetailInfo;

/**
 * 会议具体信息
 */

public class MeetingDetailInfo {

    private String code;
    private String errorCode;
    private boolean isSuccess;
    private String token;
    private MeetDetailInfo data;
    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    /**
     * Under JavaBeans naming this getter/setter pair yields a property called isSuccess; the flag
     * stays false until set.
     */
    public boolean isIsSuccess() {
        return isSuccess;
    }

    public void setIsSuccess(boolean isSuccess) {
        this.isSuccess = isSuccess;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public MeetDetailInfo getData() {
        return data;
    }

    public void setData(MeetDetailInfo data) {
        this.data = data;
    }

}
