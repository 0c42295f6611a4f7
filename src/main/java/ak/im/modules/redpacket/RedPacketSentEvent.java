package ak.im.modules.redpacket;

import ak.im.module.ChatMessage;

/**
 * A red packet message was sent and must be added to the chat.
 */
public class RedPacketSentEvent {
    private final ChatMessage msg;

    public RedPacketSentEvent(ChatMessage msg) {
        this.msg = msg;
    }

    public ChatMessage getMsg() {
        return msg;
    }
}
