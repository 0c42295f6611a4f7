/*
 * Pairs a term id with a srcid.
 */
package com.fenratia.srpaas.video.model.entry;

public class SrcidMemeber {
    private int srcid;
    private int termId;

    public SrcidMemeber(int termId,int srcid){
        this.termId = termId;
        this.srcid = srcid;
    }

    public SrcidMemeber(){

    }

    /**
     * Sets both values and returns this instance, so one object can be refilled and passed on in a
     * single expression. For example, setSrcidMemeber(7, 2) gives termId 7 and srcid 2.
     */
    public SrcidMemeber setSrcidMemeber(int termId,int srcid){
        this.termId = termId;
        this.srcid = srcid;
        return this;
    }

    public int getSrcid() {
        return srcid;
    }

    public void setSrcid(int srcid) {
        this.srcid = srcid;
    }

    public int getTermId() {
        return termId;
    }

    public void setTermId(int termId) {
        this.termId = termId;
    }
}
