/*
 * Holds one row of the recent chat list as text fields plus an unread counter, filled and read
 * through plain setters and getters with no checks or conversion.
 */
package ak.im.module;

/**
 * 会话列表项: one chat in the recent chat list, with its last message.
 */
public class ChatHisBean {
    private String chatType;
    private String with;
    private String from;
    private String content;
    /**
     * The time is kept as a string and never parsed here, so callers must convert it before
     * comparing or sorting rows by time.
     */
    private String timestamp;
    private String destroy;
    private String dir;
    /**
     * Any int is accepted, negatives included; it is 0 until set.
     */
    private int unreadCount;

    public String getChatType() {
        return chatType;
    }

    public void setChatType(String chatType) {
        this.chatType = chatType;
    }

    public String getWith() {
        return with;
    }

    public void setWith(String with) {
        this.with = with;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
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

    public String getDestroy() {
        return destroy;
    }

    public void setDestroy(String destroy) {
        this.destroy = destroy;
    }

    /**
     * "send_message" or "recv_message".
     */
    public String getDir() {
        return dir;
    }

    public void setDir(String dir) {
        this.dir = dir;
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    public void setUnreadCount(int unreadCount) {
        this.unreadCount = unreadCount;
    }
}
