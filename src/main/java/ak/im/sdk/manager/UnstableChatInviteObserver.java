/*
 * Handles an incoming invite to an unstable chat. It records the chat as active on
 * MessageDbManager, broadcasts a "received invite" call state, forces the lock screen for lock
 * modes below 3, and queues a ring control message for the receive handler. The fields are set
 * before the broadcast so receivers can read the active chat.
 */
package ak.im.sdk.manager;

import ak.application.AKApplication;
import app.im.AppConstants;
import app.im.AppContext;
import ak.im.module.UnStableCallInfo;
import ak.im.receiver.UnStableChatStatusReceiver;
import ak.rx.BaseObserver;
import ak.handler.ReceivedMessageHandler;

import android.content.Intent;

import org.jivesoftware.smack.packet.Message;

class UnstableChatInviteObserver extends BaseObserver<MessageDbManager.UnstableChatInvite> {
    final MessageDbManager owner;

    UnstableChatInviteObserver(MessageDbManager owner) {
        this.owner = owner;
    }

    @Override
    public void onNext(MessageDbManager.UnstableChatInvite unstableChatInvite) {
        MessageDbManager.getIntance().setmActiveUnstableChatID(unstableChatInvite.chatId);
        MessageDbManager.getIntance().setmActiveUnstableChatJID(unstableChatInvite.chatJid);
        // The invite time is the local clock at the moment of handling, not a time taken from the
        // invite.
        MessageDbManager.getIntance().setmInviteTime(System.currentTimeMillis());
        // The call info carries the chat JID, the state "callstate_recvinvite" and the chat id, in
        // that order.
        Intent cIntent = new Intent(AppConstants.unstableChatCallStateAction);
        UnStableCallInfo unStableCallInfo = new UnStableCallInfo(unstableChatInvite.chatJid,
                "callstate_recvinvite", unstableChatInvite.chatId);
        cIntent.putExtra(UnStableChatStatusReceiver.EXTRA_CALL_INFO, unStableCallInfo);
        AppContext.get()
                .sendBroadcast(cIntent);

        if (AppConfigManager.getInstance().getLockMode()
                < 3) {
            AKApplication.forceShowLock();
        }
        // The control message is addressed using my own JID, so getUserMe() must not be null here.
        Message unStableChatCtrlMessage = owner.getUnStableChatCtrlMessage(
                unstableChatInvite.chatId, unstableChatInvite.chatJid,
                UserManager.getInstance().getUserMe().getJID(), "launch_unstablechat_ring");
        MessageManager.addHandlerIntoRecver(new ReceivedMessageHandler(
                unStableChatCtrlMessage));
    }
}
