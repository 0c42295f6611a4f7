/*
 * Shows the home screen's chat list and reloads it on request. prepareSessionData reads
 * SessionManager's chat history on an io thread, then on the main thread replaces chatHisList and
 * notifies the adapter. Only one loader is kept: each new load disposes the one before it. Most
 * handle* methods reload the list; the group-avatar one only redraws the rows. displayName, also
 * used by RecentChatListActivity, picks the name a row shows. scrollToFirstUnRead searches the
 * list in a circle, starting after the first visible row.
 */
package app.im.ui.activity;

import app.event.AKBotEvent;
import app.event.BotSupportEvent;
import app.event.ChannelEvent;
import app.event.GroupAvatarComposeEvent;
import app.event.NetChangeEvent;
import app.event.SessionDeleteEvent;
import app.event.SetAllMessageEvent;
import app.im.LayoutRes;
import app.im.ResourceIds;
import ak.im.module.ChatHisBean;
import ak.im.module.Group;
import ak.im.module.User;
import ak.im.sdk.manager.GroupManager;
import ak.im.sdk.manager.SessionManager;
import ak.im.sdk.manager.UserManager;
import ak.im.ui.fragment.BaseFragment2;
import ak.rx.BaseObserver;
import app.im.utils.ActivityNavigator;
import app.im.utils.Logger;
import app.im.utils.TimeUtils;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 会话列表: the home screen's first page, one row a chat with its newest message and unread
 * count. The home screen passes the session events on; each of them reloads the list.
 */
public class SessionListFragment extends BaseFragment2 {
    private static final String TAG = "SessionListFragment";

    private ListView listView;
    /**
     * Read by the adapter and the click listener. It is only replaced inside the loader's onNext,
     * which runs on the main thread.
     */
    private final List<ChatHisBean> chatHisList = new ArrayList<>();
    private final SessionAdapter adapter = new SessionAdapter();
    /**
     * Kept so that a newer load, or the destruction of the view, can dispose a load still in
     * flight.
     */
    private BaseObserver<List<ChatHisBean>> loader;

    @Override
    public int getViewStubLayoutResource() {
        return LayoutRes.fragment_session_list;
    }

    @Override
    public void onCreateViewAfterViewStubInflated(View view) {
        listView = view.findViewById(ResourceIds.message_list);
        listView.setAdapter(adapter);
        // a chat of the list opens its chat screen
        listView.setOnItemClickListener((parent, row, position, id) -> ActivityNavigator.startChatActivity(
                getActivity(), chatHisList.get(position).getWith(), null, chatHisList.get(position).getChatType(), null));
        // The first load runs once the stub's views exist, since onNext notifies the adapter bound
        // to listView.
        prepareSessionData("create");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (loader != null) {
            // Disposing stops a pending load from filling the list after the view is gone.
            loader.dispose();
        }
        // The scroll methods check for null, so they become no-ops between onDestroyView and the
        // next inflation.
        listView = null;
    }

    /**
     * Reads the chats again off the main thread; reason tells who asked, for the log.
     */
    public void prepareSessionData(String reason) {
        Logger.i(TAG, "prepare session data:" + reason);
        // Without this, an older, slower load could finish last and overwrite a newer list.
        if (loader != null) {
            loader.dispose();
        }
        loader = new BaseObserver<List<ChatHisBean>>() {
            @Override
            public void onNext(List<ChatHisBean> list) {
                chatHisList.clear();
                chatHisList.addAll(list);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                Logger.w(TAG, "load sessions failed:" + e.getMessage());
            }
        };
        Observable.fromCallable(() -> SessionManager.getInstance().getChatHisList())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(loader);
    }

    public void scrollToHead() {
        if (listView != null) {
            listView.setSelection(0);
        }
    }

    /**
     * Shows the next chat with unread messages below the first one on screen, from the top again
     * after the last.
     */
    public void scrollToFirstUnRead() {
        if (listView == null) {
            return;
        }
        int first = listView.getFirstVisiblePosition();
        // Starting at i = 1 checks the row after the first visible one and wraps around. With
        // first = 3 and 5 rows, the order is 4, 0, 1, 2, 3. An empty list skips the loop, so there
        // is no modulo by zero.
        for (int i = 1; i <= chatHisList.size(); i++) {
            int pos = (first + i) % chatHisList.size();
            if (chatHisList.get(pos).getUnreadCount() > 0) {
                listView.setSelection(pos);
                return;
            }
        }
    }

    public void handleLicenseChanged(BotSupportEvent event) {
        prepareSessionData("license-changed");
    }

    public void handleSetAllMessageEvent(SetAllMessageEvent event) {
        prepareSessionData("set-all-message");
    }

    public void handleNetChangeEvent(NetChangeEvent event) {
        prepareSessionData("net-change:" + event.src);
    }

    /**
     * The connection state string itself is used as the reason in the log.
     */
    public void handleSatelliteDeviceConnectStateEvent(String state) {
        prepareSessionData(state);
    }

    public void handleGroupAvatarComposeCompleteEvent(GroupAvatarComposeEvent event) {
        // Only the avatars changed, so the rows are redrawn without reading the chats again.
        adapter.notifyDataSetChanged();
    }

    public void handleSessionDeleteEvent(SessionDeleteEvent event) {
        prepareSessionData("session-delete");
    }

    public void handleChannelEvent(ChannelEvent event) {
        prepareSessionData("channel");
    }

    public void handleBotEvent(AKBotEvent event) {
        prepareSessionData("bot:" + event.getBotName());
    }

    /**
     * The name a chat shows: the user's or group's name when known, else the with's simple name.
     */
    static String displayName(ChatHisBean bean) {
        // "name@host" becomes "name"; a with that has no "@" is kept whole.
        String simpleName = bean.getWith().split("@")[0];
        // Only "group" and "single" look up a nickname. Any other chat type, or an empty or
        // unknown nickname, falls back to the simple name.
        if ("group".equals(bean.getChatType())) {
            Group group = GroupManager.getInstance().getGroupBySimpleName(simpleName);
            if (group != null && !TextUtils.isEmpty(group.getNickName())) {
                return group.getNickName();
            }
        } else if ("single".equals(bean.getChatType())) {
            User user = UserManager.getInstance().getUserInfoByName(simpleName);
            if (user != null && !TextUtils.isEmpty(user.getNickName())) {
                return user.getNickName();
            }
        }
        return simpleName;
    }

    private class SessionAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return chatHisList.size();
        }

        @Override
        public ChatHisBean getItem(int position) {
            return chatHisList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = convertView != null ? convertView
                    : LayoutInflater.from(parent.getContext()).inflate(LayoutRes.session_list_item, parent, false);
            ChatHisBean bean = getItem(position);
            ((TextView) view.findViewById(ResourceIds.nick_name_txt)).setText(displayName(bean));
            ((TextView) view.findViewById(ResourceIds.last_msg_txt)).setText(bean.getContent());
            ((TextView) view.findViewById(ResourceIds.last_msg_time_txt))
                    .setText(TimeUtils.getMDHM(Long.parseLong(bean.getTimestamp())));
            TextView unread = view.findViewById(ResourceIds.new_msg_num_txt);
            // The count is set even when the badge is hidden, so a recycled row never keeps the
            // previous chat's number.
            unread.setText(String.valueOf(bean.getUnreadCount()));
            unread.setVisibility(bean.getUnreadCount() > 0 ? View.VISIBLE : View.GONE);
            return view;
        }
    }
}
