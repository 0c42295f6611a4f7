/*
 * Builds each message row in code: a vertical LinearLayout holding a content TextView and a
 * receipts label. Text messages show their content, other types their type in brackets, and sent
 * messages align to the end. Outside select mode a tap goes to the listener picked by message
 * type, and a long press goes to the long-click listener. In select mode taps go to selectListener
 * and long press does nothing. exitSelectMode clears the selection and the four prohibited-id sets
 * together. Updates from outside find a row by unique id, then replace and redraw it.
 */
package im.ui.view;

import ak.im.chat.util.MessageListUtils;
import ak.im.module.AKTopic;
import ak.im.module.ChatMessage;
import app.im.ResourceIds;
import app.im.StringRes;
import app.im.ui.activity.GroupReceiptDetailsActivity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The rows of a chat's message list: one row per message, the own ones on the right. In select
 * mode a tap selects or unselects the row's message (at most 9), and the ids that one of the batch
 * operations must skip are kept per operation. A group message of mine has a receipts label, where
 * group receipts are shown, that opens who read it.
 */
public class ChatAdapter extends RecyclerView.Adapter<ChatAdapter.MessageHolder> {

    private final Context context;

    /**
     * Used as given rather than copied; notifyRowOf writes updated messages back into it.
     */
    private final List<ChatMessage> messages;

    /**
     * A list, so contains and remove rely on ChatMessage equality and the selection keeps its
     * order.
     */
    private final List<ChatMessage> selected = new ArrayList<>();

    private final List<ChatMessage> unreadMsgs = new ArrayList<>();

    /**
     * Each set holds ids that block one batch action; an isAllow method is true only while its set
     * is empty.
     */
    private final Set<String> deleteProhibited = new HashSet<>();

    private final Set<String> collectProhibited = new HashSet<>();

    private final Set<String> transmitProhibited = new HashSet<>();

    private final Set<String> remoteDestroyProhibited = new HashSet<>();

    private boolean selectMode = false;

    private String mClickAudioMessageId = "";

    private AKTopic topic;

    private View.OnClickListener selectListener, cardListener, articleListener, voteListener,
            shareWebListener, redPacketListener, mediaListener;

    private View.OnLongClickListener longClickListener;

    public ChatAdapter(Context context, List<ChatMessage> messages) {
        this.context = context;
        this.messages = messages;
    }

    static class MessageHolder extends RecyclerView.ViewHolder {
        final TextView contentText;
        final TextView receiptsText;

        MessageHolder(LinearLayout row, TextView content, TextView receipts) {
            super(row);
            contentText = content;
            receiptsText = receipts;
        }
    }

    @Override
    public MessageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.VERTICAL);
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        // Padding is in raw pixels, not dp.
        row.setPadding(24, 12, 24, 12);
        TextView view = new TextView(context);
        row.addView(view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        TextView receipts = new TextView(context);
        // The id lets the label be looked up within the row.
        receipts.setId(ResourceIds.receipts_txt);
        receipts.setText(StringRes.receipt_details);
        receipts.setGravity(Gravity.END);
        row.addView(receipts, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new MessageHolder(row, view, receipts);
    }

    @Override
    public void onBindViewHolder(MessageHolder holder, int position) {
        ChatMessage msg = messages.get(position);
        holder.itemView.setTag(msg);
        holder.contentText.setGravity("send_message".equals(msg.getDir()) ? Gravity.END : Gravity.START);
        holder.contentText.setText("text".equals(msg.getType()) ? msg.getContent() : "[" + msg.getType() + "]");
        // The background is set on every bind, so a recycled row does not keep another message's
        // highlight.
        holder.itemView.setBackgroundColor(selected.contains(msg) ? Color.LTGRAY : Color.TRANSPARENT);
        View.OnClickListener listener = selectMode ? selectListener : clickListenerOf(msg);
        holder.itemView.setOnClickListener(listener);
        // Passing null removes the long-click listener, so a long press does nothing in select
        // mode.
        holder.itemView.setOnLongClickListener(selectMode ? null : longClickListener);
        // The label shows only outside select mode, for sent messages whose chat type passes
        // MessageListUtils.isShowGroupReceipt; a null chat type hides it.
        boolean receipts = !selectMode && "send_message".equals(msg.getDir()) && msg.getChatType() != null
                && MessageListUtils.isShowGroupReceipt(msg.getChatType());
        holder.receiptsText.setVisibility(receipts ? View.VISIBLE : View.GONE);
        // Set even when the label is hidden; it opens the receipt details with the message id and
        // the chat partner passed as the group.
        holder.receiptsText.setOnClickListener(v -> {
            Intent intent = new Intent(context, GroupReceiptDetailsActivity.class);
            intent.putExtra(ChatMessage.MSG_KEY, msg.getUniqueId());
            intent.putExtra("aim_group", msg.getWith());
            context.startActivity(intent);
        });
    }

    /**
     * Picks the tap handler by message type; a listener not yet set is null, so taps on that row
     * do nothing, as do taps on types not listed.
     */
    private View.OnClickListener clickListenerOf(ChatMessage msg) {
        String type = msg.getType();
        if ("card".equals(type)) return cardListener;
        if ("articles".equals(type)) return articleListener;
        if ("muc_vote".equals(type) || "muc_review".equals(type)) return voteListener;
        if ("webpage".equals(type)) return shareWebListener;
        if (ChatMessage.CHAT_RED_PACKET.equals(type)) return redPacketListener;
        if ("image".equals(type) || "video".equals(type) || "file".equals(type) || "audio".equals(type)) return mediaListener;
        // Meeting messages get a new RightMeetingHolder on each bind, and only when the context
        // exposes a base activity.
        if (ChatMessage.VIDEO_HJ.equals(type) && context instanceof app.im.ui.activity.HasBaseActivity) return new RightMeetingHolder(((app.im.ui.activity.HasBaseActivity) context).getIBaseActivity());
        return null;
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    // ---------------------------------------------------------------- select mode

    public boolean isSelectMode() {
        return selectMode;
    }

    public void enterSelectMode() {
        selectMode = true;
        notifyDataSetChanged();
    }

    /**
     * Selection and all prohibitions reset together, so the next select session starts with every
     * action allowed.
     */
    public void exitSelectMode() {
        selectMode = false;
        selected.clear();
        deleteProhibited.clear();
        collectProhibited.clear();
        transmitProhibited.clear();
        remoteDestroyProhibited.clear();
        notifyDataSetChanged();
    }

    /**
     * Adds without duplicates by equals; the row's highlight is not redrawn here.
     */
    public void addASelectedMsgIntoRAM(ChatMessage msg) {
        if (!selected.contains(msg)) {
            selected.add(msg);
        }
    }

    public boolean isSelected(ChatMessage msg) {
        return selected.contains(msg);
    }

    /**
     * Toggles the message's selection; true when it is selected now.
     */
    public boolean handleItemClickInSelectMode(ChatMessage msg, RecyclerView.ViewHolder holder) {
        // Only the given holder's background is updated, directly and without a notify; with a
        // null holder the view changes on its next bind.
        boolean nowSelected;
        if (selected.contains(msg)) {
            selected.remove(msg);
            nowSelected = false;
        } else {
            selected.add(msg);
            nowSelected = true;
        }
        if (holder != null) {
            holder.itemView.setBackgroundColor(nowSelected ? Color.LTGRAY : Color.TRANSPARENT);
        }
        return nowSelected;
    }

    public int getSelectedCount() {
        return selected.size();
    }

    public List<ChatMessage> getSelectedMessage() {
        // The live list is returned, so changes made by the caller change the selection.
        return selected;
    }

    public boolean isAllowDelete() {
        return deleteProhibited.isEmpty();
    }

    public boolean isAllowCollect() {
        return collectProhibited.isEmpty();
    }

    public boolean isAllowTransmit() {
        return transmitProhibited.isEmpty();
    }

    public boolean isAllowRemoteDestroy() {
        return remoteDestroyProhibited.isEmpty();
    }

    public void addDeleteProhibitedId(String uid) {
        deleteProhibited.add(uid);
    }

    public void addCollectProhibitedId(String uid) {
        collectProhibited.add(uid);
    }

    public void addTransmitProhibitedId(String uid) {
        transmitProhibited.add(uid);
    }

    public void addRemoteDestroyProhibitedId(String uid) {
        remoteDestroyProhibited.add(uid);
    }

    public void removeDeleteProhibitedId(String uid) {
        deleteProhibited.remove(uid);
    }

    public void removeCollectProhibitedId(String uid) {
        collectProhibited.remove(uid);
    }

    public void removeTransmitProhibitedId(String uid) {
        transmitProhibited.remove(uid);
    }

    public void removeRemoteDestroyProhibitedId(String uid) {
        remoteDestroyProhibited.remove(uid);
    }

    // ---------------------------------------------------------------- state

    public List<ChatMessage> getUnreadMsgs() {
        return unreadMsgs;
    }

    public String getClickAudioMessageId() {
        return mClickAudioMessageId;
    }

    /**
     * Redraws every row, so both the previously clicked and the newly clicked audio rows update.
     */
    public void setmClickAudioMessageId(String id) {
        mClickAudioMessageId = id;
        notifyDataSetChanged();
    }

    public void setTopic(AKTopic topic) {
        this.topic = topic;
    }

    /**
     * Rebinds the row of msg once its thumbnail is downloaded.
     */
    public void loadThumbAfterDownloadIt(ChatMessage msg, boolean isRef, boolean doNotScale, int[] wh, boolean isResend) {
        // The thumbnail arguments are not used here; the row is only rebound.
        notifyRowOf(msg);
    }

    public void updateItemWhenSendingFile(int progress, ChatMessage msg, String filePath) {
        notifyRowOf(msg);
    }

    public void updateMessageReadStatus(int position, ChatMessage msg) {
        // Redraws by the given position; msg itself is not stored.
        notifyItemChanged(position);
    }

    private void notifyRowOf(ChatMessage msg) {
        for (int i = 0; i < messages.size(); i++) {
            // Compares unique ids and skips rows that have none. Only the first match is replaced
            // and redrawn, for example an updated copy of the message at position 4 takes its
            // place there. An unknown message changes nothing.
            if (messages.get(i).getUniqueId() != null && messages.get(i).getUniqueId().equals(msg.getUniqueId())) {
                messages.set(i, msg);
                notifyItemChanged(i);
                return;
            }
        }
    }

    // ---------------------------------------------------------------- listeners

    public void setSelectListener(View.OnClickListener listener) {
        selectListener = listener;
    }

    public void setmCardListener(View.OnClickListener listener) {
        cardListener = listener;
    }

    public void setmArticleListener(View.OnClickListener listener) {
        articleListener = listener;
    }

    public void setmVoteListener(View.OnClickListener listener) {
        voteListener = listener;
    }

    public void setShareWebListener(View.OnClickListener listener) {
        shareWebListener = listener;
    }

    /**
     * Long-pressing a row (outside select mode) opens the message's menu; the row's tag is its
     * message.
     */
    public void setLongClickListener(View.OnLongClickListener listener) {
        longClickListener = listener;
    }

    public void setRedPacketClickListener(View.OnClickListener listener) {
        redPacketListener = listener;
    }

    /** Tapping an image, video, file or voice row opens the message's media. */
    public void setMediaListener(View.OnClickListener listener) {
        mediaListener = listener;
    }
}
