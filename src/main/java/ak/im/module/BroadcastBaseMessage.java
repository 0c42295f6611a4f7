/*
 * Abstract base for broadcast messages. It holds a content type, a destroy time, a timestamp, a
 * list of target strings, raw attachment JSON and a no-shot type. One constructor copies values
 * from a ChatMessageBuilder and takes the caller's target list as it is. The other rebuilds the
 * message from stored strings, parsing the targets as a JSON array and taking the no-shot type
 * from the attachment JSON under "nst_k". attachToJson writes that same key back, so the two forms
 * stay in step.
 */
package ak.im.module;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;

/**
 * 广播消息的基类
 */
public abstract class BroadcastBaseMessage {
    /**
     * Stays 0 until setId is called, because neither constructor sets it.
     */
    private long id;                        //内容id
    protected String contentType;    //消息type
    protected String destroy;        //阅读后销毁时间
    protected long timestamp;
    protected ArrayList<String> sendTargets;//发送对象
    protected String mAttachment;          //消息附件
    /**
     * initAttach reads the no-shot type from the attachment JSON under this key, and attachToJson
     * writes it back under the same key.
     */
    protected static final String NO_SHOT_TYPE_KEY="nst_k";
    protected String noShotType;//阅后即焚类型
    public BroadcastBaseMessage(ArrayList<String> sendTargets, ChatMessageBuilder builder){
        // Keeps a reference to the caller's list, not a copy, and leaves mAttachment null.
        this.sendTargets = sendTargets;
        contentType = builder.getMessageContentType();
        destroy = builder.getDestroy();
        timestamp = builder.getTimestamp();
        noShotType=builder.getDestroyType();
    }

    public String getContentType() {
        return contentType;
    }

    public String getDestroy() {
        return destroy;
    }

    public String getmAttachment() {
        return mAttachment;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public long getId() {
        return id;
    }

    public BroadcastBaseMessage(String msgType,long timestamp,String destroy,String attachment,String targets){
        this.contentType = msgType;
        this.destroy = destroy;
        this.timestamp = timestamp;
        mAttachment = attachment;
        // Because initAttach is protected and called from this constructor, a subclass override
        // runs before that subclass's own field initializers.
        initAttach(mAttachment);
        // targets must be the text of a JSON array. Each element is copied as a string into a new
        // list sized to the array.
        JSONArray array = JSON.parseArray(targets);
        int len = array.size();
        sendTargets = new ArrayList<>(array.size());
        for(int i=0;i<len;i++){
            sendTargets.add(array.getString(i));
        }
    }

    protected JSONObject initAttach(String attachment) {
        // Returns the parsed object so that callers can read more keys from it. noShotType changes
        // only when the key is present, so a missing key keeps the current value.
        JSONObject json = JSON.parseObject(attachment);
        if (json != null && json.containsKey(NO_SHOT_TYPE_KEY)) {
            noShotType = json.getString(NO_SHOT_TYPE_KEY);
        }
        return json;
    }

    public String getNoShotType() {
        return noShotType;
    }

    /**
     * 返回消息发送对象
     */
    public ArrayList<String> getSendTargets() {
        return sendTargets;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    /**
     * 获取目标的json
     */
     public final JSONArray targetsToJsonArray(){
         // Copies the targets into a new fastjson array, so changes to the result do not touch
         // sendTargets.
         final JSONArray ret = new JSONArray(sendTargets.size());
         for (String target: sendTargets) {
             ret.add(target);
         }
         return ret;
    }


    public JSONObject attachToJson(){
        final JSONObject ret = new JSONObject();
        // Starts a new object that holds only the no-shot type, including when it is null.
        ret.put(NO_SHOT_TYPE_KEY,noShotType);
        return ret;
    }
}
