/*
 * One-to-one chat screen built on BaseChatActivity. onCreate resolves the partner from the
 * aim_user extra, then sets up the views and MessagePoolPresenterImpl and loads stored messages.
 * Most of the package-private methods are thin bridges to base-class operations, reachable by the
 * listeners it hands itself to, such as MessageLongClickListener and SendMessageClickListener. The
 * overrides set the one-to-one rules: no group recall, no attention marks, isAllowNoshot true, and
 * opening another chat closes this one.
 */
package app.im.ui.activity;

import ak.im.module.ChatMessage;
import ak.im.module.MsgLongClickMenuItem;
import ak.im.module.User;
import ak.im.sdk.manager.MessageManager;
import ak.im.sdk.manager.UserManager;
import app.im.LayoutRes;
import app.im.ResourceIds;
import app.im.utils.ActivityNavigator;
import ak.im.sdk.manager.AppConfigManager;
import org.pjsip.pjsua2.app.VoIpManager;
import app.im.utils.Logger;
import app.presenter.impl.MessagePoolPresenterImpl;

import android.os.Bundle;
import android.view.View;

import io.reactivex.Observable;

import java.util.ArrayList;

import im.ui.view.ChatAdapter;

/**
 * The chat with one user ("aim_user", a jid). Bots and channels are chats of their own chat type
 * with the same screen.
 */
public class ChatActivity extends BaseChatActivity {

    private static final String TAG = "ChatActivity";

    long lastClickTime;

    /**
     * Extra data sent with the next text; cleared once it is sent.
     */
    String pendingSendExtra = "";

    private String with;

    private User chatUser;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        with = getIntent().getStringExtra("aim_user");
        // Without a partner jid there is nothing to show, so the screen closes before any layout
        // is set.
        if (with == null) {
            Logger.w(TAG, "no chat partner");
            finish();
            return;
        }
        // The contacts are checked first; failing that, the user is looked up by the name taken
        // from the jid.
        chatUser = UserManager.getInstance().getUserIncontacters(with);
        if (chatUser == null) {
            chatUser = UserManager.getInstance().getUserInfoByName(UserManager.getInstance().getUserNameByJid(with), true, false);
        }
        setContentView(LayoutRes.chat_activity);
        initViews();
        bindClickListeners();
        // The presenter is built with getWith(), so with must already be set; chatType comes from
        // the base class.
        messagePool = new MessagePoolPresenterImpl(this, this, getWith(), chatType);
        initChatView();
        initTopic();
        messagePool.loadMessageFromDatabase(true);
        maybeTransformMessage();
    }

    @Override
    public void bindListViewAdapter(ChatAdapter adapter) {
        // Keeping the adapter here lets refreshChatView redraw it later; the long-click listener
        // is set after the base binding.
        chatAdapter = adapter;
        super.bindListViewAdapter(adapter);
        adapter.setLongClickListener(new MessageLongClickListener(this));
    }

    /**
     * The menu's own items for the message (reply, copy, forward, delete, recall ...).
     */
    Observable<ArrayList<MsgLongClickMenuItem>> getBaseMenuItems(ChatMessage message) {
        return buildLongClickMenu(message);
    }

    /**
     * Items that need the message's content looked at (a QR code in an image).
     */
    Observable<ArrayList<MsgLongClickMenuItem>> getExtraMenuItems(ChatMessage message) {
        return queryQrMenuItems(message);
    }

    void replyToMessage(ChatMessage message, String name) {
        showReplyView(message, name);
    }

    /**
     * Deletes the message here only, after the user confirms.
     */
    void deleteMessage(ChatMessage message) {
        confirmDeleteLocalMessage(message);
    }

    /**
     * Recalls the message: destroyed at the other side too.
     */
    void recallMessage(ChatMessage message) {
        remoteDestroyMessage(message);
    }

    /**
     * Recalls a text just sent and puts it back in the input box.
     */
    void showMessageMenu(ChatMessage message, View anchor) {
        recallAndEdit(message, anchor);
    }

    void saveMessage(ChatMessage message) {
        MessageManager.getInstance().updateIMMessage(message);
    }

    String decodeQrCode(ChatMessage message) {
        return resolveQrSource(message);
    }

    void openDlpViewer(ChatMessage message) {
        openDlpSetting(message);
    }

    void showPGDialog(String title, String message) {
        getIBaseActivity().showPGDialog(title, message);
    }

    /**
     * Plain and reply sends share sendTextInternal; only the reply passes a referenced message,
     * and the plain one passes null.
     */
    void sendTextMessage(String text, String destroy, boolean jumpToBottom, String attention) throws Exception {
        sendTextInternal(text, null, destroy, jumpToBottom, attention);
    }

    void sendReplyTextMessage(String text, ChatMessage replyRef, String destroy, boolean jumpToBottom, String attention) throws Exception {
        sendTextInternal(text, replyRef, destroy, jumpToBottom, attention);
    }

    @Override
    protected void initInputViews() {
        sendButton.setOnClickListener(new SendMessageClickListener(this));
        // the "more" panel: a voice or a video call with the user, a red packet for the user
        findViewById(ResourceIds.btn_voip).setOnClickListener(v -> VoIpManager.getInstance().startCallActivity(
                AppConfigManager.getInstance().getUsername(), getName(), "voip_p2p_call", 1));
        // Video differs from the voice button above only by passing 2 instead of 1; both name the
        // partner by getName(), which is null if no User was found.
        findViewById(ResourceIds.btn_video_call).setOnClickListener(v -> VoIpManager.getInstance().startCallActivity(
                AppConfigManager.getInstance().getUsername(), getName(), "voip_p2p_call", 2));
        findViewById(ResourceIds.ll_red_package).setOnClickListener(v -> ActivityNavigator.startSendRedPacketActivity(this, with, chatType));
        findViewById(ResourceIds.iv_vote_launcher).setVisibility(View.GONE);
    }

    @Override
    protected void inflateTitle() {
        // The title is built the same way at first inflation and on later updates.
        updateTitleView();
    }

    @Override
    protected void updateTitleView() {
        userInfoNameText.setText(getDisplayName());
    }

    @Override
    protected String getName() {
        return chatUser == null ? null : chatUser.getName();
    }

    @Override
    protected String getWith() {
        return with;
    }

    @Override
    protected String getDisplayName() {
        // Without a User, the raw jid is shown as the title.
        return chatUser == null ? with : chatUser.getDisplayName();
    }

    @Override
    protected void playNextAudio(ChatMessage message) {
        playAudioMessage(message, false);
    }

    @Override
    protected void confirmMultiOtherOp(int selected) {
        // The selection count is not used here.
        classifySelectedMessages();
    }

    @Override
    protected void handleChatSwitch(String target) {
        // Switching to another chat starts its screen and closes this one, so the two do not
        // stack.
        startChatWith(target);
        finish();
    }

    @Override
    protected boolean canRemoteDestroyInGroup() {
        // One-to-one chats never take the group recall path, and attention marks are refused for
        // every message.
        return false;
    }

    @Override
    protected boolean isAttentionAllowed(ChatMessage message) {
        return false;
    }

    @Override
    protected boolean isAllowNoshot() {
        return true;
    }

    @Override
    protected void refreshChatView() {
        // The adapter is null until bindListViewAdapter has run, so an early refresh does nothing.
        if (chatAdapter != null) {
            chatAdapter.notifyDataSetChanged();
        }
    }
}
