/*
 * Rebuilds the contact list sections from each ContactsData emission. The owned-groups,
 * joined-groups and contacts sections get titles with counts and are re-added to the host's list
 * in that order. They are then bound to a newly created ContactSectionAdapter, together with the
 * host's click, long-click and scroll listeners.
 */
package app.im.ui.activity;

import app.im.StringRes;
import ak.im.sdk.manager.UserManager;
import im.ui.view.ContactSectionAdapter;
import ak.rx.BaseObserver;

/**
 * 联系人相关组的更新事件
 */
/*package*/
class ContactGroupsObserver extends BaseObserver<ContactListFragment.ContactsData> {
    final ContactListFragment host;

    ContactGroupsObserver(ContactListFragment host) {
        this.host = host;
    }

    @Override
    public void onNext(ContactListFragment.ContactsData data) {
        // Clearing first keeps repeated emissions from stacking duplicate sections in the list.
        host.sections.clear();
        host.joinedTitle = host.getResources().getString(StringRes.contacts_groups_in);
        host.joinedSection.setTitle(host.joinedTitle + " (" + data.joinedGroups.size() + ")");
        host.joinedSection.setItems(data.joinedGroups);
        host.ownTitle = host.getResources().getString(StringRes.contacts_groups_own);
        host.ownSection.setTitle(host.ownTitle + " (" + data.ownGroups.size() + ")");
        host.ownSection.setItems(data.ownGroups);
        // The contacts count comes from the user manager's friends map, not from the emitted data,
        // so with 12 friends the title ends in " (12)".
        host.contactsSection.setTitle(host.getResources().getString(StringRes.contacts_linkman) + " (" + UserManager.getInstance().getmFriendsMap().size() + ")");
        host.sections.add(host.ownSection);
        host.sections.add(host.joinedSection);
        host.sections.add(host.contactsSection);
        host.sectionAdapter = new ContactSectionAdapter(host.hostContext);
        host.sectionAdapter.setData(host.sections);
        host.listView.setAdapter(host.sectionAdapter);
        host.sectionAdapter.setOnClickListener(host.clickListener);
        host.sectionAdapter.setOnLongClickListener(host.longClickListener);
        host.listView.setOnScrollListener(new ContactsScrollListener(this));
    }
}
