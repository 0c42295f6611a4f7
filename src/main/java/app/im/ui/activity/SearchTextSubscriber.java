package app.im.ui.activity;

import io.reactivex.functions.Consumer;

/**
 * The search text of a user-selection screen changed (at most once per throttle window): the
 * list is rebuilt for the new keyword, and an empty text brings back the full list.
 */
class SearchTextSubscriber implements Consumer<CharSequence> {
    final NewVideoUserListActivity activity;
    final VideoUserListActivity userListActivity;

    SearchTextSubscriber(NewVideoUserListActivity activity) {
        this.activity = activity;
        this.userListActivity = null;
    }

    SearchTextSubscriber(VideoUserListActivity activity) {
        this.activity = null;
        this.userListActivity = activity;
    }

    @Override
    public void accept(CharSequence text) {
        String keyword = text == null ? null : text.toString().trim();
        if (userListActivity != null) {
            userListActivity.searchKeyword = keyword;
            userListActivity.refreshData();
            userListActivity.refreshConfirmState();
            return;
        }
        activity.searchKeyword = keyword;
        activity.loadContacts();
    }
}
