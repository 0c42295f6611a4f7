package ak.handler;

import ak.im.module.ChatMessage;
import ak.im.sdk.manager.MessageManager;
import app.im.utils.Logger;

import org.jivesoftware.smack.packet.Message;

/**
 * Asks the other party of a one-to-one chat to destroy one message (a remote_destroy control
 * message whose body is the message's unique id). The message stays "on_destroy" here until the
 * peer's remote_destroy_receipts comes back.
 */
public class SingleRemoteDestroyAction implements ReOperation {
    private final ChatMessage message;

    public SingleRemoteDestroyAction(ChatMessage message) {
        this.message = message;
    }

    @Override
    public void execute() {
        Message ctrl = MessageManager.newCtrlMessage(message.getWith(), "remote_destroy");
        MessageManager.addProperty(ctrl, MessageManager.PROP_CHAT_TYPE, message.getChatType());
        ctrl.setBody(message.getUniqueId());
        if (!MessageManager.sendStanza(ctrl)) {
            Logger.w("SingleRemoteDestroyAction", "remote destroy not sent:" + message.getUniqueId());
            MessageManager.removeInDestroy(message.getUniqueId());
        }
    }
}
