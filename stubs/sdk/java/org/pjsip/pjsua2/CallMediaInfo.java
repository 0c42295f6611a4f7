// Stand-in for pjsua2 CallMediaInfo (the native pjsip library is not available).
package org.pjsip.pjsua2;

/**
 * Lacks the real class's media index, direction, audio conference slot and video window.
 */
public class CallMediaInfo {
    private final pjmedia_type type;
    private final pjsua_call_media_status status;
    private final int videoIncomingWindowId;
    private final int videoCapDev;

    CallMediaInfo(pjmedia_type type, pjsua_call_media_status status, int videoIncomingWindowId, int videoCapDev) {
        this.type = type;
        this.status = status;
        this.videoIncomingWindowId = videoIncomingWindowId;
        this.videoCapDev = videoCapDev;
    }

    public pjmedia_type getType() {
        return type;
    }

    public pjsua_call_media_status getStatus() {
        return status;
    }

    public int getVideoIncomingWindowId() {
        return videoIncomingWindowId;
    }

    public int getVideoCapDev() {
        return videoCapDev;
    }
}
