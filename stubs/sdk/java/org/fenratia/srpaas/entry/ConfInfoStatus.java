// Stand-in for the SR PaaS SDK's meeting status bean (the native SDK is not available).
package org.fenratia.srpaas.entry;

/**
 * Meeting-wide state as the SDK reports it: mute-all, lock, mode, who shares, record and live
 * state.
 */
public class ConfInfoStatus {

    private boolean isforcemute;
    private boolean isconflocked;
    private int confmode;
    private int duovideoterid;
    private int recstate;
    private int livestate;
    private String liveplayurl;
    private String recfailreason;
    private SRConfigureDualVideo dual_video_config;

    public boolean isforcemute() {
        return isforcemute;
    }

    public void setIsforcemute(boolean isforcemute) {
        this.isforcemute = isforcemute;
    }

    public boolean isconflocked() {
        return isconflocked;
    }

    public void setIsconflocked(boolean isconflocked) {
        this.isconflocked = isconflocked;
    }

    public int getConfmode() {
        return confmode;
    }

    public int getDuovideoterid() {
        return duovideoterid;
    }

    public void setDuovideoterid(int duovideoterid) {
        this.duovideoterid = duovideoterid;
    }

    public int getRecstate() {
        return recstate;
    }

    public void setRecstate(int recstate) {
        this.recstate = recstate;
    }

    public int getLivestate() {
        return livestate;
    }

    public void setLivestate(int livestate) {
        this.livestate = livestate;
    }

    public String getLiveplayurl() {
        return liveplayurl;
    }

    public String getRecfailreason() {
        return recfailreason;
    }

    public SRConfigureDualVideo getDual_video_config() {
        return dual_video_config;
    }

    public void setDual_video_config(SRConfigureDualVideo dual_video_config) {
        this.dual_video_config = dual_video_config;
    }
}
