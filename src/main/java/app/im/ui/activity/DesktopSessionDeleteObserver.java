/*
 * Receives the result of deleting a desktop login session for MainActivity. Every callback clears
 * the activity's loading flag. A result of exactly "success" shows the success toast and queries
 * the online desktop sessions again; any other result, or an error, shows the failure toast.
 */
package app.im.ui.activity;

import app.event.ToastEventFactory;
import app.im.StringRes;
import app.im.utils.EventHelper;
import app.im.utils.Logger;
import ak.rx.BaseObserver;

class DesktopSessionDeleteObserver extends BaseObserver<String> {
    final MainActivity activity;

    DesktopSessionDeleteObserver(MainActivity activity1){
        this.activity = activity1;
    }

    @Override
    public void onComplete() {
        Logger.i("MainActivity","onCompleted");
        activity.loading = false;
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        activity.loading = false;
        EventHelper.sendEvent(ToastEventFactory.newToastEvent(StringRes.delete_failed));
    }

    @Override
    public void onNext(String result) {
        Logger.i("MainActivity","onNext");
        activity.loading = false;
        if ("success".equals(result)){
            EventHelper.sendEvent(ToastEventFactory.newToastEvent(StringRes.delete_success));
            //刷新一下已登陆设备列表
            activity.queryOnlineDesktopSessions();
        }else
            EventHelper.sendEvent(ToastEventFactory.newToastEvent(StringRes.delete_failed));
    }
}
