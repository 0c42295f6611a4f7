package ak.event;

import java.util.List;

/**
 * Messages of a session were removed, by their sequence numbers.
 */
public class SessionMsgRemovedEvent {
    public final String sessionId;
    public final List<Long> seqNos;

    public SessionMsgRemovedEvent(String sessionId, List<Long> seqNos) {
        this.sessionId = sessionId;
        this.seqNos = seqNos;
    }
}
