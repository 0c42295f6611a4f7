// Stand-in for pjsua2 AccountNatConfig (the native pjsip library is not available).
package org.pjsip.pjsua2;

/**
 * Every setting is only stored, with no getter and no effect here, whereas pjsua2 applies them to
 * STUN, ICE, TURN and rewriting of Contact and Via headers.
 */
public class AccountNatConfig {
    private pjsua_stun_use sipStunUse = pjsua_stun_use.PJSUA_STUN_USE_DEFAULT;
    private pjsua_stun_use mediaStunUse = pjsua_stun_use.PJSUA_STUN_USE_DEFAULT;
    private boolean iceEnabled;
    private boolean turnEnabled;
    private String turnServer;
    private pj_turn_tp_type turnConnType = pj_turn_tp_type.PJ_TURN_TP_UDP;
    private int contactRewriteUse = 1;
    private int viaRewriteUse = 1;

    public void setSipStunUse(pjsua_stun_use v) {
        sipStunUse = v;
    }

    public void setMediaStunUse(pjsua_stun_use v) {
        mediaStunUse = v;
    }

    public void setIceEnabled(boolean v) {
        iceEnabled = v;
    }

    public void setTurnEnabled(boolean v) {
        turnEnabled = v;
    }

    public void setTurnServer(String v) {
        turnServer = v;
    }

    public void setTurnConnType(pj_turn_tp_type v) {
        turnConnType = v;
    }

    public void setContactRewriteUse(int v) {
        contactRewriteUse = v;
    }

    public void setViaRewriteUse(int v) {
        viaRewriteUse = v;
    }
}
