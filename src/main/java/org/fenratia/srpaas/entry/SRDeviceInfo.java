/*
 * Pairs an int type with a list of SRSourceInfo entries; the setter keeps the caller's list
 * reference, so later edits to that list show through here.
 */
package org.fenratia.srpaas.entry;

import java.io.Serializable;
import java.util.List;

public class SRDeviceInfo implements Serializable {
    public int type;
    public List<SRSourceInfo> srSourceInfos;

    public List<SRSourceInfo> getSrSourceInfos() {
        return srSourceInfos;
    }

    public int getType() {
        return type;
    }

    public void setSrSourceInfos(List<SRSourceInfo> srSourceInfos) {
        this.srSourceInfos = srSourceInfos;
    }

    public void setType(int type) {
        this.type = type;
    }
}
