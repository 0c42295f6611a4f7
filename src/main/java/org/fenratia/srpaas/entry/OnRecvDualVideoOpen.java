/*
 * Mutable holder for a long conf_id and two int ids, term_id and send_id; setters store values as
 * given, and unset fields read back as zero.
 */
package org.fenratia.srpaas.entry;

public class OnRecvDualVideoOpen {
    /**
     * Kept as long, unlike the two int ids, so values beyond the int range are held intact.
     */
    private long conf_id;
    private int term_id;
    private int send_id;

    public long getConf_id() {
        return conf_id;
    }

    public int getSend_id() {
        return send_id;
    }

    public int getTerm_id() {
        return term_id;
    }

    public void setConf_id(long conf_id) {
        this.conf_id = conf_id;
    }

    public void setSend_id(int send_id) {
        this.send_id = send_id;
    }

    public void setTerm_id(int term_id) {
        this.term_id = term_id;
    }
}
