/*
 * Adds no fields or behaviour to SearchResultModel; the constructor passes all five arguments
 * unchanged to the parent.
 */
package ak.im.module;

import android.util.SparseArray;

/**
 * A group found among my groups.
 */
public class GSearchResultModel extends SearchResultModel {

    public GSearchResultModel(int type, String name, SparseArray<String> contentArray, int count, String displayName) {
        super(type, name, contentArray, count, displayName);
    }
}
