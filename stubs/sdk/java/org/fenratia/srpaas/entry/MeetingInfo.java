// Stand-in for the SR PaaS SDK's meeting info bean (the native SDK is not available).
package org.fenratia.srpaas.entry;

/**
 * What the SDK reports for the meeting it entered (OnMeetPort). All values are strings as the
 * server sends them; m_subject holds the meeting number.
 */
public class MeetingInfo {

    private String m_subject;
    private String confName;
    private String m_confId;
    private String userName;
    private String m_startTime;
    private String m_endTime;
    private String audioenable;
    private String videoenable;
    private String camaraautoenable;
    private String micautoenable;
    private String paasUid;
    private String paasNickname;
    private String confPwd;
    private String exclusiveConfId;
    private String autoRec;
    private boolean joinMeet;

    public String getM_subject() {
        return m_subject;
    }

    public void setM_subject(String m_subject) {
        this.m_subject = m_subject;
    }

    public String getConfName() {
        return confName;
    }

    public void setConfName(String confName) {
        this.confName = confName;
    }

    public String getM_confId() {
        return m_confId;
    }

    public void setM_confId(String m_confId) {
        this.m_confId = m_confId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getM_startTime() {
        return m_startTime;
    }

    public void setM_startTime(String m_startTime) {
        this.m_startTime = m_startTime;
    }

    public String getM_endTime() {
        return m_endTime;
    }

    public String getAudioenable() {
        return audioenable;
    }

    public void setAudioenable(String audioenable) {
        this.audioenable = audioenable;
    }

    public String getVideoenable() {
        return videoenable;
    }

    public void setVideoenable(String videoenable) {
        this.videoenable = videoenable;
    }

    public String getCamaraautoenable() {
        return camaraautoenable;
    }

    public String getMicautoenable() {
        return micautoenable;
    }

    public String getPaasUid() {
        return paasUid;
    }

    public void setPaasUid(String paasUid) {
        this.paasUid = paasUid;
    }

    public String getPaasNickname() {
        return paasNickname;
    }

    public void setPaasNickname(String paasNickname) {
        this.paasNickname = paasNickname;
    }

    public String getConfPwd() {
        return confPwd;
    }

    public void setConfPwd(String confPwd) {
        this.confPwd = confPwd;
    }

    public String getExclusiveConfId() {
        return exclusiveConfId;
    }

    public void setExclusiveConfId(String exclusiveConfId) {
        this.exclusiveConfId = exclusiveConfId;
    }

    public String getAutoRec() {
        return autoRec;
    }

    /** True when the meeting was joined, false when this terminal started it. */
    public boolean isJoinMeet() {
        return joinMeet;
    }

    public void setJoinMeet(boolean joinMeet) {
        this.joinMeet = joinMeet;
    }
}
