/*
 * Acts as a dialog button handler that posts a ChatMessageEvent3 on the default EventBus for the
 * chosen message.
 */
package app.im.ui.activity;

import app.event.ChatMessageEvent3;
import ak.im.module.ChatMessage;

import android.content.DialogInterface;

import de.greenrobot.event.EventBus;

class DeleteMessageDialogListener implements DialogInterface.OnClickListener {
    final MenuObserver parent;
    final ChatMessage message;


    DeleteMessageDialogListener(MenuObserver parent, ChatMessage chatMessage) {
        this.parent = parent;
        this.message = chatMessage;
    }

    @Override
    public void onClick(DialogInterface di, int i) {
        // The chat activity is reached through the parent MenuObserver's listener, and the third
        // argument is passed as null.
        EventBus.getDefault().post(new ChatMessageEvent3(this.parent.listener.chatActivity, this.message, null));
    }
}
