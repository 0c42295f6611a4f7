package ak.event;

import ak.im.module.ChatMessage;

/**
 * Asks to send a message that carries a file.
 */
public class SendFileMsgEvent {
    public final ChatMessage message;
    public final boolean isResend;

    public SendFileMsgEvent(ChatMessage message, boolean isResend) {
        this.message = message;
        this.isResend = isResend;
    }
}
