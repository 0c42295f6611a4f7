/*
 * Extends the SIP library's Call with the app's own state for each call: who called whom, the
 * conference id and member list, the mute and video wishes, and the connect time. The library
 * invokes onCallState and onCallMediaState, and both pass this object on to VoIpManager.observer
 * when one is set. onCallMediaState also picks up the video window and preview that
 * setOutputVideoMode and stopMedia act on later. Member lookup and removal walk callees by name,
 * and callInfoToJsonObjWithoutNick turns the call into the JSON the conference control messages
 * carry.
 */
package org.pjsip.pjsua2.app;

import ak.im.sdk.manager.AppConfigManager;
import app.im.utils.Logger;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import org.pjsip.pjsua2.Call;
import org.pjsip.pjsua2.CallInfo;
import org.pjsip.pjsua2.CallMediaInfo;
import org.pjsip.pjsua2.OnCallMediaStateParam;
import org.pjsip.pjsua2.OnCallStateParam;
import org.pjsip.pjsua2.VideoPreview;
import org.pjsip.pjsua2.VideoPreviewOpParam;
import org.pjsip.pjsua2.VideoWindow;
import org.pjsip.pjsua2.pjmedia_type;
import org.pjsip.pjsua2.pjsua_call_media_status;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * One voice or video call over SIP: a call between two users (caller and callee user names) or a
 * conference on the MCU (akeyCallId, subject, the members in callees). State and media changes go
 * to VoIpManager.observer.
 */
public class SipCall extends Call {
    private static final String TAG = "SipCall";
    /**
     * Seconds an invitation waits for its answer.
     */
    public static int INVITE_TIMEOUT = 60;

    public String akeyCallId;
    public String simpleGroupName;
    public String subject;
    public boolean isVideo;
    public boolean isConference;
    public ArrayList<CallParty> callees = new ArrayList<>();
    public VideoWindow vidWin;
    public VideoPreview vidPrev;

    private String callUsername;
    private String calleeUsername;
    private String caller;
    private boolean isCaller;
    private String callerSecMode;
    private String calleeSecMode;
    private boolean localMute;
    /**
     * Boxed so that null can mean "never set", in which case isOutputVideo falls back to isVideo.
     */
    private Boolean outputVideo;
    private boolean timerStarted;
    /**
     * Starts at 0L, but setCallConnectTime can still store null, which CallLog then treats as
     * zero.
     */
    private Long callConnectTime = 0L;

    public SipCall(SipAccount acc, int callId) {
        super(acc, callId);
    }

    @Override
    public void onCallState(OnCallStateParam prm) {
        if (VoIpManager.observer != null) {
            VoIpManager.observer.notifyCallState(this);
        }
    }

    /**
     * Takes the remote video window and the camera preview of an active video stream, and reports
     * the audio stream's index.
     */
    @Override
    public void onCallMediaState(OnCallMediaStateParam prm) {
        // Stays -1 when no active audio stream is found or reading the info throws, and the
        // observer is still called with that value.
        int audioSlot = -1;
        try {
            CallInfo ci = getInfo();
            for (int i = 0; i < ci.getMedia().size(); i++) {
                CallMediaInfo cmi = ci.getMedia().get(i);
                if (cmi.getStatus() != pjsua_call_media_status.PJSUA_CALL_MEDIA_ACTIVE) {
                    continue;
                }
                if (cmi.getType() == pjmedia_type.PJMEDIA_TYPE_AUDIO) {
                    // Each later active audio stream overwrites the index, so the last active one
                    // in the media list wins.
                    audioSlot = i;
                } else if (cmi.getType() == pjmedia_type.PJMEDIA_TYPE_VIDEO && cmi.getVideoIncomingWindowId() >= 0) {
                    vidWin = new VideoWindow(cmi.getVideoIncomingWindowId());
                    vidPrev = new VideoPreview(cmi.getVideoCapDev());
                }
            }
        } catch (Exception e) {
            Logger.w(TAG, "read media info failed");
            e.printStackTrace();
        }
        if (VoIpManager.observer != null) {
            VoIpManager.observer.notifyCallMediaState(this, audioSlot);
        }
    }

    public String getCallUsername() {
        return callUsername;
    }

    public void setCallUsername(String callUsername) {
        this.callUsername = callUsername;
    }

    public String getCalleeUsername() {
        return calleeUsername;
    }

    public void setCalleeUsername(String calleeUsername) {
        this.calleeUsername = calleeUsername;
    }

    /**
     * The user name of who launched the call (a conference's launcher).
     */
    public String getCaller() {
        return caller;
    }

    public void setCaller(String caller) {
        this.caller = caller;
        // Setting the caller by name also overwrites callUsername, so getCallUsername returns the
        // same name from then on.
        this.callUsername = caller;
    }

    /**
     * Whether this side launched the call.
     */
    public void setCaller(boolean isCaller) {
        this.isCaller = isCaller;
    }

    public boolean isCaller() {
        return isCaller;
    }

    public void setCallerSecMode(String callerSecMode) {
        this.callerSecMode = callerSecMode;
    }

    public void setCalleeSecMode(String calleeSecMode) {
        this.calleeSecMode = calleeSecMode;
    }

    public CallParty getCallParty(String name) {
        // Returns the first party whose name equals the given one, and null when none matches.
        if (name == null || callees == null) {
            return null;
        }
        for (CallParty party : callees) {
            if (name.equals(party.name)) {
                return party;
            }
        }
        return null;
    }

    /**
     * The other members who are in the conference room now.
     */
    public List<CallParty> getCallPartyInConference() {
        List<CallParty> list = new ArrayList<>();
        String me = AppConfigManager.getInstance().getUsername();
        if (callees == null) {
            return list;
        }
        for (CallParty party : callees) {
            // Leaves out the signed-in user by comparing each name with the user name held in
            // AppConfigManager.
            if (party.isInRoom() && !party.name.equals(me)) {
                list.add(party);
            }
        }
        return list;
    }

    public void removeMember(String name) {
        if (name == null || callees == null) {
            return;
        }
        Iterator<CallParty> iterator = callees.iterator();
        // Removing through the iterator drops every party with that name, not just the first,
        // without a concurrent modification error during the loop.
        while (iterator.hasNext()) {
            if (name.equals(iterator.next().name)) {
                iterator.remove();
            }
        }
    }

    public boolean isUserInCallList(String name) {
        return getCallParty(name) != null;
    }

    /**
     * The call is set up or being set up, and not yet ended.
     */
    public boolean isCallValid() {
        return isActive();
    }

    /**
     * Stops or restarts sending my voice.
     */
    public void setMuteMode(boolean isMute) {
        // The wish is stored before the media call, so isLocalMute reports it even when adjusting
        // the level fails.
        localMute = isMute;
        try {
            getAudioMedia(-1).adjustTxLevel(isMute ? 0f : 1f);
        } catch (Exception e) {
            Logger.w(TAG, "no audio media to mute yet");
        }
    }

    public boolean isLocalMute() {
        return localMute;
    }

    /**
     * Starts or stops sending my camera picture.
     */
    public void setOutputVideoMode(boolean isOutput) {
        // The wish is recorded even when there is no preview yet, so isOutputVideo already reports
        // it.
        outputVideo = isOutput;
        if (vidPrev == null) {
            return;
        }
        try {
            if (!isOutput) {
                vidPrev.stop();
            } else {
                vidPrev.start(new VideoPreviewOpParam());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean isOutputVideo() {
        return outputVideo == null ? isVideo : outputVideo;
    }

    public void stopMedia() {
        if (vidPrev != null) {
            try {
                vidPrev.stop();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Both references are cleared even if stop threw, so a later media state event has to
        // supply new ones.
        vidPrev = null;
        vidWin = null;
    }

    public boolean isTimerStarted() {
        return timerStarted;
    }

    public void setTimerStarted(boolean timerStarted) {
        this.timerStarted = timerStarted;
    }

    /**
     * Seconds since the call was connected.
     */
    public Long getCallConnectTime() {
        return callConnectTime;
    }

    public void setCallConnectTime(Long callConnectTime) {
        this.callConnectTime = callConnectTime;
    }

    /**
     * {callId, caller, callees:[{name}]}, as the conference control messages carry it.
     */
    public JSONObject callInfoToJsonObjWithoutNick() {
        JSONObject res = new JSONObject();
        res.put("callId", akeyCallId);
        // Only member names go in. With caller "a" and callees b and c, the result is {callId,
        // callees:[{name:b},{name:c}], caller:a}; a null callees list gives an empty array.
        JSONArray array = new JSONArray(callees == null ? 0 : callees.size());
        if (callees != null) {
            for (CallParty party : callees) {
                JSONObject o = new JSONObject();
                o.put("name", party.name);
                array.add(o);
            }
        }
        res.put("callees", array);
        // Falls back to callUsername when no caller was set by name.
        res.put("caller", caller != null ? caller : callUsername);
        return res;
    }

    @Override
    public String toString() {
        return "SipCall{id=" + getId() + ", akeyCallId='" + akeyCallId + "', caller='" + callUsername + "', callee='"
                + calleeUsername + "', video=" + isVideo + ", conference=" + isConference + "}";
    }
}
