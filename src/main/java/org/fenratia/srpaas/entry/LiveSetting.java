/*
 * Carries eight live-broadcast settings as strings and int flags. Every field is public and also
 * has a getter and setter, so callers can bypass the accessors. No value is checked or normalised.
 */
package org.fenratia.srpaas.entry;

public class LiveSetting {

    public String chairman;
    public String digest;
    /**
     * This and isuserec are ints rather than booleans, so any integer can be stored; nothing here
     * limits them to 0 or 1.
     */
    public int ispublic;
    public int isuserec;
    public String livepwd;
    public String playaddrprefix;
    public String pulladdrprefix;
    public String subject;

    public String getChairman() {
        return chairman;
    }

    public String getDigest() {
        return digest;
    }

    public int getIspublic() {
        return ispublic;
    }

    public int getIsuserec() {
        return isuserec;
    }

    public String getLivepwd() {
        return livepwd;
    }

    public String getPlayaddrprefix() {
        return playaddrprefix;
    }

    public String getPulladdrprefix() {
        return pulladdrprefix;
    }

    public String getSubject() {
        return subject;
    }

    public void setChairman(String chairman) {
        this.chairman = chairman;
    }

    public void setDigest(String digest) {
        this.digest = digest;
    }

    public void setIspublic(int ispublic) {
        this.ispublic = ispublic;
    }

    public void setIsuserec(int isuserec) {
        this.isuserec = isuserec;
    }

    /**
     * Stored and returned exactly as given; nothing here masks or encodes it.
     */
    public void setLivepwd(String livepwd) {
        this.livepwd = livepwd;
    }

    public void setPlayaddrprefix(String playaddrprefix) {
        this.playaddrprefix = playaddrprefix;
    }

    public void setPulladdrprefix(String pulladdrprefix) {
        this.pulladdrprefix = pulladdrprefix;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

}
