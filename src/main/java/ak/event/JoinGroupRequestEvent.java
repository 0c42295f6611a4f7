package ak.event;

/**
 * Asks to send a join request to a group; requestTime pairs it with its result.
 */
public class JoinGroupRequestEvent {
    public final long requestTime;
    public final String targetUser;
    public final String tips;

    public JoinGroupRequestEvent(long requestTime, String targetUser, String tips) {
        this.requestTime = requestTime;
        this.targetUser = targetUser;
        this.tips = tips;
    }
}
