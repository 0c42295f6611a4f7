/*
 * Shows a list of MemberInfo entries, one row each, and passes a tapped member to the listener set
 * with setItemListener. setCurrentParticipantList can replace the list at any time. getView reads
 * the list anew for each row, so rows reflect the new list once the view refreshes.
 */
package com.fenratia.srpaas.video.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fenratia.srpaas.video.R;
import com.fenratia.srpaas.video.model.entry.MemberInfo;

import java.util.List;

/**
 * The members one can chat with: name, time of the last message and a mark for unread ones.
 */
public class ChatListAdapter extends BaseAdapter {
    private final Context mContext;
    private List<MemberInfo> participantList;
    private onChatParticipantListener listener;

    public ChatListAdapter(Context context, List<MemberInfo> participantList) {
        this.mContext = context;
        this.participantList = participantList;
    }

    public interface onChatParticipantListener {
        void onClickItem(MemberInfo info);
    }

    public void setItemListener(onChatParticipantListener listener) {
        this.listener = listener;
    }

    /** New list; the caller notifies the change. */
    public void setCurrentParticipantList(List<MemberInfo> participantList) {
        this.participantList = participantList;
    }

    @Override
    public int getCount() {
        // A null list shows no rows, so the adapter works before any members are given.
        return participantList == null ? 0 : participantList.size();
    }

    @Override
    public Object getItem(int position) {
        return participantList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.sr_chat_list_item, parent, false);
        }
        final MemberInfo info = participantList.get(position);
        TextView name = convertView.findViewById(R.id.chat_item_name);
        TextView time = convertView.findViewById(R.id.chat_item_time);
        View unread = convertView.findViewById(R.id.chat_item_red);
        name.setText(info.getTername());
        time.setText(info.getChatTime());
        // The mark is visible when isRead() is false and gone otherwise, so a recycled row never
        // keeps the previous member's mark.
        unread.setVisibility(info.isRead() ? View.GONE : View.VISIBLE);
        // Set again on every bind so a recycled row reports the member it now shows. With no
        // listener set, a tap does nothing.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClickItem(info);
                }
            }
        });
        return convertView;
    }
}
