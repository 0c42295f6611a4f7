package org.pjsip.pjsua2.app;

import org.pjsip.pjsua2.CallInfo;

/**
 * An event of the current call for the call screens. what: 1 audio output changed, 2 video output
 * changed, 3 the owner was hung up, 4 call state (callInfo), 7 invite timed out, 8 a member
 * entered, 9 a member left, 10 network unreachable, 11 media changed. obj is the call id where
 * known; value carries the switched state.
 */
public class AKSipCallEvent {
    public int what;
    public Object obj;
    public String description;
    public CallInfo callInfo;
    public Object value;

    public AKSipCallEvent(int what, Object obj, String description) {
        this.what = what;
        this.obj = obj;
        this.description = description;
    }

    @Override
    public String toString() {
        return "AKSipCallEvent{what=" + what + ", obj=" + obj + ", description='" + description + "'}";
    }
}
