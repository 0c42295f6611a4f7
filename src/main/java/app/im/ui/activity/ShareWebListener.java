/*
 * Turns a tap on a shared-web-page chat message into a share object for the chat screen. The
 * tapped view's tag carries the message, whose content is parsed as JSON. Its url and title are
 * copied into the share object, which goes to the activity's handleShareWebClick.
 */
package app.im.ui.activity;

import ak.im.listener.AntiDoubleClickListener;
import ak.im.module.ChatMessage;

import android.app.Activity;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.asim.protobuf.Akeychat;
import android.view.View;

/**
 * A tap on a shared web page message opens the page.
 */
class ShareWebListener extends AntiDoubleClickListener {
    final BaseChatActivity activity;

    ShareWebListener(BaseChatActivity baseChatActivity, Activity activity) {
        super(activity);
        this.activity = baseChatActivity;
    }

    @Override
    public void onClick(View view) {
        // Taps that the base listener marks as ignored end here, before the tag is read.
        if (isIgnoreClick()) return;
        Object tag = view.getTag();
        if (!(tag instanceof ChatMessage)) return;
        // the message's content is the page's JSON (see MessageManager.generateOneShareWebMessage)
        JSONObject json = JSON.parseObject(((ChatMessage) tag).getContent());
        // Protobuf builder setters reject null, so a missing url or title key is sent as an empty
        // string.
        activity.handleShareWebClick(Akeychat.AKWebShare.newBuilder()
                .setWebUrl(json.getString("url") == null ? "" : json.getString("url"))
                .setTitle(json.getString("title") == null ? "" : json.getString("title"))
                .build());
    }
}
