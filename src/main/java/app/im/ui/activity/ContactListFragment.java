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
import app.im.utils.ActivityNavigator;
import app.im.utils.Logger;
import app.im.utils.MemberComparator;
import im.ui.view.ContactSectionAdapter;
import im.ui.view.SideBar;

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
 * The home screen's contacts page: groups I made, groups I am in and contacts, the contacts by
 * their sort letters, with a letter bar. A group opens its info, a contact its profile; a long
 * press on a contact offers its options (more info, delete). Above the list, the head's row opens
 * the enterprise address book. The home screen hands on the contact and group events; each
 * reloads the page.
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

    // the options dialog of a long-pressed contact (FriendOptionsDialog)
    android.app.Dialog optionsDialog;

    private ContactGroupsObserver loader;

    View botRow;
    View channelRow;

    @Override
    public int getViewStubLayoutResource() {
        return LayoutRes.fragment_contact_list;
    }

    @Override
    public void onCreateViewAfterViewStubInflated(View view) {
        hostContext = getActivity();
        listView = view.findViewById(ResourceIds.contacts_list);
        // the head's row opens the enterprise address book, whose second tab is the public groups
        view.findViewById(ResourceIds.search_enterprise_address_book).setOnClickListener(
                v -> startActivity(new Intent(hostContext, AddressBookActivity.class)));
        SideBar sideBar = view.findViewById(ResourceIds.sidebar_view);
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
        // the bots and the channels I follow, each a row above the list while the licence has them
        botRow = view.findViewById(ResourceIds.rl_bot);
        botRow.setOnClickListener(v -> ActivityNavigator.startBotListActivity(hostContext));
        channelRow = view.findViewById(ResourceIds.rl_channel);
        channelRow.setOnClickListener(v -> ActivityNavigator.startChannelListActivity(hostContext));
        showBotAndChannelRows();
        loadContacts("create");
    }

    private void showBotAndChannelRows() {
        if (botRow != null) {
            botRow.setVisibility(AppConfigManager.isSupportBot() ? View.VISIBLE : View.GONE);
            channelRow.setVisibility(AppConfigManager.isSupportChannel() ? View.VISIBLE : View.GONE);
        }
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
            data.contacts.sort(new MemberComparator(true));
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
        showBotAndChannelRows();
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
