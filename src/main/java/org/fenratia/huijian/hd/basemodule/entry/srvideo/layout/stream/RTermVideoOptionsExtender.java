/*
 * Identifies a single video channel by a terminal id and a video id; RSelectOptionsExtender uses
 * it for both the source and the replacement channel. Both ints default to 0 with the no-argument
 * constructor, so 0 does not tell an unset id apart from a real id of 0.
 */
package org.fenratia.huijian.hd.basemodule.entry.srvideo.layout.stream;

import java.io.Serializable;

public class RTermVideoOptionsExtender implements Serializable {

    private int termid;
    private int videoid;

    public RTermVideoOptionsExtender() {
    }

    public int getTermid() {
        return termid;
    }

    public int getVideoid() {
        return videoid;
    }

    public void setTermid(int termid) {
        this.termid = termid;
    }

    public void setVideoid(int videoid) {
        this.videoid = videoid;
    }

    @Override
    public String toString() {
        return "RTermVideoOptionsExtender{" +
                "termid=" + termid +
                ", videoid=" + videoid +
                '}';
    }

    public RTermVideoOptionsExtender(int termid, int videoid) {
        this.termid = termid;
        this.videoid = videoid;
    }
}
