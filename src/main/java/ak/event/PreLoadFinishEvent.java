package ak.event;

/**
 * A session's messages were loaded ahead from the server.
 */
public class PreLoadFinishEvent {
    public final String sessionId;

    public PreLoadFinishEvent(String sessionId) {
        this.sessionId = sessionId;
    }
}
