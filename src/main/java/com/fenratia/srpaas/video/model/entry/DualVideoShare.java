/*
 * Pairs a sender id with an SRConfigureDualVideo configuration. dualVideo is public, so code can
 * read or replace it directly as well as through its getter and setter.
 */
package com.fenratia.srpaas.video.model.entry;

import org.fenratia.srpaas.entry.SRConfigureDualVideo;

public class DualVideoShare {
    private int sendId;
    public SRConfigureDualVideo dualVideo;

    public int getSendId() {
        return sendId;
    }

    public void setSendId(int sendId) {
        this.sendId = sendId;
    }

    public SRConfigureDualVideo getDualVideo() {
        return dualVideo;
    }

    public void setDualVideo(SRConfigureDualVideo dualVideo) {
        this.dualVideo = dualVideo;
    }
}
