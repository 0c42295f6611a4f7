package ak.im.module;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

/**
 * A file downloaded from a web page. The fields without a column of their own in the download
 * record (local path, progress, bytes done) travel as the JSON of toJsonString.
 */
public class WebFileDownloadModel {
    public String key;
    public String name;
    public String mimeType;
    public String url;
    public String localPath;
    public int readStatus;
    /**
     * 1 once the file is downloaded.
     */
    public int downloadStatus;
    public int progress;
    public long totalBytes;
    public long currentBytes;
    public long startTime;

    public String toJsonString() {
        JSONObject obj = new JSONObject();
        obj.put("localPath", localPath);
        obj.put("progress", progress);
        obj.put("currentBytes", currentBytes);
        return obj.toJSONString();
    }

    /**
     * Fills model from json written by toJsonString; an empty or broken json leaves it as it is.
     */
    public static void loadModel(WebFileDownloadModel model, String json) {
        if (model == null || json == null || json.isEmpty()) return;
        try {
            JSONObject obj = JSON.parseObject(json);
            model.localPath = obj.getString("localPath");
            model.progress = obj.getIntValue("progress");
            model.currentBytes = obj.getLongValue("currentBytes");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
