// Stand-in for the pjsua2 SWIG enum pjsua_stun_use (the native pjsip library is not available).
package org.pjsip.pjsua2;

public enum pjsua_stun_use {
    PJSUA_STUN_USE_DEFAULT(0),
    PJSUA_STUN_USE_DISABLED(1);

    private final int swigValue;

    pjsua_stun_use(int swigValue) {
        this.swigValue = swigValue;
    }

    public final int swigValue() {
        return swigValue;
    }

    public static pjsua_stun_use swigToEnum(int swigValue) {
        for (pjsua_stun_use v : values()) {
            if (v.swigValue == swigValue) {
                return v;
            }
        }
        throw new IllegalArgumentException("No enum " + pjsua_stun_use.class + " with value " + swigValue);
    }
}
