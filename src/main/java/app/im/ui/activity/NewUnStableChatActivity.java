/*
 * Runs a temporary one-to-one chat through the core service binder. onCreate tells an incoming
 * call from an outgoing one by the call-info extra, picks the chat id and binds AKCoreService. An
 * outgoing call polls until the binder is set, then sends the invitation. Call-state broadcasts
 * for this chat id connect, end or reload the chat. Messages are sent through MessageManager;
 * database reads, update events and send results all merge into one list that MessageAdapter
 * draws. The ended flag ensures that leaving the screen without an explicit end still sends a
 * hangup, and sends only one.
 */
package app.im.ui.activity;

import ak.aidl.ServiceStubs;
import ak.im.module.ChatMessage;
import ak.im.module.DownloadInfo;
import ak.im.module.UnStableCallInfo;
import ak.im.module.User;
import ak.im.receiver.UnStableChatStatusReceiver;
import ak.im.sdk.manager.MessageDbManager;
import ak.im.sdk.manager.MessageManager;
import ak.im.sdk.manager.UserManager;
import ak.im.service.AKCoreService;
import ak.im.ui.view.listener.DownloadUi;
import app.event.ChatMessageUpdateEvent;
import app.im.AppConstants;
import app.im.LayoutRes;
import app.im.ResourceIds;
import app.im.StringRes;
import app.im.utils.ActivityNavigator;
import app.im.utils.CommonUtils2;
import app.im.utils.EventHelper;
import app.im.utils.Logger;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.RemoteException;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import im.ui.view.FaceRelativeLayout;
import im.ui.view.FileDownloadAdapter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 临时会话 (unstable chat) with one user, through the core service's ServiceStubs binder. Started
 * with "aim_user" (the jid) it invites that user; started with the UnStableCallInfo of a received
 * invitation (UnStableChatStatusReceiver.EXTRA_CALL_INFO) it offers accept and busy. Once both are
 * in, messages of chat type "unstable" go both ways; hanging up (here or there) ends the chat and
 * removes its messages.
 */
public class NewUnStableChatActivity extends SwipeBackActivity implements DownloadUi {

    private static final String TAG = "NewUnStableChatActivity";

    /**
     * This activity, used as the Context for the adapter's rows and click listeners.
     */
    Activity context;
    /**
     * Stays null until the service connection sets it; every call below checks for null first.
     */
    ServiceStubs chatService;
    boolean serviceBound;
    User chatUser;
    FaceRelativeLayout inputPanel;

    private String chatJid;
    /**
     * Names this chat in every service call, in the state broadcasts and as the owner of sent
     * messages.
     */
    private String chatId;
    private boolean incoming;
    /**
     * Set by busy, hangup or a destroy broadcast, so onDestroy does not send a second hangup.
     */
    private boolean ended;
    private TextView stateTxt;
    private View answerLayout;
    private EditText contentInput;
    /**
     * Shared with MessageAdapter; loadMessages rebuilds it and refreshMessageItem patches it.
     */
    private final List<ChatMessage> messages = new ArrayList<>();
    private final MessageAdapter adapter = new MessageAdapter();
    private final ChatServiceConnection connection = new ChatServiceConnection(this);

    private final BroadcastReceiver stateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context c, Intent intent) {
            UnStableCallInfo info = intent.getParcelableExtra(UnStableChatStatusReceiver.EXTRA_CALL_INFO);
            // Broadcasts for another chat id are ignored, so several chats can share the action.
            if (info == null || chatId == null || !chatId.equals(info.getUnStableChatID())) {
                return;
            }
            // Any state other than these three is ignored.
            if ("callstate_accept".equals(info.getState())) {
                showConnected();
            } else if ("callstate_destroy".equals(info.getState())) {
                // Marked ended first, so onDestroy does not hang up a chat the other side already
                // closed.
                ended = true;
                finish();
            } else if ("callstate_msgdestroyed".equals(info.getState())) {
                // Messages were removed, so the list is rebuilt from the database and drops them.
                loadMessages();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        setContentView(LayoutRes.new_unstable_chat_activity);
        UnStableCallInfo info = getIntent().getParcelableExtra(UnStableChatStatusReceiver.EXTRA_CALL_INFO);
        // The call-info extra alone decides whether this side answers or invites.
        incoming = info != null;
        chatJid = incoming ? info.getJID() : getIntent().getStringExtra("aim_user");
        // An outgoing chat gets a fresh id from genMessageUniqueId; an incoming one uses the
        // inviter's.
        chatId = incoming ? info.getUnStableChatID() : CommonUtils2.genMessageUniqueId();
        chatUser = UserManager.getInstance().getUserIncontacters(chatJid);
        if (chatUser == null) {
            // A jid that is not a contact falls back to looking the user up by the name taken from
            // the jid.
            chatUser = UserManager.getInstance().getUserInfoByName(UserManager.getInstance().getUserNameByJid(chatJid), true, false);
        }
        getIBaseActivity().setBackText(StringRes.unstable_chat_title);
        // Back ends the chat rather than just closing the screen.
        findViewById(ResourceIds.tv_title_back).setOnClickListener(v -> hangup());
        ((TextView) findViewById(ResourceIds.user_info_name)).setText(chatUser.getDisplayName());
        stateTxt = findViewById(ResourceIds.unstable_call_txt);
        answerLayout = findViewById(ResourceIds.rl_select);
        inputPanel = findViewById(ResourceIds.chat_input_layout);
        inputPanel.setActivityContext(this);
        contentInput = findViewById(ResourceIds.chat_content);
        ((ListView) findViewById(ResourceIds.message_list)).setAdapter(adapter);
        findViewById(ResourceIds.calling_cancel_btn).setOnClickListener(v -> hangup());
        findViewById(ResourceIds.btn_accept).setOnClickListener(v -> accept());
        findViewById(ResourceIds.btn_reject).setOnClickListener(v -> busy());
        findViewById(ResourceIds.chat_normal_sendbtn).setOnClickListener(v -> sendText());
        findViewById(ResourceIds.chat_voice_btn).setOnClickListener(new VoiceToggleClickListener(this, this));

        // Registered before the invitation can go out, so an early accept is not missed.
        registerReceiver(stateReceiver, new IntentFilter(AppConstants.unstableChatCallStateAction));
        EventHelper.register(this);
        // BIND_AUTO_CREATE starts the service if it is not already running.
        bindService(new Intent(this, AKCoreService.class), connection, BIND_AUTO_CREATE);
        if (incoming) {
            stateTxt.setText(getString(StringRes.unstable_chat_invited, chatUser.getDisplayName()));
            answerLayout.setVisibility(View.VISIBLE);
        } else {
            stateTxt.setText(getString(StringRes.unstable_chat_inviting, chatUser.getDisplayName()));
            // Sent only once the binder is available; see inviteWhenBound.
            inviteWhenBound();
        }
    }

    private String myName() {
        return UserManager.getInstance().getUserMe().getDisplayName();
    }

    /**
     * The invitation goes out through the service once it is bound.
     */
    private void inviteWhenBound() {
        // Polling stops once the screen is finishing.
        if (isFinishing()) {
            return;
        }
        if (chatService == null) {
            // Checks again every 100 ms with no limit. If the service binds 350 ms after the first
            // check, the invitation goes out on the fifth check.
            getIBaseActivity().getMainHandler().postDelayed(this::inviteWhenBound, 100);
            return;
        }
        try {
            chatService.make_unstablechat_call(chatJid, chatId, myName());
        } catch (RemoteException e) {
            // A failed invitation is only logged; the screen stays in its inviting state.
            Logger.w(TAG, "invite failed:" + e.getMessage());
        }
    }

    private void accept() {
        // A tap before binding does nothing, and the user can tap again.
        if (chatService == null) {
            return;
        }
        try {
            chatService.unstablechat_accept(chatJid, chatId, myName());
        } catch (RemoteException e) {
            Logger.w(TAG, "accept failed:" + e.getMessage());
            // The chat is shown as connected only after the service accepted the call.
            return;
        }
        showConnected();
    }

    private void busy() {
        // Set before the service call, so the screen ends as busy even when the service is not
        // bound.
        ended = true;
        if (chatService != null) {
            try {
                chatService.unstablechat_busy(chatJid, chatId, myName());
            } catch (RemoteException e) {
                Logger.w(TAG, "busy failed:" + e.getMessage());
            }
        }
        finish();
    }

    private void hangup() {
        // Set before the service call, so the finish below does not cause onDestroy to hang up
        // again.
        ended = true;
        if (chatService != null) {
            try {
                chatService.unstablechat_hangup(chatJid, chatId, myName());
            } catch (RemoteException e) {
                Logger.w(TAG, "hang up failed:" + e.getMessage());
            }
        }
        finish();
    }

    /**
     * Reached from accept on the answering side and from the accept broadcast on the inviting
     * side.
     */
    private void showConnected() {
        answerLayout.setVisibility(View.GONE);
        inputPanel.setVisibility(View.VISIBLE);
        stateTxt.setText(getString(StringRes.unstable_chat_connected, chatUser.getDisplayName()));
        loadMessages();
    }

    private void sendText() {
        String text = contentInput.getText().toString();
        // Whitespace-only text is not sent, but other text is sent untrimmed.
        if (TextUtils.isEmpty(text.trim())) {
            return;
        }
        // The input is cleared before sending, so a failed send must be retried from the list.
        contentInput.setText("");
        ChatMessage msg = MessageManager.generateOneTextMessage(text, "unstable", chatJid, "never_burn", null, null);
        // The owner ties the message to this chat id.
        msg.setUnStableChatOwner(chatId);
        // Saving and sending run on an IO thread. The result comes back to the main thread and
        // replaces or adds the row.
        MessageManager.saveAndSendMessages(msg).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::refreshMessageItem, e -> {
                    Logger.w(TAG, "send failed:" + e.getMessage());
                    // An error marks the message "error", so its row shows (!) and a tap resends
                    // it.
                    msg.setStatus("error");
                    refreshMessageItem(msg);
                });
    }

    /**
     * The stored messages of this chat, oldest first.
     */
    private void loadMessages() {
        messages.clear();
        // Loads every message with this jid and keeps only those of chat type "unstable".
        for (ChatMessage one : MessageDbManager.getIntance().queryMessagesByWith(chatJid)) {
            if ("unstable".equals(one.getChatType())) {
                messages.add(one);
            }
        }
        adapter.notifyDataSetChanged();
    }

    public void onEventMainThread(ChatMessageUpdateEvent event) {
        ChatMessage msg = event.message;
        // Updates for other jids or chat types are ignored.
        if (msg != null && "unstable".equals(msg.getChatType()) && chatJid.equals(msg.getWith())) {
            refreshMessageItem(msg);
        }
    }

    /**
     * Matches on unique id: a known message replaces its row, and a new one is appended. So a send
     * result first adds a row and later updates it.
     */
    void refreshMessageItem(ChatMessage msg) {
        for (int i = 0; i < messages.size(); i++) {
            if (messages.get(i).getUniqueId().equals(msg.getUniqueId())) {
                messages.set(i, msg);
                adapter.notifyDataSetChanged();
                return;
            }
        }
        messages.add(msg);
        adapter.notifyDataSetChanged();
    }

    /**
     * A file status change redraws every row.
     */
    void refreshFileStatus() {
        adapter.notifyDataSetChanged();
    }

    void openFile(ChatMessage msg) {
        // Without an attachment or source uri there is nothing to open.
        if (msg.getAttachment() == null || msg.getAttachment().getSrcUri() == null) {
            return;
        }
        ActivityNavigator.openFile(this, msg.getAttachment().getSrcUri(), msg, null);
    }

    void resendMessage(ChatMessage msg) {
        // The status is set to "inprogress" both in memory and in the database before the message
        // is queued again.
        msg.setStatus("inprogress");
        MessageManager.getInstance().updateStatusByUniqueId(msg.getUniqueId(), "inprogress");
        refreshMessageItem(msg);
        // Anything with an attachment whose type is not "text" goes through the file path; the
        // rest goes through the text path.
        boolean file = msg.getAttachment() != null && !"text".equals(msg.getType());
        MessageManager.addHandlerIntoSender(file ? MessageManager.getInstance().handleFileMsgBeforeSend(msg)
                : MessageManager.getInstance().handleTxtMsgBeforeSend(msg, true));
    }

    @Override
    public FileDownloadAdapter getAdapter() {
        return adapter;
    }

    @Override
    protected void onDestroy() {
        EventHelper.unregister(this);
        unregisterReceiver(stateReceiver);
        // Hangs up only when leaving for good and no end was sent yet; a configuration recreate
        // does not end the chat.
        if (!ended && isFinishing()) {
            hangup();
        }
        // Unbinds only when serviceBound says a binding exists.
        if (serviceBound) {
            unbindService(connection);
        }
        super.onDestroy();
    }

    /**
     * One line a message: who sent it and its text or file name. A tap on a file downloads or
     * opens it; a tap on a message that failed sends it again.
     */
    class MessageAdapter extends BaseAdapter implements FileDownloadAdapter {
        @Override
        public int getCount() {
            return messages.size();
        }

        @Override
        public ChatMessage getItem(int position) {
            return messages.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled row is reused only when it is a TextView; otherwise a new one is created.
            TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
            ChatMessage msg = getItem(position);
            // Direction "send_message" labels the line with my name; everything else gets the
            // other user's name.
            boolean mine = "send_message".equals(msg.getDir());
            // File-type messages show their source uri in place of the content.
            String text = msg.getAttachment() != null && msg.getAttachment().getSrcUri() != null && !"text".equals(msg.getType())
                    ? msg.getAttachment().getSrcUri() : msg.getContent();
            view.setText((mine ? myName() : chatUser.getDisplayName()) + ": " + text
                    + ("error".equals(msg.getStatus()) ? " (!)" : ""));
            view.setTag(msg);
            // A failed message gets the resend tap even if it is a file. Other rows clear their
            // listener, because recycled rows keep old ones.
            if ("error".equals(msg.getStatus())) {
                view.setOnClickListener(new ResendClickListener(NewUnStableChatActivity.this, context));
            } else if ("file".equals(msg.getType()) || "image".equals(msg.getType())
                    || "video".equals(msg.getType()) || "audio".equals(msg.getType())) {
                view.setOnClickListener(new FileDownloadClickListener(NewUnStableChatActivity.this, context));
            } else {
                view.setOnClickListener(null);
            }
            return view;
        }

        @Override
        public void updateItemWhenDownloadingFile(DownloadInfo info) {
            notifyDataSetChanged();
        }
    }
}
