package ak.im.sdk.manager;

import ak.im.module.ChatMessage;

/**
 * 通知: friend and group requests arrive as notification messages in one session. This holds the
 * notification opened now and the with of that session.
 */
public class NotificationManager {
    private static final NotificationManager instance = new NotificationManager();
    private ChatMessage notificationChatMsg;
    private String notificationWith;

    public static NotificationManager getInstance() {
        return instance;
    }

    public ChatMessage getNotificationChatMsg() {
        return notificationChatMsg;
    }

    public void setNotificationChatMsg(ChatMessage msg) {
        this.notificationChatMsg = msg;
    }

    /**
     * The with of the notification session: that of the notification opened, else that of the
     * last notification received.
     */
    public String getNotificationWith() {
        return notificationChatMsg != null ? notificationChatMsg.getWith() : notificationWith;
    }

    public void setNotificationWith(String with) {
        this.notificationWith = with;
    }

    /**
     * True when the request was made by the logged-in user.
     */
    public boolean isRequester(String requester) {
        return requester != null && requester.equals(AppConfigManager.getInstance().getUsername());
    }

    /**
     * True when the request was made to the logged-in user.
     */
    public boolean isReceiver(String receiver) {
        return receiver != null && receiver.equals(AppConfigManager.getInstance().getUsername());
    }
}
