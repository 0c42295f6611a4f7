package org.pjsip.pjsua2.app;

import app.im.utils.Logger;

import org.pjsip.pjsua2.Account;
import org.pjsip.pjsua2.AccountConfig;
import org.pjsip.pjsua2.CallInfo;
import org.pjsip.pjsua2.OnIncomingCallParam;
import org.pjsip.pjsua2.OnInstantMessageParam;
import org.pjsip.pjsua2.OnRegStateParam;

/**
 * The user's SIP account (one on the SIP server for calls between two users, one on the MCU for
 * conferences). Its callbacks go to VoIpManager.observer.
 */
public class SipAccount extends Account {
    private static final String TAG = "SipAccount";
    public AccountConfig cfg;

    public SipAccount(AccountConfig config) {
        super();
        cfg = config;
    }

    @Override
    public void onRegState(OnRegStateParam prm) {
        if (VoIpManager.observer != null) {
            VoIpManager.observer.notifyRegState(prm.getCode(), prm.getReason(), (int) prm.getExpiration());
        }
    }

    /**
     * The caller's user name is "u" and the user part of its URI; the call is a video call when
     * the offer carries video.
     */
    @Override
    public void onIncomingCall(OnIncomingCallParam prm) {
        SipCall call = new SipCall(this, prm.getCallId());
        try {
            CallInfo ci = call.getInfo();
            String remote = ci.getRemoteUri();
            int start = remote.indexOf("sip:") + 4;
            int end = remote.indexOf('@', start);
            call.setCallUsername("u" + remote.substring(start, end));
            call.isVideo = ci.getRemVideoCount() > 0;
        } catch (Exception e) {
            Logger.w(TAG, "read incoming call info failed");
            e.printStackTrace();
        }
        if (VoIpManager.observer != null) {
            VoIpManager.observer.notifyIncomingCall(call);
        }
    }

    @Override
    public void onInstantMessage(OnInstantMessageParam prm) {
        if (VoIpManager.observer != null) {
            VoIpManager.observer.notifyInstantMessage(prm);
        }
    }
}
