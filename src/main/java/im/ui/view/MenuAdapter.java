/*
 * Serves a growing list of menu items as plain text rows built in code. The list is the one passed
 * in, or an empty one for null, and addMenu extends it.
 */
package im.ui.view;

import ak.im.module.MsgLongClickMenuItem;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * The rows of a message's long-press menu, one label each; a row's tag is its
 * MsgLongClickMenuItem.
 */
public class MenuAdapter extends BaseAdapter {

    private final Context context;

    private final ArrayList<MsgLongClickMenuItem> items;

    public MenuAdapter(Context context, ArrayList<MsgLongClickMenuItem> items) {
        this.context = context;
        this.items = items == null ? new ArrayList<>() : items;
    }

    /**
     * Appends the items that arrive later (the menu is built from more than one source).
     */
    public void addMenu(ArrayList<MsgLongClickMenuItem> more) {
        // Nothing to add means no redraw either.
        if (more == null || more.isEmpty()) {
            return;
        }
        // Appends to the caller's own list, so that list grows too.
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
            // Built in code without a layout file, and only when no row is recycled; the padding
            // is in pixels.
            row = new TextView(context);
            row.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setPadding(40, 30, 40, 30);
        }
        MsgLongClickMenuItem item = items.get(position);
        row.setText(item.getContent());
        // The tag is reset on each bind, so a recycled row reports its current item.
        row.setTag(item);
        return row;
    }
}
