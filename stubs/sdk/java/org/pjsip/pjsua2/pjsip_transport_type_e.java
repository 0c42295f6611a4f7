// Stand-in for the pjsua2 SWIG enum pjsip_transport_type_e (the native pjsip library is not available).
package org.pjsip.pjsua2;

/**
 * SIP transport kinds numbered 0 to 3; swigToEnum throws IllegalArgumentException for any other
 * value.
 */
public enum pjsip_transport_type_e {
    PJSIP_TRANSPORT_UNSPECIFIED(0),
    PJSIP_TRANSPORT_UDP(1),
    PJSIP_TRANSPORT_TCP(2),
    PJSIP_TRANSPORT_TLS(3);

    private final int swigValue;

    pjsip_transport_type_e(int swigValue) {
        this.swigValue = swigValue;
    }

    public final int swigValue() {
        return swigValue;
    }

    public static pjsip_transport_type_e swigToEnum(int swigValue) {
        for (pjsip_transport_type_e v : values()) {
            if (v.swigValue == swigValue) {
                return v;
            }
        }
        throw new IllegalArgumentException("No enum " + pjsip_transport_type_e.class + " with value " + swigValue);
    }
}
