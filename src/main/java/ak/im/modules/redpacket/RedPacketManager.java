package ak.im.modules.redpacket;

import ak.im.module.ChatMessage;
import ak.im.sdk.manager.MessageDbManager;
import ak.im.sdk.manager.MessageManager;
import ak.im.uitls.GsonHelper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

/**
 * The red packets of a chat: the state of one kept in its message ("aparted" once opened,
 * "expried" when it ran out), and the tips message that tells its sender it was opened.
 */
public class RedPacketManager {

    public static RedPacketManager newInstance() {
        return new RedPacketManager();
    }

    /**
     * Keeps the state in the message's content (key "status") and stores it.
     */
    public void updateRedPacketStatus(ChatMessage message, String status) {
        JSONObject content = JSON.parseObject(message.getContent());
        if (content == null) {
            content = new JSONObject();
        }
        content.put("status", status);
        message.setContent(content.toJSONString());
        MessageDbManager.getIntance().updateColumnByUniqueId(message.getUniqueId(), "content", message.getContent());
    }

    /**
     * Sends the tips message (type "tips_redpocket", the body as JSON) to the chat with "with".
     */
    public void sendRedPacketTipsMessage(RedPacketTipsBody body, String with, String chatType) {
        ChatMessage msg = MessageManager.generateOneTextMessage(GsonHelper.akGson().toJson(body), chatType, with,
                "never_burn", null, null);
        msg.setType("tips_redpocket");
        MessageManager.getInstance().saveIMMessage(msg);
        msg.setStatus("inprogress");
        MessageManager.addHandlerIntoSender(MessageManager.getInstance().handleTxtMsgBeforeSend(msg, false));
    }
}
