// Stand-in for pjsua2 CallInfo (the native pjsip library is not available).
package org.pjsip.pjsua2;

/**
 * Keeps only some of pjsua2's CallInfo fields, all fixed at construction, whereas the real class
 * has a setter for each field and more fields, such as the account id, role and last reason.
 */
public class CallInfo {
    private final int id;
    private final pjsip_inv_state state;
    private final pjsip_status_code lastStatusCode;
    private final String localUri;
    private final String remoteUri;
    private final CallMediaInfoVector media;
    private final long remVideoCount;

    CallInfo(int id, pjsip_inv_state state, pjsip_status_code lastStatusCode, String localUri, String remoteUri,
             CallMediaInfoVector media, long remVideoCount) {
        this.id = id;
        this.state = state;
        this.lastStatusCode = lastStatusCode;
        this.localUri = localUri;
        this.remoteUri = remoteUri;
        this.media = media;
        this.remVideoCount = remVideoCount;
    }

    /** Video streams in the remote party's offer or answer. */
    public long getRemVideoCount() {
        return remVideoCount;
    }

    public int getId() {
        return id;
    }

    public pjsip_inv_state getState() {
        return state;
    }

    /** pjsip's names of the states: NULL, CALLING, INCOMING, EARLY, CONNECTING, CONFIRMED, DISCONNCTD. */
    public String getStateText() {
        switch (state) {
            case PJSIP_INV_STATE_CALLING:
                return "CALLING";
            case PJSIP_INV_STATE_INCOMING:
                return "INCOMING";
            case PJSIP_INV_STATE_EARLY:
                return "EARLY";
            case PJSIP_INV_STATE_CONNECTING:
                return "CONNECTING";
            case PJSIP_INV_STATE_CONFIRMED:
                return "CONFIRMED";
            case PJSIP_INV_STATE_DISCONNECTED:
                return "DISCONNCTD";
            default:
                return "NULL";
        }
    }

    public pjsip_status_code getLastStatusCode() {
        return lastStatusCode;
    }

    public String getLocalUri() {
        return localUri;
    }

    public String getRemoteUri() {
        return remoteUri;
    }

    public CallMediaInfoVector getMedia() {
        return media;
    }
}
