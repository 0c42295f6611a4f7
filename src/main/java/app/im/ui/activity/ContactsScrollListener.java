package app.im.ui.activity;

import android.widget.AbsListView;

/**
 * Keeps the contacts page where the user left it: each reload sets a new adapter (the list jumps
 * to its head), so the first row shown is remembered and shown again.
 */
class ContactsScrollListener implements AbsListView.OnScrollListener {
    final ContactGroupsObserver observer;

    ContactsScrollListener(ContactGroupsObserver observer) {
        this.observer = observer;
        ContactListFragment host = observer.host;
        if (host.firstVisiblePosition > 0 && host.firstVisiblePosition < host.sectionAdapter.getCount()) {
            host.listView.setSelection(host.firstVisiblePosition);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (visibleItemCount > 0) {
            observer.host.firstVisiblePosition = firstVisibleItem;
        }
    }
}
