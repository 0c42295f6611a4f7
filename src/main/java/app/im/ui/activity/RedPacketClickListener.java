/*
 * Handles a tap on a red-packet message in a chat. A packet the current user sent in a single chat
 * goes straight to its detail page. Any other packet is first checked against the server by wallet
 * id, and RedPacketCheckHandler decides what to show.
 */
package app.im.ui.activity;

import ak.api.ApiProvider;
import ak.im.listener.AntiDoubleClickListener;
import ak.im.module.ChatMessage;
import ak.im.modules.redpacket.RedPackageDetailActivity;
import ak.im.modules.redpacket.RedPacketMessageBody;
import ak.im.sdk.manager.UserManager;
import ak.im.uitls.RxTransformers;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

class RedPacketClickListener extends AntiDoubleClickListener {
    final BaseChatActivity chatActivity;

    RedPacketClickListener(BaseChatActivity baseChatActivity, Activity activity) {
        super(activity);
        this.chatActivity = baseChatActivity;
    }

    @Override
    public void onClick(View view) {
        // The view's tag must be a ChatMessage; messages without a red-packet body are ignored.
        ChatMessage item = (ChatMessage) view.getTag();
        RedPacketMessageBody body = item.getRedPacketMessageBody();

        if (body == null) return;

        boolean isMine = TextUtils.equals(item.getFrom(), UserManager.getInstance().getUserMe().getJID());
        boolean isSingle = TextUtils.equals(item.getChatType(), "single");

        if (isSingle && isMine) {
            RedPackageDetailActivity.start(chatActivity, null, body);
        } else {
            // groupName is null when the activity has no group. The check runs asynchronously and
            // is tied to the chat activity through its bindAutoDispose.
            String groupName = chatActivity.group == null ? null : chatActivity.group.getSimpleName();
            //检查红包是否有效
            ApiProvider.getWealedgerAPI().checkPocket(body.getWalletid())
                    .compose(RxTransformers.applyObservableAsync())
                    .as(chatActivity.bindAutoDispose())
                    .subscribe(new RedPacketCheckHandler(this, item, groupName, body));
        }
    }
}
