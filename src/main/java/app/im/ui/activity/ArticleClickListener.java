/*
 * Routes a click on an article view to BaseChatActivity.handleArticleClick, unless the
 * anti-double-click base says to ignore it. The view tag decides which article is used: a
 * ChatMessage gives its first article entry, an ArticleMsgInfo is used as is, and any other tag
 * only logs a warning.
 */
package app.im.ui.activity;

import ak.im.listener.AntiDoubleClickListener;
import ak.im.module.ChatMessage;
import ak.im.module.IMMessage;
import app.im.utils.Logger;

import android.app.Activity;
import android.view.View;

class ArticleClickListener extends AntiDoubleClickListener {
    final BaseChatActivity activity;

    ArticleClickListener(BaseChatActivity baseChatActivity, Activity activity) {
        super(activity);
        this.activity = baseChatActivity;
    }

    @Override
    public void onClick(View v) {
        if (isIgnoreClick())
            return;
        Object obj = v.getTag();
        IMMessage.ArticleMsgInfo info = null;
        if (obj instanceof ChatMessage) {
            info = ((ChatMessage) v.getTag()).getArticlesInfo().get(0);
        } else if (obj instanceof IMMessage.ArticleMsgInfo) {
            info = (IMMessage.ArticleMsgInfo) obj;
        }
        if (info != null) {
            activity.handleArticleClick(info);
        } else
            Logger.w("BaseChatActivity", "empty infos:" + info);
    }
}
