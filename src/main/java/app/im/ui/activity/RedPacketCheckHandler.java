/*
 * Acts on the server's answer to a red-packet validity check started by RedPacketClickListener.
 * The checks run in a fixed order: already opened, expired, then isout equal to 0. The first match
 * stores a new status on the message and returns. Only a packet that passes all three checks is
 * shown in the open dialog, whose completion sends a tips message and marks the packet opened.
 */
package app.im.ui.activity;

import ak.api.ApprovalDetailsObserverBase;
import app.im.StringRes;
import ak.im.module.ChatMessage;
import ak.im.modules.redpacket.PocketCheckResult;
import ak.im.modules.redpacket.RedPackageDetailActivity;
import ak.im.modules.redpacket.RedPacketManager;
import ak.im.modules.redpacket.RedPacketMessageBody;
import ak.im.modules.redpacket.RedPacketOpenDialog;
import ak.im.modules.redpacket.RedPacketTipsBody;
import ak.im.sdk.manager.UserManager;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.NotNull;

class RedPacketCheckHandler extends ApprovalDetailsObserverBase<PocketCheckResult> {
    final RedPacketClickListener owner;
    final ChatMessage message;
    final String groupName;
    final RedPacketMessageBody body;

    RedPacketCheckHandler(RedPacketClickListener owner, ChatMessage message, String groupName, RedPacketMessageBody body) {
        this.owner = owner;
        this.message = message;
        this.groupName = groupName;
        this.body = body;
    }

    @Override
    protected void onHandleSuccess(@NotNull PocketCheckResult result) {
        // A count of 1 takes priority over every other field: the packet is marked aparted and its
        // detail page opens.
        if (result.getData().getCount() == 1){
            // The red envelope has been opened
            RedPacketManager.newInstance().updateRedPacketStatus(message, "aparted");
            RedPackageDetailActivity.start(owner.chatActivity,groupName,body);
            return;
        }

        // Reached only when count is not 1. A time of 1 shows the expired toast and stores the
        // literal status expried.
        if (result.getData().getTime() == 1){
            //Time is up,the red packet expired
            owner.chatActivity.showToast(StringRes.ylt_red_packet_expired);
            RedPacketManager.newInstance().updateRedPacketStatus(message, "expried");
            return;
        }

        // isout equal to 0 is handled the same way as an opened packet: it is marked aparted and
        // the detail page opens.
        if (result.getData().getIsout() == 0){
            RedPacketManager.newInstance().updateRedPacketStatus(message, "aparted");
            RedPackageDetailActivity.start(owner.chatActivity,groupName,body);
            return;
        }

        // Runs after the dialog's open action completes. The tips body names the packet's creator,
        // the current user as receiver, this message's unique id and the wallet. It is sent to the
        // current chat partner with the chat type, and only then is the packet marked aparted.
        Function0<Unit> actionCompletion = ()->{
            RedPacketTipsBody redPacketTipsBody = new RedPacketTipsBody();
            redPacketTipsBody.setCreater(body.getCreater());
            redPacketTipsBody.setReceiver(UserManager.getInstance().getUserMe().getName());
            redPacketTipsBody.setMessageId(message.getUniqueId());
            redPacketTipsBody.setWalletid(body.getWalletid());

            RedPacketManager.newInstance().sendRedPacketTipsMessage(redPacketTipsBody, owner.chatActivity.getWith(), owner.chatActivity.chatType);
            //update red packet status
            RedPacketManager.newInstance().updateRedPacketStatus(message, "aparted");
            return Unit.INSTANCE;
        };

        RedPacketOpenDialog.newInstance(owner.chatActivity.getIBaseActivity(),owner.chatActivity.group,body, actionCompletion);
    }
}
