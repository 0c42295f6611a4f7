/*
 * Deletes a batch of messages chosen in BaseChatActivity. Their unique ids go to MessageManager's
 * async batch delete. Each message is then removed from the activity's messagePool through
 * runOnUiThread, so the pool only changes on the main thread whichever thread onNext runs on.
 */
package app.im.ui.activity;

import ak.im.module.ChatMessage;
import ak.im.sdk.manager.MessageManager;
import ak.rx.BaseObserver;

import java.util.ArrayList;
import java.util.List;

/**
 * Deletes the messages picked in multi-select from the device.
 */
class SelectedMessageObserver extends BaseObserver<List<ChatMessage>> {
    final BaseChatActivity activity;

    SelectedMessageObserver(BaseChatActivity baseChatActivity) {
        this.activity = baseChatActivity;
    }

    @Override
    public void onNext(List<ChatMessage> msgs) {
        ArrayList<String> uids = new ArrayList<>();
        for (ChatMessage m : msgs) {
            uids.add(m.getUniqueId());
        }
        MessageManager.getInstance().batchDeleteMessageByUniqueIdAsync(uids);
        activity.runOnUiThread(() -> {
            for (ChatMessage m : msgs) {
                activity.messagePool.removeMessage(m);
            }
        });
    }
}
