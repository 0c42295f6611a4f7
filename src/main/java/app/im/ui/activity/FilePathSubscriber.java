package app.im.ui.activity;

import app.im.utils.Logger;
import ak.rx.BaseObserver;

/**
 * The path of the shared file, read from its uri: the home screen opens with it (without a path
 * when it can't be read).
 */
class FilePathSubscriber extends BaseObserver<String> {
    final JumpActivity activity;

    FilePathSubscriber(JumpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNext(String path) {
        activity.openMainActivity(path);
    }

    @Override
    public void onError(Throwable e) {
        Logger.w("JumpActivity", "no path for the shared uri:" + e.getMessage());
        activity.openMainActivity(null);
    }
}
