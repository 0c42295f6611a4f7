/*
 * Holds a preset as a string name, an int preset id and an int relatedvsrcid, all stored through
 * unchecked setters; the name stays null until setPresetname runs.
 */
package org.fenratia.srpaas.entry;

public class SRPresetInfo {
    private String presetname;
    private int presetid;
    private int relatedvsrcid;

    public int getPresetid() {
        return presetid;
    }

    public String getPresetname() {
        return presetname;
    }

    public int getRelatedvsrcid() {
        return relatedvsrcid;
    }

    public void setPresetid(int presetid) {
        this.presetid = presetid;
    }

    public void setPresetname(String presetname) {
        this.presetname = presetname;
    }

    public void setRelatedvsrcid(int relatedvsrcid) {
        this.relatedvsrcid = relatedvsrcid;
    }
}
