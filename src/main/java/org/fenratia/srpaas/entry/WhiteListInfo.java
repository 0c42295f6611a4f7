/*
 * Pairs an int with a list of Integer values as a plain holder, and the setter keeps the caller's
 * list itself rather than a copy.
 */
package org.fenratia.srpaas.entry;

import java.util.List;

public class WhiteListInfo {


    private int whitelisttype;

    private List<Integer> terlists;

    public List<Integer> getTerlists() {
        return terlists;
    }

    public void setTerlists(List<Integer> terlists) {
        this.terlists = terlists;
    }

    public int getWhitelisttype() {
        return whitelisttype;
    }

    public void setWhitelisttype(int whitelisttype) {
        this.whitelisttype = whitelisttype;
    }
}
