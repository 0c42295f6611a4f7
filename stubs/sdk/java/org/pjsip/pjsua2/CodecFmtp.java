// Stand-in for pjsua2 CodecFmtp (the native pjsip library is not available).
package org.pjsip.pjsua2;

public class CodecFmtp {
    private final String name;
    private final String val;

    CodecFmtp(String name, String val) {
        this.name = name;
        this.val = val;
    }

    public String getName() {
        return name;
    }

    public String getVal() {
        return val;
    }
}
