package im.ui.view;

import ak.im.module.Group;
import ak.im.module.GroupUser;
import ak.im.module.User;
import app.im.LayoutRes;
import app.im.ResourceIds;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * The picked users (or groups) shown as a row above a selection list. It works on the shared
 * list it is given; each chip's avatar view carries the picked object as its tag.
 */
public class SelectedUserAdapter extends BaseAdapter {
    private final Context context;
    private final ArrayList<Object> list;

    public SelectedUserAdapter(Context context, ArrayList<Object> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public boolean contains(Object item) {
        return list.contains(item);
    }

    public void remove(Object item) {
        list.remove(item);
        notifyDataSetChanged();
    }

    public void clear() {
        list.clear();
        notifyDataSetChanged();
    }

    /**
     * The jids of the picks: a user's jid, a group member's user's jid, a group's name.
     */
    public ArrayList<String> getSelectedJids() {
        ArrayList<String> jids = new ArrayList<>();
        for (Object o : list) {
            if (o instanceof GroupUser) {
                o = ((GroupUser) o).getUser();
            }
            if (o instanceof User) {
                jids.add(((User) o).getJID());
            } else if (o instanceof Group) {
                jids.add(((Group) o).getName());
            }
        }
        return jids;
    }

    /**
     * A copy of the picks, safe to hand on while the shared list is cleared.
     */
    public ArrayList<Object> getData() {
        return new ArrayList<>(list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(LayoutRes.selected_user_item, parent, false);
        }
        Object item = getItem(position);
        String name = null;
        if (item instanceof User) {
            name = ((User) item).getDisplayName();
        } else if (item instanceof GroupUser) {
            name = ((GroupUser) item).getDisplayName();
        } else if (item instanceof Group) {
            name = ((Group) item).getNickName();
        }
        convertView.findViewById(ResourceIds.avatar_img).setTag(item);
        ((TextView) convertView.findViewById(ResourceIds.contact_name_txt)).setText(name);
        return convertView;
    }
}
