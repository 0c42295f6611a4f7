/*
 * Carries the messages removed in one bulk delete; the list is kept as given.
 */
package ak.event;

import java.util.List;

import ak.im.module.ChatMessage;

/**
 * Messages deleted together.
 */
public class BulkDeleteEvent {
    public final List<ChatMessage> messages;

    public BulkDeleteEvent(List<ChatMessage> messages) {
        this.messages = messages;
    }
}
