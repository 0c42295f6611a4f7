// Stand-in for the SR PaaS SDK's terminal (participant) bean (the native SDK is not available).
package org.fenratia.srpaas.entry;

import java.util.List;

/**
 * One terminal of a meeting as the SDK reports it (term list, joins, leaves).
 */
public class TermInfo {

    private int termid;
    private int suid;
    private String tername;
    private int specialtype;
    private int usertype;
    private int devicetype;
    private int termtype;
    private int std_termtype;
    private int producttype;
    private int cameraVideoId;
    private int videoType;
    private int delayflag;
    private int replaceterid;
    private boolean ismuted;
    private boolean ishandup;
    private boolean isonline;
    public List<SRDeviceInfo> devinfos;

    public int getTermid() {
        return termid;
    }

    public void setTermid(int termid) {
        this.termid = termid;
    }

    public int getSuid() {
        return suid;
    }

    public void setSuid(int suid) {
        this.suid = suid;
    }

    public String getTername() {
        return tername;
    }

    public void setTername(String tername) {
        this.tername = tername;
    }

    public int getSpecialtype() {
        return specialtype;
    }

    public int getUsertype() {
        return usertype;
    }

    public int getDevicetype() {
        return devicetype;
    }

    public int getTermtype() {
        return termtype;
    }

    public int getStd_termtype() {
        return std_termtype;
    }

    public int getProducttype() {
        return producttype;
    }

    public int getCameraVideoId() {
        return cameraVideoId;
    }

    public void setCameraVideoId(int cameraVideoId) {
        this.cameraVideoId = cameraVideoId;
    }

    public int getVideoType() {
        return videoType;
    }

    public void setVideoType(int videoType) {
        this.videoType = videoType;
    }

    public int getDelayflag() {
        return delayflag;
    }

    public void setDelayflag(int delayflag) {
        this.delayflag = delayflag;
    }

    public int getReplaceterid() {
        return replaceterid;
    }

    public boolean isIsmuted() {
        return ismuted;
    }

    public void setIsmuted(boolean ismuted) {
        this.ismuted = ismuted;
    }

    public boolean isIshandup() {
        return ishandup;
    }

    public void setIshandup(boolean ishandup) {
        this.ishandup = ishandup;
    }

    public boolean isonline() {
        return isonline;
    }

    public void setIsonline(boolean isonline) {
        this.isonline = isonline;
    }

    public List<SRDeviceInfo> getDevinfos() {
        return devinfos;
    }
}
