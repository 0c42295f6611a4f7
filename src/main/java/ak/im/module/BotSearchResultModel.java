/*
 * Adds nothing to SearchResultModel; its class alone marks a result as a followed bot.
 */
package ak.im.module;

import android.util.SparseArray;

/**
 * A bot I follow.
 */
public class BotSearchResultModel extends SearchResultModel {

    public BotSearchResultModel(int type, String name, SparseArray<String> contentArray, int count, String displayName) {
        super(type, name, contentArray, count, displayName);
    }
}
