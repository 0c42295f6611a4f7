package ak.im.module;

import android.util.SparseArray;

/**
 * 搜索结果: one row of the search list. The type tells the kind of row (a contact, a group, a
 * message, a title, a "more" row ...), name the searched object (jid or simple name), displayName
 * the text shown, count how many results the row stands for. mContentArray holds the matched
 * fields, keyed by the field ids of the search.
 */
public class SearchResultModel implements Cloneable {
    private int type;
    private String name;
    private int count;
    private String displayName;
    protected SparseArray<String> mContentArray;

    public SearchResultModel() {
    }

    public SearchResultModel(int type, String name, int count, String displayName) {
        this.type = type;
        this.name = name;
        this.count = count;
        this.displayName = displayName;
    }

    protected SearchResultModel(int type, String name, SparseArray<String> contentArray, int count, String displayName) {
        this(type, name, count, displayName);
        this.mContentArray = contentArray;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public int getCount() {
        return count;
    }

    public String getDisplayName() {
        return displayName;
    }

    public SparseArray<String> getmContentArray() {
        return mContentArray;
    }

    @Override
    public SearchResultModel clone() {
        try {
            return (SearchResultModel) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
