// Stand-in for the pjsua2 SWIG enum pjsip_inv_state (the native pjsip library is not available).
package org.pjsip.pjsua2;

/**
 * INVITE session states numbered 0 to 6; swigToEnum throws IllegalArgumentException for any value
 * outside that range.
 */
public enum pjsip_inv_state {
    PJSIP_INV_STATE_NULL(0),
    PJSIP_INV_STATE_CALLING(1),
    PJSIP_INV_STATE_INCOMING(2),
    PJSIP_INV_STATE_EARLY(3),
    PJSIP_INV_STATE_CONNECTING(4),
    PJSIP_INV_STATE_CONFIRMED(5),
    PJSIP_INV_STATE_DISCONNECTED(6);

    private final int swigValue;

    pjsip_inv_state(int swigValue) {
        this.swigValue = swigValue;
    }

    public final int swigValue() {
        return swigValue;
    }

    public static pjsip_inv_state swigToEnum(int swigValue) {
        for (pjsip_inv_state v : values()) {
            if (v.swigValue == swigValue) {
                return v;
            }
        }
        throw new IllegalArgumentException("No enum " + pjsip_inv_state.class + " with value " + swigValue);
    }
}
