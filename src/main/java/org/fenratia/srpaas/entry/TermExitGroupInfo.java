/*
 * Wraps a TermGroupInfo together with an int and a String; every member just reads or assigns a
 * field.
 */
package org.fenratia.srpaas.entry;

public class TermExitGroupInfo {

    /**
     * Stays null until setExitTerm runs, and nothing here checks it.
     */
    private TermGroupInfo exitTerm;

    public TermGroupInfo getExitTerm() {
        return exitTerm;
    }

    public void setExitTerm(TermGroupInfo exitTerm) {
        this.exitTerm = exitTerm;
    }

    private int sponsortype;

    private String exitreason;

    public int getSponsortype() {
        return sponsortype;
    }

    public void setSponsortype(int sponsortype) {
        this.sponsortype = sponsortype;
    }

    public String getExitreason() {
        return exitreason;
    }

    public void setExitreason(String exitreason) {
        this.exitreason = exitreason;
    }
}
