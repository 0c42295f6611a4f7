package ak.im.sdk.manager;

import ak.im.module.AKSessionBean;
import ak.im.module.ChatHisBean;
import ak.im.module.ChatMessage;
import app.event.SessionChangedEvent;
import app.im.StringRes;
import app.im.utils.EventHelper;
import app.im.utils.Logger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 会话管理: the chats with their session ids and unread messages. A change of a chat is announced
 * with SessionChangedEvent, on which the session list reloads.
 */
public class SessionManager {
    private static final String TAG = "SessionManager";
    private static final SessionManager instance = new SessionManager();

    /**
     * Sessions by with.
     */
    private final Map<String, AKSessionBean> sessions = new ConcurrentHashMap<>();

    /**
     * Chats begun here that have no message yet, by with.
     */
    private final Map<String, ChatHisBean> newChats = new ConcurrentHashMap<>();

    public static SessionManager getInstance() {
        return instance;
    }

    public AKSessionBean getAKSession(String with) {
        return with == null ? null : sessions.get(with);
    }

    public AKSessionBean getAKSessionBySessionId(String sessionId) {
        for (AKSessionBean bean : sessions.values()) {
            if (sessionId.equals(bean.getSessionId())) {
                return bean;
            }
        }
        return null;
    }

    /**
     * The id of the session with with, made from the two names so that both sides get the same
     * one ("alice#bob"); a group's session id is its name.
     */
    public String generateSessionID(String with) {
        String other = with.split("@")[0];
        String id;
        if (with.contains("@conference.") || other.contains("_")) {
            id = other;
        } else {
            String me = AppConfigManager.getInstance().getUsername();
            id = me.compareTo(other) <= 0 ? me + "#" + other : other + "#" + me;
        }
        AKSessionBean bean = new AKSessionBean();
        bean.setSessionId(id);
        bean.setWith(with);
        sessions.put(with, bean);
        return id;
    }

    /**
     * Deletes the session with and its stored messages (of the chat type sessionType); when ask
     * is true the user confirms first. The session list is told.
     */
    public void deleteSession(String with, String sessionType, app.im.ui.activity.IBaseActivity iBase, boolean ask) {
        if (with == null) {
            return;
        }
        if (ask) {
            iBase.showAlertDialog(iBase.getString(app.im.StringRes.delete_all_message), v -> {
                iBase.dismissAlertDialog();
                deleteSession(with, sessionType, iBase, false);
            });
            return;
        }
        int count = MessageDbManager.getIntance().deleteByWith(with);
        Logger.i("SessionManager", "delete session " + sessionType + ":" + with + ", messages " + count);
        removeSession(with);
        EventHelper.sendEvent(new SessionChangedEvent(with));
        iBase.showToast(iBase.getString(app.im.StringRes.delete_success));
    }

    public void removeSession(String with) {
        if (with != null) {
            sessions.remove(with);
            newChats.remove(with);
        }
    }

    /**
     * A chat just begun (a group created or joined) has its row before its first message.
     */
    public void addNewChat(String with, String chatType) {
        ChatHisBean bean = new ChatHisBean();
        bean.setChatType(chatType);
        bean.setWith(with);
        bean.setFrom(with);
        bean.setContent("");
        bean.setTimestamp(Long.toString(app.im.utils.TimeUtils.getRightTime()));
        bean.setDestroy("never_burn");
        bean.setDir("recv_message");
        newChats.put(with, bean);
        EventHelper.sendEvent(new SessionChangedEvent(with));
    }

    /**
     * The chats of the session list: each with its newest message and unread count, pinned
     * chats first, then the newest.
     */
    public List<ChatHisBean> getChatHisList() {
        List<ChatHisBean> list = new ArrayList<>();
        for (ChatMessage msg : MessageDbManager.getIntance().queryLastMessageOfEachChat()) {
            ChatHisBean bean = new ChatHisBean();
            bean.setChatType(msg.getChatType());
            bean.setWith(msg.getWith());
            bean.setFrom(msg.getFrom());
            bean.setContent(sessionText(msg));
            bean.setTimestamp(msg.getTimestamp());
            bean.setDestroy(msg.getDestroy());
            bean.setDir(msg.getDir());
            bean.setUnreadCount(MessageDbManager.getIntance().queryUnreadByWith(msg.getWith(), null).size());
            list.add(bean);
            newChats.remove(msg.getWith());
        }
        list.addAll(newChats.values());
        Collections.sort(list, new ChatHistoryStickComparator(this));
        return list;
    }

    /**
     * The line a session row shows for its newest message: a text as it is, any other kind of
     * message by the name the chat gives it (e.g. "[Picture]", "[File] name", "[Voice call] 00:12",
     * an approval notice's title).
     */
    static String sessionText(ChatMessage msg) {
        android.content.Context c = app.im.AppContext.get();
        String type = msg.getType();
        if ("burn_after_read".equals(msg.getDestroy())) {
            return c.getString(StringRes.this_is_should_burn_msg);
        }
        if (ChatMessage.CHAT_TYPE_APPROVAL_NOTICE.equals(msg.getChatType()) && msg.getApprovalNoticeInfo() != null) {
            return msg.getApprovalNoticeInfo().name;
        }
        if ("image".equals(type)) {
            return c.getString(StringRes.ref_get_a_picture);
        } else if ("video".equals(type)) {
            return c.getString(StringRes.ref_get_a_video);
        } else if ("audio".equals(type)) {
            return c.getString(StringRes.ref_get_a_voice);
        } else if ("card".equals(type)) {
            return c.getString(StringRes.ref_get_a_card);
        } else if ("muc_vote".equals(type)) {
            return c.getString(StringRes.ref_get_a_vote);
        } else if ("redpocket".equals(type)) {
            return c.getString(StringRes.ref_get_red_packet);
        } else if ("file".equals(type) && msg.getAttachment() != null) {
            return c.getString(StringRes.ref_get_a_file, msg.getAttachment().getFilename());
        } else if ("articles".equals(type) && msg.getArticlesInfo() != null && !msg.getArticlesInfo().isEmpty()) {
            return msg.getArticlesInfo().get(0).articleTitle;
        } else if (ChatMessage.VIDEO_HJ.equals(type)) {
            return "[" + c.getString(StringRes.video_conf) + "]";
        }
        // a shared web page (its title) or a call record: CallLog's JSON (duration) or AKCallInfo's
        // (callType, length)
        String content = msg.getContent() == null ? "" : msg.getContent();
        com.alibaba.fastjson.JSONObject call = content.startsWith("{") && (ChatMessage.isCallType(type) || "webpage".equals(type))
                ? com.alibaba.fastjson.JSON.parseObject(content) : null;
        if (call != null && "webpage".equals(type)) {
            return call.getString("title");
        } else if (call != null) {
            boolean video = call.getBooleanValue("video") || "video".equals(call.getString("callType"));
            long seconds = call.containsKey("duration") ? call.getLongValue("duration") : call.getLongValue("length");
            return "[" + c.getString(video ? StringRes.voip_incoming_video : StringRes.voip_incoming_audio) + "] "
                    + (seconds > 0 ? app.im.utils.TimeUtils.getCallDurHms(seconds) : c.getString(StringRes.in_call_not_get));
        }
        return msg.getContent();
    }

    /**
     * Sets the unread count of the chat: 0 marks every received message up to time (all when
     * null) as read.
     */
    public void updateSessionUnreadCountByWith(String with, int count, String time) {
        markRead(with, count, time);
        EventHelper.sendEvent(new SessionChangedEvent(with));
    }

    /**
     * As updateSessionUnreadCountByWith, and tells the other party which messages were read (while
     * the user sends read receipts).
     */
    public void cleanUnreadMsgOnRemoteAndLocalByWith(String with, int count, String time) {
        List<ChatMessage> read = markRead(with, count, time);
        ArrayList<String> ids = new ArrayList<>();
        String chatType = null;
        for (ChatMessage msg : read) {
            ids.add(msg.getUniqueId());
            chatType = msg.getChatType();
        }
        if (!ids.isEmpty() && !"group".equals(chatType)) {
            MessageManager.setReadToServer(ids, with, chatType);
        }
        if ("group".equals(chatType) && AppConfigManager.getInstance().getPrivacyRecvAndReadSwitch()) {
            Map<String, List<String>> bySender = new HashMap<>();
            for (ChatMessage msg : read) {
                bySender.computeIfAbsent(msg.getFrom(), k -> new ArrayList<>()).add(msg.getUniqueId());
            }
            MessageManager.addHandlerIntoSender(() -> {
                for (Map.Entry<String, List<String>> e : bySender.entrySet()) {
                    MessageManager.sendStanza(MessageManager.newGroupReadReceipt(e.getKey(), with, e.getValue()));
                }
            });
        }
        EventHelper.sendEvent(new SessionChangedEvent(with));
    }

    /**
     * Marks the unread messages read when count is 0; returns those marked.
     */
    private List<ChatMessage> markRead(String with, int count, String time) {
        if (count != 0) {
            return new ArrayList<>();
        }
        List<ChatMessage> unread = MessageDbManager.getIntance().queryUnreadByWith(with, time);
        for (ChatMessage msg : unread) {
            MessageDbManager.getIntance().updateReadStatusByUniqueID(msg.getUniqueId(), "read");
        }
        Logger.i(TAG, "read " + unread.size() + " messages with " + with);
        return unread;
    }

    /**
     * The chat of msg changed (msg is its newest message): its unread count and last message are
     * read again.
     */
    public void updateSessionUnreadCountByDefault(ChatMessage msg) {
        EventHelper.sendEvent(new SessionChangedEvent(msg.getWith()));
    }

    /**
     * msg was deleted; the chat's last message is the one before it now.
     */
    public void updateSessionLastMsgWhenDelLastMsg(ChatMessage msg) {
        EventHelper.sendEvent(new SessionChangedEvent(msg.getWith()));
    }

    /**
     * Removes the new-message notification once the chat with is open, off the main thread.
     */
    public void clearSessionHintAsync(String with) {
        MessageManager.addHandlerIntoRecver(() -> NoticeManager.getInstance().cancelMessageNotice());
    }
}
