/*
 * Names one video stream as a terminal id plus the index of the video chosen on that terminal, and
 * can be serialized.
 */
package org.fenratia.huijian.hd.basemodule.entry.srvideo;

import java.io.Serializable;

public class Iframe implements Serializable{
    /**
     * The no-arg constructor leaves termid at -1 and videoid at 0; the two-argument one overwrites
     * both.
     */
    private int termid = -1;//端点ID
    private int videoid = 0;//端点中选中的一路视频

    public Iframe() {
    }

    public int getTermid() {
        return termid;
    }

    public void setTermid(int termid) {
        this.termid = termid;
    }

    public int getVideoid() {
        return videoid;
    }

    public void setVideoid(int videoid) {
        this.videoid = videoid;
    }

    @Override
    public String toString() {
        return "Iframe{" +
                "termid=" + termid +
                ", videoid=" + videoid +
                '}';
    }

    public Iframe(int termid, int videoid) {
        this.termid = termid;
        this.videoid = videoid;
    }
}
