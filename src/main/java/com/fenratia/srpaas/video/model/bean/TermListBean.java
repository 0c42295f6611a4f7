/*
 * A holder for a list of TermInfo together with master_id, duo_term_id, term_id and conf_id. The
 * ints default to 0 until set.
 */
package com.fenratia.srpaas.video.model.bean;

import java.util.List;

import org.fenratia.srpaas.entry.TermInfo;

public class TermListBean {
    private List<TermInfo> termInfoList;
    private int master_id;
    private int duo_term_id;
    private int term_id;
    private String conf_id;

    public String getConf_id() {
        return conf_id;
    }

    public int getDuo_term_id() {
        return duo_term_id;
    }

    public int getMaster_id() {
        return master_id;
    }

    public List<TermInfo> getTermInfoList() {
        return termInfoList;
    }

    public int getTerm_id() {
        return term_id;
    }

    public void setConf_id(String conf_id) {
        this.conf_id = conf_id;
    }

    public void setDuo_term_id(int duo_term_id) {
        this.duo_term_id = duo_term_id;
    }

    public void setMaster_id(int master_id) {
        this.master_id = master_id;
    }

    /**
     * The list is stored by reference, so later changes by the caller show through
     * getTermInfoList.
     */
    public void setTermInfoList(List<TermInfo> termInfoList) {
        this.termInfoList = termInfoList;
    }

    public void setTerm_id(int term_id) {
        this.term_id = term_id;
    }
}
