// Stand-in for the SR PaaS SDK's meeting detail bean (the native SDK is not available).
package org.fenratia.srpaas.entry;

/**
 * Name and subject of a meeting as the meeting-detail query returns them.
 */
public class MeetDetailInfo {

    private String confName;
    private String subject;

    public String getConfName() {
        return confName;
    }

    public String getSubject() {
        return subject;
    }
}
