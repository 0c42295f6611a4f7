/*
 * Sends the text typed in the chat input, splitting it into chunks of at most 1000 chars. Each
 * chunk is sent as a plain message, or as a reply when replyView carries a ChatMessage tag. After
 * a successful send the input, any pending extra and the temporary drafts for this chat are
 * cleared.
 */
package app.im.ui.activity;

import ak.im.module.ChatMessage;
import ak.im.module.TempSaveMessage;
import app.im.StringRes;
import app.im.utils.ActivityNavigator;
import app.im.utils.CommonUtils2;

import android.database.sqlite.SQLiteDiskIOException;
import android.text.TextUtils;
import android.view.View;

class SendMessageClickListener implements View.OnClickListener {

    final ChatActivity activity;

    SendMessageClickListener(ChatActivity chatActivity) {
        this.activity = chatActivity;
    }

    @Override
    public void onClick(View view) {

        // The text passes through checkTextBeforeSend first; an empty result only shows a toast
        // and sends nothing.
        String text = ActivityNavigator.checkTextBeforeSend(this.activity.chatInputEdit.getText().toString());
        if (TextUtils.isEmpty(text)) {
            this.activity.getIBaseActivity().showToast(StringRes.can_not_send_empty);
        } else {
            boolean wh = true;
            try {
                // Each pass sends one chunk and reassigns text to whatever remains, so text always
                // holds the part not yet sent. For example, 2500 chars with no special endings go
                // out as 1000, 1000 and then 500.
                while (wh) {
                    boolean isRecord = false;
                    ChatMessage replyModel = null;
                    // The reply tag is read again on every pass, so every chunk of a long text is
                    // sent as a reply to the same message.
                    if (this.activity.replyView.getTag() != null) {
                        isRecord = true;
                        replyModel = (ChatMessage) this.activity.replyView.getTag();
                    }
                    if (text.length() <= 1000) {
                        if (!isRecord) {
                            this.activity.sendTextMessage(text, this.activity.burnMode, true, "");
                        } else {
                            this.activity.sendReplyTextMessage(text, replyModel, this.activity.burnMode, true, "");
                        }
                        wh = false;
                    } else {
                        // CommonUtils2.string2Asii is applied to chars 996 through 999, and its
                        // result decides where this chunk is cut.
                        int asciiCount = CommonUtils2.string2Asii(text.substring(996, 1000));
                        if (asciiCount == 4) {
                            String lastString = CommonUtils2.string2Unicode(text.substring(999, 1000));
                            // 第1000个字符是代理对高位时不在此处截断
                            if ("d83d".equals(lastString) || "d83c".equals(lastString)) {
                                if (!isRecord) {
                                    this.activity.sendTextMessage(text.substring(0, 999), this.activity.burnMode, true, "");
                                    text = text.substring(999, text.length());
                                } else {
                                    this.activity.sendReplyTextMessage(text.substring(0, 999), replyModel,
                                            this.activity.burnMode, true, "");
                                    text = text.substring(999, text.length());
                                }

                            } else {
                                if (!isRecord) {
                                    this.activity.sendTextMessage(text.substring(0, 1000), this.activity.burnMode, true, "");
                                    text = text.substring(1000, text.length());
                                } else {
                                    this.activity.sendReplyTextMessage(text.substring(0, 1000), replyModel,
                                            this.activity.burnMode, true, "");
                                    text = text.substring(1000, text.length());
                                }
                            }
                        } else {
                            // The cut falls at 996 + count (one char earlier if it would split a
                            // surrogate pair); for example, a count of 2 sends the
                            // first 998 chars and keeps the rest for the next pass.
                            int num = asciiCount;
                            if (Character.isHighSurrogate(text.charAt(995 + num))) {
                                num--;
                            }
                            if (!isRecord) {
                                this.activity.sendTextMessage(text.substring(0, 996 + num), this.activity.burnMode, true, "");
                                text = text.substring(996 + num, text.length());
                            } else {
                                this.activity.sendReplyTextMessage(text.substring(0, 996 + num), replyModel,
                                        this.activity.burnMode, true, "");
                                text = text.substring(996 + num, text.length());
                            }
                        }

                        // In "antiShot" mode the loop ends after the first chunk and shows a limit
                        // toast; the remaining text is dropped when the input is cleared below.
                        if ("antiShot".equals(this.activity.burnMode)) {
                            this.activity.getIBaseActivity().showToast(
                                    StringRes.noshot_limit4words);
                            wh = false;
                        }
                    }
                }
                // This cleanup runs only after the loop completes without an exception.
                this.activity.pendingSendExtra = "";
                this.activity.chatInputEdit.setText("");
                TempSaveMessage.getInstance().getTempSaveMapList().remove(this.activity.getWith());
                TempSaveMessage.getInstance().getTempSaveForBurnList().remove(this.activity.getWith());
                if (this.activity.replyView.getTag() != null) {
                    this.activity.showReplyView(false, null);
                }

            } catch (SQLiteDiskIOException e) {
                e.printStackTrace();
                this.activity.getIBaseActivity().showToast(this.activity.getString(StringRes.db_exception_msg_cant_display));
                if (this.activity.replyView.getTag() != null) {
                    this.activity.showReplyView(false, null);
                }
            } catch (Exception e) {
                this.activity.getIBaseActivity().showToast(this.activity.getString(StringRes.send_message_failure));
                e.printStackTrace();
                // After any other failure the input is refilled with the unsent remainder, so
                // chunks that were already sent are not offered again.
                this.activity.chatInputEdit.setText(text);
                if (this.activity.replyView.getTag() != null) {
                    this.activity.showReplyView(false, null);
                }
            }

        }
    }
}
