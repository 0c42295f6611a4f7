/*
 * Shows an array of action names as text rows. The array is set by updateControlList, and the list
 * is empty until then.
 */
package com.fenratia.srpaas.video.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fenratia.srpaas.video.R;

/**
 * The host's further actions on the participant list, one row each.
 */
public class MasterControlAdapter extends BaseAdapter {
    private final Context mContext;
    private String[] controlList;

    public MasterControlAdapter(Context context) {
        this.mContext = context;
    }

    public void updateControlList(String[] controlList) {
        this.controlList = controlList;
    }

    @Override
    public int getCount() {
        // A null array, the state before the first update, shows no rows.
        return controlList == null ? 0 : controlList.length;
    }

    @Override
    public Object getItem(int position) {
        // The position must lie within the array given last.
        return controlList[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.sr_control_item, parent, false);
        }
        TextView text = convertView.findViewById(R.id.control_item_txt);
        String action = controlList[position];
        // This one action key is shown with its localized string; any other entry is shown as
        // given.
        if ("putAllHandDown".equals(action)) {
            text.setText(R.string.sr_put_all_hand_down);
        } else {
            text.setText(action);
        }
        return convertView;
    }
}
