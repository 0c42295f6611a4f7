package ak.event;

/**
 * The security key icon of the chat must be updated.
 */
public class AKeyIconEvent {
}
