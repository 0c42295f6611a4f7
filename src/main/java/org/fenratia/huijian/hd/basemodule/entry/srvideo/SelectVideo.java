/*
 * Describes one video selection through four plain ints: termId, replaceterid, videoType and
 * delayType.
 */
package org.fenratia.huijian.hd.basemodule.entry.srvideo;

public class SelectVideo {
    /**
     * Every field reads 0 until set, and nothing here gives meaning to the type codes or limits
     * their range.
     */
    private int replaceterid;
    private int termId;
    private int videoType;
    private int delayType;

    public int getDelayType() {
        return delayType;
    }

    public void setDelayType(int delayType) {
        this.delayType = delayType;
    }

    public int getTermId() {
        return termId;
    }

    public void setTermId(int termId) {
        this.termId = termId;
    }

    public int getReplaceterid() {
        return replaceterid;
    }

    public void setReplaceterid(int replaceterid) {
        this.replaceterid = replaceterid;
    }

    public int getVideoType() {
        return videoType;
    }

    public void setVideoType(int videoType) {
        this.videoType = videoType;
    }
}
