package ak.event;

/**
 * Progress of sending a message's attachment.
 */
public class AttachSendProgressEvent {
}
