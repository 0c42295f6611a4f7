/*
 * Carries the text of a broadcast text message, from the builder first and then from the
 * attachment's "content" key.
 */
package ak.im.module;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;

/**
 * 广播的文字消息
 */
public class BroadcastTxtMessage extends BroadcastBaseMessage {
    private String content;

    public BroadcastTxtMessage(ArrayList<String> sendTargets, ChatMessageBuilder builder) {
        super(sendTargets, builder);
        content = builder.getContent();
    }

    public String getContent() {
        return content;
    }

    @Override
    protected JSONObject initAttach(String attachment) {
        // A null result from the parent leaves the builder text in place; otherwise a missing
        // "content" key makes the text null.
        JSONObject json = super.initAttach(attachment);
        if (json != null) {
            content = json.getString("content");
        }
        return json;
    }

    @Override
    public JSONObject attachToJson() {
        JSONObject json = super.attachToJson();
        json.put("content", content);
        return json;
    }
}
