package ak.event;

import ak.im.module.ChatMessage;

/**
 * A message shown in the chat changed.
 */
public class MessageUpdateEvent {
    public final ChatMessage message;
    public final String action;

    public MessageUpdateEvent(ChatMessage message, String action) {
        this.message = message;
        this.action = action;
    }
}
