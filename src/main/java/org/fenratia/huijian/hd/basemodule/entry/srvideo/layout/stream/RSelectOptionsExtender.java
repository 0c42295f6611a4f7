/*
 * Describes one selected video source: a source terminal/video pair in termsrcid, a numeric
 * videotype, a delay flag and a replacement pair in replaceid, collected in
 * RSelectStreamOptionsExtender's ext_params list. It is a plain serializable holder, and nothing
 * here checks that the two pairs differ or that videotype lies in any range.
 */
package org.fenratia.huijian.hd.basemodule.entry.srvideo.layout.stream;

import java.io.Serializable;

public class RSelectOptionsExtender implements Serializable {

    private RTermVideoOptionsExtender termsrcid;
    private int videotype;
    /**
     * Accessors follow the boolean bean pattern isDelay() and setDelay(), not getIsDelay(); the
     * field itself keeps the name isDelay, as toString prints it.
     */
    private boolean isDelay;
    /**
     * Both pair fields stay null when the no-argument constructor is used and no setter is called.
     */
    private RTermVideoOptionsExtender replaceid;

    public RSelectOptionsExtender() {
    }

    public RTermVideoOptionsExtender getReplaceid() {
        return replaceid;
    }

    public RTermVideoOptionsExtender getTermsrcid() {
        return termsrcid;
    }

    public int getVideotype() {
        return videotype;
    }

    public boolean isDelay() {
        return isDelay;
    }

    public void setDelay(boolean delay) {
        isDelay = delay;
    }

    public void setReplaceid(RTermVideoOptionsExtender replaceid) {
        this.replaceid = replaceid;
    }

    public void setTermsrcid(RTermVideoOptionsExtender termsrcid) {
        this.termsrcid = termsrcid;
    }

    public void setVideotype(int videotype) {
        this.videotype = videotype;
    }

    @Override
    public String toString() {
        return "RSelectOptionsExtender{" +
                "termsrcid=" + termsrcid +
                ", videotype=" + videotype +
                ", isDelay=" + isDelay +
                ", replaceid=" + replaceid +
                '}';
    }

    public RSelectOptionsExtender(RTermVideoOptionsExtender termsrcid, int videotype, boolean isDelay, RTermVideoOptionsExtender replaceid) {
        this.termsrcid = termsrcid;
        this.videotype = videotype;
        this.isDelay = isDelay;
        this.replaceid = replaceid;
    }
}
