// Stand-in for the SR PaaS SDK's constants holder (the native SDK is not available).
package org.fenratia.srpaas.sdk;

/**
 * Enums the SDK takes and reports; each constant carries the engine's number.
 */
public class SRPaas {

    /** Video sizes asked of a source, and the open/close of a shared desktop. */
    public enum VideoType {
        SR_CFG_VIDEO_CLOSE(0),
        SR_CFG_VIDEO_SIZE_180P(1),
        SR_CFG_VIDEO_SIZE_360P(2),
        SR_CFG_VIDEO_SIZE_720P(3),
        SR_CFG_DESKTOP_OPEN(10),
        SR_CFG_DESKTOP_CLOSE(11);

        private final int value;

        VideoType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    /** Leave only this terminal, or end the meeting for everyone. */
    public enum eLeaveMeetingCmd {
        eLeaveDefault(0),
        eLeaveEndMeeting(1);

        private final int value;

        eLeaveMeetingCmd(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    /** Why a login failed. */
    public enum eLoginError {
        eLoginErrorAccountEmpty(1);

        private final int value;

        eLoginError(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    /** Kinds of stream a terminal sends. */
    public enum SRVideoStreamType {
        kSRScreenStream(1);

        private final int value;

        SRVideoStreamType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    /** Formats of coded frames the engine hands over. */
    public enum SRVideoRawFormat {
        SR_FORMAT_RAW_TYPE_264(1);

        private final int value;

        SRVideoRawFormat(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }
}
