package app.im.ui.activity;

import io.reactivex.functions.Consumer;

/**
 * The search text of a user-selection screen changed (at most once per throttle window): the
 * list is rebuilt for the new keyword, and an empty text brings back the full list.
 */
class SearchTextSubscriber implements Consumer<CharSequence> {
    final NewVideoUserListActivity activity;

    SearchTextSubscriber(NewVideoUserListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(CharSequence text) {
        activity.searchKeyword = text == null ? null : text.toString().trim();
        activity.loadContacts();
    }
}
