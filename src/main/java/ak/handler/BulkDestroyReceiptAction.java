package ak.handler;

import ak.im.sdk.manager.AppConfigManager;
import ak.im.sdk.manager.MessageManager;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import org.jivesoftware.smack.packet.Message;

import java.util.ArrayList;

/**
 * Answers the server after sessions (type "bulk_destroy_type_session") or chats
 * ("bulk_destroy_type_jid") were destroyed here in bulk: a bulk_remote_destroy_receipts control
 * message to the server whose body is the JSON of the list, status, version, device, first item
 * and the id of the request answered.
 */
public class BulkDestroyReceiptAction implements ReOperation {
    private final ArrayList<String> list;
    private final String type;
    private final int status;
    private final int version;
    private final String fromHD;
    private final String first;
    private final String packetId;

    public BulkDestroyReceiptAction(ArrayList<String> list, String type, int status, int version, String fromHD,
                                    String first, String packetId) {
        this.list = list;
        this.type = type;
        this.status = status;
        this.version = version;
        this.fromHD = fromHD;
        this.first = first;
        this.packetId = packetId;
    }

    @Override
    public void execute() {
        Message ctrl = MessageManager.newCtrlMessage(AppConfigManager.getInstance().getServer().getXmppDomain(),
                "bulk_remote_destroy_receipts");
        JSONObject body = new JSONObject();
        JSONArray items = new JSONArray();
        if (list != null) {
            items.addAll(list);
        }
        body.put("type", type);
        body.put("list", items);
        body.put("status", status);
        body.put("version", version);
        body.put("fromhd", fromHD);
        body.put("first", first);
        body.put("id", packetId);
        ctrl.setBody(body.toJSONString());
        MessageManager.sendStanza(ctrl);
    }
}
