// Stand-in for pjsua2 Call (the native pjsip library is not available): calls run through the in-process SipNetwork.
package org.pjsip.pjsua2;

/**
 * One side of a call. The caller's side: new Call(account, -1) then makeCall(uri). The callee's
 * side: new Call(account, prm.getCallId()) in Account.onIncomingCall, then answer (180 rings, 200
 * connects, 4xx-6xx refuses) or hangup. Each change reaches both sides' onCallState (and
 * onCallMediaState when media starts) on the worker thread. There is no sound or picture.
 */
public class Call {
    public static final int PJSUA_INVALID_ID = -1;

    private final Account account;
    private int id;
    private SipNetwork.Session session;
    private boolean deleted;
    private final AudioMedia audioMedia = new AudioMedia();

    public Call(Account acc, int callId) {
        account = acc;
        id = callId;
        SipNetwork.Session s = SipNetwork.session(callId);
        if (s != null && s.calleeAccount == acc && s.callee == null) {
            session = s;
            s.callee = this;
        }
    }

    public Call(Account acc) {
        this(acc, PJSUA_INVALID_ID);
    }

    public int getId() {
        return id;
    }

    public boolean isActive() {
        SipNetwork.Session s = session;
        return !deleted && s != null && s.state != pjsip_inv_state.PJSIP_INV_STATE_DISCONNECTED;
    }

    public boolean hasMedia() {
        SipNetwork.Session s = session;
        return s != null && s.media;
    }

    public CallInfo getInfo() throws Exception {
        SipNetwork.Session s = session;
        if (deleted || s == null) {
            throw new Exception("Invalid call id (PJ_EINVAL): " + id);
        }
        boolean caller = s.caller == this;
        CallMediaInfoVector media = new CallMediaInfoVector();
        if (s.media) {
            media.add(new CallMediaInfo(pjmedia_type.PJMEDIA_TYPE_AUDIO, pjsua_call_media_status.PJSUA_CALL_MEDIA_ACTIVE, -1, -1));
            if (s.video) {
                // The window id reuses the session id and the capture device is always 1, whereas
                // pjsua2 reports the actual incoming video window and capture device.
                media.add(new CallMediaInfo(pjmedia_type.PJMEDIA_TYPE_VIDEO, pjsua_call_media_status.PJSUA_CALL_MEDIA_ACTIVE, s.id, 1));
            }
        }
        return new CallInfo(s.id, s.state, s.lastStatus, caller ? s.callerUri : s.calleeUri,
                caller ? s.calleeUri : s.callerUri, media, s.video ? 1 : 0);
    }

    /** Sends an INVITE to dstUri; a URI nobody registered ends the call with 404. */
    public void makeCall(String dstUri, CallOpParam prm) throws Exception {
        if (deleted || session != null) {
            throw new Exception("Invalid operation (PJ_EINVALIDOP)");
        }
        if (SipNetwork.key(dstUri) == null) {
            throw new Exception("Invalid URI (PJSIP_EINVALIDURI): " + dstUri);
        }
        // pjsua2 lets an account that is not registered place calls; here makeCall throws instead.
        if (!account.isRegistered()) {
            throw new Exception("Account not registered (PJSIP_EBUSY)");
        }
        Account callee = SipNetwork.lookup(dstUri);
        SipNetwork.Session s = SipNetwork.newSession(account, callee, account.getUri(), dstUri.trim(),
                prm.getOpt().getVideoCount() > 0);
        s.caller = this;
        session = s;
        id = s.id;
        SipNetwork.log("Making call with acc #" + account.getInfo().getId() + " to " + dstUri);
        changeState(s, pjsip_inv_state.PJSIP_INV_STATE_CALLING, pjsip_status_code.PJSIP_SC_TRYING);
        if (callee == null || !callee.isRegistered()) {
            end(s, pjsip_status_code.PJSIP_SC_NOT_FOUND);
            return;
        }
        SipNetwork.post(() -> callee.onIncomingCall(new OnIncomingCallParam(s.id)));
    }

    /** The callee's answer: 1xx rings, 2xx connects, any other code refuses the call. */
    public void answer(CallOpParam prm) throws Exception {
        SipNetwork.Session s = session;
        if (deleted || s == null || s.callee != this || s.state == pjsip_inv_state.PJSIP_INV_STATE_DISCONNECTED
                || s.state == pjsip_inv_state.PJSIP_INV_STATE_CONFIRMED) {
            throw new Exception("Invalid operation (PJ_EINVALIDOP)");
        }
        pjsip_status_code code = prm.getStatusCode() == null ? pjsip_status_code.PJSIP_SC_OK : prm.getStatusCode();
        int v = code.swigValue();
        if (v < 200) {
            changeState(s, pjsip_inv_state.PJSIP_INV_STATE_EARLY, code);
        } else if (v < 300) {
            s.media = true;
            changeState(s, pjsip_inv_state.PJSIP_INV_STATE_CONFIRMED, code);
            SipNetwork.post(() -> {
                fireMedia(s.caller);
                fireMedia(s.callee);
            });
        } else {
            end(s, code);
        }
    }

    /**
     * Ends the call: a connected call with BYE, an unanswered one as the caller's CANCEL (487) or
     * the callee's refusal (the given code, else 603).
     */
    public void hangup(CallOpParam prm) throws Exception {
        SipNetwork.Session s = session;
        if (deleted || s == null || s.state == pjsip_inv_state.PJSIP_INV_STATE_DISCONNECTED) {
            throw new Exception("Invalid operation (PJ_EINVALIDOP)");
        }
        pjsip_status_code code;
        if (s.state == pjsip_inv_state.PJSIP_INV_STATE_CONFIRMED) {
            code = s.lastStatus;
        } else if (s.caller == this) {
            code = pjsip_status_code.PJSIP_SC_REQUEST_TERMINATED;
        } else {
            code = prm.getStatusCode() != null && prm.getStatusCode().swigValue() >= 300
                    ? prm.getStatusCode() : pjsip_status_code.PJSIP_SC_DECLINE;
        }
        end(s, code);
    }

    public AudioMedia getAudioMedia(int medIdx) throws Exception {
        if (!hasMedia()) {
            throw new Exception("No audio media (PJ_ENOTFOUND)");
        }
        // medIdx is ignored and every index gives this same port, which only records levels and
        // sinks, whereas pjsua2 returns the audio stream at that index and throws when that media
        // is not audio.
        return audioMedia;
    }

    public String dump(boolean withMedia, String indent) throws Exception {
        CallInfo ci = getInfo();
        return indent + "Call " + ci.getId() + " " + ci.getStateText() + " [" + ci.getLastStatusCode().swigValue()
                + "] " + ci.getLocalUri() + " -> " + ci.getRemoteUri() + (withMedia ? ", media " + hasMedia() : "");
    }

    public synchronized void delete() {
        // Only marks this side as deleted: the session goes on, and the other side is never told,
        // whereas pjsua2's Call destructor hangs up a call that is still active.
        deleted = true;
    }

    public void onCallState(OnCallStateParam prm) {
    }

    public void onCallMediaState(OnCallMediaStateParam prm) {
    }

    private static void changeState(SipNetwork.Session s, pjsip_inv_state state, pjsip_status_code code) {
        s.state = state;
        s.lastStatus = code;
        SipNetwork.log("Call " + s.id + " state changed to " + state + " (" + code.swigValue() + ")");
        SipNetwork.post(() -> {
            fireState(s.caller);
            fireState(s.callee);
        });
    }

    /** As in pjsua, the media is torn down after the parties heard of the disconnection. */
    private static void end(SipNetwork.Session s, pjsip_status_code code) {
        changeState(s, pjsip_inv_state.PJSIP_INV_STATE_DISCONNECTED, code);
        SipNetwork.post(() -> {
            s.media = false;
            SipNetwork.log("Call " + s.id + " is DISCONNECTED, Terminated");
            SipNetwork.endSession(s);
        });
    }

    private static void fireState(Call c) {
        if (c != null && !c.deleted) {
            c.onCallState(new OnCallStateParam());
        }
    }

    private static void fireMedia(Call c) {
        if (c != null && !c.deleted) {
            c.onCallMediaState(new OnCallMediaStateParam());
        }
    }
}
