/*
 * Flattens a list of sections into one row list of section objects and their items. The overridden
 * notifyDataSetChanged rebuilds that list, and getCount, getItem and getView all index it. Setting
 * data and tapping a title both go through that rebuild; a title tap first flips its section's
 * folded flag. Titles and items are told apart by whether the row is a Section, both for the view
 * type and in getView. Only item rows get the listeners set on the adapter.
 */
package im.ui.view;

import ak.im.module.Group;
import ak.im.module.User;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * The contacts page's list: each section's title, then its items (groups or users). A title
 * folds its section in and out; an item's view carries the item as its tag for the listeners.
 */
public class ContactSectionAdapter extends BaseAdapter {

    /**
     * One titled part of the list.
     */
    public static class Section {
        /**
         * Null until set; a TextView shows a null title as empty text.
         */
        private String title;
        private List<?> items = new ArrayList<>();
        /**
         * False by default, so a new section starts unfolded with its items shown.
         */
        private boolean folded;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public List<?> getItems() {
            return items;
        }

        public void setItems(List<?> items) {
            // A null list becomes an empty one, so the row rebuild can add a section's items
            // without a null check.
            this.items = items == null ? new ArrayList<>() : items;
        }
    }

    private final Context context;
    /**
     * Each section, followed by its items unless folded. Example: A with two items and a folded B
     * with three give [A, a1, a2, B], a count of 4.
     */
    private final List<Object> rows = new ArrayList<>();
    private List<Section> sections = new ArrayList<>();
    private View.OnClickListener clickListener;
    private View.OnLongClickListener longClickListener;

    public ContactSectionAdapter(Context context) {
        this.context = context;
    }

    /**
     * The rebuild happens in the overridden notifyDataSetChanged. Later changes to a section's
     * items reach the screen only after another call to it.
     */
    public void setData(List<Section> sections) {
        this.sections = sections;
        notifyDataSetChanged();
    }

    public void setOnClickListener(View.OnClickListener listener) {
        clickListener = listener;
    }

    public void setOnLongClickListener(View.OnLongClickListener listener) {
        longClickListener = listener;
    }

    @Override
    public void notifyDataSetChanged() {
        rows.clear();
        for (Section section : sections) {
            rows.add(section);
            if (!section.folded) {
                rows.addAll(section.items);
            }
        }
        super.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return rows.size();
    }

    @Override
    public Object getItem(int position) {
        return rows.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions shift when a section folds, so the same id can name a different row after a
        // rebuild.
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Titles are type 0 and items type 1, so a recycled view passed to getView comes from a
        // row of the same kind and already has the matching layout.
        return rows.get(position) instanceof Section ? 0 : 1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Object row = rows.get(position);
        TextView view = (TextView) (convertView != null ? convertView : LayoutInflater.from(context)
                .inflate(row instanceof Section ? android.R.layout.simple_list_item_activated_1
                        : android.R.layout.simple_list_item_1, parent, false));
        view.setTag(row);
        if (row instanceof Section) {
            Section section = (Section) row;
            view.setText(section.title);
            view.setOnClickListener(v -> {
                // Flipping the flag alone changes nothing on screen; the rebuild then drops or
                // restores this section's items.
                section.folded = !section.folded;
                notifyDataSetChanged();
            });
            // A title row has no long-press action.
            view.setOnLongClickListener(null);
            return view;
        }
        view.setText(row instanceof Group ? ((Group) row).getNickName() : ((User) row).getDisplayName());
        view.setOnClickListener(clickListener);
        view.setOnLongClickListener(longClickListener);
        return view;
    }
}
