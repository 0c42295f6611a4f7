/*
 * Lists the recent chats and forwards messages to the one the user taps. onCreate reads
 * SessionManager's chat history on an io thread and hands it to RecentChatListSubscriber on the
 * main thread. The adapter and the click listener both read chatHisList directly, so whatever
 * fills that list must also notify chatHisAdapter. A tap passes the row's ChatHisBean to
 * transmitTo. That method opens the chat, handing over either the single message from the intent
 * or a purpose string, then marks the result OK and closes this picker.
 */
package app.im.ui.activity;

import ak.im.module.ChatHisBean;
import ak.im.module.ChatMessage;
import ak.im.sdk.manager.SessionManager;
import app.im.LayoutRes;
import app.im.ResourceIds;
import app.im.utils.ActivityNavigator;
import app.im.utils.Logger;

import android.os.Bundle;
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
 * Picks the chat that messages are forwarded to, among the recent chats. The messages are the
 * one in "message.im.key" ("purpose" dHJhbnNtaXQtbmV3LW1zZw==) or those waiting in MessageManager
 * ("purpose" transmit); the chosen chat opens and sends them.
 */
public class RecentChatListActivity extends SwipeBackActivity {

    private static final String TAG = "RecentChatListActivity";

    /**
     * Positions from the list view index straight into this list, so its contents and the
     * adapter's count must change together.
     */
    final List<ChatHisBean> chatHisList = new ArrayList<>();

    BaseAdapter chatHisAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.recent_chat_list_activity);
        findViewById(ResourceIds.tv_title_back).setOnClickListener(v -> finish());
        ListView list = findViewById(ResourceIds.recent_chat_list);
        chatHisAdapter = new ChatHisAdapter();
        list.setAdapter(chatHisAdapter);
        // The tapped position is used unchecked as an index, which relies on the rows shown
        // matching chatHisList at tap time.
        list.setOnItemClickListener((parent, view, position, id) -> transmitTo(chatHisList.get(position)));
        Observable.fromCallable(() -> SessionManager.getInstance().getChatHisList())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RecentChatListSubscriber(this));
    }

    /**
     * Opens the chosen chat with the messages to send there.
     */
    private void transmitTo(ChatHisBean target) {
        Bundle extras = new Bundle();
        // A message passed in under this key is forwarded as it is. Without one, the chat only
        // receives the fixed purpose string below instead of a message.
        ChatMessage single = getIntent().getParcelableExtra("message.im.key");
        if (single != null) {
            extras.putParcelable("message.im.key", single);
        } else {
            extras.putString("purpose", "dHJhbnNtaXRfbXNncw==");
        }
        Logger.i(TAG, "transmit to " + target.getWith());
        // The target is opened by its with address and chat type; the null argument is passed as
        // given.
        ActivityNavigator.startChatActivity(this, target.getWith(), null, target.getChatType(), extras);
        // RESULT_OK tells the caller that a target was picked. finish removes this picker, so
        // pressing back from the chat skips it.
        setResult(RESULT_OK);
        finish();
    }

    private class ChatHisAdapter extends BaseAdapter {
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
            ((TextView) view.findViewById(ResourceIds.nick_name_txt)).setText(SessionListFragment.displayName(bean));
            ((TextView) view.findViewById(ResourceIds.last_msg_txt)).setText(bean.getContent());
            // The shared session_list_item layout has an unread badge. It is hidden here because
            // this picker shows only the name and the last message.
            view.findViewById(ResourceIds.new_msg_num_txt).setVisibility(View.GONE);
            return view;
        }
    }
}
