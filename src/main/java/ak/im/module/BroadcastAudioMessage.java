/*
 * Keeps the recording path and length of a broadcast voice message, taken first from the builder
 * and then from the stored attachment JSON, and written back under the same keys.
 */
package ak.im.module;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;

/**
 * 广播的语音消息; playing tells whether it is being played now.
 */
public class BroadcastAudioMessage extends BroadcastBaseMessage {
    private String srcPath;
    private int timeLen;
    /**
     * Never read from or written to the attachment, so it starts false on every new object.
     */
    private boolean playing;

    public BroadcastAudioMessage(ArrayList<String> sendTargets, ChatMessageBuilder builder) {
        super(sendTargets, builder);
        srcPath = builder.getSrcFilePath();
        timeLen = builder.getAudioLen();
    }

    public String getSrcPath() {
        return srcPath;
    }

    /**
     * Length of the recording.
     */
    public int getTimeLen() {
        return timeLen;
    }

    public boolean isPlaying() {
        return playing;
    }

    public void setPlaying(boolean playing) {
        this.playing = playing;
    }

    @Override
    protected JSONObject initAttach(String attachment) {
        // When the parent's parse gives null, the builder values stay; the keys "src" and "len"
        // must match those written in attachToJson.
        JSONObject json = super.initAttach(attachment);
        if (json != null) {
            srcPath = json.getString("src");
            timeLen = json.getIntValue("len");
        }
        return json;
    }

    @Override
    public JSONObject attachToJson() {
        JSONObject json = super.attachToJson();
        json.put("src", srcPath);
        json.put("len", timeLen);
        return json;
    }
}
