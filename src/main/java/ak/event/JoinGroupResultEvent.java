package ak.event;

/**
 * Result of a join-group request; result is "success" or the error text.
 */
public class JoinGroupResultEvent {
    public final long requestTime;
    public final String result;
    public final String targetUser;

    public JoinGroupResultEvent(long requestTime, String result, String targetUser) {
        this.requestTime = requestTime;
        this.result = result;
        this.targetUser = targetUser;
    }
}
