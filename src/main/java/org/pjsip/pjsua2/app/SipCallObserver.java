package org.pjsip.pjsua2.app;

import org.pjsip.pjsua2.OnInstantMessageParam;
import org.pjsip.pjsua2.pjsip_status_code;

/**
 * What SipAccount and SipCall report from the SIP library: registration, an incoming call, call
 * state and media state changes, instant messages. VoIpManager.observer is the one listener.
 */
public interface SipCallObserver {
    void notifyRegState(pjsip_status_code code, String reason, int expiration);

    void notifyIncomingCall(SipCall call);

    void notifyCallState(SipCall call);

    void notifyCallMediaState(SipCall call, int audioConfSlot);

    void notifyInstantMessage(OnInstantMessageParam prm);
}
