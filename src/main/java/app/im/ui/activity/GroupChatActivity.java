package app.im.ui.activity;

import ak.im.module.ChatMessage;
import app.im.LayoutRes;
import app.presenter.impl.MessagePoolPresenterImpl;

import android.os.Bundle;

import im.ui.view.ChatAdapter;

/**
 * The chat of a group ("aim_group", the group's jid; BaseChatActivity finds the group).
 */
public class GroupChatActivity extends BaseChatActivity {

    /**
     * True while a long text is being sent piece by piece.
     */
    boolean continueSending;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (group == null) {
            return;
        }
        setContentView(LayoutRes.chat_activity);
        initViews();
        bindClickListeners();
        messagePool = new MessagePoolPresenterImpl(this, this, getWith(), chatType);
        initChatView();
        initTopic();
        messagePool.loadMessageFromDatabase(true);
    }

    @Override
    public void bindListViewAdapter(ChatAdapter adapter) {
        chatAdapter = adapter;
        super.bindListViewAdapter(adapter);
    }

    void sendText(String text, String destroy, boolean jumpToBottom, String attention) throws Exception {
        sendTextInternal(text, null, destroy, jumpToBottom, attention);
    }

    void sendTextWithReply(String text, ChatMessage replyRef, String destroy, boolean jumpToBottom, String attention) throws Exception {
        sendTextInternal(text, replyRef, destroy, jumpToBottom, attention);
    }

    @Override
    protected void initInputViews() {
        sendButton.setOnClickListener(new GroupChatSendClickListener(this));
    }

    @Override
    protected void inflateTitle() {
        updateTitleView();
    }

    @Override
    protected void updateTitleView() {
        userInfoNameText.setText(getDisplayName());
    }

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

    @Override
    protected void handleChatSwitch(String target) {
        startChatWith(target);
        finish();
    }

    @Override
    protected boolean canRemoteDestroyInGroup() {
        return group.isOwnerOrManager(ak.im.sdk.manager.AppConfigManager.getInstance().getUsername());
    }

    @Override
    protected boolean isAttentionAllowed(ChatMessage message) {
        return group.isOwnerOrManager(ak.im.sdk.manager.AppConfigManager.getInstance().getUsername());
    }

    @Override
    protected boolean isAllowNoshot() {
        return true;
    }

    @Override
    protected void refreshChatView() {
        if (chatAdapter != null) {
            chatAdapter.notifyDataSetChanged();
        }
    }
}
