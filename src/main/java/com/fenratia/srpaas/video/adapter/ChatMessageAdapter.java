/*
 * Shows the ChatModel list of one conversation, one row each, with no click handling.
 * setChatMessageList swaps the list, and rows show it once the caller refreshes the view.
 */
package com.fenratia.srpaas.video.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenratia.srpaas.video.R;
import com.fenratia.srpaas.video.model.entry.ChatModel;

import java.util.List;

/**
 * The messages of one conversation: sender, time and text; one's own messages on the right.
 */
public class ChatMessageAdapter extends BaseAdapter {
    private final Context mContext;
    private List<ChatModel> chatMessageList;

    public ChatMessageAdapter(Context context, List<ChatModel> chatMessageList) {
        this.mContext = context;
        this.chatMessageList = chatMessageList;
    }

    /** New list; the caller notifies the change. */
    public void setChatMessageList(List<ChatModel> chatMessageList) {
        this.chatMessageList = chatMessageList;
    }

    @Override
    public int getCount() {
        // A null list shows no rows.
        return chatMessageList == null ? 0 : chatMessageList.size();
    }

    @Override
    public Object getItem(int position) {
        return chatMessageList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // A view is inflated only when none is offered for reuse.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.sr_chat_message_item, parent, false);
        }
        // Every field is set on every bind, so a recycled row never keeps text or alignment from
        // the message it showed before.
        ChatModel message = chatMessageList.get(position);
        LinearLayout layout = convertView.findViewById(R.id.chat_msg_layout);
        TextView name = convertView.findViewById(R.id.chat_msg_name);
        TextView time = convertView.findViewById(R.id.chat_msg_time);
        TextView content = convertView.findViewById(R.id.chat_msg_content);
        // When isSend() is true the row's contents go to the end side, which is the right in
        // left-to-right layouts; otherwise they go to the start.
        layout.setGravity(message.isSend() ? Gravity.END : Gravity.START);
        name.setText(message.getName());
        time.setText(message.getTime());
        content.setText(message.getContent());
        return convertView;
    }
}
