/*
 * Observes the saving of an audio broadcast. onNext only logs. onError closes the progress dialog
 * and logs, leaving the screen open. onComplete closes the dialog and finishes the presenter's
 * activity.
 */
package app.presenter.impl;

import ak.im.module.BroadcastBaseMessage;
import ak.rx.BaseObserver;
import app.im.utils.Logger;

/**
 * The audio broadcast was sent and kept: the progress dialog closes and so does the screen.
 */
class AudioBroadcastObserver extends BaseObserver<BroadcastBaseMessage> {

    final IBroadcastPresenterImpl presenter;

    AudioBroadcastObserver(IBroadcastPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onNext(BroadcastBaseMessage message) {
        Logger.i(presenter.tag, "audio broadcast saved");
    }

    @Override
    public void onError(Throwable e) {
        presenter.view.getIBaseActivity().dismissPGDialog();
        Logger.w(presenter.tag, "audio broadcast failed:" + e.getMessage());
    }

    @Override
    public void onComplete() {
        presenter.view.getIBaseActivity().dismissPGDialog();
        // onComplete and onError never both run for one stream, so a failed save never finishes
        // the activity.
        presenter.activity.finish();
    }
}
