/*
 * Handles the outcome of deleting a broadcast. On success it logs the id, closes the dialog, stops
 * audio and removes the row by id. On error it prints the trace and only closes the dialog and
 * stops audio, so the row stays.
 */
package im.ui.view;

import ak.im.module.BroadcastBaseMessage;
import app.im.utils.Logger;
import ak.rx.BaseObserver;

/**
 * A broadcast was deleted from the database: its row goes and the menu closes.
 */
class BroadcastDeleteObserver extends BaseObserver<Boolean> {

    final BroadcastMessageAdapter adapter;
    final BroadcastBaseMessage message;

    BroadcastDeleteObserver(BroadcastMessageAdapter adapter, BroadcastBaseMessage message) {
        this.adapter = adapter;
        this.message = message;
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        adapter.dismissDialogAndStopAudio();
    }

    @Override
    public void onNext(Boolean deleted) {
        Logger.i(adapter.logTag, "deleted broadcast:" + message.getId());
        adapter.dismissDialogAndStopAudio();
        adapter.removeSpecificId(message.getId());
    }
}
