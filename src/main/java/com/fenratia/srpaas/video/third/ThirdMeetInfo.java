/*
 * Plain holder for one meeting's data: conference id and password, invite URL, start and end times
 * as strings, a state and a type as ints, and a user name. It has only getters and setters, with
 * no checks, so unset strings stay null and the ints stay 0.
 */
package com.fenratia.srpaas.video.third;

/**
 * 会议信息
 */
public class ThirdMeetInfo {

    private String invite_url;
    private String m_confId;
    private String m_confPwd;
    private String m_endTime;
    /**
     * An int whose values are not defined in this class.
     */
    private int m_meetState;
    private String m_startTime;
    /**
     * An int whose values are not defined in this class, apart from the state above.
     */
    private int meetType;
    private String userName;

    public String getInvite_url() {
        return invite_url;
    }

    public String getM_confId() {
        return m_confId;
    }

    public String getM_confPwd() {
        return m_confPwd;
    }

    public String getM_endTime() {
        return m_endTime;
    }

    public int getM_meetState() {
        return m_meetState;
    }

    public String getM_startTime() {
        return m_startTime;
    }

    public int getMeetType() {
        return meetType;
    }

    public String getUserName() {
        return userName;
    }

    public void setInvite_url(String invite_url) {
        this.invite_url = invite_url;
    }

    public void setM_confId(String m_confId) {
        this.m_confId = m_confId;
    }

    public void setM_confPwd(String m_confPwd) {
        this.m_confPwd = m_confPwd;
    }

    public void setM_endTime(String m_endTime) {
        this.m_endTime = m_endTime;
    }

    public void setM_meetState(int m_meetState) {
        this.m_meetState = m_meetState;
    }

    public void setM_startTime(String m_startTime) {
        this.m_startTime = m_startTime;
    }

    public void setMeetType(int meetType) {
        this.meetType = meetType;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
