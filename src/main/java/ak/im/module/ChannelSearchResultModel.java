/*
 * Search row type that adds no state of its own; it exposes SearchResultModel's protected
 * five-argument constructor publicly.
 */
package ak.im.module;

import android.util.SparseArray;

/**
 * A channel I follow.
 */
public class ChannelSearchResultModel extends SearchResultModel {

    public ChannelSearchResultModel(int type, String name, SparseArray<String> contentArray, int count, String displayName) {
        // contentArray is stored by reference as mContentArray, so later changes to it show in
        // this row.
        super(type, name, contentArray, count, displayName);
    }
}
