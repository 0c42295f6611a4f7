/*
 * Observes the saving of a file broadcast. onNext just logs. onError closes the progress dialog
 * and logs, leaving the screen open. onComplete closes the dialog and finishes the presenter's
 * activity.
 */
package app.presenter.impl;

import ak.im.module.BroadcastBaseMessage;
import ak.rx.BaseObserver;
import app.im.utils.Logger;

/**
 * The file broadcast was sent and kept: the progress dialog closes and so does the screen.
 */
class FileBroadcastObserver extends BaseObserver<BroadcastBaseMessage> {

    final IBroadcastPresenterImpl presenter;

    FileBroadcastObserver(IBroadcastPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onNext(BroadcastBaseMessage message) {
        Logger.i(presenter.tag, "file broadcast saved");
    }

    @Override
    public void onError(Throwable e) {
        presenter.view.getIBaseActivity().dismissPGDialog();
        Logger.w(presenter.tag, "file broadcast failed:" + e.getMessage());
    }

    @Override
    public void onComplete() {
        presenter.view.getIBaseActivity().dismissPGDialog();
        // Runs only after the stream ends without error, so failures leave the screen open.
        presenter.activity.finish();
    }
}
