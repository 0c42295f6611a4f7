// Stand-in for the SR PaaS SDK's join/start request bean (the native SDK is not available).
package org.fenratia.srpaas.entry;

/**
 * What the app hands to MeetingService.joinMeeting / StartMeeting.
 */
public class MeetInfo {

    private String m_subject;
    private String nickName;
    private String m_confPwd;
    private String token;
    private String audioenable;
    private String videoenable;
    private String thirdAudioVersion;
    private boolean m_setting;
    private boolean cameraOn;
    private boolean mute;
    private int termtype;
    private int producttype;

    public String getM_subject() {
        return m_subject;
    }

    public void setM_subject(String m_subject) {
        this.m_subject = m_subject;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getM_confPwd() {
        return m_confPwd;
    }

    public void setM_confPwd(String m_confPwd) {
        this.m_confPwd = m_confPwd;
    }

    public void setToken(String token) {
        this.token = token;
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

    public void setThirdAudioVersion(String thirdAudioVersion) {
        this.thirdAudioVersion = thirdAudioVersion;
    }

    public boolean isM_setting() {
        return m_setting;
    }

    public void setM_setting(boolean m_setting) {
        this.m_setting = m_setting;
    }

    public boolean isCameraOn() {
        return cameraOn;
    }

    public void setCameraOn(boolean cameraOn) {
        this.cameraOn = cameraOn;
    }

    public boolean isMute() {
        return mute;
    }

    public void setMute(boolean mute) {
        this.mute = mute;
    }

    public void setTermtype(int termtype) {
        this.termtype = termtype;
    }

    public void setProducttype(int producttype) {
        this.producttype = producttype;
    }
}
