/*
 * A holder for one termId with its termName, an isHandUp flag and a separate int handupterid.
 */
package com.fenratia.srpaas.video.model.bean;

public class Term {
    private int termId;
    private String termName;
    private boolean isHandUp;
    private int handupterid;

    public int getHandupterid() {
        return handupterid;
    }

    public int getTermId() {
        return termId;
    }

    public String getTermName() {
        return termName;
    }

    public boolean isHandUp() {
        return isHandUp;
    }

    /**
     * Nothing links this flag to handupterid; each setter changes only its own field.
     */
    public void setHandUp(boolean handUp) {
        isHandUp = handUp;
    }

    public void setHandupterid(int handupterid) {
        this.handupterid = handupterid;
    }

    public void setTermId(int termId) {
        this.termId = termId;
    }

    public void setTermName(String termName) {
        this.termName = termName;
    }
}
