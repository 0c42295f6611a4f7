/*
 * Builds, stores, sends and receives chat messages, with MessageDbManager as its store. Outgoing
 * messages come from newSendMessage and the generators above it, are saved by saveIMMessage, and
 * are then handed to the single sender thread as a SendMessageOperation or SendFileOperation,
 * which updates the saved row by unique id, so saving has to come first. toXmppMessage and
 * fromXmppMessage map between ChatMessage and the XMPP stanza through Jive properties. Further
 * sections keep stored broadcasts, #topic# entries and cloud folders, and query or change message
 * state on the server through MessageServiceIQ. Shared state is the static destroy and
 * workflow-attachment sets and the instance's forward list, group receipt times and folder map.
 */
package ak.im.sdk.manager;

import ak.handler.ReOperation;
import ak.db.QueryExecutor;
import ak.im.module.AKSessionBean;
import ak.im.module.AKTopic;
import ak.im.module.AsimMiYunClassifyItem;
import ak.im.module.BroadcastAudioMessage;
import ak.im.module.BroadcastBaseMessage;
import ak.im.module.BroadcastCardMessage;
import ak.im.module.BroadcastFileMessage;
import ak.im.module.BroadcastImageMessage;
import ak.im.module.BroadcastTxtMessage;
import ak.im.module.BroadcastVideoMessage;
import ak.im.module.IQException;
import ak.im.module.ThirdAppInfo;
import ak.smack.MessageServiceIQ;
import ak.event.AttachUploadEvent;
import ak.event.SessionMsgRemovedEvent;
import app.event.SessionChangedEvent;
import ak.im.module.Attachment;
import ak.im.module.ChatMessage;
import ak.im.module.ChatMessageBuilder;
import ak.im.module.IMMessage;
import ak.im.module.TransmissionBean;
import ak.im.sdk.manager.ConnectionHolder.XmppManager;
import app.comm.Base64Utils;
import app.event.ChatMessageEvent2;
import app.event.ChatMessageUpdateEvent;
import app.im.AppConstants;
import app.im.AppContext;
import app.im.utils.ActivityNavigator;
import app.im.utils.BitmapUtils;
import app.im.utils.CommonUtils2;
import app.im.utils.EventHelper;
import app.im.utils.HttpClientUtils;
import app.im.utils.Logger;
import app.im.utils.PathUtils;
import app.im.utils.TimeUtils;

import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.asim.protobuf.Akeychat;
import com.google.gson.Gson;

import io.reactivex.Observable;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.packet.IQ;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.packet.Stanza;
import org.jivesoftware.smackx.jiveproperties.JivePropertiesManager;
import org.pjsip.pjsua2.app.AKCallInfo;

/**
 * 消息管理: builds, stores, sends and receives chat messages.
 * <p>
 * On the wire a chat message is an XMPP message (type chat, or groupchat to a room) whose body is
 * the message content and whose Jive properties carry the rest: message.prop.type
 * ("message.prop.type.chat" or "message.prop.type.ctrl"), message.prop.id (unique id, also the
 * stanza id), message.prop.timestamp, message.prop.with, message.prop.from (the sender's bare jid),
 * message.prop.chattype,
 * message.prop.im.msgtype (text, image, ...), message.prop.destroy, message.prop.security,
 * message.prop.attention, message.prop.atjids, message.prop.attachment (attachment JSON) and, for a
 * control message, message.prop.ctrl.msgtype. Work that talks to the server runs on one sender
 * thread, work on received stanzas on one receiver thread, each in the order queued.
 */
public class MessageManager {

    private static final String TAG = "MessageManager";

    /**
     * Property keys and values written by toXmppMessage and newCtrlMessage and read back by
     * fromXmppMessage; changing one breaks exchange with other clients that use the same names.
     */
    public static final String PROP_TYPE = "message.prop.type";
    public static final String PROP_TYPE_CHAT = "message.prop.type.chat";
    public static final String PROP_TYPE_CTRL = "message.prop.type.ctrl";
    public static final String PROP_ID = "message.prop.id";
    public static final String PROP_TIMESTAMP = "message.prop.timestamp";
    public static final String PROP_WITH = "message.prop.with";
    public static final String PROP_CHAT_TYPE = "message.prop.chattype";
    public static final String PROP_DESTROY = "message.prop.destroy";
    public static final String PROP_SECURITY = "message.prop.security";
    public static final String PROP_ATTENTION = "message.prop.attention";
    public static final String PROP_AT_JIDS = "message.prop.atjids";
    public static final String PROP_ATTACHMENT = "message.prop.attachment";
    public static final String PROP_FROM = "message.prop.from";

    /**
     * Each executor has a single named thread, so the operations queued on it run one at a time in
     * the order they were added.
     */
    private static final ExecutorService sender = Executors.newSingleThreadExecutor(r -> new Thread(r, "ak-msg-sender"));
    private static final ExecutorService recver = Executors.newSingleThreadExecutor(r -> new Thread(r, "ak-msg-recver"));

    /**
     * Unique ids of messages whose remote destroy is under way.
     */
    private static final Set<String> inDestroy = Collections.newSetFromMap(new ConcurrentHashMap<>());

    /**
     * Attachments of submitted workflows (votes and reviews), by workflow id.
     */
    private static final Map<String, List<TransmissionBean>> voteOrReviewAttachs = new ConcurrentHashMap<>();

    /**
     * Replaced as a whole by setWaitingForTransmit; getWaitingForTransmit hands out this list
     * itself, not a copy.
     */
    private List<ChatMessage> waitingForTransmit = new ArrayList<>();
    /**
     * Per message unique id, a map from member jid to the time that member read or burnt the group
     * message.
     */
    private final Map<String, Map<String, Long>> msgTimestampData = new ConcurrentHashMap<>();
    /**
     * Cloud folders keyed by directory id, filled and emptied only through the methods of the
     * folder section.
     */
    private final HashMap<Long, AsimMiYunClassifyItem> classifyItems = new HashMap<>();

    private static class InstanceHolder {
        private static final MessageManager instance = new MessageManager();
    }

    public static MessageManager getInstance() {
        return InstanceHolder.instance;
    }

    private MessageManager() {
        // Registration is what lets onEventBackgroundThread receive ChatMessageEvent2 events.
        EventHelper.register(this);
    }

    // ---------------------------------------------------------------- threads

    private static void run(ExecutorService thread, ReOperation operation) {
        // A null operation is dropped without queueing anything.
        if (operation == null) {
            return;
        }
        // Exceptions are caught inside the task and logged, so one failing operation does not stop
        // the ones queued after it.
        thread.execute(() -> {
            try {
                operation.execute();
            } catch (Exception e) {
                Logger.w(TAG, "operation failed:" + operation + "," + e.getMessage());
                e.printStackTrace();
            }
        });
    }

    public static void addHandlerIntoSender(ReOperation operation) {
        run(sender, operation);
    }

    public static void addHandlerIntoRecver(ReOperation operation) {
        run(recver, operation);
    }

    // ---------------------------------------------------------------- stanzas

    public static void addProperty(Message message, String key, Object value) {
        JivePropertiesManager.addProperty(message, key, value);
    }

    /**
     * The property as text, or null when the message does not carry it.
     */
    public static String getStringProperty(Message message, String key) {
        Object value = JivePropertiesManager.getProperty(message, key);
        // toString also covers values stored as numbers, such as the Long timestamp of a control
        // message.
        return value == null ? null : value.toString();
    }

    /**
     * A control message of the given type to toJid, with a fresh id and the current time.
     */
    public static Message newCtrlMessage(String toJid, String ctrlType) {
        Message msg = new Message();
        msg.setType(Message.Type.chat);
        try {
            msg.setTo(toJid);
        } catch (Exception e) {
            Logger.w(TAG, "illegal jid:" + toJid);
        }
        // The same fresh id becomes both the stanza id and the id property.
        String id = CommonUtils2.genMessageUniqueId();
        msg.setStanzaId(id);
        addProperty(msg, PROP_TYPE, PROP_TYPE_CTRL);
        addProperty(msg, PROP_ID, id);
        // Stored as a number here, while toXmppMessage stores the message's timestamp string;
        // readers use getStringProperty, which handles both.
        addProperty(msg, PROP_TIMESTAMP, TimeUtils.getRightTime());
        addProperty(msg, PROP_WITH, toJid);
        addProperty(msg, "message.prop.ctrl.msgtype", ctrlType);
        return msg;
    }

    /**
     * Sends over the logged-in connection; false when there is none or sending failed.
     */
    public static boolean sendStanza(Stanza stanza) {
        XMPPConnection connection = XmppManager.getInstance().getConnection();
        // Without an authenticated connection nothing is queued or retried here; the caller gets
        // false and decides.
        if (connection == null || !connection.isAuthenticated()) {
            Logger.w(TAG, "connection is not ready, stanza not sent:" + stanza.getStanzaId());
            return false;
        }
        try {
            connection.sendStanza(stanza);
            return true;
        } catch (Exception e) {
            Logger.w(TAG, "send stanza failed:" + e.getMessage());
            return false;
        }
    }

    /**
     * The XMPP message that carries msg.
     */
    public static Message toXmppMessage(ChatMessage msg) {
        Message m = new Message();
        // Only chat type "group" goes out as groupchat; every other chat type, unstable included,
        // is sent as a one-to-one chat.
        m.setType("group".equals(msg.getChatType()) ? Message.Type.groupchat : Message.Type.chat);
        try {
            m.setTo(msg.getWith());
        } catch (Exception e) {
            Logger.w(TAG, "illegal jid:" + msg.getWith());
        }
        // The stanza id equals the unique id, so a receiver can fall back to the stanza id when
        // the id property is missing.
        m.setStanzaId(msg.getUniqueId());
        // A null content is sent as an empty body.
        m.setBody(msg.getContent() == null ? "" : msg.getContent());
        addProperty(m, PROP_TYPE, PROP_TYPE_CHAT);
        addProperty(m, PROP_ID, msg.getUniqueId());
        addProperty(m, PROP_TIMESTAMP, msg.getTimestamp());
        addProperty(m, PROP_WITH, msg.getWith());
        addProperty(m, PROP_FROM, msg.getFrom());
        addProperty(m, PROP_CHAT_TYPE, msg.getChatType());
        addProperty(m, ChatMessage.PROP_IM_MSGTYPE, msg.getType());
        addProperty(m, PROP_DESTROY, msg.getDestroy());
        // Only the security options are sent; the receiver derives both its security and its key
        // type from this one string.
        if (msg.getSecurityOptions() != null) {
            addProperty(m, PROP_SECURITY, msg.getSecurityOptions());
        }
        // Attention and mentioned jids are left out when empty; fromXmppMessage then uses "" for
        // attention and leaves the list unset.
        if (!TextUtils.isEmpty(msg.getmAttention())) {
            addProperty(m, PROP_ATTENTION, msg.getmAttention());
        }
        if (msg.getmBeAtJidsList() != null && !msg.getmBeAtJidsList().isEmpty()) {
            addProperty(m, PROP_AT_JIDS, msg.getmBeAtJidsList().toJSONString());
        }
        Attachment att = msg.getAttachment();
        if (att != null) {
            addProperty(m, PROP_ATTACHMENT, att.dumps(true));
        }
        return m;
    }

    /**
     * The chat message a received XMPP message carries, or null when it carries none. with is
     * the chat partner: the sender of a single chat, the room of a group chat.
     */
    public static ChatMessage fromXmppMessage(Message m) {
        // Control messages and stanzas without the type property give null, so callers must check
        // for it.
        if (!PROP_TYPE_CHAT.equals(getStringProperty(m, PROP_TYPE))) {
            return null;
        }
        ChatMessage msg = new ChatMessage();
        String uid = getStringProperty(m, PROP_ID);
        msg.setUniqueId(uid != null ? uid : m.getStanzaId());
        String chatType = getStringProperty(m, PROP_CHAT_TYPE);
        // Without a chattype property, a groupchat stanza counts as "group" and anything else as
        // "single".
        msg.setChatType(chatType != null ? chatType : (m.getType() == Message.Type.groupchat ? "group" : "single"));
        // The bare form of the sender address is the chat partner; for a room message that is the
        // room.
        String from = m.getFrom() == null ? null : m.getFrom().asBareJid().toString();
        String src = getStringProperty(m, PROP_FROM);
        msg.setWith(from);
        // The sender is taken from the from property when present: a stanza from room@conf/nick
        // with that property set to a@x gets with room@conf, from a@x and fromHD nick.
        msg.setFrom(src != null ? src : from);
        if (m.getFrom() != null && m.getFrom().getResourceOrNull() != null) {
            msg.setFromHD(m.getFrom().getResourceOrNull().toString());
        }
        String type = getStringProperty(m, ChatMessage.PROP_IM_MSGTYPE);
        msg.setType(type != null ? type : "text");
        msg.setContent(m.getBody());
        // The time falls back to now when the property is missing or not a number: "12345" parses
        // to 12345, "abc" is logged and the current time used.
        String ts = getStringProperty(m, PROP_TIMESTAMP);
        long time = TimeUtils.getRightTime();
        if (ts != null) {
            try {
                time = Long.parseLong(ts);
            } catch (NumberFormatException e) {
                Logger.w(TAG, "illegal timestamp:" + ts);
            }
        }
        msg.setTimestamp(Long.toString(time));
        msg.setTime(TimeUtils.getDate(time));
        String destroy = getStringProperty(m, PROP_DESTROY);
        msg.setDestroy(destroy != null ? destroy : "never_burn");
        // Both calls read the same security property, one for the security level and one for the
        // key type.
        msg.setSecurityBySecurityOptions(getStringProperty(m, PROP_SECURITY));
        msg.setAKeyTypeBySecurityOptions(getStringProperty(m, PROP_SECURITY));
        String attention = getStringProperty(m, PROP_ATTENTION);
        msg.setmAttention(attention != null ? attention : "");
        String atJids = getStringProperty(m, PROP_AT_JIDS);
        if (atJids != null) {
            msg.setmBeAtJidsList(JSON.parseArray(atJids));
        }
        String att = getStringProperty(m, PROP_ATTACHMENT);
        if (att != null) {
            Attachment attachment = Attachment.loads(att);
            if (attachment != null) {
                // a received file is not on this device yet
                attachment.setSrcUri(null);
                attachment.setThumbUri(null);
                attachment.setFileStatus("undownload");
            }
            msg.setAttachment(attachment);
        }
        if ("card".equals(msg.getType())) {
            msg.loadsCardInfo(msg.getContent());
        }
        loadsVoteOrReviewInfo(msg);
        msg.setDir("recv_message");
        msg.setReadStatus("unread");
        // "undownload" whenever the attachment property was present, even if it could not be
        // parsed.
        msg.setStatus(att != null ? "undownload" : "");
        msg.setEncryptVer(1L);
        return msg;
    }

    /**
     * A group vote or review message names its vote (mucVoteId) or review (mucReviewId) in its
     * JSON content.
     */
    public static void loadsVoteOrReviewInfo(ChatMessage msg) {
        // Only vote and review messages are parsed; any other type returns at once.
        if (!ChatMessage.CHAT_VOTE.equals(msg.getType()) && !ChatMessage.CHAT_REVIEW.equals(msg.getType())) {
            return;
        }
        try {
            JSONObject content = JSON.parseObject(msg.getContent());
            // A null or empty content parses to null and leaves the message without vote or review
            // info.
            if (content == null) {
                return;
            }
            if (content.getString("mucVoteId") != null) {
                msg.setmVoteInfo(Akeychat.MucVoteMessageInfo.newBuilder().setMucVoteId(content.getString("mucVoteId")).build());
            }
            if (content.getString("mucReviewId") != null) {
                msg.setmReviewInfo(Akeychat.MucReviewMessageInfo.newBuilder()
                        .setMucReviewId(content.getString("mucReviewId")).build());
            }
        } catch (Exception e) {
            Logger.w(TAG, "illegal vote or review content:" + msg.getUniqueId());
        }
    }

    // ---------------------------------------------------------------- building messages

    private static String myJid() {
        return UserManager.getInstance().getUserMe().getJID();
    }

    /**
     * A new outgoing message of the given kind, not yet stored: dated now, from me, read, in
     * progress.
     */
    private static ChatMessage newSendMessage(String type, String chatType, String with, String destroy) {
        ChatMessage msg = new ChatMessage();
        // One time value feeds both timestamp and time, so the two always agree.
        long ts = TimeUtils.getRightTime();
        msg.setUniqueId(CommonUtils2.genMessageUniqueId());
        msg.setType(type);
        msg.setChatType(chatType);
        msg.setWith(with);
        msg.setFrom(myJid());
        msg.setDir("send_message");
        msg.setReadStatus("read");
        msg.setStatus("inprogress");
        // A null or empty destroy mode becomes never_burn.
        msg.setDestroy(TextUtils.isEmpty(destroy) ? "never_burn" : destroy);
        msg.setSecurity("plain");
        msg.setTimestamp(Long.toString(ts));
        msg.setTime(TimeUtils.getDate(ts));
        msg.setmAttention("");
        msg.setEncryptVer(1L);
        return msg;
    }

    /**
     * Keeps what the reply refers to in the attachment: its id, sender, type and text.
     */
    public static void inflateReplyContent(Attachment att, ChatMessage replyRef) {
        if (att == null || replyRef == null) {
            return;
        }
        att.setRefUid(replyRef.getUniqueId());
        att.setRefSrc(replyRef.getFrom());
        att.setRefMsgType(replyRef.getType());
        att.setRefBody(replyRef.getContent());
    }

    /**
     * Encrypted chats send with security "encryption", tagged with the attached key's type; all
     * others in plain.
     */
    public static void setSecurity(ChatMessage msg, boolean isEncrypt) {
        msg.setSecurity(isEncrypt ? "encryption" : "plain");
        if (!isEncrypt) {
            // When encrypting, the key type is left as it already is on the message; only plain
            // clears it.
            msg.setAKeyType(null);
        }
    }

    public static ChatMessage generateOneTextMessage(String text, String chatType, String with, String destroy,
                                                     ChatMessage replyRef, String dstJid) {
        ChatMessage msg = newSendMessage("text", chatType, with, destroy);
        msg.setContent(text);
        // dstJid, who the text is aimed at, is kept as attention; null becomes "".
        msg.setmAttention(dstJid == null ? "" : dstJid);
        // A plain text message carries an attachment only when it is a reply.
        if (replyRef != null) {
            Attachment att = new Attachment();
            inflateReplyContent(att, replyRef);
            msg.setAttachment(att);
        }
        return msg;
    }

    public static ChatMessage generateOneTextMessage(ChatMessageBuilder builder) {
        ChatMessage msg = generateOneTextMessage(builder.getContent(), builder.getChatType(), builder.getWith(),
                builder.getDestroy(), builder.getReplyedMessage(), builder.getAttention());
        applyBuilderTime(msg, builder);
        return msg;
    }

    private static void applyBuilderTime(ChatMessage msg, ChatMessageBuilder builder) {
        // A builder timestamp of 0 or less keeps the time newSendMessage set; the default builders
        // below always set one, so their creation time wins.
        if (builder.getTimestamp() > 0) {
            msg.setTimestamp(Long.toString(builder.getTimestamp()));
            msg.setTime(TimeUtils.getDate(builder.getTimestamp()));
        }
    }

    /**
     * Each default builder stamps the current time and never_burn; callers replace destroy and
     * fill chat type, partner and the rest before generating.
     */
    public static ChatMessageBuilder generateDefaultTextMessageBuilder(String text) {
        return new ChatMessageBuilder().setMessageContentType("text").setContent(text)
                .setDestroy("never_burn").setTimestamp(TimeUtils.getRightTime());
    }

    public static ChatMessageBuilder generateDefaultImageMessageBuilder(String path) {
        return new ChatMessageBuilder().setMessageContentType("image").setSrcPath(path).setImageFile(true)
                .setDestroy("never_burn").setTimestamp(TimeUtils.getRightTime());
    }

    public static ChatMessageBuilder generateDefaultAudioMessageBuilder(String path, int duration) {
        return new ChatMessageBuilder().setMessageContentType("audio").setSrcPath(path).setAudioLen(duration)
                .setDestroy("never_burn").setTimestamp(TimeUtils.getRightTime());
    }

    public static ChatMessageBuilder generateDefaultVideoMessageBuilder(String path, String thumbPath) {
        return new ChatMessageBuilder().setMessageContentType("video").setSrcPath(path).setThumbnailPath(thumbPath)
                .setDestroy("never_burn").setTimestamp(TimeUtils.getRightTime());
    }

    public static ChatMessageBuilder generateDefaultFileMessageBuilder(String path, boolean isImage) {
        return new ChatMessageBuilder().setMessageContentType("file").setSrcPath(path).setImageFile(isImage)
                .setDestroy("never_burn").setTimestamp(TimeUtils.getRightTime());
    }

    /**
     * A card of a user or a group; content is the card's JSON.
     */
    public static ChatMessageBuilder generateDefaultCardMessageBuilder(String content, String cardType) {
        ChatMessageBuilder builder = new ChatMessageBuilder().setMessageContentType("card").setContent(content)
                .setDestroy("never_burn").setTimestamp(TimeUtils.getRightTime());
        // A null card type becomes "single".
        builder.setCardType(cardType == null ? "single" : cardType);
        return builder;
    }

    /**
     * Fills the attachment of a file-like message from the local file: size, mime type and, for
     * images, the picture size.
     */
    public static void generateOneGenFileMsgWrapper(ChatMessage msg, String path) {
        Attachment att = msg.getAttachment();
        // An attachment the message already has, for example one holding reply fields, is kept and
        // filled in rather than replaced.
        if (att == null) {
            att = new Attachment();
            msg.setAttachment(att);
        }
        att.setSrcUri(path);
        File file = new File(path);
        // File.length() gives 0 for a file that does not exist.
        att.setSize(Long.toString(file.length()));
        att.setMimeType(file.isDirectory() ? Attachment.DIRECTORY : PathUtils.getMIMEType(path));
        if (file.isDirectory()) {
            att.setAkcType(Attachment.DIRECTORY);
        }
        // Size is read when the message is an image or the path looks like one, so a file message
        // of a picture also gets width and height.
        if ("image".equals(msg.getType()) || BitmapUtils.isImage(path)) {
            int[] wh = BitmapUtils.readBitmapSize(path);
            att.setWidth(Integer.toString(wh[0]));
            att.setHeight(Integer.toString(wh[1]));
        }
        // A file status set earlier is kept; only an empty one becomes "download", meaning the
        // file is on this device.
        if (att.getFileStatus() == null || att.getFileStatus().isEmpty()) {
            att.setFileStatus("download");
        }
    }

    private static ChatMessage generateOneFileLikeMessage(String type, ChatMessageBuilder builder) {
        ChatMessage msg = newSendMessage(type, builder.getChatType(), builder.getWith(), builder.getDestroy());
        applyBuilderTime(msg, builder);
        msg.setmAttention(builder.getAttention() == null ? "" : builder.getAttention());
        msg.setImageFile(builder.isImageFile());
        msg.setDirectory(builder.isDirectory());
        // Reply fields go into the fresh attachment first and the file fields are added to that
        // same attachment by generateOneGenFileMsgWrapper.
        Attachment att = new Attachment();
        inflateReplyContent(att, builder.getReplyedMessage());
        msg.setAttachment(att);
        generateOneGenFileMsgWrapper(msg, builder.getSrcFilePath());
        // Shot protection needs both burn_after_read and destroy type antiShot, which
        // generateOneImageMessageByRx sets together.
        if ("burn_after_read".equals(builder.getDestroy()) && "antiShot".equals(builder.getDestroyType())) {
            att.setAntiShot(1);
            att.setOriginTextLen(builder.getNoshotLength());
        }
        return msg;
    }

    public static ChatMessage generateOneImageMessage(ChatMessageBuilder builder) {
        return generateOneFileLikeMessage("image", builder);
    }

    public static ChatMessage generateOneAudioMessage(ChatMessageBuilder builder) {
        ChatMessage msg = generateOneFileLikeMessage("audio", builder);
        msg.getAttachment().setAudioLength(builder.getAudioLen());
        return msg;
    }

    public static ChatMessage generateOneVideoMessage(ChatMessageBuilder builder) {
        ChatMessage msg = generateOneFileLikeMessage("video", builder);
        Attachment att = msg.getAttachment();
        att.setThumbUri(builder.getThumbnailPath());
        // For a video the picture size comes from the thumbnail and replaces any size read from
        // the video path.
        if (PathUtils.checkPathValid(builder.getThumbnailPath())) {
            int[] wh = BitmapUtils.readBitmapSize(builder.getThumbnailPath());
            att.setWidth(Integer.toString(wh[0]));
            att.setHeight(Integer.toString(wh[1]));
        }
        return msg;
    }

    public static ChatMessage generateOneFileMessage(ChatMessageBuilder builder) {
        ChatMessage msg = generateOneFileLikeMessage("file", builder);
        // A file message's content is its attachment's file name.
        msg.setContent(msg.getAttachment().getFilename());
        return msg;
    }

    public static ChatMessage generateOneCardMessage(ChatMessageBuilder builder) {
        // A card has no attachment; its card fields are parsed from the JSON content.
        ChatMessage msg = newSendMessage("card", builder.getChatType(), builder.getWith(), builder.getDestroy());
        applyBuilderTime(msg, builder);
        msg.setContent(builder.getContent());
        msg.loadsCardInfo(builder.getContent());
        return msg;
    }

    /**
     * An image message built off the main thread (the picture is measured on the way).
     */
    public static Observable<ChatMessage> generateOneImageMessageByRX(ChatMessageBuilder builder) {
        // fromCallable defers the work until subscription and runs it on the subscribing thread,
        // so the caller picks the thread with subscribeOn.
        return Observable.fromCallable(() -> {
            // A missing chat type is written back into the builder as "single" before generating.
            if (builder.getChatType() == null) {
                builder.setChatType("single");
            }
            return generateOneImageMessage(builder);
        });
    }

    /**
     * A shared web page; its content is the page's JSON: appId, appName, appIcon, url, title,
     * description and thumbUrl.
     */
    public static ChatMessage generateOneShareWebMessage(ChatMessageBuilder builder) {
        // A shared page is always never_burn; its fields go both into the JSON content and into
        // the attachment's article fields.
        ChatMessage msg = newSendMessage("webpage", builder.getChatType(), builder.getWith(), "never_burn");
        com.alibaba.fastjson.JSONObject json = new com.alibaba.fastjson.JSONObject();
        json.put("appId", builder.getAppId());
        json.put("appName", builder.getAppName());
        json.put("appIcon", builder.getAppIcon());
        json.put("url", builder.getWebUrl());
        json.put("title", builder.getWebTitle());
        json.put("description", builder.getWebDes());
        json.put("thumbUrl", builder.getWebThumbUrl());
        msg.setContent(json.toJSONString());
        Attachment att = new Attachment();
        att.setArticleTitle(builder.getWebTitle());
        att.setArticleDescription(builder.getWebDes());
        att.setArticleTitleImg(builder.getWebThumbUrl());
        att.setArticleContentUrl(builder.getWebUrl());
        msg.setAttachment(att);
        return msg;
    }

    public static ChatMessage generateOneArticleMessage(IMMessage.ArticleMsgInfo info, String chatType, String with) {
        ArrayList<IMMessage.ArticleMsgInfo> list = new ArrayList<>(1);
        list.add(info);
        return generateOneArticleMessage(list, chatType, with);
    }

    /**
     * Articles travel as the Base64 of Akeychat.Articles, as parseArticleContent reads them.
     */
    public static ChatMessage generateOneArticleMessage(ArrayList<IMMessage.ArticleMsgInfo> infos, String chatType, String with) {
        ChatMessage msg = newSendMessage("articles", chatType, with, "never_burn");
        Akeychat.Articles.Builder articles = Akeychat.Articles.newBuilder();
        for (IMMessage.ArticleMsgInfo info : infos) {
            Akeychat.Article.Builder a = Akeychat.Article.newBuilder();
            // Null fields are skipped because protobuf builder setters reject null.
            if (info.articleId != null) a.setArticleId(info.articleId);
            if (info.channelName != null) a.setChannelInnerId(info.channelName);
            if (info.articleTitle != null) a.setTitle(info.articleTitle);
            if (info.articleAbstract != null) a.setDigest(info.articleAbstract);
            if (info.articleImgKey != null) a.setTitleImgKey(info.articleImgKey);
            a.setAllowForwarding(info.allowForward);
            articles.addArticles(a);
        }
        // Example: two infos give one Articles message with two entries, serialised and Base64
        // encoded into the content.
        msg.setContent(Base64Utils.encodeBytes(articles.build().toByteArray()));
        return msg;
    }

    /**
     * The record of a finished call, shown in the chat with the other party.
     */
    public static ChatMessage generateOneCallMessage(AKCallInfo info) {
        String me = AppConfigManager.getInstance().getUsername();
        // The other party is whichever side is not me: for me "a", caller "b" and callee "a", the
        // other is "b" and the message is stored as received from b.
        String other = me.equals(info.getCaller()) ? info.getCallee() : info.getCaller();
        ChatMessage msg = newSendMessage("ak_call", "single", CommonUtils2.getJidByName(other), "never_burn");
        if (!me.equals(info.getCaller())) {
            msg.setDir("recv_message");
            msg.setFrom(CommonUtils2.getJidByName(other));
        }
        // An empty status keeps the call record from showing as still sending; it is only stored,
        // never sent.
        msg.setStatus("");
        msg.setContent(new Gson().toJson(info));
        return msg;
    }

    /**
     * A meeting (conference_huijian) invitation; content is the meeting's JSON.
     */
    public static ChatMessage generateOneHJMessage(String content, String name, String destroy, boolean isSingle) {
        // name is a user or group name turned into a jid before the message is built.
        String with = CommonUtils2.getJidByName(name);
        ChatMessage msg = newSendMessage(ChatMessage.VIDEO_HJ, isSingle ? "single" : "group", with, destroy);
        msg.setContent(content);
        return msg;
    }

    /**
     * A message stored here, found by its unique id (the key of a screen that works on it).
     */
    public static ChatMessage getTmpMsg(String uniqueId) {
        // Reads the database on every call; null when no stored row has that id.
        return getInstance().getOneMessageByUniqueId(uniqueId);
    }

    public ChatMessage generateOneAudioMessage(String path, String with, String chatType, String destroy,
                                               String dstJid, int seconds, ChatMessage replyRef) {
        ChatMessageBuilder builder = generateDefaultAudioMessageBuilder(path, seconds).setWith(with)
                .setChatType(chatType).setAttention(dstJid).setReplyedMessage(replyRef);
        // The builder's default never_burn is replaced by the given destroy mode; null or empty
        // then becomes never_burn in newSendMessage.
        builder.setDestroy(destroy);
        return generateOneAudioMessage(builder);
    }

    public ChatMessage generateOneFileMessage(boolean dstExisted, String file, String with, String chatType,
                                              String destroy, String dstJid, ChatMessage replyRef, boolean isDir,
                                              boolean ignoreFilter) {
        // Whether the path looks like an image sets the image flag of the file message.
        ChatMessageBuilder builder = generateDefaultFileMessageBuilder(file, BitmapUtils.isImage(file)).setWith(with)
                .setChatType(chatType).setAttention(dstJid).setReplyedMessage(replyRef);
        builder.setDestroy(destroy);
        builder.setDirectory(isDir);
        return generateOneFileMessage(builder);
    }

    public ChatMessage generateOneFileMessage(boolean dstExisted, Uri file, String with, String chatType,
                                              String destroy, String dstJid, ChatMessage replyRef, boolean isDir,
                                              boolean ignoreFilter) {
        // The Uri is resolved to a file path and the path overload does the rest.
        return generateOneFileMessage(dstExisted, PathUtils.getPath(AppContext.get(), file), with, chatType,
                destroy, dstJid, replyRef, isDir, ignoreFilter);
    }

    /**
     * imgType is who the image is meant for (attention); burnMode "antiShot" sends it burn after
     * read and shot-proof.
     */
    public Observable<ChatMessage> generateOneImageMessageByRx(Uri uri, String with, String chatType, String imgType,
                                                               String burnMode, int originTextLen, String base64,
                                                               ChatMessage replyRef) {
        return Observable.fromCallable(() -> {
            ChatMessageBuilder builder = generateDefaultImageMessageBuilder(PathUtils.getPath(AppContext.get(), uri))
                    .setWith(with).setChatType(chatType).setAttention(imgType).setReplyedMessage(replyRef)
                    .setNoShotLength(originTextLen);
            // "antiShot" turns into burn_after_read with destroy type antiShot; any other burnMode
            // is used as the destroy mode as it is.
            if ("antiShot".equals(burnMode)) {
                builder.setDestroy("burn_after_read");
                builder.setDestroyType("antiShot");
            } else {
                builder.setDestroy(burnMode);
            }
            ChatMessage msg = generateOneImageMessage(builder);
            // A non-empty base64 string replaces the image message's content.
            if (!TextUtils.isEmpty(base64)) {
                msg.setContent(base64);
            }
            return msg;
        });
    }

    // ---------------------------------------------------------------- storage

    /**
     * Stores the message and returns its row id, or -1 when it could not be stored.
     */
    public long saveIMMessage(ChatMessage msg) {
        long id = MessageDbManager.getIntance().insertMessage(msg);
        // The row id is copied onto the message only when the insert succeeded.
        if (id != -1) {
            msg.setId(Long.toString(id));
        }
        return id;
    }

    public void updateIMMessage(ChatMessage msg) {
        MessageDbManager.getIntance().updateMessage(msg);
    }

    public ChatMessage getOneMessageByUniqueId(String uniqueId) {
        return MessageDbManager.getIntance().queryMessageByUniqueId(uniqueId);
    }

    /**
     * The stored messages of one chat, oldest first.
     */
    public List<ChatMessage> getSessionMessages(String with) {
        return MessageDbManager.getIntance().queryMessagesByWith(with);
    }

    public int delChatHisById(String id) {
        // A null id deletes nothing and reports 0 rows.
        if (id == null) {
            return 0;
        }
        return MessageDbManager.getIntance().deleteById(id);
    }

    public void delMessageByUniqueId(String uniqueId) {
        MessageDbManager.getIntance().deleteByUniqueId(uniqueId);
    }

    public void batchDeleteMessageByUniqueIdAsync(ArrayList<String> uniqueIds) {
        if (uniqueIds == null || uniqueIds.isEmpty()) {
            return;
        }
        // The ids are copied so changes to the caller's list after this call do not reach the
        // queued deletion, which runs on the receiver thread after work already queued there.
        ArrayList<String> ids = new ArrayList<>(uniqueIds);
        addHandlerIntoRecver(() -> {
            for (String uid : ids) {
                delMessageByUniqueId(uid);
            }
        });
    }

    /**
     * A hidden message stays stored but is no longer shown.
     */
    public void hideMessageByUniqueId(String uniqueId) {
        // The "hide" status is also what pullChatMessageStatus stores for messages destroyed on
        // the server.
        updateStatusByUniqueId(uniqueId, "hide");
    }

    public void updateStatusByUniqueId(String uniqueId, String status) {
        MessageDbManager.getIntance().updateColumnByUniqueId(uniqueId, "status", status);
    }

    /**
     * Deletes every stored message and returns how many there were.
     */
    public int clearAllMsg() {
        return MessageDbManager.getIntance().deleteAll();
    }

    /**
     * The download state of a file message ("download", "undownload", ...), kept in its
     * attachment.
     */
    public String getFileMsgStatus(String uniqueId) {
        // Reads the attachment's file status, not the row's status column that
        // MessageDbManager.getFileMsgStatus returns.
        ChatMessage msg = getOneMessageByUniqueId(uniqueId);
        if (msg == null || msg.getAttachment() == null) {
            return null;
        }
        return msg.getAttachment().getFileStatus();
    }

    /**
     * Stores the attachment of the message again, after a download moved or decrypted its file.
     */
    public void updateFileSrcUriOrDownloadStatus(String uniqueId, Attachment attachment) {
        // Only the attachment column is rewritten; a null attachment clears it.
        MessageDbManager.getIntance().updateColumnByUniqueId(uniqueId, "attachment",
                attachment == null ? null : attachment.dumps(true));
    }

    /**
     * Removes the local files of the message's attachment.
     */
    public void deleteChatMessageAttachment(ChatMessage msg) {
        Attachment att = msg == null ? null : msg.getAttachment();
        if (att == null) {
            return;
        }
        // sent files are the user's own; only copies this app made are removed
        if ("recv_message".equals(msg.getDir())) {
            PathUtils.deleteFile(att.getSrcUri());
        }
        // Thumbnails are removed for sent and received messages alike.
        PathUtils.deleteFile(att.getThumbUri());
        PathUtils.deleteFile(msg.getLocalThumbnailPath());
    }

    public static void addInDestroy(String uniqueId) {
        if (uniqueId != null) {
            inDestroy.add(uniqueId);
        }
    }

    public static boolean removeInDestroy(String uniqueId) {
        // True only when the id was in the set, so a caller can tell whether this device started
        // that destroy.
        return uniqueId != null && inDestroy.remove(uniqueId);
    }

    public static void addVoteOrReviewAttachPathList(String workflowId, List<TransmissionBean> attachs) {
        if (workflowId == null || attachs == null) {
            return;
        }
        List<TransmissionBean> list = voteOrReviewAttachs.get(workflowId);
        if (list == null) {
            list = new ArrayList<>();
            voteOrReviewAttachs.put(workflowId, list);
        }
        // Attachments are appended to any list already kept for the workflow; duplicates are kept.
        list.addAll(attachs);
    }

    // ---------------------------------------------------------------- transmit (forward)

    public List<ChatMessage> getWaitingForTransmit() {
        return waitingForTransmit;
    }

    public void setWaitingForTransmit(List<ChatMessage> messages) {
        // The given list is copied and null becomes an empty list, so later changes by the caller
        // do not reach the forward list.
        waitingForTransmit = messages == null ? new ArrayList<>() : new ArrayList<>(messages);
    }

    public void clearWaitingTransmitList() {
        // Clears the current list, including any reference a caller got from
        // getWaitingForTransmit.
        waitingForTransmit.clear();
    }

    // ---------------------------------------------------------------- group receipts

    /**
     * When each member read (or burnt) the group message, by member jid.
     */
    public Map<String, Long> getTimestampData(String uniqueId) {
        Map<String, Long> data = uniqueId == null ? null : msgTimestampData.get(uniqueId);
        // For an unknown or null id a new empty map is returned that is not kept, so writing to it
        // changes nothing here.
        return data == null ? new HashMap<>() : data;
    }

    public void putMsgTimestampData(String uniqueId, Map<String, Long> data) {
        if (uniqueId != null && data != null) {
            // A copy is stored, so later changes to the caller's map are not seen.
            msgTimestampData.put(uniqueId, new HashMap<>(data));
        }
    }

    // ---------------------------------------------------------------- sending

    /**
     * A stored outgoing message is handed on here to be sent: attachment messages through the
     * service's file action, all others through its message action.
     */
    public void onEventBackgroundThread(ChatMessageEvent2 event) {
        ChatMessage msg = event.getMsg();
        // Received messages are ignored; only messages with direction send_message are passed on.
        if (!"send_message".equals(msg.getDir())) {
            return;
        }
        boolean file = isFileMessage(msg);
        // The action and the extra key are chosen together: a file message goes under the sendfile
        // action and key, anything else under the sendmessage ones.
        Intent intent = new Intent(file ? AppConstants.sendFileAction : AppConstants.sendMessageAction);
        intent.putExtra(file ? "immessage.sendfile.key.message" : "immessage.sendmessage.key.message", msg);
        AppContext.get().sendBroadcast(intent);
    }

    /**
     * A message with a local file to upload: image, audio, video or file.
     */
    private static boolean isFileMessage(ChatMessage msg) {
        // An image, audio, video or file message whose attachment has no local src uri is treated
        // as text-like and sent without an upload.
        return msg.getAttachment() != null && msg.getAttachment().getSrcUri() != null
                && ("image".equals(msg.getType()) || "audio".equals(msg.getType())
                || "video".equals(msg.getType()) || "file".equals(msg.getType()));
    }

    private ReOperation sendOperation(ChatMessage msg) {
        return isFileMessage(msg) ? handleFileMsgBeforeSend(msg) : handleTxtMsgBeforeSend(msg, false);
    }

    /**
     * The sending of a stored text-like message, to run on the sender thread.
     */
    public ReOperation handleTxtMsgBeforeSend(ChatMessage msg, boolean isResend) {
        return new SendMessageOperation(msg);
    }

    /**
     * The sending of a stored file message: its file (and thumbnail) is uploaded first and the
     * keys the server gives go in the attachment.
     */
    public ReOperation handleFileMsgBeforeSend(ChatMessage msg) {
        return new SendFileOperation(msg);
    }

    /**
     * Uploads a file to the app server's file API (POST multipart "file" to api/file/upload,
     * answered by {"return_code":0,"key":...}, the key being a 27-character prefix followed by the
     * file name); the key, or null when the upload failed.
     */
    static String uploadFile(File file) {
        String base = AppConfigManager.getInstance().getBaseURL();
        // No base URL or a path that is not a regular file gives null without any request.
        if (base == null || !file.isFile()) {
            return null;
        }
        String url = base + "api/file/upload";
        OkHttpClient client = HttpClientUtils.getOkHttpClientBuilder(url, AppConfigManager.getInstance().getAccessToken(),
                ActivityNavigator.isNeedVerifyCertificate(url)).build();
        MediaType type = MediaType.parse(PathUtils.getMIMEType(file.getPath()));
        RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("file", file.getName(), RequestBody.create(type, file)).build();
        // try-with-resources closes the response on every path.
        try (Response response = client.newCall(new Request.Builder().url(url).post(body).build()).execute()) {
            // A non-2xx reply or one without a body counts as a failed upload.
            if (!response.isSuccessful() || response.body() == null) {
                Logger.w(TAG, "upload failed:" + response.code());
                return null;
            }
            com.alibaba.fastjson.JSONObject json = JSON.parseObject(response.body().string());
            return json != null && json.getIntValue("return_code") == 0 ? json.getString("key") : null;
        } catch (Exception e) {
            Logger.w(TAG, "upload failed:" + e.getMessage());
            return null;
        }
    }

    /**
     * Sends one stored message and records the outcome: "success" once sent, "error" when it
     * could not be. Without a connection it waits for the next login (ReOperationManager).
     */
    class SendMessageOperation implements ReOperation {
        final ChatMessage msg;

        SendMessageOperation(ChatMessage msg) {
            this.msg = msg;
        }

        @Override
        public void execute() {
            // Offline, this operation goes to ReOperationManager with its status unchanged, still
            // inprogress.
            if (!XmppManager.getInstance().isEffective()) {
                Logger.w(TAG, "offline, send later:" + msg.getUniqueId());
                ReOperationManager.getIntance().addToReOperationList(this);
                return;
            }
            boolean ok = sendStanza(toXmppMessage(msg));
            // The status is stored by unique id, which is why the message must already be saved
            // before this operation runs.
            msg.setStatus(ok ? "success" : "error");
            updateStatusByUniqueId(msg.getUniqueId(), msg.getStatus());
            EventHelper.sendEvent(new ChatMessageUpdateEvent(msg, true, true));
        }
    }

    /**
     * Uploads the file and thumbnail of the message not uploaded yet, then sends it; a failed
     * upload marks the message "error".
     */
    class SendFileOperation extends SendMessageOperation {
        SendFileOperation(ChatMessage msg) {
            super(msg);
        }

        @Override
        public void execute() {
            Attachment att = msg.getAttachment();
            // With no attachment, or offline, uploads are skipped and super.execute either sends
            // or queues this same operation again.
            if (att != null && XmppManager.getInstance().isEffective()) {
                boolean ok = true;
                // Upload happens only while no key is set, so a retry after a failed thumbnail
                // does not upload the main file again.
                if (TextUtils.isEmpty(att.getKey()) && !TextUtils.isEmpty(att.getSrcUri())) {
                    String key = uploadFile(new File(att.getSrcUri()));
                    ok = key != null;
                    att.setKey(key);
                }
                // The thumbnail is uploaded only after the main file succeeded and only when its
                // path is valid.
                if (ok && TextUtils.isEmpty(att.getThumbKey()) && PathUtils.checkPathValid(att.getThumbUri())) {
                    String key = uploadFile(new File(att.getThumbUri()));
                    ok = key != null;
                    att.setThumbKey(key);
                }
                // The attachment is stored on success and on failure alike, including a null key
                // after a failed upload.
                updateFileSrcUriOrDownloadStatus(msg.getUniqueId(), att);
                if (!ok) {
                    msg.setStatus("error");
                    updateStatusByUniqueId(msg.getUniqueId(), "error");
                    EventHelper.sendEvent(new ChatMessageUpdateEvent(msg, true, true));
                    // The -1 tells listeners that the upload failed.
                    EventHelper.sendEvent(new AttachUploadEvent(-1));
                    return;
                }
            }
            super.execute();
        }
    }

    /**
     * Stores the message and sends it; emits it once queued.
     */
    public static Observable<ChatMessage> saveAndSendMessages(ChatMessage msg) {
        return Observable.fromCallable(() -> {
            // A message without a unique id gets one before saving, since sending and status
            // updates go by it.
            if (msg.getUniqueId() == null) {
                msg.setUniqueId(CommonUtils2.genMessageUniqueId());
            }
            msg.setStatus("inprogress");
            // Saving comes before queueing so the send operation finds the row to update.
            getInstance().saveIMMessage(msg);
            addHandlerIntoSender(getInstance().sendOperation(msg));
            return msg;
        });
    }

    /**
     * Stores and sends every message of the list; emits true once all are queued.
     */
    public static Observable<Boolean> saveAndSendMessages(ArrayList<IMMessage> messages) {
        return Observable.fromCallable(() -> {
            for (IMMessage one : messages) {
                // Every element must be a ChatMessage; any other IMMessage ends the observable
                // with a ClassCastException.
                ChatMessage msg = (ChatMessage) one;
                msg.setStatus("inprogress");
                getInstance().saveIMMessage(msg);
                addHandlerIntoSender(getInstance().sendOperation(msg));
            }
            return true;
        });
    }

    /**
     * Invites to a meeting: stores the invitation in the chat with jid (a user, or a group when
     * not single) and sends it.
     */
    public void sendHJMessage(String json, String jid, boolean single) {
        ChatMessage msg = generateOneHJMessage(json, jid, "never_burn", single);
        saveIMMessage(msg);
        addHandlerIntoSender(handleTxtMsgBeforeSend(msg, false));
        // The update event goes out once sending is queued, while the message is still inprogress.
        EventHelper.sendEvent(new ChatMessageUpdateEvent(msg, true, true));
    }

    /**
     * Tells jid that these received messages were read (a read_receipts control message whose
     * body is the JSON array of their unique ids), unless the user switched read receipts off.
     */
    public static void setReadToServer(ArrayList<String> uniqueIds, String jid, String chatType) {
        if (uniqueIds == null || uniqueIds.isEmpty()) {
            return;
        }
        // While the privacy switch of received and read receipts is off, none is sent.
        if (!AppConfigManager.getInstance().getPrivacyRecvAndReadSwitch()) {
            Logger.w(TAG, "switch is off,do not send read receipts");
            return;
        }
        JSONArray ids = new JSONArray();
        // The ids are copied now, so changes to the caller's list after this call do not change
        // the receipt.
        ids.addAll(uniqueIds);
        addHandlerIntoSender(() -> {
            Message receipt = newCtrlMessage(jid, "read_receipts");
            addProperty(receipt, PROP_CHAT_TYPE, chatType);
            receipt.setBody(ids.toJSONString());
            // The result of sendStanza is not checked, so a receipt that could not be sent is not
            // tried again.
            sendStanza(receipt);
        });
    }

    /**
     * Tells the sender of these group messages (the room's, read here) that they were read: a
     * muc_read_receipts control message with the room as with and the JSON array of their unique
     * ids as body; the server keeps who read what for the group's receipts.
     */
    public static Message newGroupReadReceipt(String sender, String room, List<String> uniqueIds) {
        // Only built here; the caller sends it.
        Message receipt = newCtrlMessage(sender, "muc_read_receipts");
        // Overwrites the with property that newCtrlMessage set to the sender, so the server sees
        // the room.
        addProperty(receipt, PROP_WITH, room);
        addProperty(receipt, PROP_CHAT_TYPE, "group");
        JSONArray ids = new JSONArray();
        ids.addAll(uniqueIds);
        receipt.setBody(ids.toJSONString());
        return receipt;
    }

    // ---------------------------------------------------------------- broadcasts

    /**
     * Stores a sent broadcast; emits it with its row id.
     */
    public Observable<BroadcastBaseMessage> saveBroadcastMessageWithRx(BroadcastBaseMessage message) {
        return Observable.fromCallable(() -> {
            ContentValues v = new ContentValues();
            v.put("type", message.getContentType());
            v.put("timestamp", message.getTimestamp());
            v.put("destroy", message.getDestroy());
            v.put("attachment", message.attachToJson().toJSONString());
            v.put("targets", message.targetsToJsonArray().toJSONString());
            // The row id returned by the insert becomes the broadcast's id.
            message.setId(QueryExecutor.getDataBaseHelper().insert("broadcast_msg", v));
            return message;
        });
    }

    /**
     * The stored broadcasts, oldest first.
     */
    public Observable<List<BroadcastBaseMessage>> getBroadcastMessageListWithRx() {
        // Rows of an unknown type come back from loadBroadcast as null entries in the list.
        return Observable.fromCallable(() -> QueryExecutor.getDataBaseHelper().queryForList(
                (c, rowNum) -> loadBroadcast(c), "SELECT * FROM broadcast_msg ORDER BY timestamp ASC", null));
    }

    /**
     * One stored broadcast, rebuilt as the kind its type names; null for an unknown type.
     */
    private static BroadcastBaseMessage loadBroadcast(Cursor c) {
        String type = c.getString(c.getColumnIndex("type"));
        com.alibaba.fastjson.JSONObject att = JSON.parseObject(c.getString(c.getColumnIndex("attachment")));
        // A missing or unparsable attachment becomes an empty object, so each field below reads as
        // null or 0.
        if (att == null) {
            att = new com.alibaba.fastjson.JSONObject();
        }
        ChatMessageBuilder builder = new ChatMessageBuilder().setMessageContentType(type)
                .setTimestamp(c.getLong(c.getColumnIndex("timestamp")))
                .setDestroy(c.getString(c.getColumnIndex("destroy")))
                .setDestroyType(att.getString("nst_k"))
                .setContent(att.getString("content"))
                .setSrcPath(att.getString("src"))
                .setAudioLen(att.getIntValue("len"))
                .setThumbnailPath(att.getString("thumb"))
                .setCardType(att.getString("card_type"))
                .setCardName(att.getString("name"))
                .setCardNickname(att.getString("nickname"))
                .setCardAvatarUrl(att.getString("photo_thumb_url"))
                .setCardAKeyID(att.getString("akeyid"));
        ArrayList<String> targets = new ArrayList<>();
        JSONArray array = JSON.parseArray(c.getString(c.getColumnIndex("targets")));
        for (int i = 0; array != null && i < array.size(); i++) {
            targets.add(array.getString(i));
        }
        BroadcastBaseMessage message;
        // A null type is matched as "" and falls to the default, giving null.
        switch (type == null ? "" : type) {
            case "text":
                message = new BroadcastTxtMessage(targets, builder);
                break;
            case "image":
                message = new BroadcastImageMessage(targets, builder);
                break;
            case "audio":
                message = new BroadcastAudioMessage(targets, builder);
                break;
            case "video":
                message = new BroadcastVideoMessage(targets, builder);
                break;
            case "file":
                message = new BroadcastFileMessage(targets, builder);
                break;
            case "card":
                message = new BroadcastCardMessage(targets, builder);
                break;
            default:
                return null;
        }
        message.setId(c.getLong(c.getColumnIndex("_id")));
        return message;
    }

    public Observable<Boolean> deleteBroadcastMessage(long id) {
        return Observable.fromCallable(() -> {
            QueryExecutor.getDataBaseHelper().deleteByField("broadcast_msg", "_id", Long.toString(id));
            return true;
        });
    }

    public Observable<Boolean> deleteAllBroadcastMessage() {
        return Observable.fromCallable(() -> {
            QueryExecutor.getDataBaseHelper().deleteAllDataInTable("broadcast_msg");
            return true;
        });
    }

    // ---------------------------------------------------------------- topics

    /**
     * A text that starts with "#topic#" is sent under that topic; the topic is kept for the chat.
     */
    public void handleTopicInText(String content, String with, String chatType) {
        String topic = topicOf(content);
        if (topic == null || with == null) {
            return;
        }
        ContentValues v = new ContentValues();
        v.put("topic", topic);
        v.put("with", with);
        v.put("timestamp", TimeUtils.getRightTime());
        // When the insert hits a unique constraint of the topic table, the old row is replaced and
        // its timestamp refreshed.
        QueryExecutor.getDataBaseHelper().getWritableDatabase().insertWithOnConflict("topic", null, v,
                SQLiteDatabase.CONFLICT_REPLACE);
    }

    private static String topicOf(String content) {
        // A topic must start at the very first character of the text.
        if (content == null || !content.startsWith("#")) {
            return null;
        }
        int end = content.indexOf('#', 1);
        // The topic runs up to the second '#': "#trip# hi" gives "#trip#", while "##x" (end 1) and
        // "#trip" (no second '#') give null.
        return end > 1 ? content.substring(0, end + 1) : null;
    }

    /**
     * The topic tid ("#topic#") of the chat with, or null when it was never used there.
     */
    public AKTopic getTopic(String tid, String with) {
        // Only checks that the topic was stored for that chat; nothing more is loaded.
        if (tid == null || with == null || QueryExecutor.getDataBaseHelper().getCount(
                "SELECT topic FROM topic WHERE topic=? AND with=?", new String[]{tid, with}) == 0) {
            return null;
        }
        AKTopic topic = new AKTopic();
        topic.topic = tid;
        return topic;
    }

    /**
     * The topics starting with what is typed (while it starts with "#" and the topic is not
     * closed yet), newest first; empty otherwise.
     */
    public List<AKTopic> getTopicList(String input) {
        // Suggestions are offered while the input starts with '#' and has no closing '#': "#tr"
        // matches topics LIKE "#tr%", "#trip#" gives an empty list.
        if (input == null || !input.startsWith("#") || input.indexOf('#', 1) > 0) {
            return new ArrayList<>();
        }
        return QueryExecutor.getDataBaseHelper().queryForList((c, rowNum) -> {
            AKTopic topic = new AKTopic();
            topic.topic = c.getString(0);
            return topic;
        }, "SELECT topic FROM topic WHERE topic LIKE ? GROUP BY topic ORDER BY MAX(timestamp) DESC",
                new String[]{input + "%"});
    }

    // ---------------------------------------------------------------- cloud folders (classify)

    public HashMap<Long, AsimMiYunClassifyItem> getClassifyItems() {
        return classifyItems;
    }

    /**
     * The folders by id.
     */
    public ArrayList<AsimMiYunClassifyItem> getClassifyItemList() {
        ArrayList<AsimMiYunClassifyItem> list = new ArrayList<>(classifyItems.values());
        // Sorted by ascending directory id.
        Collections.sort(list, (a, b) -> Long.compare(a.getDirectoryId(), b.getDirectoryId()));
        return list;
    }

    public AsimMiYunClassifyItem getClassifyItem(long id) {
        return classifyItems.get(id);
    }

    public void addOneClassifyItem(AsimMiYunClassifyItem item) {
        classifyItems.put(item.getDirectoryId(), item);
    }

    public void removeOneClassifyItem(long id) {
        classifyItems.remove(id);
    }

    public void clearClassifyItems() {
        classifyItems.clear();
    }

    /**
     * Creates a folder on the server; its id, or -1 when the server refused.
     */
    public long createClassifyFromServer(String name) throws IQException {
        MessageServiceIQ answer = new MessageServiceIQ("miyun.create", IQ.Type.set).with("name", name).request();
        // A code other than 0, or an answer without directoryId, gives -1.
        return answer.getCode() == 0 && answer.get("directoryId") != null ? Long.parseLong(answer.get("directoryId")) : -1;
    }

    public boolean deleteClassifyFromServer(long id) throws IQException {
        return new MessageServiceIQ("miyun.delete", IQ.Type.set).with("directoryId", Long.toString(id))
                .request().getCode() == 0;
    }

    public boolean modifyClassifyFromServer(long id, String name) throws IQException {
        return new MessageServiceIQ("miyun.modify", IQ.Type.set).with("directoryId", Long.toString(id))
                .with("name", name).request().getCode() == 0;
    }

    public List<Akeychat.MiyunDirectory> queryClassifyFromServer() throws IQException {
        List<Akeychat.MiyunDirectory> list = new ArrayList<>();
        for (Map<String, String> item : new MessageServiceIQ("miyun.list", IQ.Type.get).request().getItems()) {
            // directoryId must be present and numeric; a missing count counts as 0, and parent and
            // name are set only when present.
            Akeychat.MiyunDirectory.Builder d = Akeychat.MiyunDirectory.newBuilder()
                    .setDirectoryId(Long.parseLong(item.get("directoryId")))
                    .setCount(item.get("count") == null ? 0 : Long.parseLong(item.get("count")));
            if (item.get("parentDirectoryId") != null) {
                d.setParentDirectoryId(Long.parseLong(item.get("parentDirectoryId")));
            }
            if (item.get("name") != null) {
                d.setName(item.get("name"));
            }
            list.add(d.build());
        }
        return list;
    }

    /** Files the user put in a cloud folder: the unique ids of their messages. */
    public List<String> queryClassifyFilesFromServer(long directoryId) throws IQException {
        List<String> ids = new ArrayList<>();
        for (Map<String, String> item : new MessageServiceIQ("miyun.files", IQ.Type.get)
                .with("directoryId", Long.toString(directoryId)).request().getItems()) {
            ids.add(item.get("uniqueId"));
        }
        return ids;
    }

    /** Puts the messages (unique ids) of the user's cloud into a folder; true when done. */
    public boolean moveClassifyFilesFromServer(List<String> uniqueIds, long directoryId) throws IQException {
        return new MessageServiceIQ("miyun.move", IQ.Type.set).with("directoryId", Long.toString(directoryId))
                .with("uniqueIds", TextUtils.join(",", uniqueIds)).request().getCode() == 0;
    }

    // ---------------------------------------------------------------- server side of messages

    /**
     * Deletes messages (by their numbers in the session) on the server and then here; "success"
     * or why it failed.
     */
    public String delSingleChatMsgToServer(String sessionId, List<Long> seqNos) {
        // The numbers go to the server as one comma-separated string: [3, 5] becomes "3,5".
        StringBuilder list = new StringBuilder();
        for (Long seq : seqNos) {
            if (list.length() > 0) {
                list.append(',');
            }
            list.append(seq);
        }
        try {
            MessageServiceIQ answer = new MessageServiceIQ("session.delete", IQ.Type.set)
                    .with("sessionId", sessionId).with("seqNos", list.toString()).request();
            if (answer.getCode() != 0) {
                // A refusal returns the server's description, or "failed" when there is none.
                return answer.get("description") == null ? "failed" : answer.get("description");
            }
        } catch (IQException e) {
            return "failed:" + e.getCode();
        }
        // Local rows are deleted only after the server accepted; a session unknown here still
        // returns "success" with nothing removed locally and no events.
        AKSessionBean session = SessionManager.getInstance().getAKSessionBySessionId(sessionId);
        if (session != null) {
            for (ChatMessage msg : getSessionMessages(session.getWith())) {
                if (seqNos.contains(msg.getmSeqNO())) {
                    delMessageByUniqueId(msg.getUniqueId());
                }
            }
            EventHelper.sendEvent(new SessionChangedEvent(session.getWith()));
            EventHelper.sendEvent(new SessionMsgRemovedEvent(sessionId, seqNos));
        }
        return "success";
    }

    /**
     * Deletes these messages of the chat with jid: those numbered by the server through it, the
     * others here only.
     */
    public String delSingleChatMsgToServer(String jid, Collection<ChatMessage> messages) {
        List<Long> seqNos = new ArrayList<>();
        for (ChatMessage msg : messages) {
            // A sequence number above 0 means the server numbered the message; the rest exist only
            // here and are deleted at once.
            if (msg.getmSeqNO() > 0) {
                seqNos.add(msg.getmSeqNO());
            } else {
                delMessageByUniqueId(msg.getUniqueId());
            }
        }
        // When every message was local only, the server is not asked.
        if (seqNos.isEmpty()) {
            return "success";
        }
        AKSessionBean session = SessionManager.getInstance().getAKSession(jid);
        // Without a stored session id for the chat, one is generated from the jid.
        String sessionId = session == null || TextUtils.isEmpty(session.getSessionId())
                ? SessionManager.getInstance().generateSessionID(jid) : session.getSessionId();
        return delSingleChatMsgToServer(sessionId, seqNos);
    }

    /**
     * The messages of the session sent between start and end whose status changed on the
     * server, with that status: "delete" (deleted) or "hide" (destroyed); the change is kept
     * here too. Null when the server could not be asked.
     */
    public static List<ChatMessage> pullChatMessageStatus(String sessionId, long start, long end) {
        AKSessionBean session = SessionManager.getInstance().getAKSessionBySessionId(sessionId);
        List<Map<String, String>> items;
        try {
            items = new MessageServiceIQ("session.status", IQ.Type.get).with("sessionId", sessionId)
                    .with("start", Long.toString(start)).with("end", Long.toString(end)).request().getItems();
        } catch (IQException e) {
            Logger.w(TAG, "pull message status failed:" + e.getCode());
            return null;
        }
        List<ChatMessage> changed = new ArrayList<>();
        // A session unknown here gives an empty list, not null, even though the server answered.
        if (session == null) {
            return changed;
        }
        List<ChatMessage> stored = getInstance().getSessionMessages(session.getWith());
        for (Map<String, String> item : items) {
            long seqNo = Long.parseLong(item.get("seqNo"));
            // "Deleted" maps to delete and removes the row; any other status maps to hide and
            // keeps it hidden.
            String status = "Deleted".equals(item.get("status")) ? "delete" : "hide";
            // Every stored message of the chat is scanned for each returned item, so all messages
            // sharing that number are changed.
            for (ChatMessage msg : stored) {
                if (msg.getmSeqNO() == seqNo) {
                    msg.setStatus(status);
                    if ("delete".equals(status)) {
                        getInstance().delMessageByUniqueId(msg.getUniqueId());
                    } else {
                        getInstance().hideMessageByUniqueId(msg.getUniqueId());
                    }
                    changed.add(msg);
                }
            }
        }
        return changed;
    }

    /**
     * Who in the group read (type "read"), burnt ("destroyed") or destroyed ("remotedestroyed")
     * the message: one {username, status, timestamp} object per member; null when the server
     * could not be asked.
     */
    public JSONArray queryMsgStatusFromServer(String group, String uniqueId, String type) {
        try {
            JSONArray array = new JSONArray();
            for (Map<String, String> item : new MessageServiceIQ("receipt.status", IQ.Type.get).with("group", group)
                    .with("uniqueId", uniqueId).with("type", type).request().getItems()) {
                com.alibaba.fastjson.JSONObject one = new com.alibaba.fastjson.JSONObject();
                one.put("username", item.get("username"));
                one.put("status", item.get("status"));
                // The timestamp is added only when the server gave one.
                if (item.get("timestamp") != null) {
                    one.put("timestamp", Long.parseLong(item.get("timestamp")));
                }
                array.add(one);
            }
            return array;
        } catch (IQException e) {
            Logger.w(TAG, "query receipts failed:" + e.getCode());
            return null;
        }
    }

    /**
     * The name and icons of the app that shared something into this app.
     */
    public Observable<ThirdAppInfo> queryThirdAppInfo(String appKey) {
        return Observable.fromCallable(() -> {
            // An IQException here ends the observable with that error.
            MessageServiceIQ answer = new MessageServiceIQ("thirdapp", IQ.Type.get).with("appKey", appKey).request();
            com.alibaba.fastjson.JSONObject json = new com.alibaba.fastjson.JSONObject();
            json.put(ThirdAppInfo.APP_NAME, answer.get(ThirdAppInfo.APP_NAME));
            json.put(ThirdAppInfo.ICON_URL, answer.get(ThirdAppInfo.ICON_URL));
            json.put(ThirdAppInfo.SMALL_ICON_URL, answer.get(ThirdAppInfo.SMALL_ICON_URL));
            return ThirdAppInfo.parseData(json.toJSONString());
        });
    }
}
