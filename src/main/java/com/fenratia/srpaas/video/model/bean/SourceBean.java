/*
 * A holder that pairs a termId with two SRSourceInfo lists, sourceList and allSourceList, and an
 * isUpdate flag.
 */
package com.fenratia.srpaas.video.model.bean;

import java.util.List;

import org.fenratia.srpaas.entry.SRSourceInfo;

public class SourceBean {
    private int termId;
    private List<SRSourceInfo>sourceList;
    private List<SRSourceInfo> allSourceList;
    private boolean isUpdate;

    public List<SRSourceInfo> getAllSourceList() {
        return allSourceList;
    }

    /**
     * This returns null until setSourceList is called.
     */
    public List<SRSourceInfo> getSourceList() {
        return sourceList;
    }

    public int getTermId() {
        return termId;
    }

    public boolean isUpdate() {
        return isUpdate;
    }

    /**
     * The list is stored by reference, not copied, so the caller and this bean share it.
     */
    public void setAllSourceList(List<SRSourceInfo> allSourceList) {
        this.allSourceList = allSourceList;
    }

    public void setSourceList(List<SRSourceInfo> sourceList) {
        this.sourceList = sourceList;
    }

    public void setTermId(int termId) {
        this.termId = termId;
    }

    public void setUpdate(boolean update) {
        isUpdate = update;
    }
}
