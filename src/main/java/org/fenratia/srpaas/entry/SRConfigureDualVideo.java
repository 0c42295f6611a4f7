/*
 * Holds two boolean flags and two int codes for dual video. The fields are public as well as
 * wrapped by accessors, so callers can change them without going through the setters.
 */
package org.fenratia.srpaas.entry;

public class SRConfigureDualVideo {
    public boolean isPauseSendDualVideo;
    public boolean isAllowMark;
    public int avtype;
    public int sharedaudio;

    public int getAvtype() {
        return avtype;
    }

    public int getSharedaudio() {
        return sharedaudio;
    }

    public boolean isAllowMark() {
        return isAllowMark;
    }

    public boolean isPauseSendDualVideo() {
        return isPauseSendDualVideo;
    }

    /**
     * The setter names drop the is prefix, but both write the is-prefixed public fields.
     */
    public void setAllowMark(boolean allowMark) {
        isAllowMark = allowMark;
    }

    public void setAvtype(int avtype) {
        this.avtype = avtype;
    }

    public void setPauseSendDualVideo(boolean pauseSendDualVideo) {
        isPauseSendDualVideo = pauseSendDualVideo;
    }

    public void setSharedaudio(int sharedaudio) {
        this.sharedaudio = sharedaudio;
    }
}
