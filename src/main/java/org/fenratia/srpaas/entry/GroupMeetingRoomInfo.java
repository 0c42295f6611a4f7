/*
 * Holds five values for one group meeting room (a domain, a long conf id, an int id, a name and an
 * int type), each read and written through a plain getter and setter with no checks, so unset
 * strings stay null and numbers stay zero.
 */
package org.fenratia.srpaas.entry;

/**
 * for group meeting
 */
public class GroupMeetingRoomInfo {

    private String m_conf_domain;// conf domain
    /**
     * This is a long while the other ids are int, so values beyond the int range fit here.
     */
    private long m_confid;
    private int m_gmrid;
    private String m_gmrname;
    private int m_gmrtype;

    public String getM_conf_domain() {
        return m_conf_domain;
    }

    public long getM_confid() {
        return m_confid;
    }

    public int getM_gmrid() {
        return m_gmrid;
    }

    public String getM_gmrname() {
        return m_gmrname;
    }

    public int getM_gmrtype() {
        return m_gmrtype;
    }

    public void setM_conf_domain(String m_conf_domain) {
        this.m_conf_domain = m_conf_domain;
    }

    public void setM_confid(long m_confid) {
        this.m_confid = m_confid;
    }

    public void setM_gmrid(int m_gmrid) {
        this.m_gmrid = m_gmrid;
    }

    public void setM_gmrname(String m_gmrname) {
        this.m_gmrname = m_gmrname;
    }

    public void setM_gmrtype(int m_gmrtype) {
        this.m_gmrtype = m_gmrtype;
    }

}
