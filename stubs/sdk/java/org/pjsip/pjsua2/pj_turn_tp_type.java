// Stand-in for the pjsua2 SWIG enum pj_turn_tp_type (the native pjsip library is not available).
package org.pjsip.pjsua2;

public enum pj_turn_tp_type {
    PJ_TURN_TP_UDP(17),
    PJ_TURN_TP_TCP(6),
    PJ_TURN_TP_TLS(255);

    private final int swigValue;

    pj_turn_tp_type(int swigValue) {
        this.swigValue = swigValue;
    }

    public final int swigValue() {
        return swigValue;
    }

    public static pj_turn_tp_type swigToEnum(int swigValue) {
        for (pj_turn_tp_type v : values()) {
            if (v.swigValue == swigValue) {
                return v;
            }
        }
        throw new IllegalArgumentException("No enum " + pj_turn_tp_type.class + " with value " + swigValue);
    }
}
