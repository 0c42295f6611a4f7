/*
 * Search row for one of my contacts; unlike the rows found on the server, it also holds the
 * matched User, fixed when the row is built.
 */
package ak.im.module;

import android.util.SparseArray;

/**
 * A contact found among my contacts.
 */
public class USearchResultModel extends SearchResultModel {
    private final User user;

    public USearchResultModel(int type, String name, SparseArray<String> contentArray, int count, String displayName, User user) {
        super(type, name, contentArray, count, displayName);
        this.user = user;
    }

    public User getUser() {
        return user;
    }
}
