/*
 * Handles the at-message stream for a group chat: each emitted string clears the call manager's
 * message notification, then asks the activity's at-message handler to check at messages, while
 * completion and errors are only logged.
 */
package app.im.ui.activity;

import ak.im.sdk.manager.CallManager;
import app.im.utils.Logger;
import ak.rx.BaseObserver;

/**
 * 消费@消息
 */
class AtMessageObserver extends BaseObserver<String> {
    final GroupChatActivity activity;

    AtMessageObserver(GroupChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete() {
        Logger.i("GroupChatActivity", "consume at message complete");
    }

    @Override
    public void onError(Throwable e) {
        Logger.w("GroupChatActivity", "consume at message error");
        e.printStackTrace();
    }

    @Override
    public void onNext(String s) {
        CallManager.getInstance().clearMessageNotify();
        activity.atMessageHandler.checkAtMessage();
    }
}
