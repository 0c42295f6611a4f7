/*
 * Carries the file and thumbnail paths of a broadcast video, copied from the builder and mirrored
 * to the attachment JSON under "src" and "thumb".
 */
package ak.im.module;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;

/**
 * 广播的视频消息
 */
public class BroadcastVideoMessage extends BroadcastBaseMessage {
    private String srcPath;
    private String thumbPath;

    public BroadcastVideoMessage(ArrayList<String> sendTargets, ChatMessageBuilder builder) {
        super(sendTargets, builder);
        srcPath = builder.getSrcFilePath();
        thumbPath = builder.getThumbnailPath();
    }

    public String getSrcPath() {
        return srcPath;
    }

    public String getThumbPath() {
        return thumbPath;
    }

    @Override
    protected JSONObject initAttach(String attachment) {
        // With a null parse both paths keep their builder values; otherwise both are overwritten
        // together, so a missing key nulls that path.
        JSONObject json = super.initAttach(attachment);
        if (json != null) {
            srcPath = json.getString("src");
            thumbPath = json.getString("thumb");
        }
        return json;
    }

    @Override
    public JSONObject attachToJson() {
        JSONObject json = super.attachToJson();
        json.put("src", srcPath);
        json.put("thumb", thumbPath);
        return json;
    }
}
