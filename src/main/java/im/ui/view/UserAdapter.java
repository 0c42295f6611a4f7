/*
 * Lists users and group members, with a GroupUser unwrapped to its User for display, selection and
 * sections. Selection lives in UserManager's shared selected list rather than in the adapter, so
 * picks stay after refreshList. getView reads the list, the time map and the role flag each time
 * it runs, so initTimeMap and setSplitGroupOwnerAndManager take effect on the next redraw.
 * Sections are first letters A–Z, with anything else as '#'.
 */
package im.ui.view;

import ak.im.module.User;
import ak.im.sdk.manager.UserManager;
import app.im.LayoutRes;
import app.im.ResourceIds;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.SectionIndexer;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户列表适配器：flag 含 2 时每行可勾选（选中的用户在 UserManager 的选中列表里），
 * forbidden 里的用户名显示为已选且不可改。
 */
public class UserAdapter extends BaseAdapter implements SectionIndexer {

    private final Context context;
    private List<Object> list;
    /**
     * Only bit 2 of flag is read here: it shows the checkboxes. For example, flag 3 shows them and
     * flag 1 hides them.
     */
    private final int flag;
    private final ArrayList<String> forbiddenList;
    private java.util.Map<String, Long> timeMap;
    private boolean splitGroupOwnerAndManager;
    private View.OnLongClickListener groupMemberLongClickListener;
    private View.OnClickListener onClickListener;

    /**
     * The fourth argument is not used. A null forbidden list becomes an empty one, so the later
     * contains checks need no null test.
     */
    public UserAdapter(Context context, List<Object> list, int flag, Object unused, ArrayList<String> forbiddenList) {
        this.context = context;
        this.list = list;
        this.flag = flag;
        this.forbiddenList = forbiddenList == null ? new ArrayList<>() : forbiddenList;
    }

    /**
     * Per-member times of a group message (read/burn lists), keyed by member name.
     */
    public void initTimeMap(java.util.Map<String, Long> map) {
        this.timeMap = map;
    }

    /**
     * Whether the owner and managers of a group are marked apart from the other members.
     */
    public void setSplitGroupOwnerAndManager(boolean split) {
        this.splitGroupOwnerAndManager = split;
    }

    public void setGroupMemberLongClickListener(View.OnLongClickListener listener) {
        this.groupMemberLongClickListener = listener;
    }

    /**
     * A tap on a row; the row's tag holds its entry.
     */
    public void setOnClickListener(View.OnClickListener listener) {
        this.onClickListener = listener;
    }

    /**
     * Replaces the list as given; selections held in UserManager are left as they are.
     */
    public void refreshList(List<Object> newList) {
        this.list = newList;
        notifyDataSetChanged();
    }

    private boolean selectable() {
        return (flag & 2) != 0;
    }

    /**
     * 勾选或取消一行；forbidden 的用户不变。
     */
    public void updateSelection(int position, boolean selected) {
        updateSelection(getItem(position), selected);
    }

    /**
     * Picks or drops the entry (a group member stands for its user).
     */
    public void updateSelection(Object o, boolean selected) {
        if (o instanceof ak.im.module.GroupUser) {
            o = ((ak.im.module.GroupUser) o).getUser();
        }
        // Entries that are neither User nor GroupUser, and users whose name is forbidden, leave
        // the selection unchanged.
        if (!(o instanceof User) || forbiddenList.contains(((User) o).getName())) {
            return;
        }
        ArrayList<Object> selectedList = UserManager.getInstance().getSelectedUserList();
        // The contains check keeps a user from being added twice. Removing a user that is not in
        // the list does nothing. Matching uses User.equals.
        if (selected && !selectedList.contains(o)) {
            selectedList.add(o);
        } else if (!selected) {
            selectedList.remove(o);
        }
        notifyDataSetChanged();
    }

    /**
     * Picks every entry of the list (forbidden users stay as they are); notify redraws at once.
     */
    public void selectAll(boolean notify) {
        setAllSelected(true, notify);
    }

    /**
     * Drops every entry of the list from the picks; notify redraws at once.
     */
    public void deselectAll(boolean notify) {
        setAllSelected(false, notify);
    }

    /**
     * Applies the same rule as updateSelection to each entry of the current list. With notify
     * false the caller redraws later, so several changes can share one notifyDataSetChanged.
     */
    private void setAllSelected(boolean selected, boolean notify) {
        if (list == null) {
            return;
        }
        ArrayList<Object> selectedList = UserManager.getInstance().getSelectedUserList();
        for (Object o : list) {
            if (o instanceof ak.im.module.GroupUser) {
                o = ((ak.im.module.GroupUser) o).getUser();
            }
            if (!(o instanceof User) || forbiddenList.contains(((User) o).getName())) {
                continue;
            }
            if (selected && !selectedList.contains(o)) {
                selectedList.add(o);
            } else if (!selected) {
                selectedList.remove(o);
            }
        }
        if (notify) {
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Rows are recycled, so state is reset on each call. The select image tag is cleared before a
     * forbidden user sets it again, and for user rows checked and enabled are written every time.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(LayoutRes.user_list_item, parent, false);
        }
        TextView nameTxt = convertView.findViewById(ResourceIds.contact_name_txt);
        CheckBox checkBox = convertView.findViewById(ResourceIds.checkbox);
        Object o = getItem(position);
        String role = null;
        if (o instanceof ak.im.module.GroupUser) {
            role = ((ak.im.module.GroupUser) o).getGroupRole();
            o = ((ak.im.module.GroupUser) o).getUser();
        }
        View selectImg = convertView.findViewById(ResourceIds.is_select_img);
        selectImg.setTag(null);
        if (o instanceof User) {
            User user = (User) o;
            String name = user.getDisplayName();
            // The role is appended only when splitting is on and the entry is a GroupUser, e.g.
            // "Name (owner)" for a role string "owner".
            if (splitGroupOwnerAndManager && role != null) {
                name = name + " (" + role + ")";
            }
            // The time is looked up by the user's name, not the display name. When found, it is
            // appended as month-day hour:minute, e.g. "03-01 14:05".
            Long time = timeMap == null ? null : timeMap.get(user.getName());
            if (time != null) {
                name = name + " " + new java.text.SimpleDateFormat("MM-dd HH:mm", java.util.Locale.getDefault()).format(new java.util.Date(time));
            }
            nameTxt.setText(name);
            boolean forbidden = forbiddenList.contains(user.getName());
            if (forbidden) {
                selectImg.setTag("forbidden");
            }
            // A forbidden user always shows as checked and disabled, whatever the selected list
            // holds.
            checkBox.setChecked(forbidden || UserManager.getInstance().isUserSelected(user));
            checkBox.setEnabled(!forbidden);
        }
        // The tag is the raw entry, so on a GroupUser row the listeners get the GroupUser, not its
        // User.
        convertView.setTag(getItem(position));
        if (onClickListener != null) {
            convertView.setOnClickListener(onClickListener);
        }
        if (groupMemberLongClickListener != null) {
            convertView.setOnLongClickListener(groupMemberLongClickListener);
        }
        checkBox.setVisibility(selectable() ? View.VISIBLE : View.GONE);
        return convertView;
    }

    /**
     * Uses the sort letters, or the display name when they are empty. The first character,
     * upper-cased, counts only if it is A–Z: "zhang" gives 'Z', "3com" gives '#'.
     */
    private static char sectionOf(Object o) {
        if (o instanceof ak.im.module.GroupUser) {
            o = ((ak.im.module.GroupUser) o).getUser();
        }
        if (!(o instanceof User)) {
            return '#';
        }
        String letters = ((User) o).getSortLetters();
        if (letters == null || letters.isEmpty()) {
            letters = ((User) o).getDisplayName();
        }
        char c = letters == null || letters.isEmpty() ? '#' : Character.toUpperCase(letters.charAt(0));
        return c >= 'A' && c <= 'Z' ? c : '#';
    }

    /**
     * 字母条：第一个以该字母开头的行，没有时 -1。
     */
    public int getPositionForSection(char section) {
        // A linear scan, so the first matching row wins and the cost grows with the list.
        for (int i = 0; i < getCount(); i++) {
            if (sectionOf(getItem(i)) == section) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public Object[] getSections() {
        return null;
    }

    @Override
    public int getPositionForSection(int sectionIndex) {
        // The section index is read as a character code, e.g. 65 looks for 'A'. This pairs with
        // getSectionForPosition, which returns the letter's code.
        return getPositionForSection((char) sectionIndex);
    }

    @Override
    public int getSectionForPosition(int position) {
        return sectionOf(getItem(position));
    }
}
