/*
 * Keeps chat messages in the SQLite table im_msg_his, one row per message, through a single shared
 * instance that borrows the DataBaseHelper of QueryExecutor on every call. toValues turns a
 * message into a row and MESSAGE_MAPPER turns a row back into a message, so the two must name the
 * same columns. Updates and deletes pick rows by unique_id, _id or the chat partner (with).
 * Alongside the table it holds the id and jid of the active unstable chat in memory;
 * endUnstableChat clears them, deletes that partner's unstable rows and broadcasts
 * callstate_destroy to the screens.
 */
package ak.im.sdk.manager;

import ak.db.DataBaseHelper;
import ak.db.QueryExecutor;
import ak.im.module.Attachment;
import ak.im.module.ChatMessage;
import ak.im.module.UnStableCallInfo;
import ak.im.receiver.UnStableChatStatusReceiver;
import app.im.AppConstants;
import app.im.AppContext;
import app.im.utils.Logger;

import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;

import io.reactivex.Observable;

import java.util.List;

import org.jivesoftware.smack.packet.Message;

/**
 * 消息数据库: the chat messages kept in the im_msg_his table, one row per message keyed by its
 * unique id, and the state of the one active unstable (ephemeral) chat.
 */
public class MessageDbManager {

    private static final String TAG = "MessageDbManager";
    public static final String TABLE = "im_msg_his";

    /**
     * Plain fields with no locking; endUnstableChat clears this and the JID only when the ending
     * chat is the active one, and the two time fields below are only ever set here.
     */
    private String mActiveUnstableChatID;
    private String mActiveUnstableChatJID;
    private long mInviteTime;
    private long mLastActiveMsgTime;

    /**
     * An invitation to an unstable chat: its id and the inviter's jid.
     */
    public static class UnstableChatInvite {
        public String chatId;
        public String chatJid;

        public UnstableChatInvite(String chatId, String chatJid) {
            this.chatId = chatId;
            this.chatJid = chatJid;
        }
    }

    /**
     * Reads one im_msg_his row back into a message.
     */
    static final QueryExecutor.RowMapper<ChatMessage> MESSAGE_MAPPER = new QueryExecutor.RowMapper<ChatMessage>() {
        @Override
        public ChatMessage mapRow(Cursor c, int rowNum) {
            // Each column is looked up by name, and getColumnIndex returns -1 for a column the
            // query did not return, so a query using this mapper has to select every column
            // (SELECT *).
            ChatMessage msg = new ChatMessage();
            msg.setId(c.getString(c.getColumnIndex("_id")));
            msg.setUniqueId(c.getString(c.getColumnIndex("unique_id")));
            msg.setWith(c.getString(c.getColumnIndex("with")));
            msg.setFrom(c.getString(c.getColumnIndex("src")));
            msg.setFromHD(c.getString(c.getColumnIndex("src_hd")));
            msg.setChatType(c.getString(c.getColumnIndex("chatType")));
            msg.setType(c.getString(c.getColumnIndex("type")));
            msg.setDir(c.getString(c.getColumnIndex("dir")));
            msg.setContent(c.getString(c.getColumnIndex("content")));
            // Called just after type and content are set, because it reads only those two fields.
            MessageManager.loadsVoteOrReviewInfo(msg);
            msg.setTimestamp(c.getString(c.getColumnIndex("timestamp")));
            msg.setTime(c.getString(c.getColumnIndex("time")));
            msg.setDestroy(c.getString(c.getColumnIndex("destroy")));
            msg.setSecurity(c.getString(c.getColumnIndex("security")));
            msg.setAKeyType(c.getString(c.getColumnIndex("akey_type")));
            msg.setStatus(c.getString(c.getColumnIndex("status")));
            msg.setReadStatus(c.getString(c.getColumnIndex("read_status")));
            // The attachment is stored as the JSON from Attachment.dumps(true); a null or empty
            // column leaves the message without an attachment.
            String att = c.getString(c.getColumnIndex("attachment"));
            if (!TextUtils.isEmpty(att)) {
                msg.setAttachment(Attachment.loads(att));
            }
            msg.setmSeqNO(c.getLong(c.getColumnIndex("seq_no")));
            msg.setEncryptVer(c.getLong(c.getColumnIndex("encrypt_ver")));
            msg.setmAttention(c.getString(c.getColumnIndex("attention")));
            // at_jids holds the JSON array text that toValues writes from the mentioned-jid list.
            String atJids = c.getString(c.getColumnIndex("at_jids"));
            if (!TextUtils.isEmpty(atJids)) {
                msg.setmBeAtJidsList(JSON.parseArray(atJids));
            }
            msg.setReplyInfo(c.getString(c.getColumnIndex("reply_info")));
            msg.setUnStableChatOwner(c.getString(c.getColumnIndex("unstable_owner")));
            // toValues stores the directory flag as 1 or 0, so any value other than 1 reads back
            // as false.
            msg.setDirectory(c.getInt(c.getColumnIndex("is_dir")) == 1);
            if ("card".equals(msg.getType())) {
                msg.loadsCardInfo(msg.getContent());
            }
            return msg;
        }
    };

    /**
     * Holder-class idiom: the instance is created the first time getIntance runs, and class
     * initialisation makes that creation happen once even across threads.
     */
    private static class InstanceHolder {
        private static final MessageDbManager instance = new MessageDbManager();
    }

    public static MessageDbManager getIntance() {
        return InstanceHolder.instance;
    }

    private MessageDbManager() {
    }

    private DataBaseHelper db() {
        return QueryExecutor.getDataBaseHelper();
    }

    /**
     * _id is left out on purpose, so an insert gets a fresh row id and an update never changes a
     * row's id.
     */
    private static ContentValues toValues(ChatMessage msg) {
        ContentValues v = new ContentValues();
        v.put("unique_id", msg.getUniqueId());
        v.put("with", msg.getWith());
        v.put("src", msg.getFrom());
        v.put("src_hd", msg.getFromHD());
        v.put("chatType", msg.getChatType());
        v.put("type", msg.getType());
        v.put("dir", msg.getDir());
        v.put("content", msg.getContent());
        v.put("timestamp", msg.getTimestamp());
        v.put("time", msg.getTime());
        v.put("destroy", msg.getDestroy());
        v.put("security", msg.getSecurity());
        v.put("akey_type", msg.getAKeyType());
        v.put("status", msg.getStatus());
        v.put("read_status", msg.getReadStatus());
        Attachment att = msg.getAttachment();
        // A message without an attachment writes NULL, which MESSAGE_MAPPER reads back as no
        // attachment.
        v.put("attachment", att == null ? null : att.dumps(true));
        v.put("seq_no", msg.getmSeqNO());
        v.put("encrypt_ver", msg.getEncryptVer());
        v.put("attention", msg.getmAttention());
        v.put("at_jids", msg.getmBeAtJidsList() == null ? null : msg.getmBeAtJidsList().toJSONString());
        v.put("reply_info", msg.getReplyInfo());
        v.put("unstable_owner", msg.getUnStableChatOwner());
        v.put("is_dir", msg.isDirectory() ? 1 : 0);
        return v;
    }

    /**
     * Inserts the message and returns its row id, or -1 when it could not be written.
     */
    public long insertMessage(ChatMessage msg) {
        try {
            // Any exception from the insert is logged and reported as -1;
            // MessageManager.saveIMMessage sets the row id on the message only when the result is
            // not -1.
            return db().insert(TABLE, toValues(msg));
        } catch (Exception e) {
            Logger.w(TAG, "insert message failed:" + e.getMessage());
            return -1;
        }
    }

    /**
     * Rewrites every column of the row with the message's unique id.
     */
    public int updateMessage(ChatMessage msg) {
        // Every column is rewritten from the message, so fields left null on it overwrite what is
        // stored; the row is matched by unique id, not by _id.
        return db().update(TABLE, toValues(msg), "unique_id=?", new String[]{msg.getUniqueId()});
    }

    /**
     * column is put straight into the ContentValues, so it must be an existing im_msg_his column
     * name; the value is stored as text.
     */
    public int updateColumnByUniqueId(String uniqueId, String column, String value) {
        ContentValues v = new ContentValues();
        v.put(column, value);
        return db().update(TABLE, v, "unique_id=?", new String[]{uniqueId});
    }

    public ChatMessage queryMessageByUniqueId(String uniqueId) {
        // A null selection argument cannot be bound by Android's SQLite, so a null id returns null
        // before any query runs.
        if (uniqueId == null) {
            return null;
        }
        return db().queryForObject(MESSAGE_MAPPER, "SELECT * FROM " + TABLE + " WHERE unique_id=?",
                new String[]{uniqueId});
    }

    /**
     * The messages of one chat, oldest first.
     */
    public List<ChatMessage> queryMessagesByWith(String with) {
        return db().queryForList(MESSAGE_MAPPER, "SELECT * FROM " + TABLE
                + " WHERE with=? ORDER BY timestamp ASC", new String[]{with});
    }

    /**
     * Received messages of one chat not yet read, up to the time given (all when null).
     */
    public List<ChatMessage> queryUnreadByWith(String with, String time) {
        // With time null there is no upper bound; otherwise only rows whose timestamp is at or
        // before time are returned.
        if (time == null) {
            return db().queryForList(MESSAGE_MAPPER, "SELECT * FROM " + TABLE
                    + " WHERE with=? AND dir=? AND read_status=?", new String[]{with, "recv_message", "unread"});
        }
        return db().queryForList(MESSAGE_MAPPER, "SELECT * FROM " + TABLE
                        + " WHERE with=? AND dir=? AND read_status=? AND timestamp<=?",
                new String[]{with, "recv_message", "unread", time});
    }

    /**
     * The newest message of every chat, one row a chat.
     */
    public List<ChatMessage> queryLastMessageOfEachChat() {
        // The newest row is chosen by the highest _id, which is insertion order rather than
        // timestamp: rows _id 3 and 7 for chat A and _id 5 for chat B give back rows 5 and 7.
        return db().queryForList(MESSAGE_MAPPER, "SELECT * FROM " + TABLE + " WHERE _id IN"
                + " (SELECT MAX(_id) FROM " + TABLE + " GROUP BY with)", null);
    }

    /**
     * The messages of a chat type, e.g. the approval notices.
     */
    public List<ChatMessage> queryMessagesByChatType(String chatType) {
        return db().queryForList(MESSAGE_MAPPER, "SELECT * FROM " + TABLE + " WHERE chatType=?",
                new String[]{chatType});
    }

    public int deleteById(String id) {
        return db().getWritableDatabase().delete(TABLE, "_id=?", new String[]{id});
    }

    public int deleteByUniqueId(String uniqueId) {
        return db().getWritableDatabase().delete(TABLE, "unique_id=?", new String[]{uniqueId});
    }

    public int deleteByWith(String with) {
        return db().getWritableDatabase().delete(TABLE, "with=?", new String[]{with});
    }

    public int deleteBySecurity(String with, String security) {
        // security is a prefix in LIKE: passing "encryption" removes the chat's rows whose
        // security starts with it, and any % or _ inside security also acts as a wildcard.
        return db().getWritableDatabase().delete(TABLE, "with=? AND security LIKE ?", new String[]{with, security + "%"});
    }

    public int deleteAll() {
        return db().getWritableDatabase().delete(TABLE, null, null);
    }

    /**
     * The download state of an unstable chat's file message, kept in its status.
     */
    public String getFileMsgStatus(String uniqueId) {
        // Reads the row's status column, whereas MessageManager.getFileMsgStatus reads the
        // attachment's file status.
        ChatMessage msg = queryMessageByUniqueId(uniqueId);
        return msg == null ? null : msg.getStatus();
    }

    public void updateFileMsgStatus(String uniqueId, String status) {
        updateColumnByUniqueId(uniqueId, "status", status);
    }

    public void updateReadStatusByUniqueID(String uniqueId, String readStatus) {
        updateColumnByUniqueId(uniqueId, "read_status", readStatus);
    }

    public String getmActiveUnstableChatID() {
        return mActiveUnstableChatID;
    }

    public void setmActiveUnstableChatID(String id) {
        this.mActiveUnstableChatID = id;
    }

    public void setmActiveUnstableChatJID(String jid) {
        this.mActiveUnstableChatJID = jid;
    }

    public void setmInviteTime(long time) {
        this.mInviteTime = time;
    }

    public void setmLastActiveMsgTime(long time) {
        this.mLastActiveMsgTime = time;
    }

    /**
     * An invitation into the unstable chat chatId from chatJid arrived: it becomes the active chat
     * and the screens hear of it (UnstableChatInviteObserver).
     */
    public void recvUnstableChatInvite(String chatId, String chatJid) {
        // With no scheduler given, just plus subscribe delivers the invite to the observer at once
        // on the calling thread.
        Observable.just(new UnstableChatInvite(chatId, chatJid)).subscribe(new UnstableChatInviteObserver(this));
    }

    /**
     * Tells the screens the new state of the unstable chat chatId with jid.
     */
    public void sendUnstableChatState(String jid, String state, String chatId) {
        Intent intent = new Intent(AppConstants.unstableChatCallStateAction);
        intent.putExtra(UnStableChatStatusReceiver.EXTRA_CALL_INFO, new UnStableCallInfo(jid, state, chatId));
        AppContext.get().sendBroadcast(intent);
    }

    /**
     * Ends the unstable chat chatId with jid here: it is no longer the active one, its messages
     * go, and the screens hear callstate_destroy.
     */
    public void endUnstableChat(String jid, String chatId) {
        // Another unstable chat that is still active keeps its state; the deletion and the
        // broadcast below happen either way.
        if (chatId != null && chatId.equals(mActiveUnstableChatID)) {
            mActiveUnstableChatID = null;
            mActiveUnstableChatJID = null;
        }
        // Deletion goes by partner jid, so every stored unstable message with that jid goes, not
        // only those of chatId.
        deleteUnstableMessages(jid);
        sendUnstableChatState(jid, "callstate_destroy", chatId);
    }

    public int deleteUnstableMessages(String with) {
        return db().getWritableDatabase().delete(TABLE, "with=? AND chatType=?", new String[]{with, "unstable"});
    }

    /**
     * A control message of the unstable chat chatId as if chatJid had sent it to myJid; the chat
     * id is its body.
     */
    public Message getUnStableChatCtrlMessage(String chatId, String chatJid, String myJid, String ctrlType) {
        // newCtrlMessage addresses the message to chatJid; from and to are then replaced so it
        // reads as sent by chatJid to me, while its with property still names chatJid.
        Message msg = MessageManager.newCtrlMessage(chatJid, ctrlType);
        try {
            msg.setFrom(chatJid);
            msg.setTo(myJid);
        } catch (Exception e) {
            Logger.w(TAG, "illegal jid:" + chatJid + "," + myJid);
        }
        MessageManager.addProperty(msg, "message.prop.chattype", "unstable");
        msg.setBody(chatId);
        return msg;
    }
}
