/*
 * Carries the local path of a broadcast image, filled from the builder and replaced by the
 * attachment's "src" value when the parent's parse returns JSON.
 */
package ak.im.module;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;

/**
 * 广播的图片消息
 */
public class BroadcastImageMessage extends BroadcastBaseMessage {
    private String srcPath;

    public BroadcastImageMessage(ArrayList<String> sendTargets, ChatMessageBuilder builder) {
        super(sendTargets, builder);
        srcPath = builder.getSrcFilePath();
    }

    public String getSrcPath() {
        return srcPath;
    }

    @Override
    protected JSONObject initAttach(String attachment) {
        JSONObject json = super.initAttach(attachment);
        if (json != null) {
            srcPath = json.getString("src");
        }
        return json;
    }

    /**
     * Writes the path under the same "src" key that initAttach reads, so the two keys must change
     * together.
     */
    @Override
    public JSONObject attachToJson() {
        JSONObject json = super.attachToJson();
        json.put("src", srcPath);
        return json;
    }
}
