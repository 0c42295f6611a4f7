package im.ui.view;

import ak.im.module.MsgLongClickMenuItem;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * The items of a message's long-press menu, one text row each; a row's tag is its item.
 */
public class MenuAdapter extends BaseAdapter {

    private final Context context;
    private final ArrayList<MsgLongClickMenuItem> items = new ArrayList<>();

    public MenuAdapter(Context context, ArrayList<MsgLongClickMenuItem> items) {
        this.context = context;
        if (items != null) {
            this.items.addAll(items);
        }
    }

    /**
     * Adds the items after the ones shown.
     */
    public void addMenu(ArrayList<MsgLongClickMenuItem> more) {
        items.addAll(more);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public MsgLongClickMenuItem getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView row = (TextView) convertView;
        if (row == null) {
            row = new TextView(context);
            int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14,
                    context.getResources().getDisplayMetrics());
            row.setPadding(padding, padding, padding, padding);
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            row.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        MsgLongClickMenuItem item = items.get(position);
        row.setText(item.getContent());
        row.setTag(item);
        return row;
    }
}
