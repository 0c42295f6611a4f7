/*
 * Describes one video choice: a term id, a video type, a delay type, the id of the source to be
 * replaced, and a camera video id.
 */
package com.fenratia.srpaas.video.model.entry;

public class SelectVideo {
    private int termId;
    private int videoType;
    private int delayType;//0表示正常视频，1表示续传,2表示恢复
    private int replaceterid;//要被覆盖的视频源
    /**
     * This field is set to 0 explicitly, and the other ints also start at 0 by Java default, so
     * delayType reads as 0 until it is set.
     */
    private int cameraVideoId = 0;

    public int getCameraVideoId() {
        return cameraVideoId;
    }

    public void setCameraVideoId(int cameraVideoId) {
        this.cameraVideoId = cameraVideoId;
    }

    public int getTermId() {
        return termId;
    }

    public void setTermId(int termId) {
        this.termId = termId;
    }

    public int getVideoType() {
        return videoType;
    }

    public void setVideoType(int videoType) {
        this.videoType = videoType;
    }

    public int getDelayType() {
        return delayType;
    }

    public void setDelayType(int delayType) {
        this.delayType = delayType;
    }

    public int getReplaceterid() {
        return replaceterid;
    }

    public void setReplaceterid(int replaceterid) {
        this.replaceterid = replaceterid;
    }
}
