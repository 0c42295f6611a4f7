/*
 * Search row for a bot found on the server; every value goes unchanged to SearchResultModel, which
 * keeps all the state.
 */
package ak.im.module;

import android.util.SparseArray;

/**
 * A bot found on the server.
 */
public class StgBotSearchResultModel extends SearchResultModel {

    public StgBotSearchResultModel(int type, String name, SparseArray<String> contentArray, int count, String displayName) {
        super(type, name, contentArray, count, displayName);
    }
}
