/*
 * Carries the local path of a broadcast file, filled from the builder and then from the
 * attachment's "src" key, which attachToJson writes back.
 */
package ak.im.module;

import com.alibaba.fastjson.JSONObject;

import java.io.File;
import java.util.ArrayList;

/**
 * 广播的文件消息
 */
public class BroadcastFileMessage extends BroadcastBaseMessage {
    private String srcPath;

    public BroadcastFileMessage(ArrayList<String> sendTargets, ChatMessageBuilder builder) {
        super(sendTargets, builder);
        srcPath = builder.getSrcFilePath();
    }

    public String getSrcPath() {
        return srcPath;
    }

    /**
     * Takes the path's last segment, e.g. "/sdcard/docs/report.pdf" gives "report.pdf"; null when
     * no path is set.
     */
    public String getFileName() {
        return srcPath == null ? null : new File(srcPath).getName();
    }

    @Override
    protected JSONObject initAttach(String attachment) {
        JSONObject json = super.initAttach(attachment);
        if (json != null) {
            srcPath = json.getString("src");
        }
        return json;
    }

    @Override
    public JSONObject attachToJson() {
        JSONObject json = super.attachToJson();
        json.put("src", srcPath);
        return json;
    }
}
