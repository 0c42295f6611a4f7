/*
 * Carries the id of a term that left together with an SRError value, and both are stored and
 * returned unchanged.
 */
package com.fenratia.srpaas.video.model.entry;

import org.fenratia.srpaas.entry.SRError;

public class TermLeave {
    private SRError srError;
    private int leaveterid;

    public int getLeaveterid() {
        return leaveterid;
    }

    public void setLeaveterid(int leaveterid) {
        this.leaveterid = leaveterid;
    }

    public SRError getSrError() {return srError;}

    public void setSrError(SRError srError) {this.srError = srError;}
}
