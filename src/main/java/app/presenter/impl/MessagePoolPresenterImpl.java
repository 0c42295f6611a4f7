/*
 * Keeps messageList, the list a ChatAdapter renders for one chat, in step with the MessageManager
 * store and the ChatView. loadMessageFromDatabase rebuilds the list from the stored session
 * messages that pass isShown and keeps the last pageCount pages. The add, update and remove
 * methods edit it in place by unique id and tell the view which row changed. The beforeOpCheck
 * methods decide from message fields alone whether an operation is allowed.
 */
package app.presenter.impl;

import ak.contract.MessagePresenter;
import ak.event.AttachSendProgressEvent;
import ak.event.BulkDeleteEvent;
import ak.im.module.AKSessionBean;
import ak.im.module.AKTopic;
import ak.im.module.ChatMessage;
import ak.im.sdk.manager.MessageManager;
import ak.im.sdk.manager.SessionManager;
import ak.im.view.ChatView;
import app.event.ChatMessageUpdateEvent;
import app.im.utils.Logger;
import app.im.utils.PathUtils;
import im.ui.view.ChatAdapter;

import android.content.Context;

import io.reactivex.Maybe;

import java.util.ArrayList;
import java.util.List;

/**
 * The messages one chat screen shows: the newest pages of the chat's stored messages (a drag at
 * the top adds the page before), plus what is sent or arrives while the screen is open.
 */
public class MessagePoolPresenterImpl implements MessagePresenter {

    private static final String TAG = "MessagePoolPresenterImpl";

    /**
     * A reload keeps pageCount * PAGE_SIZE of the newest filtered messages, e.g. 40 with two
     * pages.
     */
    private static final int PAGE_SIZE = 20;

    final String tag = TAG;

    final ChatView chatView;

    private final String with;

    private final String chatType;

    /**
     * The adapter holds this same list object, so it is edited in place (clear, addAll, set,
     * remove) and is never replaced.
     */
    final List<ChatMessage> messageList = new ArrayList<>();

    private final ChatAdapter adapter;

    /**
     * Only handleDownDragEvent changes this, raising it by one per drag at the top; nothing lowers
     * it again.
     */
    private int pageCount = 1;

    /**
     * The first load binds the adapter to the view; every later load only calls notifyDataChanged.
     */
    private boolean bound = false;

    /**
     * Only the value "attention" filters; anything else shows all messages.
     */
    private String mBlackboardSwitch = "";

    private AKTopic topic;

    /** The sequence numbers of the oldest and newest message shown. */
    private long minSeq, maxSeq;

    public MessagePoolPresenterImpl(Context context, ChatView chatView, String with, String chatType) {
        this.chatView = chatView;
        this.with = with;
        this.chatType = chatType;
        // The adapter is built over messageList itself, so each edit below shows once the view is
        // notified.
        this.adapter = new ChatAdapter(context, messageList);
    }

    /**
     * The messages shown, oldest first.
     */
    public List<ChatMessage> getMessages() {
        return messageList;
    }

    /**
     * The attention filter: "attention" shows only attention messages.
     */
    public void setmBlackboardSwitch(String attentionType) {
        // Null is kept as empty, and the list is reloaded at once and scrolled to the bottom.
        mBlackboardSwitch = attentionType == null ? "" : attentionType;
        loadMessageFromDatabase(true);
    }

    /**
     * A message is shown only if it belongs to this chat, passes the attention filter when that is
     * on, and, while a topic is set, has content starting with the topic text. For example, with
     * topic "plan", content "plan: go" is shown and "go" is not.
     */
    private boolean isShown(ChatMessage msg) {
        if (msg == null || !with.equals(msg.getWith())) {
            return false;
        }
        if ("attention".equals(mBlackboardSwitch) && !"attention".equals(msg.getmAttention())) {
            return false;
        }
        return topic == null || (msg.getContent() != null && msg.getContent().startsWith(topic.topic));
    }

    /**
     * Linear search by unique id; a null id matches nothing and gives -1.
     */
    private int indexOf(String uniqueId) {
        for (int i = 0; i < messageList.size(); i++) {
            if (uniqueId != null && uniqueId.equals(messageList.get(i).getUniqueId())) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public void loadMessageFromDatabase(boolean toBottom) {
        // The whole stored session is filtered first, then cut. With 55 shown messages and
        // pageCount 2, from = 55 - 40 = 15, which keeps the 40 newest. With 30 messages, max(0,
        // -10) keeps all of them.
        List<ChatMessage> all = new ArrayList<>();
        for (ChatMessage msg : MessageManager.getInstance().getSessionMessages(with)) {
            if (isShown(msg)) {
                all.add(msg);
            }
        }
        int from = Math.max(0, all.size() - pageCount * PAGE_SIZE);
        messageList.clear();
        messageList.addAll(all.subList(from, all.size()));
        if (!bound) {
            bound = true;
            chatView.bindListViewAdapter(adapter);
        } else {
            chatView.notifyDataChanged();
        }
        if (toBottom) {
            jumpToMessageListBottom();
        }
    }

    @Override
    public void pushUpChatRecord() {
        // The view is asked to stack from its end only when 10 or more rows are shown.
        chatView.setStackFromEnd(messageList.size() >= 10);
    }

    @Override
    public void handleDownDragEvent(int firstVisible, int lastVisible) {
        // Rows added are counted by size: 20 before and 40 after passes 20 to the view. When
        // nothing older exists, added is 0 and the view is not moved, although pageCount still
        // grows.
        int before = messageList.size();
        pageCount++;
        loadMessageFromDatabase(false);
        int added = messageList.size() - before;
        if (added > 0) {
            chatView.positioningForAfterLoadOnePage(added, 0);
        }
    }

    @Override
    public void jumpToMessageListBottom() {
        // An empty list skips positioning, since size - 1 would be -1.
        if (!messageList.isEmpty()) {
            chatView.positioningMessageListView(messageList.size() - 1, false, 0);
        }
    }

    @Override
    public void sendOneMessage(ChatMessage msg) {
        msg.setStatus("inprogress");
        // A message counts as a file only if it has an attachment with a source uri and is not of
        // type text. File and text messages get different MessageManager preparation before they
        // are queued on the sender.
        boolean file = msg.getAttachment() != null && msg.getAttachment().getSrcUri() != null
                && !"text".equals(msg.getType());
        MessageManager.addHandlerIntoSender(file ? MessageManager.getInstance().handleFileMsgBeforeSend(msg)
                : MessageManager.getInstance().handleTxtMsgBeforeSend(msg, false));
    }

    @Override
    public void handleMsgPoolAfterSend(ChatMessage msg) {
        // The message is added, or replaces its row, before scrolling, so the scroll lands on it.
        addMessageIntoMessagePool(msg);
        jumpToMessageListBottom();
    }

    @Override
    public void addMessageIntoMessagePool(ChatMessage msg) {
        // Messages for another chat, or ones filtered out, are dropped. A known unique id replaces
        // its row in place, so the same message never shows twice.
        if (!isShown(msg)) {
            return;
        }
        int i = indexOf(msg.getUniqueId());
        if (i >= 0) {
            messageList.set(i, msg);
            chatView.notifyItemChanged(i);
        } else {
            messageList.add(msg);
            chatView.notifyItemAdded(messageList.size() - 1);
        }
    }

    @Override
    public void handleRefreshEvent(ChatMessageUpdateEvent event) {
        // An event without a message reloads only when refreshChat is set, and the scroll position
        // is kept.
        if (event.message == null) {
            if (event.refreshChat) {
                loadMessageFromDatabase(false);
            }
            return;
        }
        // Whether the user was at the last row is read before the add. With 10 rows, a last
        // visible position of 9 scrolls down to the arrival; a position of 5 leaves the list where
        // it is.
        boolean atBottom = chatView.getLastVisibleItemPosition() >= messageList.size() - 1;
        addMessageIntoMessagePool(event.message);
        if (atBottom) {
            jumpToMessageListBottom();
        }
    }

    @Override
    public void updateOneMessage(ChatMessage msg) {
        // Unlike addMessageIntoMessagePool, an unknown message is not added and no filter is
        // applied.
        if (msg == null) {
            return;
        }
        int i = indexOf(msg.getUniqueId());
        if (i >= 0) {
            messageList.set(i, msg);
            chatView.notifyItemChanged(i);
        }
    }

    @Override
    public void justReplaceThisMsg(ChatMessage msg) {
        updateOneMessage(msg);
    }

    @Override
    public void removeMessage(ChatMessage msg) {
        // A null message, or one not in the list, is ignored, so afterRemoveMessage runs only for
        // a row that was removed.
        int i = msg == null ? -1 : indexOf(msg.getUniqueId());
        if (i >= 0) {
            messageList.remove(i);
            chatView.notifyItemDeleted(i);
            chatView.afterRemoveMessage(msg);
        }
    }

    @Override
    public void removeMessage(long seqNo) {
        // The loop runs over a copy because removeMessage edits messageList; every row with that
        // sequence number is removed.
        for (ChatMessage msg : new ArrayList<>(messageList)) {
            if (msg.getmSeqNO() == seqNo) {
                removeMessage(msg);
            }
        }
    }

    @Override
    public void handleBulkDeleteEvent(BulkDeleteEvent event) {
        // A null list deletes nothing.
        if (event.messages != null) {
            for (ChatMessage msg : event.messages) {
                removeMessage(msg);
            }
        }
    }

    @Override
    public void handleJidRemoteDestroy(String from, String timestamp) {
        Logger.i(TAG, "remote destroy from " + from + " at " + timestamp);
        loadMessageFromDatabase(false);
    }

    @Override
    public void handleSessionSyncFinishEvent() {
        loadMessageFromDatabase(true);
    }

    @Override
    public void handleAttachSendProgressEvent(AttachSendProgressEvent event) {
        chatView.notifyDataChanged();
    }

    @Override
    public ChatMessage getOneMessageByUid(String uniqueId) {
        int i = indexOf(uniqueId);
        return i >= 0 ? messageList.get(i) : null;
    }

    @Override
    public List<ChatMessage> getAllImageMessage() {
        List<ChatMessage> images = new ArrayList<>();
        for (ChatMessage msg : messageList) {
            if ("image".equals(msg.getType())) {
                images.add(msg);
            }
        }
        return images;
    }

    /**
     * The first received voice message after current that is not read yet.
     */
    @Override
    public Maybe<ChatMessage> getNextUnReadAudioMsg(ChatMessage current) {
        // The scan starts after current. If current is null or not in the list, i is -1, the loop
        // condition fails at once, and the result is empty.
        int i = current == null ? -1 : indexOf(current.getUniqueId());
        for (int j = i + 1; i >= 0 && j < messageList.size(); j++) {
            ChatMessage msg = messageList.get(j);
            if ("audio".equals(msg.getType()) && "recv_message".equals(msg.getDir())
                    && !"read".equals(msg.getReadStatus())) {
                return Maybe.just(msg);
            }
        }
        return Maybe.empty();
    }

    @Override
    public AKSessionBean getSessionInfo() {
        return SessionManager.getInstance().getAKSession(with);
    }

    @Override
    public boolean isCallMsg(String type) {
        return "voip_call".equals(type) || "video_call".equals(type);
    }

    @Override
    public boolean isChannelLike(String chatType) {
        return "channel".equals(chatType) || "bot".equals(chatType);
    }

    /**
     * A message can be deleted once it is not sending any more.
     */
    @Override
    public boolean beforeOpCheckDelete(ChatMessage msg, boolean toast) {
        // Only a message whose status is "inprogress" is refused.
        return !"inprogress".equals(msg.getStatus());
    }

    /**
     * Burn-after-read messages and messages not sent stay in their chat.
     */
    @Override
    public boolean beforeOpCheckTransmit(ChatMessage msg, boolean toast) {
        // Call messages, checked through isCallMsg, are refused as well.
        return !"burn_after_read".equals(msg.getDestroy()) && !"error".equals(msg.getStatus())
                && !isCallMsg(msg.getType());
    }

    @Override
    public boolean beforeOpCheckCollect(ChatMessage msg, boolean toast, boolean fileSendSupported) {
        // Here a file is any message with an attachment that is not of type text. A file passes
        // only when fileSendSupported is set, and every message must also pass
        // beforeOpCheckTransmit.
        boolean isFile = msg.getAttachment() != null && !"text".equals(msg.getType());
        return beforeOpCheckTransmit(msg, toast) && (fileSendSupported || !isFile);
    }

    /**
     * Only own sent messages can be destroyed on the other side.
     */
    @Override
    public boolean beforeOpCheckRemoteDestroy(ChatMessage msg, boolean toast) {
        // Both the send direction and a "success" status are required, so a sent message that
        // failed or is still sending is refused.
        return "send_message".equals(msg.getDir()) && "success".equals(msg.getStatus());
    }

    /**
     * An attachment message can be passed on only when its file is on the device.
     */
    @Override
    public boolean beforeOpCheckMessageAttach(ChatMessage msg, boolean toast) {
        // Null, text and attachment-less messages have no file to check and pass.
        if (msg == null || msg.getAttachment() == null || "text".equals(msg.getType())) {
            return true;
        }
        return PathUtils.checkPathValid(msg.getAttachment().getSrcUri());
    }

    @Override
    public void setCallMessageRead() {
        for (ChatMessage msg : messageList) {
            // Each unread call row is marked read in memory and then written back through
            // updateIMMessage.
            if (isCallMsg(msg.getType()) && !"read".equals(msg.getReadStatus())) {
                msg.setReadStatus("read");
                MessageManager.getInstance().updateIMMessage(msg);
            }
        }
    }

    @Override
    public void setTopic(AKTopic topic) {
        // The adapter gets the topic too, and the list is rebuilt under the topic prefix filter
        // and scrolled down; a null topic clears the filter.
        this.topic = topic;
        adapter.setTopic(topic);
        loadMessageFromDatabase(true);
    }

    /**
     * Writes the topic's messages into a text file and sends it in this chat.
     */
    @Override
    public void exportTopic() {
        if (topic == null) {
            return;
        }
        // Each shown message becomes two lines: the sender and time, then the content.
        StringBuilder text = new StringBuilder();
        for (ChatMessage msg : messageList) {
            text.append(msg.getFrom()).append(' ').append(msg.getTime()).append('\n')
                    .append(msg.getContent()).append('\n');
        }
        try {
            // The file is named after the topic in the app root path; a later export of the same
            // topic overwrites it, since Files.write truncates by default.
            java.io.File file = new java.io.File(PathUtils.getAppRootPath(), topic.topic + ".txt");
            java.nio.file.Files.write(file.toPath(), text.toString().getBytes("UTF-8"));
            ChatMessage msg = MessageManager.getInstance().generateOneFileMessage(true, file.getPath(), with,
                    chatType, "never_burn", "", null, false, false);
            // The file message is stored, queued for sending, then shown. A failure at any step
            // stops the steps after it and is only logged.
            MessageManager.getInstance().saveIMMessage(msg);
            sendOneMessage(msg);
            handleMsgPoolAfterSend(msg);
        } catch (Exception e) {
            Logger.w(TAG, "export topic failed:" + e.getMessage());
        }
    }

    int getMessageCount() {
        return messageList.size();
    }

    /** Appends a page of newer messages, skipping those already shown or filtered out. */
    void addNewerMessages(List<ChatMessage> list) {
        // New messages are appended in the order given after the current rows; unlike
        // addMessageIntoMessagePool, no view is notified.
        for (ChatMessage msg : list) {
            if (isShown(msg) && indexOf(msg.getUniqueId()) < 0) {
                messageList.add(msg);
            }
        }
    }

    void updateSeqRange(long first, long last) {
        // A zero minSeq counts as unset, so the first range sets it and later ranges only widen
        // it. For example, 50-70 and then 30-40 give 30-70.
        minSeq = minSeq == 0 ? Math.min(first, last) : Math.min(minSeq, Math.min(first, last));
        maxSeq = Math.max(maxSeq, Math.max(first, last));
        Logger.i(TAG, "shown seq range " + minSeq + "-" + maxSeq);
    }

    void jumpToMessage(ChatMessage msg, boolean smooth) {
        // A message not in the list is not scrolled to.
        int i = indexOf(msg.getUniqueId());
        if (i >= 0) {
            chatView.positioningMessageListView(i, smooth, 0);
        }
    }

    /** A page load ended, however it ended: the list's refresh indicator stops. */
    void onLoadFinished() {
        // A null layout is skipped.
        if (chatView.getPullRefreshLayout() != null) {
            chatView.getPullRefreshLayout().setRefreshing(false);
        }
    }

    @Override
    public void destroy() {
        // This clears the shared list that the adapter also renders.
        messageList.clear();
    }
}
