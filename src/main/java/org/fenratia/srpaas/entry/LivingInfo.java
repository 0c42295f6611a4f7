/*
 * Describes one live stream: its ids, addresses, password, subject, summary and flags, each with a
 * plain getter and setter. Some fields are public and others private, so only part of the state
 * can be changed without going through the setters. toString is the only method with logic, and it
 * joins all twelve fields into one line.
 */
package org.fenratia.srpaas.entry;

public class LivingInfo {

    private String chairman;
    /**
     * A long, like liveId, so it can hold ids beyond the int range; neither value is checked for
     * zero or negatives.
     */
    private long confId;
    private int isPublic; //是否公开
    public long liveId; // 直播id
    public String livePwd;
    public int serviceType;
    /**
     * Kept as a plain string with no parsing, so its format is whatever the caller supplied.
     */
    private String startTime;
    public String streamAddr;
    private String subject;
    private String synopsis;
    private String watchAddr;
    private String watchRelatedAddr;

    public String getChairman() {
        return chairman;
    }

    public long getConfId() {
        return confId;
    }

    public int getIsPublic() {
        return isPublic;
    }

    public long getLiveId() {
        return liveId;
    }

    public String getLivePwd() {
        return livePwd;
    }

    public int getServiceType() {
        return serviceType;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getStreamAddr() {
        return streamAddr;
    }

    public String getSubject() {
        return subject;
    }

    public String getSynopsis() {
        return synopsis;
    }

    public String getWatchAddr() {
        return watchAddr;
    }

    public String getWatchRelatedAddr() {
        return watchRelatedAddr;
    }

    public void setChairman(String chairman) {
        this.chairman = chairman;
    }

    public void setConfId(long confId) {
        this.confId = confId;
    }

    public void setIsPublic(int isPublic) {
        this.isPublic = isPublic;
    }

    public void setLiveId(long liveId) {
        this.liveId = liveId;
    }

    public void setLivePwd(String livePwd) {
        this.livePwd = livePwd;
    }

    public void setServiceType(int serviceType) {
        this.serviceType = serviceType;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setStreamAddr(String streamAddr) {
        this.streamAddr = streamAddr;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public void setSynopsis(String synopsis) {
        this.synopsis = synopsis;
    }

    public void setWatchAddr(String watchAddr) {
        this.watchAddr = watchAddr;
    }

    public void setWatchRelatedAddr(String watchRelatedAddr) {
        this.watchRelatedAddr = watchRelatedAddr;
    }

    @Override
    public String toString() {
        // Concatenates every field in a fixed order, starting with the label and a comma before
        // startTime. Null strings appear as the text null and unset numbers as 0, so a new
        // instance prints "startTime:null" through to "liveId:0".
        return "LivingInfo:" + ", startTime:" + startTime+ ", synopsis:" + synopsis+", chairman:"+ chairman
                + ", watchRelatedAddr:" + watchRelatedAddr + ", subject:" + subject + ", watchAddr:"
                + watchAddr + ", confId:" + confId + ", isPublic:" + isPublic + ", livePwd:" + livePwd
                + ", serviceType:" + serviceType + ", streamAddr:" + streamAddr + ", liveId:" + liveId;
    }
}
