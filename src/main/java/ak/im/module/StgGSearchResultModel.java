package ak.im.module;

import android.util.SparseArray;

/**
 * A group found on the server (one I am not in).
 */
public class StgGSearchResultModel extends SearchResultModel {

    public StgGSearchResultModel(int type, String name, SparseArray<String> contentArray, int count, String displayName) {
        super(type, name, contentArray, count, displayName);
    }
}
