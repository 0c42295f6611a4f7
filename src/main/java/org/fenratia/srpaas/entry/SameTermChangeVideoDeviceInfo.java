/*
 * Holds one change record as plain mutable state: an int id plus new and old SRSourceInfo lists
 * and new and old SRPresetInfo lists. The getters and setters only read and assign fields, with no
 * validation and no required call order.
 */
package org.fenratia.srpaas.entry;

import java.util.List;

public class SameTermChangeVideoDeviceInfo {

    /**
     * Stays 0 until setChangeid is called, since no constructor sets it.
     */
    private int changeid;

    private List<SRSourceInfo> newsrcinfos;

    private List<SRSourceInfo> oldsrcinfos;

    private List<SRPresetInfo> newpresetinfos;

    private List<SRPresetInfo> oldpresetinfos;

    public int getChangeid() {
        return changeid;
    }

    public List<SRPresetInfo> getNewpresetinfos() {
        return newpresetinfos;
    }

    public List<SRSourceInfo> getNewsrcinfos() {
        return newsrcinfos;
    }

    public List<SRPresetInfo> getOldpresetinfos() {
        return oldpresetinfos;
    }

    public List<SRSourceInfo> getOldsrcinfos() {
        return oldsrcinfos;
    }

    public void setChangeid(int changeid) {
        this.changeid = changeid;
    }

    /**
     * Keeps the caller's list reference rather than a copy, so later edits to that list show
     * through the getter; the other three list setters behave the same way.
     */
    public void setNewpresetinfos(List<SRPresetInfo> newpresetinfos) {
        this.newpresetinfos = newpresetinfos;
    }

    public void setNewsrcinfos(List<SRSourceInfo> newsrcinfos) {
        this.newsrcinfos = newsrcinfos;
    }

    public void setOldpresetinfos(List<SRPresetInfo> oldpresetinfos) {
        this.oldpresetinfos = oldpresetinfos;
    }

    public void setOldsrcinfos(List<SRSourceInfo> oldsrcinfos) {
        this.oldsrcinfos = oldsrcinfos;
    }
}
