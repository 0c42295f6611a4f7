package ak.event;

/**
 * The chat must be loaded again.
 */
public class ReloadChatEvent {
}
