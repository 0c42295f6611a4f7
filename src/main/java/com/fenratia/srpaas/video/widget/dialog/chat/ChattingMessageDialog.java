/*
 * Chat window shown as a dialog for one recipient or for a group. It lists past messages through
 * ChatMessageAdapter and keeps the send button enabled only while the recipient is online and the
 * input holds text. A send press is turned into a ChatModel and handed to the callback registered
 * with setClicklistener. The constructor copies the recipient's term id, name, online flag and
 * suid plus the sender's suid; a term id of -1 marks a group send that fans out to every online
 * participant with a positive term id. The views are created in onCreate, so setChatMessageList
 * and updateChatMemberInfo fail inside their try blocks if they are called before then.
 */
package com.fenratia.srpaas.video.widget.dialog.chat;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenratia.srpaas.base.util.CommonUtils;
import com.fenratia.srpaas.base.util.log.SRLog;
import com.fenratia.srpaas.video.R;
import com.fenratia.srpaas.video.adapter.ChatMessageAdapter;
import com.fenratia.srpaas.video.model.entry.ChatModel;
import com.fenratia.srpaas.video.model.entry.MemberInfo;
import com.fenratia.srpaas.video.model.entry.sendMessage;
import com.fenratia.srpaas.video.util.InputFilterForSpaceUtil;
import com.fenratia.srpaas.video.util.SoftKeyboardStateHelper;
import com.fenratia.srpaas.video.util.ToolsVideoUtil;
import com.fenratia.srpaas.video.widget.dialog.ToastCommom;

import java.util.ArrayList;
import java.util.List;

import org.fenratia.huijian.hd.basemodule.configure.BaseAppConfigure;
import org.fenratia.huijian.hd.basemodule.util.GsonUtil;
import org.fenratia.huijian.hd.basemodule.util.PlatFormTypeUtil;
import org.fenratia.huijian.hd.basemodule.util.StringUtil;
import org.fenratia.srpaas.entry.SendMessageTerm;

public class ChattingMessageDialog extends Dialog {

    /**
     * The application context is used for inflation, resources and toasts instead of the context
     * passed to the constructor.
     */
    private Context mContext;
    SRLog log = new SRLog(ChattingMessageDialog.class.getName(), BaseAppConfigure.LOG_LEVE);
    private LinearLayout edit_message_layout;
    private ImageView btnBack;
    private TextView tvContent;
    private TextView tvBtn;
    private TextView tvTxt;
    private ListView message_list;
    private EditText btn_edit_message;
    private Button btn_message_send;
    private ClickListenerInterface clickListener;

    private ChatMessageAdapter messageAdapter;
    private MemberInfo memberInfo;
    /**
     * Read only for group sends; updateChatMemberInfo replaces it.
     */
    private List<MemberInfo> participantList = null;

    /**
     * Cleared and refilled on every send press, then placed in the outgoing ChatModel.
     */
    private List<SendMessageTerm> receiverTermIdList = new ArrayList<SendMessageTerm>();
    private SendMessageTerm sendMessageTerm = null;

    private sendMessage sendMessage;
    private ChatModel chatModel;
    private List<ChatModel> getChatMessageList = null;
    /**
     * -1 selects the group branch on send; 0 remains when the constructor received no recipient.
     */
    private int toTermId = 0;
    private String toTermName = "";
    private boolean isOnline = false;
    /**
     * Key that updateChatMemberInfo uses to find the recipient in a new participant list; 0
     * disables that lookup.
     */
    private int toSuid = 0;
    private int fromSuid = 0;
    /**
     * Checked twice: it is passed to the input filter while typing, and the send handler compares
     * the message length with it.
     */
    private int mMaxLength = 256;


    public ChattingMessageDialog(Context context, int theme, List<MemberInfo> participantList, MemberInfo to, MemberInfo from, List<ChatModel> getChatMessageList) {
        super(context, theme);
        this.mContext = context.getApplicationContext();
        this.participantList = participantList;
        // A null recipient keeps the defaults (term id 0, empty name, offline), so the send button
        // stays disabled.
        if (to != null) {
            toTermId = to.getTermid();
            toTermName = to.getTername();
            isOnline = to.isOnline();
            toSuid = to.getSuid();
        }
        if (from != null) {
            fromSuid = from.getSuid();
        }
        this.getChatMessageList = getChatMessageList;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }


    /**
     * On pads the window is centred, sized by ToolsVideoUtil and dimmed, and neither back nor an
     * outside touch closes it; elsewhere it fills the screen, sits at the bottom and closes on
     * either.
     */
    private void init() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.sr_chat_message_layout, null);
        applyCompat();
        setContentView(view);
        findview(view);
        if (CommonUtils.isPad(mContext)) {
            Window win = getWindow();
            WindowManager.LayoutParams lp = win.getAttributes();
            lp.width = ToolsVideoUtil.getPadDialogWidth(mContext);
            lp.height = ToolsVideoUtil.getPadDialogHeight(mContext);
            lp.dimAmount = 0.6f;// 黑暗度
            lp.gravity = Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL;
            win.setAttributes(lp);
            this.setCancelable(false);// 按返回键不能关闭
            this.setCanceledOnTouchOutside(false);// 点击dialog界面其他地方不能关闭
        } else {
            Window win = getWindow();
            WindowManager.LayoutParams lp = win.getAttributes();
            lp.height = WindowManager.LayoutParams.MATCH_PARENT;
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            win.setGravity(Gravity.BOTTOM);
            win.setAttributes(lp);
            this.setCancelable(true);
            this.setCanceledOnTouchOutside(true);// 点击dialog界面其他地方关闭
        }
        // Each time the keyboard opens, the list is asked to select the position equal to the
        // message count, so it moves to the end and the newest message stays in view.
        SoftKeyboardStateHelper softKeyboardStateHelper = new SoftKeyboardStateHelper(edit_message_layout);
        softKeyboardStateHelper.addSoftKeyboardStateListener(new SoftKeyboardStateHelper.SoftKeyboardStateListener() {
            @Override
            public void onSoftKeyboardOpened(int keyboardHeightInPx) {
                if (message_list != null && getChatMessageList != null)
                    message_list.setSelection(getChatMessageList.size());
            }

            @Override
            public void onSoftKeyboardClosed() {
            }
        });

    }

    private void applyCompat() {
        // Only pads that are not a box get the fullscreen flag, and only from KitKat up.
        if (!PlatFormTypeUtil.isBox() && CommonUtils.isPad(mContext)) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                return;
            }
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    private void findview(View view) {
        edit_message_layout = view.findViewById(R.id.edit_message_layout);
        LinearLayout backLayout = view.findViewById(R.id.backLayout);
        btnBack = view.findViewById(R.id.msg_title).findViewById(R.id.btnBack);
        tvContent = view.findViewById(R.id.msg_title).findViewById(R.id.tvContent);
        tvBtn = view.findViewById(R.id.msg_title).findViewById(R.id.tvBtn);
        tvTxt = view.findViewById(R.id.msg_title).findViewById(R.id.tvTxt);
        // Pads get their own background for the message area, title and bottom bar, plus a visible
        // divider line.
        if (CommonUtils.isPad(mContext)) {
            ((RelativeLayout) view.findViewById(R.id.msg_layout)).setBackgroundResource(R.drawable.sr_server_bg);
            ((RelativeLayout) view.findViewById(R.id.msg_title)).setBackgroundColor(mContext.getResources().getColor(R.color.sr_transparents));
            ((LinearLayout) view.findViewById(R.id.bottom_layout)).setBackgroundResource(R.drawable.chat_bottom_bg);
            view.findViewById(R.id.line).setVisibility(View.VISIBLE);
        }
        // The title shows only the back control and the recipient name; the right button and the
        // middle text are hidden.
        tvBtn.setVisibility(View.GONE);
        btnBack.setVisibility(View.VISIBLE);
        backLayout.setOnClickListener(new clickListener());
        // The recipient name shown in the title starts as the one known when the dialog was built.
        tvTxt.setText(toTermName);
        tvContent.setVisibility(View.INVISIBLE);
        message_list = view.findViewById(R.id.message_list);
        btn_edit_message = view.findViewById(R.id.btn_edit_message);
        btn_message_send = view.findViewById(R.id.btn_message_send);

        // The adapter starts with the same list object given to the constructor;
        // setChatMessageList swaps it later.
        messageAdapter = new ChatMessageAdapter(mContext, getChatMessageList);
        message_list.setOverScrollMode(View.OVER_SCROLL_NEVER);
        message_list.setAdapter(messageAdapter);
        if (getChatMessageList != null)
            message_list.setSelection(getChatMessageList.size());
        btn_message_send.setOnClickListener(new clickListener());
        // Sets the starting state before any typing, which is disabled unless the recipient is
        // online and the field already holds text.
        updateBtnSendState();
        // The filter receives the 256-character limit and the overflow message text.
        btn_edit_message.setFilters(new InputFilter[]{new InputFilterForSpaceUtil(mContext, mMaxLength, mContext.getResources().getString(R.string.sr_chat_message_beyond))});
        btn_edit_message.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Both callbacks refresh the button, so its state follows every edit.
                updateBtnSendState();
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateBtnSendState();
            }
        });

    }


    /**
     * A separate instance is attached to each button, and the clicked view's id decides the
     * action.
     */
    private class clickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.backLayout) {
                if (clickListener != null) {
                    clickListener.onCancel();
                }
            } else if (v.getId() == R.id.btn_message_send) {
                try {
                    // An offline recipient gets a toast before the input is read; in a group chat
                    // this flag belongs to the recipient entry, not to the participants.
                    if (!isOnline) {
                        ToastCommom.getInstance().showCenterText(mContext, mContext.getResources().getString(R.string.sr_term_leave_conf));
                        return;
                    }
                    if (btn_edit_message == null)
                        return;
                    String message = btn_edit_message.getText().toString();
                    if (TextUtils.isEmpty(message)) {
                        ToastCommom.getInstance().showCenterText(mContext, mContext.getResources().getString(R.string.sr_send_message_null));
                        return;
                    }
                    log.E("ChattingMessageDialog...chatMessage....message=" + message + "    length=" + message.length() + "  getBytes:" + message.getBytes().length);
                    // With mMaxLength 256, a 257-character message shows the overflow toast and is
                    // not sent, whatever the filter allowed.
                    if (message.length() > mMaxLength) {
                        ToastCommom.getInstance().showCenterText(mContext, mContext.getResources().getString(R.string.sr_chat_message_beyond));
                        return;
                    }
                    if (receiverTermIdList != null) {
                        receiverTermIdList.clear();
                    } else {
                        receiverTermIdList = new ArrayList<SendMessageTerm>();
                    }
                    // Example: with participants at term 5 online, term 0, and term 7 offline,
                    // only term 5 is added. The second argument to sendMessage is 1 for a group
                    // send and 0 for a single recipient.
                    if (toTermId == -1) {
                        if (participantList != null) {
                            int participantList_size = participantList.size();
                            for (int i = 0; i < participantList_size; i++) {
                                memberInfo = participantList.get(i);
                                if (memberInfo != null && memberInfo.getTermid() > 0) {
                                    if (memberInfo.isOnline()) {
                                        log.E("ChattingMessageDialog...chatMessage....发送22..群组");
                                        sendMessageTerm = new SendMessageTerm();
                                        sendMessageTerm.setTermId(memberInfo.getTermid());
                                        receiverTermIdList.add(sendMessageTerm);
                                    }
                                }
                            }
                        }
                        // If no participant qualifies, the receiver list stays empty and the
                        // message is still built and handed on.
                        sendMessage = new sendMessage(message, 1, toSuid, fromSuid);
                    } else {
                        sendMessageTerm = new SendMessageTerm();
                        sendMessageTerm.setTermId(toTermId);
                        receiverTermIdList.add(sendMessageTerm);
                        sendMessage = new sendMessage(message, 0, toSuid, fromSuid);
                    }
                    // The content is the JSON form of the sendMessage object. The input is cleared
                    // even when no listener is set, so that text is discarded.
                    if (clickListener != null) {
                        chatModel = new ChatModel();
                        chatModel.setToTermIdList(receiverTermIdList);
                        chatModel.setContent(GsonUtil.gsonString(sendMessage));
                        clickListener.sendMessage(chatModel);
                    }
                    if (btn_edit_message != null)
                        btn_edit_message.setText("");
                } catch (NullPointerException e) {
                    StringUtil.Exceptionex("", "ChattingMessageDialog......NullPointerException........", e);
                    e.printStackTrace();
                } catch (Exception e) {
                    StringUtil.Exceptionex("", "ChattingMessageDialog......Exception........", e);
                    e.printStackTrace();
                }
            }
        }
    }

    public void setClicklistener(ClickListenerInterface clickListener) {
        this.clickListener = clickListener;
    }

    public interface ClickListenerInterface {
        void onCancel();

        void sendMessage(ChatModel chatModel);
    }

    /**
     * Returns the suid set at construction or refreshed by updateChatMemberInfo.
     */
    public int getCurrentToSuid() {
        return toSuid;
    }

    /**
     * The first entry whose suid equals a non-zero toSuid refreshes the term id, name and online
     * flag; with no match the old values stay. The title and button are refreshed either way, and
     * a null list throws inside the try block.
     */
    public void updateChatMemberInfo(List<MemberInfo> participantList) {
        try {
            this.participantList = participantList;
            int count = this.participantList.size();
            for (int i = 0; i < count; i++) {
                MemberInfo to = this.participantList.get(i);
                if (to != null) {
                    if (this.toSuid != 0 && to.getSuid() == this.toSuid) {
                        toTermId = to.getTermid();
                        toTermName = to.getTername();
                        isOnline = to.isOnline();
                        toSuid = to.getSuid();
                        break;
                    }
                }
            }
            tvTxt.setText(toTermName);
            updateBtnSendState();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The adapter gets the new list and the view scrolls to its end; any failure, a null list
     * included, is caught and printed.
     */
    public void setChatMessageList(List<ChatModel> getChatMessageList) {
        try {
            log.E("ChattingMessageDialog.....更新聊天记录....." + GsonUtil.gsonString(getChatMessageList));
            this.getChatMessageList = getChatMessageList;
            messageAdapter.setChatMessageList(this.getChatMessageList);
            messageAdapter.notifyDataSetChanged();
            message_list.setSelection(this.getChatMessageList.size());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The button is enabled with the send drawable only when the recipient is online and the input
     * is non-empty; every other case disables it with the disabled drawable.
     */
    private void updateBtnSendState() {
        if (isOnline) {
            if (isEnable()) {
                btn_message_send.setEnabled(true);
                btn_message_send.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.sr_send_msg_selector));
            } else {
                btn_message_send.setEnabled(false);
                btn_message_send.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.chat_bt_diabled));
            }
        } else {
            btn_message_send.setEnabled(false);
            btn_message_send.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.chat_bt_diabled));
        }
    }

    private boolean isEnable() {
        if (btn_edit_message != null && btn_edit_message.getText() != null && !TextUtils.isEmpty(btn_edit_message.getText().toString())) {
            return true;
        }
        return false;
    }

    /**
     * After the list is nulled, the keyboard listener skips its scroll, and setChatMessageList
     * throws inside its try block.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        if (message_list != null)
            message_list.setAdapter(null);
        message_list = null;
        log.E("ChattingMessageDialog............dismiss...");
    }


}
