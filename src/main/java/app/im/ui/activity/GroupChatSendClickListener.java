/*
 * Sends the group chat input box's text when the send button is clicked, splitting long text into
 * several messages. It refuses to send outside security mode and rejects empty text. It then loops
 * over the text, and each pass sends one piece, either as a plain message or as a reply, depending
 * on whether the activity's reply view carries a tagged ChatMessage. On success it clears the
 * input box, the saved drafts for this chat and the reply view; on failure it puts the unsent
 * remainder back in the input box.
 */
package app.im.ui.activity;

import app.im.StringRes;
import ak.im.module.ChatMessage;
import ak.im.module.TempSaveMessage;
import ak.im.sdk.manager.AKeyManager;
import app.im.utils.ActivityNavigator;
import app.im.utils.CommonUtils2;
import app.im.utils.Logger;

import android.text.TextUtils;
import android.view.View;

class GroupChatSendClickListener implements View.OnClickListener {
    final GroupChatActivity activity;

    GroupChatSendClickListener(GroupChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (!AKeyManager.isSecurity()) {
            Logger.w("GroupChatActivity", "normal mode ,forbidden send msg");
            activity.getIBaseActivity().showToast(activity.getString(StringRes.no_sec_mode_forbidden_send_msg));
            return;
        }
        String text = activity.chatInputEdit.getText().toString();
        // The text goes through checkTextBeforeSend before the empty check, so emptiness is judged
        // on its result rather than on the raw input.
        text = ActivityNavigator.checkTextBeforeSend(text);

        if (!TextUtils.isEmpty(text)) {
            String burnAttention;

            try {
                // The loop is driven by the activity's continueSending field, which is set here
                // and cleared either by the final piece or by antiShot mode.
                activity.continueSending = true;
                burnAttention = activity.attentionType;
                ChatMessage chatMessage;
                //超长文本按1000字符分段发送，避免截断表情的代理对
                while (activity.continueSending) {
                    // The reply tag is read on every pass, so each piece of a split message is
                    // sent as a reply to the same ChatMessage.
                    if (activity.replyView.getTag() != null) {
                        chatMessage = (ChatMessage) activity.replyView.getTag();
                    } else {
                        chatMessage = null;
                    }
                    // Text of 1000 characters or fewer is sent whole and ends the loop; for
                    // example, a 2300-character text is sent in pieces until the remainder is at
                    // most 1000 characters.
                    if (text.length() <= 1000) {
                        activity.continueSending = false;
                        if (chatMessage != null) {
                            activity.sendTextWithReply(text, chatMessage, activity.burnMode, true, burnAttention);
                        } else {
                            activity.sendText(text, activity.burnMode, true, burnAttention);
                        }
                    } else {
                        // The value from string2Asii over the characters at 996..999 is added to
                        // 996 to choose the cut; for example, a result of 2 makes this piece 998
                        // characters long, and the next pass starts at the old index 998.
                        int code = CommonUtils2.string2Asii(text.substring(996, 1000));
                        // When that value is 4 the cut would fall at 1000, so the character at
                        // index 999 is checked first. If it is d83d or d83c, the piece stops at
                        // 999 and that character moves to the next piece.
                        if (code == 4) {
                            String code1 = CommonUtils2.string2Unicode(text.substring(999, 1000));
                            if ("d83d".equals(code1) || "d83c".equals(code1)) {
                                if (chatMessage != null) {
                                    activity.sendTextWithReply(text.substring(0, 999), chatMessage, activity.burnMode, true, burnAttention);
                                    text = text.substring(999, text.length());
                                } else {
                                    activity.sendText(text.substring(0, 999), activity.burnMode, true, burnAttention);
                                    text = text.substring(999, text.length());
                                }
                            } else {
                                if (chatMessage != null) {
                                    activity.sendTextWithReply(text.substring(0, 1000), chatMessage, activity.burnMode, true, burnAttention);
                                    text = text.substring(1000, text.length());
                                } else {
                                    activity.sendText(text.substring(0, 1000), activity.burnMode, true, burnAttention);
                                    text = text.substring(1000, text.length());
                                }
                            }
                        } else {
                            if (chatMessage != null) {
                                activity.sendTextWithReply(text.substring(0, 996 + code), chatMessage, activity.burnMode, true, burnAttention);
                                text = text.substring(996 + code, text.length());
                            } else {
                                activity.sendText(text.substring(0, 996 + code), activity.burnMode, true, burnAttention);
                                text = text.substring(996 + code, text.length());
                            }
                        }
                        // In antiShot mode only the first piece is sent: a toast is shown, the
                        // loop stops, and the rest of the text is dropped when the input box is
                        // cleared below.
                        if ("antiShot".equals(activity.burnMode)) {
                            activity.getIBaseActivity().showToast(StringRes.noshot_limit4words);
                            activity.continueSending = false;
                        }
                    }
                }
                activity.chatInputEdit.setText("");
                // Entries kept under this chat's key in the three TempSaveMessage lists are
                // dropped once the text has been sent.
                TempSaveMessage.getInstance().getTempSaveMapList().remove(activity.getWith());
                TempSaveMessage.getInstance().getTempSaveForBurnList().remove(activity.getWith());
                TempSaveMessage.getInstance().getTempSaveForAtMessageUserList().remove(activity.getWith());
                if (activity.replyView.getTag() != null) {
                    activity.showReplyView(false, null);
                }
            } catch (Exception exception) {
                activity.getIBaseActivity().showToast(activity.getResources().getString(StringRes.send_message_failure));
                exception.printStackTrace();
                // Each sent piece was cut off the front of text, so it now holds only what was not
                // yet sent, and the input box is refilled with that remainder rather than the
                // whole message.
                activity.chatInputEdit.setText(text);
                if (activity.replyView.getTag() != null) {
                    activity.showReplyView(false, null);
                }
            }
        } else {
            activity.getIBaseActivity().showToast(activity.getString(StringRes.can_not_send_empty));
        }
    }
}
