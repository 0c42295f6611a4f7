/*
 * Holds one terminal's video channel together with the list of network-screen transfer targets it
 * is paired with, as a serializable value object that RSelectStreamOptionsExtender carries in its
 * trans_params and all_trans lists. Fields are filled either by the all-arguments constructor or
 * by the setters, and no method validates or copies them.
 */
package org.fenratia.huijian.hd.basemodule.entry.srvideo.layout.stream;

import java.io.Serializable;
import java.util.List;

public class RSDKTransOptionsExtender implements Serializable {

    private int termid;
    private int videoid;
    /**
     * The list is stored and returned as the same reference, so changes made through it by a
     * caller show here; it stays null until set.
     */
    private List<RTranNetScreenOptionsExtender> trans_options;

    public RSDKTransOptionsExtender() {
    }

    public int getTermid() {
        return termid;
    }

    public List<RTranNetScreenOptionsExtender> getTrans_options() {
        return trans_options;
    }

    public int getVideoid() {
        return videoid;
    }

    public void setTermid(int termid) {
        this.termid = termid;
    }

    public void setTrans_options(List<RTranNetScreenOptionsExtender> trans_options) {
        this.trans_options = trans_options;
    }

    public void setVideoid(int videoid) {
        this.videoid = videoid;
    }

    @Override
    public String toString() {
        return "RSDKTransOptionsExtender{" +
                "termid=" + termid +
                ", videoid=" + videoid +
                ", trans_options=" + trans_options +
                '}';
    }

    public RSDKTransOptionsExtender(int termid, int videoid, List<RTranNetScreenOptionsExtender> trans_options) {
        this.termid = termid;
        this.videoid = videoid;
        this.trans_options = trans_options;
    }
}
