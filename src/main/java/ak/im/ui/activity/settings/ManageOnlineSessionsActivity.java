/*
 * isRequesting is the single gate for both the query and the deletes. Each operation sets it
 * before scheduling work, and while it is set, row taps and the delete-all row do nothing. The
 * list query and the deletes run on the io scheduler. Their results are handed on the main thread
 * to OnlineSessionsSubscriber and DeleteSessionSubscriber, each given this activity. The sessions
 * list is the same list that the adapter is built with, and it is also the source of ids when
 * every session is to be deleted.
 */
package ak.im.ui.activity.settings;

import ak.im.module.OnlineSession;
import ak.im.module.OnlineSessionInfo;
import ak.im.sdk.manager.OnlineSessionManager;
import app.im.LayoutRes;
import app.im.ResourceIds;
import app.im.ui.activity.SwipeBackActivity;
import im.ui.view.OnlineSessionAdapter;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 已登录设备: my other logged-in sessions (desktop clients). A tap on one logs it out; the bottom
 * row logs out all of them. One request runs at a time.
 */
public class ManageOnlineSessionsActivity extends SwipeBackActivity {

    Context context;
    /**
     * This is set before a query or delete is scheduled; both entry points return at once while it
     * is true.
     */
    boolean isRequesting;
    long totalCount;
    final List<OnlineSession> sessions = new ArrayList<>();
    OnlineSessionAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        setContentView(LayoutRes.manage_online_sessions);
        findViewById(ResourceIds.tv_title_back).setOnClickListener(v -> finish());
        ListView listView = findViewById(ResourceIds.desktop_session_listview);
        adapter = new OnlineSessionAdapter(this, sessions);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((parent, view, position, id) -> {
            // The row's session is read from the view tag stored under the hash code of the
            // adapter's tagKey; a row without that tag is ignored.
            OnlineSession session = (OnlineSession) view.getTag(OnlineSessionAdapter.tagKey.hashCode());
            if (session != null) {
                deleteSessions(session.getSessionid());
            }
        });
        View deleteAll = findViewById(ResourceIds.del_all_desktop_session);
        // A null id asks deleteSessions to log out every listed session.
        deleteAll.setOnClickListener(v -> deleteSessions(null));
        // The first load is started once the list and its adapter are in place.
        queryOnlineDesktopSessions();
    }

    void queryOnlineDesktopSessions() {
        if (isRequesting) {
            return;
        }
        isRequesting = true;
        Observable.fromCallable(() -> {
            OnlineSessionInfo info = OnlineSessionManager.getInstance().queryOnlineDesktopSessions();
            // A null answer is replaced with an empty info because RxJava 2's fromCallable cannot
            // emit null; the subscriber always gets a value.
            return info == null ? new OnlineSessionInfo() : info;
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new OnlineSessionsSubscriber(this));
    }

    /**
     * Logs out the session, or all listed ones when sessionId is null; "success" when every one
     * went.
     */
    private void deleteSessions(String sessionId) {
        // With an empty list there is nothing to delete, so delete-all does not start a request.
        if (isRequesting || sessions.isEmpty()) {
            return;
        }
        isRequesting = true;
        // The ids are copied on the main thread, so the background loop never iterates sessions
        // itself.
        List<String> ids = new ArrayList<>();
        if (sessionId != null) {
            ids.add(sessionId);
        } else {
            for (OnlineSession s : sessions) {
                ids.add(s.getSessionid());
            }
        }
        Observable.fromCallable(() -> {
            String result = "success";
            // The loop keeps going after a failure: with three ids where the second fails, all
            // three are still sent and the result is "failed".
            for (String id : ids) {
                if (!"success".equals(OnlineSessionManager.getInstance().deleteDesktopSessions(id))) {
                    result = "failed";
                }
            }
            return result;
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DeleteSessionSubscriber(this));
    }
}
