package ak.event;

/**
 * A chat page was opened; a paused chat page closes itself.
 */
public class ChatPageEvent {
    public final String chatType;

    public ChatPageEvent(String chatType) {
        this.chatType = chatType;
    }
}
