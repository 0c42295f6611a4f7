package ak.im.module;

/**
 * One row of the chat list: a ChatMessage or another row (such as a time or hint row).
 */
public class ChatMessageItem {
    private final Object value;

    public ChatMessageItem(Object value) {
        this.value = value;
    }

    public Object getValue() {
        return value;
    }
}
