package ak.im.module;

import android.util.SparseArray;

/**
 * A user found on the server (a stranger).
 */
public class StgUSearchResultModel extends SearchResultModel {

    public StgUSearchResultModel(int type, String name, SparseArray<String> contentArray, int count, String displayName) {
        super(type, name, contentArray, count, displayName);
    }
}
