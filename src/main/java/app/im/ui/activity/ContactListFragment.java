package app.im.ui.activity;

import ak.im.module.Group;
import ak.im.module.User;
import ak.im.sdk.manager.AppConfigManager;
import ak.im.sdk.manager.GroupManager;
import ak.im.sdk.manager.UserManager;
import ak.im.ui.fragment.BaseFragment2;
import app.event.AddUserEvent;
import app.event.ContactRefreshEvent;
import app.event.FriendSyncFinishEvent;
import app.event.GroupAvatarComposeEvent;
import app.event.GroupInfoChangedEvent;
import app.event.GroupRefreshEvent;
import app.event.UserDeleteEvent;
import app.event.UserInfoChangedEvent;
import app.im.LayoutRes;
import app.im.ResourceIds;
import app.im.utils.Logger;
import im.ui.view.ContactSectionAdapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 首页的联系人页：我建的群、我加入的群、联系人三段，联系人按显示名排序。点群看群资料，点人看资料，
 * 长按联系人看选项（更多资料、删除好友）。首页把联系人和群的事件转过来，每个都重新加载。
 */
public class ContactListFragment extends BaseFragment2 {
    private static final String TAG = "ContactListFragment";

    /**
     * The groups of one load: those I own and the others I am in.
     */
    static class ContactsData {
        final List<Group> ownGroups = new ArrayList<>();
        final List<Group> joinedGroups = new ArrayList<>();
        final List<User> contacts = new ArrayList<>();
    }

    final ArrayList<ContactSectionAdapter.Section> sections = new ArrayList<>();
    final ContactSectionAdapter.Section ownSection = new ContactSectionAdapter.Section();
    final ContactSectionAdapter.Section joinedSection = new ContactSectionAdapter.Section();
    final ContactSectionAdapter.Section contactsSection = new ContactSectionAdapter.Section();
    String ownTitle;
    String joinedTitle;
    ContactSectionAdapter sectionAdapter;
    ListView listView;
    Context hostContext;
    int firstVisiblePosition;

    final View.OnClickListener clickListener = v -> {
        Object item = v.getTag();
        Intent intent;
        if (item instanceof Group) {
            intent = new Intent(hostContext, GroupInfoActivity.class);
            intent.putExtra("aim_group", ((Group) item).getName());
        } else {
            intent = new Intent(hostContext, UserInfoActivity.class);
            intent.putExtra("aim_user", ((User) item).getJID());
        }
        startActivity(intent);
    };

    final View.OnLongClickListener longClickListener = v -> {
        if (!(v.getTag() instanceof User)) {
            return false;
        }
        new FriendOptionsDialog(this, (User) v.getTag()).show();
        return true;
    };

    // 联系人长按的选项对话框（FriendOptionsDialog）
    android.app.Dialog optionsDialog;

    private ContactGroupsObserver loader;

    @Override
    public int getViewStubLayoutResource() {
        return LayoutRes.fragment_contact_list;
    }

    @Override
    public void onCreateViewAfterViewStubInflated(View view) {
        hostContext = getActivity();
        listView = view.findViewById(ResourceIds.contacts_list);
        im.ui.view.SideBar sideBar = view.findViewById(ResourceIds.sidebar_view);
        sideBar.setTextView(view.findViewById(ResourceIds.alphabetic_txt));
        // the letter bar jumps to the first contact of that letter; none, no jump
        sideBar.setOnTouchingLetterChangedListener(letter -> {
            for (int i = 0; sectionAdapter != null && i < sectionAdapter.getCount(); i++) {
                Object row = sectionAdapter.getItem(i);
                if (row instanceof User && letter.equalsIgnoreCase(((User) row).getSortLetters())) {
                    listView.setSelection(i);
                    return;
                }
            }
        });
        loadContacts("create");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (loader != null) {
            loader.dispose();
        }
    }

    /**
     * Reads my groups and contacts again off the main thread; reason tells who asked, for the log.
     */
    void loadContacts(String reason) {
        Logger.i(TAG, "load contacts:" + reason);
        if (listView == null) {
            return;
        }
        if (loader != null) {
            loader.dispose();
        }
        loader = new ContactGroupsObserver(this);
        Observable.fromCallable(() -> {
            ContactsData data = new ContactsData();
            String me = AppConfigManager.getInstance().getUsername();
            for (Group group : GroupManager.getInstance().getGroups().values()) {
                (group.isOwner(me) ? data.ownGroups : data.joinedGroups).add(group);
            }
            data.ownGroups.sort((a, b) -> a.getNickName().compareToIgnoreCase(b.getNickName()));
            data.joinedGroups.sort((a, b) -> a.getNickName().compareToIgnoreCase(b.getNickName()));
            data.contacts.addAll(UserManager.getInstance().getFriendListExceptAKAssistant());
            data.contacts.sort(new app.im.utils.MemberComparator(true));
            return data;
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(data -> contactsSection.setItems(data.contacts))
                .subscribe(loader);
    }

    public void scrollToHead() {
        if (listView != null) {
            listView.setSelection(0);
        }
    }

    public void refreshHead() {
        loadContacts("head");
    }

    public void refreshContact(ContactRefreshEvent event) {
        loadContacts("contact-refresh");
    }

    public void handleGroupInfoChanged(GroupInfoChangedEvent event) {
        loadContacts("group-info-changed");
    }

    public void handleGroupRefreshEvent(GroupRefreshEvent event) {
        loadContacts("group-refresh");
    }

    public void handleUserInfoChangedEvent(UserInfoChangedEvent event) {
        loadContacts("user-info-changed");
    }

    public void handleAddUserEvent(AddUserEvent event) {
        loadContacts("add-user");
    }

    public void handleUserDeleteEvent(UserDeleteEvent event) {
        loadContacts("user-delete");
    }

    public void handleFriendSyncFinishEvent(FriendSyncFinishEvent event) {
        loadContacts("friend-sync");
    }

    public void handleComposedGroupAvatarEvent(GroupAvatarComposeEvent event) {
        if (sectionAdapter != null) {
            sectionAdapter.notifyDataSetChanged();
        }
    }
}
