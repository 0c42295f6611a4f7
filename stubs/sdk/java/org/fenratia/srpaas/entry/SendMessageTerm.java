// Stand-in for the SR PaaS SDK's chat-recipient bean (the native SDK is not available).
package org.fenratia.srpaas.entry;

/**
 * One recipient terminal of an in-meeting chat message.
 */
public class SendMessageTerm {

    private int termId;

    public int getTermId() {
        return termId;
    }

    public void setTermId(int termId) {
        this.termId = termId;
    }
}
