/*
 * Opens the details of a group vote or review message on a tap, taking the ChatMessage stored as
 * the tapped view's tag.
 */
package app.im.ui.activity;

import ak.im.listener.AntiDoubleClickListener;
import ak.im.module.ChatMessage;

import android.app.Activity;
import android.view.View;

/**
 * A tap on a group vote or review message opens it.
 */
class VoteClickListener extends AntiDoubleClickListener {
    final BaseChatActivity activity;

    VoteClickListener(BaseChatActivity baseChatActivity, Activity activity) {
        super(activity);
        this.activity = baseChatActivity;
    }

    @Override
    public void onClick(View view) {
        // The base listener's double-click guard drops repeated taps.
        if (isIgnoreClick()) return;
        Object tag = view.getTag();
        if (!(tag instanceof ChatMessage)) return;
        ChatMessage msg = (ChatMessage) tag;
        // Only "muc_review" goes to the review info; every other message type is shown as a vote.
        if ("muc_review".equals(msg.getType())) {
            activity.showReviewInfo(msg);
        } else {
            activity.showVoteInfo(msg);
        }
    }
}
