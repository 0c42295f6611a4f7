// Stand-in for pjsua2 CallSetting (the native pjsip library is not available).
package org.pjsip.pjsua2;

public class CallSetting {
    private long audioCount = 1;
    private long videoCount = 1;

    public CallSetting() {
    }

    /**
     * The argument is ignored and both counts start at 1, whereas pjsua2 leaves both counts at 0
     * unless it is true.
     */
    public CallSetting(boolean useDefaultValues) {
    }

    public void setAudioCount(long audioCount) {
        this.audioCount = audioCount;
    }

    public long getAudioCount() {
        return audioCount;
    }

    public void setVideoCount(long videoCount) {
        this.videoCount = videoCount;
    }

    public long getVideoCount() {
        return videoCount;
    }
}
