package ak.handler;

import ak.im.module.ChatMessage;
import ak.im.sdk.manager.MessageManager;
import app.im.utils.Logger;

import org.jivesoftware.smack.packet.Message;

/**
 * Asks every member of a group to destroy one message: a room_remote_destroy control message to
 * the room, whose body is the message's unique id.
 */
public class GroupRemoteDestroyAction implements ReOperation {
    private final ChatMessage message;

    public GroupRemoteDestroyAction(ChatMessage message) {
        this.message = message;
    }

    @Override
    public void execute() {
        Message ctrl = MessageManager.newCtrlMessage(message.getWith(), "room_remote_destroy");
        ctrl.setType(Message.Type.groupchat);
        MessageManager.addProperty(ctrl, MessageManager.PROP_CHAT_TYPE, "group");
        ctrl.setBody(message.getUniqueId());
        if (!MessageManager.sendStanza(ctrl)) {
            Logger.w("GroupRemoteDestroyAction", "room remote destroy not sent:" + message.getUniqueId());
            MessageManager.removeInDestroy(message.getUniqueId());
        }
    }
}
