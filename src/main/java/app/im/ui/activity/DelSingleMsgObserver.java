package app.im.ui.activity;

import ak.rx.BaseObserver;
import app.im.StringRes;

/**
 * The answer of the server to deleting messages of a one-to-one chat: null means it failed.
 */
class DelSingleMsgObserver extends BaseObserver<Object> {
    final BaseChatActivity activity;

    DelSingleMsgObserver(BaseChatActivity baseChatActivity) {
        this.activity = baseChatActivity;
    }

    @Override
    public void onNext(Object result) {
        if (result == null) {
            activity.getIBaseActivity().showToast(StringRes.delete_failed);
        }
    }

    @Override
    public void onError(Throwable e) {
        activity.getIBaseActivity().showToast(StringRes.delete_failed);
    }
}
