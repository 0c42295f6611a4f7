/*
 * Handles the result of a clear or delete of chat history: it closes the caller's progress dialog
 * when the stream ends or fails, and shows a failure toast for any result other than "success".
 */
package ak.im.sdk.manager;

import app.event.ToastEventFactory;
import app.im.StringRes;
import app.im.ui.activity.IBaseActivity;
import app.im.utils.EventHelper;
import ak.rx.BaseObserver;

class ClearHistoryObserver extends BaseObserver<String> {
    final SessionManager owner;
    final IBaseActivity progressActivity;
    /**
     * Selects the toast text: true for a clear, false for a delete.
     */
    final boolean isClear;

    ClearHistoryObserver(SessionManager owner, IBaseActivity progressActivity, boolean isClear) {
        this.owner = owner;
        this.progressActivity = progressActivity;
        this.isClear = isClear;
    }

    @Override
    public void onComplete() {
        // The dialog is dismissed on both completion and error, so it does not stay open whichever
        // way the stream ends.
        progressActivity.dismissPGDialog();
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        progressActivity.dismissPGDialog();
    }

    @Override
    public void onNext(String s) {
        // Any value other than exactly "success", null included, shows a failure toast.
        if (!"success".equals(s)) {
            EventHelper.sendEvent(ToastEventFactory
                    .newToastEvent(isClear ? StringRes.clear_failed : StringRes.delete_failed));
        }
    }
}
