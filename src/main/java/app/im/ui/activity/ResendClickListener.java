/*
 * Resends the message tagged on the clicked view, but only when its status is "error".
 */
package app.im.ui.activity;

import ak.im.listener.AntiDoubleClickListener;
import ak.im.module.ChatMessage;

import android.app.Activity;
import android.view.View;

class ResendClickListener extends AntiDoubleClickListener {
    final NewUnStableChatActivity chatActivity;
    ResendClickListener(NewUnStableChatActivity chatActivity, Activity context) {
        super(context);
        this.chatActivity = chatActivity;
    }

    @Override
    public void onClick(View view) {
        // resend
        ChatMessage chatMessage = (ChatMessage) view.getTag();
        // Any other status is ignored, so clicks on messages that are sending or already sent do
        // nothing.
        boolean status = chatMessage.getStatus().equals("error");
        if (status) {
            chatActivity.resendMessage(chatMessage);
        }
    }
}
