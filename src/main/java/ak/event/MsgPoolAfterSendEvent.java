package ak.event;

import ak.im.module.ChatMessage;

/**
 * A message was sent and must be added to the chat.
 */
public class MsgPoolAfterSendEvent {
    private final ChatMessage msg;

    public MsgPoolAfterSendEvent(ChatMessage msg) {
        this.msg = msg;
    }

    public ChatMessage getMsg() {
        return msg;
    }
}
