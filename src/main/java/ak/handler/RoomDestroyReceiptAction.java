/*
 * Sends a room_remote_destroy_receipts control message to src when execute runs. The room goes in
 * the PROP_WITH property and the chat type is marked "group". The body is only the destroyed
 * message's id.
 */
package ak.handler;

import ak.im.sdk.manager.MessageManager;

import org.jivesoftware.smack.packet.Message;

/**
 * Tells src that its message id in room was destroyed here (room_remote_destroy_receipts).
 */
public class RoomDestroyReceiptAction implements ReOperation {
    private final String room;
    private final String src;
    private final String id;

    public RoomDestroyReceiptAction(String room, String src, String id) {
        this.room = room;
        this.src = src;
        this.id = id;
    }

    @Override
    public void execute() {
        Message ctrl = MessageManager.newCtrlMessage(src, "room_remote_destroy_receipts");
        MessageManager.addProperty(ctrl, MessageManager.PROP_WITH, room);
        MessageManager.addProperty(ctrl, MessageManager.PROP_CHAT_TYPE, "group");
        ctrl.setBody(id);
        MessageManager.sendStanza(ctrl);
    }
}
