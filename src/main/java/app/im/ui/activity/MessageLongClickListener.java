/*
 * Opens the long-click menu of a chat message. Clicks that come within 500 ms of the activity's
 * last click, and any long click in BDS mode, are consumed without a menu. The message comes from
 * the view's tag, or from its parent's tag when the view is an article item. Base and extra menu
 * items are fetched on the io scheduler, in that order, and delivered on the main thread to a
 * MenuObserver, which shows the first list and appends the second. Every path returns true.
 */
package app.im.ui.activity;

import ak.im.module.ChatMessage;
import ak.im.module.IMMessage;
import ak.im.modules.mimotalk.BdsModeChecker;
import app.im.utils.Logger;

import android.view.View;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

class MessageLongClickListener implements View.OnLongClickListener {
    final ChatActivity chatActivity;
    MessageLongClickListener(ChatActivity chatActivity) {
        this.chatActivity = chatActivity;
    }
    @Override
    public boolean onLongClick(final View v) {
        // For example, with lastClickTime 1000 and now 1400 the difference is 400, which is under
        // 500, so the long click is swallowed.
        if (System.currentTimeMillis() - chatActivity.lastClickTime < 500) {
            return true;
        }
        if (BdsModeChecker.isBDSMode()) {
            Logger.w("ChatActivity", "bd mode do not allow long click");
            return true;
        }
        Object tag = v.getTag();
        ChatMessage chatMessage = null;
        if (tag instanceof IMMessage.ArticleMsgInfo) {
            // article item: the message is the parent view's tag
            View parent = ((View) v.getParent());
            chatMessage = (ChatMessage) parent.getTag();
        } else {
            // the view's own tag is the message
            chatMessage = (ChatMessage) tag;
        }
        final ChatMessage message = chatMessage;
        // This start time goes to MenuObserver, which logs how long the menu items took to arrive.
        long t = System.currentTimeMillis();
        // retrieve menu item information then show dialog
        Observable.concat(chatActivity.getBaseMenuItems(message), chatActivity.getExtraMenuItems(message))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MenuObserver(this, t, message, v));

        Logger.d("ChatActivity", "message content long click, return true");
        return true;
    }
}
