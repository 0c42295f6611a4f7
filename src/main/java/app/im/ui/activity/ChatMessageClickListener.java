/*
 * Forwards a click on a message card to BaseChatActivity.handleCardClick with the ChatMessage
 * stored as the view tag, unless the anti-double-click base says to ignore the click.
 */
package app.im.ui.activity;

import ak.im.listener.AntiDoubleClickListener;
import ak.im.module.ChatMessage;

import android.app.Activity;
import android.view.View;

class ChatMessageClickListener extends AntiDoubleClickListener {
    final BaseChatActivity activity;

    ChatMessageClickListener(BaseChatActivity baseChatActivity, Activity activity) {
        super(activity);
        this.activity = baseChatActivity;
    }

    @Override
    public void onClick(View v) {
        if (isIgnoreClick())
            return;
        ChatMessage message = (ChatMessage) v.getTag();
        activity.handleCardClick(message);
    }
}
