package ak.handler;

import ak.im.module.ChatMessage;
import ak.im.sdk.manager.MessageManager;

import org.jivesoftware.smack.packet.Message;

/**
 * Tells the sender that a burn-after-read message was read and burnt here (destroy_receipts,
 * whose body is the message's unique id).
 */
public class SingleBurnReceiptAction implements ReOperation {
    private final ChatMessage message;

    public SingleBurnReceiptAction(ChatMessage message) {
        this.message = message;
    }

    @Override
    public void execute() {
        Message ctrl = MessageManager.newCtrlMessage(message.getWith(), "destroy_receipts");
        MessageManager.addProperty(ctrl, MessageManager.PROP_CHAT_TYPE, message.getChatType());
        ctrl.setBody(message.getUniqueId());
        MessageManager.sendStanza(ctrl);
    }
}
