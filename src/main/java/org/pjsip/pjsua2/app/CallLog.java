/*
 * Holds one call record (caller, callee, duration, video flag and whether the call was answered)
 * built either from a live SipCall or from JSON text parsed with fastjson, and carried between
 * Android components as a Parcelable. The Parcel constructor reads the fields in the order
 * writeToParcel writes them: two strings, a long, then two ints for the booleans. Any change to
 * that order has to be made in both places together, or every field after the change reads the
 * wrong bytes.
 */
package org.pjsip.pjsua2.app;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

/**
 * 通话记录: the record of an older "call"/"sip_call"/"voip_call" message, kept as JSON in its
 * content: caller, callee, duration (seconds), video and gothrough (the call was answered).
 */
public class CallLog implements Parcelable {
    private String caller;
    private String callee;
    private long duration;
    private boolean video;
    private boolean goThrough;

    public CallLog() {
    }

    /**
     * The record of a call between two users: it went through once the talk timer ran.
     */
    public CallLog(SipCall call) {
        caller = call.getCallUsername();
        callee = call.getCalleeUsername();
        Long time = call.getCallConnectTime();
        // A null connect time counts as zero seconds, because assigning the Long straight to the
        // primitive would throw on null.
        duration = time == null ? 0 : time;
        video = call.isVideo;
        // Answered is judged by whether the talk timer was started, not by the duration, so a
        // record can have gothrough true with a duration of 0.
        goThrough = call.isTimerStarted();
    }

    /**
     * Null when the text is not a call record.
     */
    public static CallLog loads(String json) {
        try {
            // A null parse result and any exception both end in a null return, so callers must
            // check for null before use.
            JSONObject obj = JSON.parseObject(json);
            if (obj == null) {
                return null;
            }
            CallLog log = new CallLog();
            log.caller = obj.getString("caller");
            log.callee = obj.getString("callee");
            // fastjson's getLongValue and getBooleanValue give 0 and false for absent keys, so an
            // object with none of these keys still becomes a record with null names, zero duration
            // and both flags false.
            log.duration = obj.getLongValue("duration");
            log.video = obj.getBooleanValue("video");
            // The JSON key is all lower case, unlike the field name.
            log.goThrough = obj.getBooleanValue("gothrough");
            return log;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public String getCaller() {
        return caller;
    }

    public String getCallee() {
        return callee;
    }

    public void setCallee(String callee) {
        this.callee = callee;
    }

    public long getDuration() {
        return duration;
    }

    public boolean isVideo() {
        return video;
    }

    public boolean isGoThrough() {
        return goThrough;
    }

    protected CallLog(Parcel in) {
        caller = in.readString();
        callee = in.readString();
        duration = in.readLong();
        // Booleans travel as ints: 1 reads back as true and any other value as false.
        video = in.readInt() == 1;
        goThrough = in.readInt() == 1;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(caller);
        dest.writeString(callee);
        dest.writeLong(duration);
        dest.writeInt(video ? 1 : 0);
        dest.writeInt(goThrough ? 1 : 0);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<CallLog> CREATOR = new Creator<CallLog>() {
        @Override
        public CallLog createFromParcel(Parcel in) {
            return new CallLog(in);
        }

        @Override
        public CallLog[] newArray(int size) {
            return new CallLog[size];
        }
    };
}
