/*
 * Declares what a chat screen asks of the presenter owning its message list: adding, replacing,
 * updating and removing messages, loading from the database, and reacting to send-progress,
 * bulk-delete, refresh and sync events. Before acting on a message, the screen calls one of the
 * beforeOpCheck methods, which return whether the action may proceed.
 */
package ak.contract;

import ak.event.AttachSendProgressEvent;
import ak.event.BulkDeleteEvent;
import ak.im.module.AKSessionBean;
import ak.im.module.AKTopic;
import ak.im.module.ChatMessage;
import app.event.ChatMessageUpdateEvent;

import io.reactivex.Maybe;

import java.util.List;

/**
 * The message pool of one chat screen: the messages shown, loaded from the database page by page,
 * and the checks and updates the screen asks for.
 */
public interface MessagePresenter {

    void addMessageIntoMessagePool(ChatMessage msg);

    /**
     * Each check takes the message and a toast flag; only collecting also takes whether file
     * sending is supported.
     */
    boolean beforeOpCheckCollect(ChatMessage msg, boolean toast, boolean fileSendSupported);

    boolean beforeOpCheckDelete(ChatMessage msg, boolean toast);

    boolean beforeOpCheckRemoteDestroy(ChatMessage msg, boolean toast);

    boolean beforeOpCheckTransmit(ChatMessage msg, boolean toast);

    boolean beforeOpCheckMessageAttach(ChatMessage msg, boolean toast);

    void destroy();

    void exportTopic();

    List<ChatMessage> getAllImageMessage();

    Maybe<ChatMessage> getNextUnReadAudioMsg(ChatMessage current);

    ChatMessage getOneMessageByUid(String uniqueId);

    AKSessionBean getSessionInfo();

    void handleAttachSendProgressEvent(AttachSendProgressEvent event);

    void handleBulkDeleteEvent(BulkDeleteEvent event);

    void handleDownDragEvent(int firstVisible, int lastVisible);

    void handleJidRemoteDestroy(String from, String timestamp);

    void handleMsgPoolAfterSend(ChatMessage msg);

    void handleRefreshEvent(ChatMessageUpdateEvent event);

    void handleSessionSyncFinishEvent();

    boolean isCallMsg(String type);

    boolean isChannelLike(String chatType);

    void jumpToMessageListBottom();

    void justReplaceThisMsg(ChatMessage msg);

    void loadMessageFromDatabase(boolean toBottom);

    void pushUpChatRecord();

    /**
     * Removal by message object; the overload below removes by sequence number.
     */
    void removeMessage(ChatMessage msg);

    void removeMessage(long seqNo);

    /**
     * A sent message then passes through handleMsgPoolAfterSend to update the pool.
     */
    void sendOneMessage(ChatMessage msg);

    void setCallMessageRead();

    void setTopic(AKTopic topic);

    void updateOneMessage(ChatMessage msg);
}
