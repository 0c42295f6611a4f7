/*
 * Describes one source by id, priority, live flag and name, and orders sources by priority.
 * SRDeviceInfo keeps lists of these.
 */
package org.fenratia.srpaas.entry;

import java.io.Serializable;

public class SRSourceInfo implements Serializable,Comparable<SRSourceInfo> {
    public int srcid;
    public int priority;
    public boolean isOnLive;
    public String name;

    /**
     * Pairs with setOnLive; the field is public, so it can also be read or written directly.
     */
    public boolean getIsOnLive() {
        return isOnLive;
    }

    public String getName() {
        return name;
    }

    public int getPriority() {
        return priority;
    }

    public int getSrcid() {
        return srcid;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOnLive(boolean onLive) {
        isOnLive = onLive;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public void setSrcid(int srcid) {
        this.srcid = srcid;
    }

    @Override
    public String toString() {
        return "SRSourceInfo{" +
                "priority=" + priority +
                ", isOnLive=" + isOnLive +
                ", srcid=" + srcid +
                ", name='" + name + '\'' +
                '}';
    }

    /**
     * Returns the difference of priorities: 2 against 5 gives -3, so the priority-2 source sorts
     * first, and equal priorities give 0 whatever the other fields hold.
     */
    @Override
    public int compareTo(SRSourceInfo another) {
        return this.priority-another.getPriority();
    }
}
