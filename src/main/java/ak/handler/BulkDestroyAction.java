package ak.handler;

import ak.im.sdk.manager.MessageManager;
import app.im.utils.CommonUtils2;

import com.alibaba.fastjson.JSONArray;

import org.jivesoftware.smack.packet.Message;

import java.util.ArrayList;

/**
 * Asks the chat name (a user, or a room for "group") to destroy several messages at once
 * (bulk_remote_destroy, whose body is the JSON array of their unique ids).
 */
public class BulkDestroyAction implements ReOperation {
    private final String chatType;
    private final String name;
    private final ArrayList<String> msgIds;

    public BulkDestroyAction(String chatType, String name, ArrayList<String> msgIds) {
        this.chatType = chatType;
        this.name = name;
        this.msgIds = msgIds;
    }

    @Override
    public void execute() {
        if (msgIds == null || msgIds.isEmpty()) {
            return;
        }
        Message ctrl = MessageManager.newCtrlMessage(CommonUtils2.getJidByName(name), "bulk_remote_destroy");
        if ("group".equals(chatType)) {
            ctrl.setType(Message.Type.groupchat);
        }
        MessageManager.addProperty(ctrl, MessageManager.PROP_CHAT_TYPE, chatType);
        JSONArray ids = new JSONArray();
        ids.addAll(msgIds);
        ctrl.setBody(ids.toJSONString());
        MessageManager.sendStanza(ctrl);
    }
}
