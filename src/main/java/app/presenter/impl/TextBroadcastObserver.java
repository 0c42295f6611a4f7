/*
 * Follows the save of a text broadcast. The value itself is only logged. An error closes the
 * progress dialog but keeps the screen, and completion closes the dialog and finishes the
 * activity.
 */
package app.presenter.impl;

import ak.im.module.BroadcastBaseMessage;
import ak.rx.BaseObserver;
import app.im.utils.Logger;

/**
 * The text broadcast was sent and kept: the progress dialog closes and so does the screen.
 */
class TextBroadcastObserver extends BaseObserver<BroadcastBaseMessage> {

    final IBroadcastPresenterImpl presenter;

    TextBroadcastObserver(IBroadcastPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onNext(BroadcastBaseMessage message) {
        Logger.i(presenter.tag, "text broadcast saved");
    }

    @Override
    public void onError(Throwable e) {
        // Unlike onComplete, an error does not finish the activity.
        presenter.view.getIBaseActivity().dismissPGDialog();
        Logger.w(presenter.tag, "text broadcast failed:" + e.getMessage());
    }

    @Override
    public void onComplete() {
        presenter.view.getIBaseActivity().dismissPGDialog();
        presenter.activity.finish();
    }
}
