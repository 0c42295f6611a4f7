// Stand-in for pjsua2 CodecInfo (the native pjsip library is not available).
package org.pjsip.pjsua2;

public class CodecInfo {
    private final String codecId;

    CodecInfo(String codecId) {
        this.codecId = codecId;
    }

    public String getCodecId() {
        return codecId;
    }
}
