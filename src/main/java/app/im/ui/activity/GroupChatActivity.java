/*
 * The group chat screen, built on BaseChatActivity, which finds the group; without a group,
 * onCreate returns right after super and nothing is built. Title, attention and input views are
 * wired to listener classes that call back into the handle* and on*Click methods here. onCreate
 * then creates the message pool for this group and loads its messages. Typing "@" opens a member
 * list whose pick inserts a name and records the user in atUserList. AtMessageHandler keeps the
 * newest unread message that mentions me and shows it as a hint that scrolls to it.
 */
package app.im.ui.activity;

import ak.im.module.ChatMessage;
import ak.im.module.GroupUser;
import ak.im.module.MsgLongClickMenuItem;
import ak.im.sdk.manager.AppConfigManager;
import ak.im.sdk.manager.MessageManager;
import app.event.ChatMessageUpdateEvent;
import app.im.LayoutRes;
import app.im.ResourceIds;
import app.im.StringRes;
import app.im.utils.ActivityNavigator;
import app.presenter.impl.MessagePoolPresenterImpl;
import ak.view.CommonDialog;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import im.ui.view.ChatAdapter;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * The chat of a group ("aim_group", the group's jid; BaseChatActivity finds the group).
 */
public class GroupChatActivity extends BaseChatActivity {

    /**
     * True while a long text is being sent piece by piece.
     */
    boolean continueSending;

    /**
     * The message the user chose to forward from its long-press menu.
     */
    ChatMessage selectedMessage;

    /**
     * Shows "someone mentioned you" while a received message of this group mentions me.
     */
    AtMessageHandler atMessageHandler;

    /**
     * Kept so that handleItemClick can dismiss it; each "@" builds a new one.
     */
    private CommonDialog atMemberDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without a group nothing below runs, so atMessageHandler and the views stay unset;
        // onEventMainThread checks atMessageHandler for null.
        if (group == null) {
            return;
        }
        setContentView(LayoutRes.chat_activity);
        initViews();
        bindClickListeners();
        // The handler exists before messages load, because both checkAtMessage at the end and
        // incoming events use it.
        atMessageHandler = new AtMessageHandler((TextView) findViewById(ResourceIds.somebody_at_you));
        atMessageHandler.hintView.setOnClickListener(new GroupChatOtherClickListener(this, this));
        attentionImage = (ImageView) findViewById(ResourceIds.atten_msg_img);
        attentionImage.setOnClickListener(new GroupChatOptionClickListener(this, this));
        userInfoImage.setOnClickListener(new GroupChatClickListener(this, this));
        memberOrStateText.setOnClickListener(new GroupChatViewClickListener(this, this));
        chatInputEdit.addTextChangedListener(new AtInputWatcher());
        // The pool is created for this chat's jid and type, and loads from the database once the
        // chat view is set up.
        messagePool = new MessagePoolPresenterImpl(this, this, getWith(), chatType);
        initChatView();
        initTopic();
        messagePool.loadMessageFromDatabase(true);
        maybeTransformMessage();
        // This runs last, so it scans whatever messages the pool holds at this point.
        atMessageHandler.checkAtMessage();
    }

    @Override
    public void bindListViewAdapter(ChatAdapter adapter) {
        chatAdapter = adapter;
        super.bindListViewAdapter(adapter);
        // Each row's tag is its message. The menu is assembled on an io thread: concat emits the
        // standard long-press items first, then the QR items. Returning true consumes the long
        // click.
        adapter.setLongClickListener(v -> {
            ChatMessage message = (ChatMessage) v.getTag();
            long start = System.currentTimeMillis();
            Observable.concat(buildLongClickMenu(message), queryQrMenuItems(message))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new GroupMessageMenuObserver(this, start, message, v, v));
            return true;
        });
    }

    /**
     * A received message of this group that mentions me shows the hint.
     */
    @Override
    public void onEventMainThread(ChatMessageUpdateEvent event) {
        // super handles the update first; the hint is considered only for messages of this chat
        // that mention me.
        super.onEventMainThread(event);
        ChatMessage msg = event.message;
        if (msg != null && getWith().equals(msg.getWith()) && atMessageHandler != null
                && atMessageHandler.mentionsMe(msg)) {
            // A one-item Observable hands the message's unique id to AtMessageObserver.
            Observable.just(msg.getUniqueId()).subscribe(new AtMessageObserver(this));
        }
    }

    /**
     * Both send paths go through sendTextInternal; a null reply reference means a plain text, not
     * a reply.
     */
    void sendText(String text, String destroy, boolean jumpToBottom, String attention) throws Exception {
        sendTextInternal(text, null, destroy, jumpToBottom, attention);
    }

    void sendTextWithReply(String text, ChatMessage replyRef, String destroy, boolean jumpToBottom, String attention) throws Exception {
        sendTextInternal(text, replyRef, destroy, jumpToBottom, attention);
    }

    void replyToMessage(ChatMessage message, String name) {
        showReplyView(message, name);
    }

    /**
     * Recalls a text just sent and puts it back in the input box.
     */
    void showForwardSource(ChatMessage message, View anchor) {
        recallAndEdit(message, anchor);
    }

    /**
     * Deletes the message here only, after the user confirms.
     */
    void favoriteMessage(ChatMessage message) {
        confirmDeleteLocalMessage(message);
    }

    /**
     * Recalls the message for the whole group.
     */
    void destroyMessage(ChatMessage message) {
        remoteDestroyMessage(message);
    }

    /**
     * Turns a message into an attention message of the group's board, or back.
     */
    void toggleAttentionMessage(ChatMessage message, boolean cancel) {
        // Cancelling stores an empty string, otherwise "attention". The message is saved, then
        // just this one message is refreshed in the pool.
        message.setmAttention(cancel ? "" : "attention");
        MessageManager.getInstance().updateIMMessage(message);
        messagePool.updateOneMessage(message);
    }

    void prepareCloudTransmit(ChatMessage message) {
        // Only the read status is changed to "success" and saved.
        message.setReadStatus("success");
        MessageManager.getInstance().updateIMMessage(message);
    }

    String getQRCodeImagePath(ChatMessage message) {
        return resolveQrSource(message);
    }

    void openDlpViewer(ChatMessage message) {
        openDlpSetting(message);
    }

    /**
     * The group's title icon: the group's information.
     */
    void handleViewClick(View v) {
        startGroupInfo();
    }

    /**
     * The member count under the title: the group's information with its members.
     */
    void onGroupViewClick(View v) {
        startGroupInfo();
    }

    /**
     * The attention icon switches attention messages on and off (owner and managers only).
     */
    void onGroupOptionClick(View v) {
        // isAttentionAllowed ignores its message argument, so null is accepted; it checks
        // owner-or-manager for my username.
        if (!isAttentionAllowed(null)) {
            getIBaseActivity().showToast(StringRes.only_owner_or_manager_can_atten);
            return;
        }
        // Toggles the mode: "attention" switches it off, and any other value, null included,
        // switches it on.
        setAttentionMode(!"attention".equals(attentionType));
    }

    /**
     * A member picked in the mention list: "@" + their name goes into the text and they are told.
     */
    void handleItemClick(View v) {
        // The tag is the GroupUser that showAtMemberList set on the row.
        GroupUser member = (GroupUser) v.getTag();
        if (atMemberDialog != null) {
            atMemberDialog.dismiss();
        }
        // The list is created on first use and each user is added once. Picking the same member
        // twice inserts the name twice but records them once.
        if (atUserList == null) {
            atUserList = new ArrayList<>();
        }
        if (!atUserList.contains(member.getUser())) {
            atUserList.add(member.getUser());
        }
        // getSelectionStart is -1 when there is no cursor, so Math.max inserts at 0 instead;
        // otherwise the name and a space follow the cursor, just after the typed "@".
        int at = chatInputEdit.getSelectionStart();
        chatInputEdit.getText().insert(Math.max(at, 0), member.getDisplayName() + " ");
    }

    /**
     * The mention hint: shows the message that mentions me.
     */
    void handleOtherClick(View v) {
        // The hint is cleared before the lookup, so it disappears even when the message is no
        // longer shown.
        ChatMessage msg = atMessageHandler.lastMention;
        atMessageHandler.clear();
        if (msg == null) {
            return;
        }
        List<ChatMessage> shown = ((MessagePoolPresenterImpl) messagePool).getMessages();
        // indexOf gives -1 when the message is not among the loaded messages, and then nothing
        // scrolls.
        int position = shown.indexOf(msg);
        if (position >= 0) {
            positioningMessageListView(position, false, 0);
        }
    }

    private void startGroupInfo() {
        Intent intent = new Intent(this, GroupInfoActivity.class);
        intent.putExtra("aim_group", group.getName());
        startActivity(intent);
    }

    /**
     * The members of the group but me, to mention one.
     */
    private void showAtMemberList() {
        // Lists every member who has a user, except me, matched by name.
        String me = AppConfigManager.getInstance().getUsername();
        LinearLayout rows = new LinearLayout(this);
        rows.setOrientation(LinearLayout.VERTICAL);
        for (GroupUser member : group.getMemberMap().values()) {
            // Members without a user cannot be recorded in atUserList, so they are left out.
            if (member.getUser() == null || me.equals(member.getName())) {
                continue;
            }
            TextView row = new TextView(this);
            row.setText(member.getDisplayName());
            row.setPadding(40, 30, 40, 30);
            row.setTag(member);
            row.setOnClickListener(new GroupChatItemClickListener(this, this));
            rows.addView(row);
        }
        // When no one else qualifies, no dialog opens and atMemberDialog keeps its previous value.
        if (rows.getChildCount() == 0) {
            return;
        }
        ScrollView list = new ScrollView(this);
        list.addView(rows);
        // A touch outside closes the dialog; otherwise a pick in handleItemClick dismisses it.
        atMemberDialog = new CommonDialog(this).setTitle(getString(StringRes.choose_at_member))
                .setContentView(list).setViewWidth(236).setCanceledOnTouchOutside(true);
        atMemberDialog.show();
    }

    /**
     * Typing "@" opens the member list.
     */
    private class AtInputWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Only a single inserted character that is "@" opens the list. Typing "hi @" opens it
            // at the "@", while pasting "@bob" or deleting text does not.
            if (count == 1 && s.charAt(start) == '@') {
                showAtMemberList();
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    }

    /**
     * Keeps the newest received message of the group that mentions me, until it is looked at.
     */
    class AtMessageHandler {
        final TextView hintView;
        ChatMessage lastMention;

        AtMessageHandler(TextView hintView) {
            this.hintView = hintView;
        }

        /**
         * Only received messages whose mention list contains my username count.
         */
        boolean mentionsMe(ChatMessage msg) {
            return "recv_message".equals(msg.getDir()) && msg.getmBeAtJidsList() != null
                    && msg.getmBeAtJidsList().contains(AppConfigManager.getInstance().getUsername());
        }

        /**
         * Looks for an unread message that mentions me among those shown, and shows the hint.
         */
        void checkAtMessage() {
            // The loop has no break, so the last matching unread message in the pool's order wins.
            // A previous lastMention stays when nothing matches.
            for (ChatMessage msg : ((MessagePoolPresenterImpl) messagePool).getMessages()) {
                if (mentionsMe(msg) && !"read".equals(msg.getReadStatus())) {
                    lastMention = msg;
                }
            }
            if (lastMention != null) {
                hintView.setText(getString(StringRes.somebody_at_you, senderName(lastMention)));
                hintView.setVisibility(View.VISIBLE);
            }
        }

        private String senderName(ChatMessage msg) {
            // Someone who is not a member is named by the part of their jid before "@", so
            // "bob@server" shows as "bob".
            GroupUser sender = group.getMemberByJID(msg.getFrom());
            return sender == null ? msg.getFrom().split("@")[0] : sender.getDisplayName();
        }

        /**
         * Forgetting the mention and hiding the hint go together, so the hint never points to a
         * message that was already consumed.
         */
        void clear() {
            lastMention = null;
            hintView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initInputViews() {
        // The send button routes through GroupChatSendClickListener, which calls back into
        // sendText or sendTextWithReply.
        sendButton.setOnClickListener(new GroupChatSendClickListener(this));
        // the "more" panel: a voice or a video conference of the group, a red packet, a vote
        findViewById(ResourceIds.btn_voip).setOnClickListener(v -> ActivityNavigator.prepareAVCall(this, getName(), false, false));
        findViewById(ResourceIds.btn_video_call).setOnClickListener(v -> ActivityNavigator.prepareAVCall(this, getName(), true, false));
        findViewById(ResourceIds.ll_red_package).setOnClickListener(v -> ActivityNavigator.startSendRedPacketActivity(this, getWith(), chatType));
        findViewById(ResourceIds.iv_vote_launcher).setOnClickListener(v -> ActivityNavigator.startLaunchVoteActivity(this, getName()));
    }

    @Override
    protected void inflateTitle() {
        updateTitleView();
    }

    @Override
    protected void updateTitleView() {
        userInfoNameText.setText(getDisplayName());
    }

    /**
     * getName is the group's simple name, used for calls and votes; getWith is the full name that
     * messages and events carry.
     */
    @Override
    protected String getName() {
        return group.getSimpleName();
    }

    @Override
    protected String getWith() {
        return group.getName();
    }

    @Override
    protected String getDisplayName() {
        return group.getNickName();
    }

    @Override
    protected void playNextAudio(ChatMessage message) {
        playAudioMessage(message, false);
    }

    @Override
    protected void confirmMultiOtherOp(int selected) {
        classifySelectedMessages();
    }

    /**
     * The other chat is opened first, then this one finishes, so only one chat screen stays open.
     */
    @Override
    protected void handleChatSwitch(String target) {
        startChatWith(target);
        finish();
    }

    @Override
    protected boolean canRemoteDestroyInGroup() {
        // Recalling a message for the whole group needs the same owner-or-manager check as
        // attention messages.
        return group.isOwnerOrManager(ak.im.sdk.manager.AppConfigManager.getInstance().getUsername());
    }

    @Override
    protected boolean isAttentionAllowed(ChatMessage message) {
        return group.isOwnerOrManager(ak.im.sdk.manager.AppConfigManager.getInstance().getUsername());
    }

    @Override
    protected boolean isAllowNoshot() {
        // Group chats always allow the no-screenshot option.
        return true;
    }

    @Override
    protected void refreshChatView() {
        // The adapter is null until bindListViewAdapter has run, so there is nothing to refresh
        // before then.
        if (chatAdapter != null) {
            chatAdapter.notifyDataSetChanged();
        }
    }
}
