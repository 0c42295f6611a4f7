package ak.event;

/**
 * State of an attachment upload; status is turned into a text for the user.
 */
public class AttachUploadEvent {
    public final int status;

    public AttachUploadEvent(int status) {
        this.status = status;
    }
}
