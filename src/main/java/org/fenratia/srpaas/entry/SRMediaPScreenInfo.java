/*
 * Holds a screen id and screen type as two ints, the entries listed by SRMediaPInfo; both read 0
 * until set.
 */
package org.fenratia.srpaas.entry;

public class SRMediaPScreenInfo {
    private int screenid;
    private int screentype;

    public int getScreenid() {
        return screenid;
    }

    public int getScreentype() {
        return screentype;
    }

    public void setScreenid(int screenid) {
        this.screenid = screenid;
    }

    public void setScreentype(int screentype) {
        this.screentype = screentype;
    }
}
