/*
 * Search row for a channel found on the server; it adds no fields, so reading and cloning work
 * just as in SearchResultModel.
 */
package ak.im.module;

import android.util.SparseArray;

/**
 * A channel found on the server.
 */
public class StgChannelSearchResultModel extends SearchResultModel {

    public StgChannelSearchResultModel(int type, String name, SparseArray<String> contentArray, int count, String displayName) {
        super(type, name, contentArray, count, displayName);
    }
}
