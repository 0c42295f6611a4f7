package ak.handler;

import ak.im.module.ChatMessage;
import ak.im.sdk.manager.MessageManager;

import org.jivesoftware.smack.packet.Message;

/**
 * Tells the sender of a group's burn-after-read message that it was read and burnt here
 * (muc_destroy_receipts to the sender, with the room as with and the unique id as body).
 */
public class GroupBurnAction implements ReOperation {
    private final ChatMessage message;

    public GroupBurnAction(ChatMessage message) {
        this.message = message;
    }

    @Override
    public void execute() {
        Message ctrl = MessageManager.newCtrlMessage(message.getFrom(), "muc_destroy_receipts");
        MessageManager.addProperty(ctrl, MessageManager.PROP_WITH, message.getWith());
        MessageManager.addProperty(ctrl, MessageManager.PROP_CHAT_TYPE, "group");
        ctrl.setBody(message.getUniqueId());
        MessageManager.sendStanza(ctrl);
    }
}
