package ak.event;

/**
 * A session's unread messages were read.
 */
public class SessionClearEvent {
    public final String sessionId;

    public SessionClearEvent(String sessionId) {
        this.sessionId = sessionId;
    }
}
