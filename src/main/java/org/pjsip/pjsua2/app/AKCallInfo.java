package org.pjsip.pjsua2.app;

/**
 * The record of one call that is kept as the content of an "ak_call" message (Gson JSON).
 * callType is "audio_p2p" or "video_p2p"; callStatus is "accepted", "cancel" or "timeout"; length
 * is the talk time in seconds.
 */
public class AKCallInfo {
    private String caller;
    private String callee;
    private String callType;
    private String callStatus;
    private long length;

    public String getCaller() {
        return caller;
    }

    public void setCaller(String caller) {
        this.caller = caller;
    }

    public String getCallee() {
        return callee;
    }

    public void setCallee(String callee) {
        this.callee = callee;
    }

    public String getCallType() {
        return callType;
    }

    public void setCallType(String callType) {
        this.callType = callType;
    }

    public String getCallStatus() {
        return callStatus;
    }

    public void setCallStatus(String callStatus) {
        this.callStatus = callStatus;
    }

    public long getLength() {
        return length;
    }

    public void setLength(long length) {
        this.length = length;
    }
}
