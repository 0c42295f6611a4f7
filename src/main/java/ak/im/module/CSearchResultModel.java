/*
 * Extends SearchResultModel with the call's security mode, which is set after construction.
 */
package ak.im.module;

import android.util.SparseArray;

/**
 * A call log found by the search.
 */
public class CSearchResultModel extends SearchResultModel {
    /**
     * Not a constructor argument, so it stays null until setmSecurity is called.
     */
    private String mSecurity;

    public CSearchResultModel(int type, String name, SparseArray<String> contentArray, int count, String displayName) {
        super(type, name, contentArray, count, displayName);
    }

    /**
     * "encryption" or "plain".
     */
    public String getmSecurity() {
        return mSecurity;
    }

    public void setmSecurity(String mSecurity) {
        this.mSecurity = mSecurity;
    }
}
