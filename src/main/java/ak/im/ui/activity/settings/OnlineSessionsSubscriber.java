/*
 * Loads the online desktop session list into ManageOnlineSessionsActivity. Each callback clears
 * isRequesting; onNext copies the total count, replaces the activity's sessions with the returned
 * list and refreshes the adapter.
 */
package ak.im.ui.activity.settings;

import ak.im.module.OnlineSession;
import ak.im.module.OnlineSessionInfo;
import app.im.utils.Logger;
import ak.rx.BaseObserver;

import java.util.List;

class OnlineSessionsSubscriber extends BaseObserver<OnlineSessionInfo> {

    final ManageOnlineSessionsActivity activity;
    OnlineSessionsSubscriber(ManageOnlineSessionsActivity mosActivity) {
        activity = mosActivity;
    }
    @Override
    public void onComplete() {
        Logger.i("ManageOnlineSessionsActivity", "onCompleted");
        activity.isRequesting = false;
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        activity.isRequesting = false;
    }

    @Override
    public void onNext(OnlineSessionInfo info) {
        Logger.i("ManageOnlineSessionsActivity", "onNext");
        activity.isRequesting = false;
        // A null result leaves the current list and count untouched.
        if (info == null) {
            Logger.w("ManageOnlineSessionsActivity", "query info is null");
            return;
        }
        activity.totalCount = info.getmTotalCount();
        List<OnlineSession> lists = info.getmOnlineSessions();
        // Clearing first means a total of 0 or an empty list shows an empty list, not stale
        // entries; when the total is 0 the returned list is not added.
        activity.sessions.clear();
        if (activity.totalCount == 0 || lists.size() == 0) {
            activity.adapter.notifyDataSetChanged();
        } else {
            activity.sessions.addAll(lists);
            activity.adapter.notifyDataSetChanged();
        }
    }
}
