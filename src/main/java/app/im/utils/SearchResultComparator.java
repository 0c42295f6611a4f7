/*
 * Compares two search results. In bucket type 5, when both sides are message results, it compares
 * their parsed timestamps with b before a, so larger (newer) stamps come first. Every other case,
 * including a non-message result in bucket 5, uses a pinyin name key compared without case.
 */
package app.im.utils;

import ak.im.module.MSearchResultModel;
import ak.im.module.SearchResultModel;

import java.util.Comparator;

/**
 * Orders the results of one search bucket: messages (5) newest first, the
 * others by the pinyin of their display names, A to Z.
 */
public class SearchResultComparator implements Comparator<SearchResultModel> {

    private final int type;

    public SearchResultComparator(int type) {
        this.type = type;
    }

    @Override
    public int compare(SearchResultModel a, SearchResultModel b) {
        if (type == 5 && a instanceof MSearchResultModel && b instanceof MSearchResultModel) {
            return time(((MSearchResultModel) b).getmTimeStamp()).compareTo(time(((MSearchResultModel) a).getmTimeStamp()));
        }
        return key(a).compareToIgnoreCase(key(b));
    }

    private static Long time(String stamp) {
        try {
            // A null or non-numeric stamp counts as 0, so such messages sort after all dated ones.
            return stamp == null ? 0L : Long.parseLong(stamp);
        } catch (NumberFormatException e) {
            return 0L;
        }
    }

    private static String key(SearchResultModel model) {
        // The display name is used when present, else the name, e.g. "张三" gives "zhangsan".
        String name = model.getDisplayName() == null ? model.getName() : model.getDisplayName();
        if (name == null) {
            return "";
        }
        String pinyin = PinYinUtils.getPingYin(name);
        return pinyin == null ? name : pinyin;
    }
}
