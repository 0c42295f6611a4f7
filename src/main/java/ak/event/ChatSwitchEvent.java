package ak.event;

/**
 * Switches the chat screen to another chat.
 */
public class ChatSwitchEvent {
    public final String target;

    public ChatSwitchEvent(String target) {
        this.target = target;
    }
}
