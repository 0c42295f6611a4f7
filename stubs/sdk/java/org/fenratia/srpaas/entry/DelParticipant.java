// Stand-in for the SR PaaS SDK's remove-participant bean (the native SDK is not available).
package org.fenratia.srpaas.entry;

/**
 * A participant (by user id) to take off the meeting's participant list.
 */
public class DelParticipant {

    private int suid;

    public int getSuid() {
        return suid;
    }

    public void setSuid(int suid) {
        this.suid = suid;
    }
}
