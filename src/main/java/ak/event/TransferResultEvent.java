package ak.event;

/**
 * Result of transferring a group's ownership; result is "success" or the error text.
 */
public class TransferResultEvent {
    public final String result;
    public final String userName;

    public TransferResultEvent(String result, String userName) {
        this.result = result;
        this.userName = userName;
    }
}
