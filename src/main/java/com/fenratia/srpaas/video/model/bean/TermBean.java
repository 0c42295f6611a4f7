/*
 * A holder for a termId, an isStatus flag and a list of boxed Integer srcids.
 */
package com.fenratia.srpaas.video.model.bean;

import java.util.List;

public class TermBean {
    private int termId;
    private boolean isStatus;
    private List<Integer>srcids;

    /**
     * This returns null until setSrcids is called, and it returns the stored list itself.
     */
    public List<Integer> getSrcids() {
        return srcids;
    }

    public int getTermId() {
        return termId;
    }

    public boolean isStatus() {
        return isStatus;
    }

    public void setSrcids(List<Integer> srcids) {
        this.srcids = srcids;
    }

    public void setStatus(boolean status) {
        isStatus = status;
    }

    public void setTermId(int termId) {
        this.termId = termId;
    }
}
