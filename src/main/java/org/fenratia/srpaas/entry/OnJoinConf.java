/*
 * Mutable holder for an int id, a boolean status and a failure reason string; each setter stores
 * its argument unchecked, so unset fields read back as 0, false and null.
 */
package org.fenratia.srpaas.entry;

public class OnJoinConf {
    private int tearId;
    private boolean status;
    private String failReason;

    public String getFailReason() {
        return failReason;
    }

    public int getTearId() {
        return tearId;
    }

    public boolean isStatus() {
        return status;
    }

    public void setFailReason(String failReason) {
        this.failReason = failReason;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public void setTearId(int tearId) {
        this.tearId = tearId;
    }
}
