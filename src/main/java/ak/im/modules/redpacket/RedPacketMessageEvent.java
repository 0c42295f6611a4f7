package ak.im.modules.redpacket;

import ak.im.module.ChatMessage;

/**
 * A red packet message was made and must be saved and sent.
 */
public class RedPacketMessageEvent {
    private final ChatMessage msg;

    public RedPacketMessageEvent(ChatMessage msg) {
        this.msg = msg;
    }

    public ChatMessage getMsg() {
        return msg;
    }
}
