package ak.event;

/**
 * A join-group request was accepted or refused; result is "success" or the error text.
 */
public class HandleJoinGroupRequestFinishEvent {
    public final String result;

    public HandleJoinGroupRequestFinishEvent(String result) {
        this.result = result;
    }
}
