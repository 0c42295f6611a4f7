// Stand-in for the SR PaaS SDK's invitation request bean (the native SDK is not available).
package org.fenratia.srpaas.entry;

/**
 * An invitation into the running meeting: participants and rooms are the ids as the app joins
 * them into one string.
 */
public class InviteInfo {

    private String confId;
    private String termName;
    private String rooms;
    private String participants;
    private String msgType;
    private String token;
    private String callOption;
    private String companyID;
    private int termId;

    public void setConfId(String confId) {
        this.confId = confId;
    }

    public void setTermName(String termName) {
        this.termName = termName;
    }

    public String getRooms() {
        return rooms;
    }

    public void setRooms(String rooms) {
        this.rooms = rooms;
    }

    public String getParticipants() {
        return participants;
    }

    public void setParticipants(String participants) {
        this.participants = participants;
    }

    public void setMsgType(String msgType) {
        this.msgType = msgType;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setCallOption(String callOption) {
        this.callOption = callOption;
    }

    public void setCompanyID(String companyID) {
        this.companyID = companyID;
    }

    public void setTermId(int termId) {
        this.termId = termId;
    }
}
