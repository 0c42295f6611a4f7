/*
 * Carries a meeting-list reply: code, error code, success flag and token at the top level, with
 * the conferences nested one level down in DataBean beside a timestamp string. Every accessor
 * stores or returns the field as is, with no checks.
 */
package org.fenratia.huijian.hd.basemodule.entry.srmeeting;

import java.util.List;

import org.fenratia.srpaas.entry.ConferenceInfo;

/**
 * 会议列表信息
 */

public class MeetingListInfo {

    private String code;
    private String errorCode;
    private boolean isSuccess;
    private String token;
    private DataBean data;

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

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Nested payload; list is null until setList is called, and getList hands back the very list
     * it holds, so a caller that edits it changes this bean.
     */
    public static class DataBean {
        private String timestamp;
        private List<ConferenceInfo> list;

        public String getTimestamp() {
            return timestamp;
        }

        public void setTimestamp(String timestamp) {
            this.timestamp = timestamp;
        }

        public List<ConferenceInfo> getList() {
            return list;
        }

        public void setList(List<ConferenceInfo> list) {
            this.list = list;
        }

    }
}
