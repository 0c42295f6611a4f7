package app.im.ui.activity;

import ak.im.module.OnlineSessionInfo;
import app.im.utils.Logger;
import ak.rx.BaseObserver;

/**
 * My logged-in devices as the server lists them: the slide menu's device list shows them.
 */
class OnlineSessionObserver extends BaseObserver<OnlineSessionInfo> {
    final MainActivity activity;

    OnlineSessionObserver(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNext(OnlineSessionInfo info) {
        activity.onlineSessions.clear();
        if (info.getmOnlineSessions() != null) {
            activity.onlineSessions.addAll(info.getmOnlineSessions());
        }
        activity.onlineDeviceAdapter.notifyDataSetChanged();
    }

    @Override
    public void onError(Throwable e) {
        Logger.w("MainActivity", "query online sessions failed:" + e.getMessage());
        activity.loading = false;
    }

    @Override
    public void onComplete() {
        activity.loading = false;
    }
}
