package app.im.ui.activity;

import io.reactivex.functions.Consumer;

/**
 * The search text changed (at most once per throttle window): searches it, or empties the page
 * when the text is empty.
 */
class SearchTextObserver implements Consumer<CharSequence> {

    final SearchActivity activity;

    SearchTextObserver(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(CharSequence text) {
        activity.search(false);
    }
}
