/*
 * Holds the fields that chat and control messages share, and moves them across Android Parcels.
 * The Parcel constructor reads strings, a long and an int in exactly the order writeToParcel
 * writes them, so the two must change together. Three values are derived from the raw content
 * string. Card info is filled when loadsCardInfo runs, and the notification and approval beans are
 * parsed on first access and then cached. None of the three is parcelled; each is rebuilt from
 * content on the receiving side.
 */
package ak.im.module;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;

/*
    消息基类: the fields every message carries, for ChatMessage and CtrlMessage
 */
public abstract class IMMessage implements Parcelable {

    private String uniqueId;
    private String id;
    private String type;
    private String chatType;
    private String from;
    private String fromHD;
    private String with;
    private String security;
    private String destroy;
    private String status;
    private String readStatus;
    /**
     * Protected, so subclasses reach it without the setter; the card loading in the Parcel
     * constructor and both lazy getters below parse this string.
     */
    protected String content;
    private String timestamp;
    private String time;
    private String dir;
    private long encryptVer;
    private boolean isDirectory;
    private String unStableChatOwner;
    /**
     * Set only by loadsCardInfo, so it stays null on any message where that method was never
     * called.
     */
    private CardInfo cardInfo;
    /**
     * Caches for the lazy getters; they start null and are null again after a Parcel round trip
     * until their getter runs.
     */
    private NotificationBean notificationBean;
    private ApprovalListBean.WorkflowlistBean<Object> approvalNoticeInfo;

    /**
     * Leaves every field at its default: strings and beans null, encryptVer 0, isDirectory false.
     */
    public IMMessage() {
    }

    /**
     * Reads the fields in the order writeToParcel writes them. The card info is not parcelled: it
     * is loaded again from the content of a card message.
     */
    protected IMMessage(Parcel source) {
        // A Parcel carries no field names, so swapping two readString calls would silently put,
        // say, the id into uniqueId.
        uniqueId = source.readString();
        id = source.readString();
        type = source.readString();
        chatType = source.readString();
        from = source.readString();
        fromHD = source.readString();
        with = source.readString();
        security = source.readString();
        destroy = source.readString();
        status = source.readString();
        readStatus = source.readString();
        content = source.readString();
        timestamp = source.readString();
        time = source.readString();
        dir = source.readString();
        // The long and the int sit among the strings, so they must be read at exactly this point
        // in the sequence.
        encryptVer = source.readLong();
        // Written as 1 or 0; any other stored int reads back as false.
        isDirectory = source.readInt() == 1;
        unStableChatOwner = source.readString();
        // Only a card message rebuilds CardInfo, from the content just read; for other types
        // cardInfo stays null.
        if ("card".equals(type)) {
            loadsCardInfo(content);
        }
    }

    /**
     * A subclass that adds fields has to write them after calling this and read them after
     * super(source), keeping the same relative order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(uniqueId);
        dest.writeString(id);
        dest.writeString(type);
        dest.writeString(chatType);
        dest.writeString(from);
        dest.writeString(fromHD);
        dest.writeString(with);
        dest.writeString(security);
        dest.writeString(destroy);
        dest.writeString(status);
        dest.writeString(readStatus);
        dest.writeString(content);
        dest.writeString(timestamp);
        dest.writeString(time);
        dest.writeString(dir);
        dest.writeLong(encryptVer);
        dest.writeInt(isDirectory ? 1 : 0);
        dest.writeString(unStableChatOwner);
    }

    public String getUniqueId() {
        return uniqueId;
    }

    public void setUniqueId(String uniqueId) {
        this.uniqueId = uniqueId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getChatType() {
        return chatType;
    }

    public void setChatType(String chatType) {
        this.chatType = chatType;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    /**
     * The sending device (hardware) of the message.
     */
    public String getFromHD() {
        return fromHD;
    }

    public void setFromHD(String fromHD) {
        this.fromHD = fromHD;
    }

    public String getWith() {
        return with;
    }

    public void setWith(String with) {
        this.with = with;
    }

    /**
     * "encryption" or "plain".
     */
    public String getSecurity() {
        return security;
    }

    public void setSecurity(String security) {
        this.security = security;
    }

    public String getDestroy() {
        return destroy;
    }

    public void setDestroy(String destroy) {
        this.destroy = destroy;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getReadStatus() {
        return readStatus;
    }

    public void setReadStatus(String readStatus) {
        this.readStatus = readStatus;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    /**
     * The formatted date of the message, next to the numeric timestamp.
     */
    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    /**
     * Direction of the message, e.g. "send_message".
     */
    public String getDir() {
        return dir;
    }

    public void setDir(String dir) {
        this.dir = dir;
    }

    public long getEncryptVer() {
        return encryptVer;
    }

    public void setEncryptVer(long encryptVer) {
        this.encryptVer = encryptVer;
    }

    /**
     * True for a file message that sends a whole folder.
     */
    public boolean isDirectory() {
        return isDirectory;
    }

    public void setDirectory(boolean directory) {
        isDirectory = directory;
    }

    public String getUnStableChatOwner() {
        return unStableChatOwner;
    }

    public void setUnStableChatOwner(String unStableChatOwner) {
        this.unStableChatOwner = unStableChatOwner;
    }

    public CardInfo getCardInfo() {
        return cardInfo;
    }

    /**
     * Card content is the JSON written by the sender: name, nickname, akeyid, photo_thumb_url and
     * card_type ("single" or "group"). Content that does not parse leaves the card info null.
     */
    public void loadsCardInfo(String json) {
        // Any parser exception goes to the catch below, which clears the card info so that none
        // from earlier content is left behind.
        try {
            JSONObject obj = JSON.parseObject(json);
            // When the parser returns no object, the old card info is dropped too, so each call
            // fully replaces the previous result.
            if (obj == null) {
                cardInfo = null;
                return;
            }
            // Only name and card_type are copied; the other keys of the card JSON are not read
            // here.
            CardInfo info = new CardInfo();
            info.name = obj.getString("name");
            info.cardType = obj.getString("card_type");
            // Assigned last, so a failure midway leaves cardInfo null through the catch rather
            // than half filled.
            cardInfo = info;
        } catch (Exception e) {
            cardInfo = null;
            e.printStackTrace();
        }
    }

    /**
     * The content of a notification message is the JSON of a NotificationBean; it is parsed on
     * first use. Content that does not parse gives null.
     */
    public NotificationBean getNotificationBean() {
        // While the bean is null, each call parses again, so content that keeps failing is parsed
        // on every access; once a bean is cached, later setContent calls do not replace it.
        if (notificationBean == null && content != null) {
            try {
                notificationBean = JSON.parseObject(content, NotificationBean.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return notificationBean;
    }

    /**
     * The content of an approval notice message is the JSON of the approval it tells of; it is
     * parsed on first use. Content that does not parse gives null.
     */
    public ApprovalListBean.WorkflowlistBean<Object> getApprovalNoticeInfo() {
        // The same lazy pattern as getNotificationBean: it retries while null and keeps the first
        // parsed result even if the content changes later.
        if (approvalNoticeInfo == null && content != null) {
            try {
                // The anonymous TypeReference keeps the generic argument Object at runtime, which
                // a plain class literal for WorkflowlistBean cannot express.
                approvalNoticeInfo = JSON.parseObject(content, new TypeReference<ApprovalListBean.WorkflowlistBean<Object>>() {});
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return approvalNoticeInfo;
    }

    @Override
    public String toString() {
        // Leaves out fromHD, time, encryptVer, isDirectory and unStableChatOwner, and prints the
        // content in full.
        return "uniqueId: " + uniqueId + ", id: " + id + ", type: " + type + ", chatType: " + chatType
                + ", from: " + from + ", with: " + with + ", security: " + security + ", destroy: " + destroy
                + ", status: " + status + ", readStatus: " + readStatus + ", dir: " + dir
                + ", timestamp: " + timestamp + ", content: " + content;
    }

    /**
     * 名片消息的内容
     */
    public static class CardInfo {
        public String name;
        public String cardType;
    }

    /**
     * 公众号文章
     */
    public static class ArticleMsgInfo implements Parcelable {
        public String articleId;
        public String channelName;
        public String channelNick;
        public String articleTitle;
        public String articleAbstract;
        public String articleImgKey;
        // An article that does not say otherwise may be forwarded.
        public boolean allowForward = true;

        public ArticleMsgInfo() {
        }

        /**
         * Reads the fields back in the order writeToParcel writes them: the six strings, then the
         * allowForward flag.
         */
        protected ArticleMsgInfo(Parcel in) {
            articleId = in.readString();
            channelName = in.readString();
            channelNick = in.readString();
            articleTitle = in.readString();
            articleAbstract = in.readString();
            articleImgKey = in.readString();
            // Only a stored 1 reads back as true, so an article parcelled with allowForward false
            // stays non-forwardable and the field's default does not apply here.
            allowForward = in.readInt() == 1;
        }

        /**
         * The Android framework uses this public static final CREATOR to rebuild an ArticleMsgInfo
         * from a Parcel and to allocate arrays of it.
         */
        public static final Creator<ArticleMsgInfo> CREATOR = new Creator<ArticleMsgInfo>() {
            @Override
            public ArticleMsgInfo createFromParcel(Parcel in) {
                return new ArticleMsgInfo(in);
            }

            @Override
            public ArticleMsgInfo[] newArray(int size) {
                return new ArticleMsgInfo[size];
            }
        };

        @Override
        public int describeContents() {
            // 0 because no parcelled field is a file descriptor.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(articleId);
            dest.writeString(channelName);
            dest.writeString(channelNick);
            dest.writeString(articleTitle);
            dest.writeString(articleAbstract);
            dest.writeString(articleImgKey);
            // The boolean goes out as an int 1 or 0, matching the == 1 test on the read side.
            dest.writeInt(allowForward ? 1 : 0);
        }
    }
}
