/*
 * Extends SearchResultModel with the message-level details of a search hit: chat type, sender,
 * timestamp, destroy and security values, unique id and a message count. Each is a plain get and
 * set pair with no checks. The constructor fills only the parent's fields, so these start as null
 * or 0 until set. clone narrows the parent's result to this type, so a caller can copy a row and
 * then change its count or id.
 */
package ak.im.module;

import android.util.SparseArray;

/**
 * Messages found in one chat. A row for one message keeps its unique id; rows of the same chat are
 * merged into one with mMsgCount messages.
 */
public class MSearchResultModel extends SearchResultModel {
    private String mChatType;
    private String mSrc;
    /**
     * Number of messages merged into this row; 0 until set.
     */
    private int mMsgCount;
    private String mTimeStamp;
    private String mDestroy;
    private String mSecurity;
    private String uniqueId;

    public MSearchResultModel(int type, String name, SparseArray<String> contentArray, int count, String displayName) {
        super(type, name, contentArray, count, displayName);
    }

    public String getmChatType() {
        return mChatType;
    }

    public void setmChatType(String mChatType) {
        this.mChatType = mChatType;
    }

    /**
     * The sender of the message.
     */
    public String getmSrc() {
        return mSrc;
    }

    public void setmSrc(String mSrc) {
        this.mSrc = mSrc;
    }

    public int getmMsgCount() {
        return mMsgCount;
    }

    public void setmMsgCount(int mMsgCount) {
        this.mMsgCount = mMsgCount;
    }

    public String getmTimeStamp() {
        return mTimeStamp;
    }

    public void setmTimeStamp(String mTimeStamp) {
        this.mTimeStamp = mTimeStamp;
    }

    public String getmDestroy() {
        return mDestroy;
    }

    public void setmDestroy(String mDestroy) {
        this.mDestroy = mDestroy;
    }

    public String getmSecurity() {
        return mSecurity;
    }

    public void setmSecurity(String mSecurity) {
        this.mSecurity = mSecurity;
    }

    public String getUniqueId() {
        return uniqueId;
    }

    public void setUniqueId(String uniqueId) {
        this.uniqueId = uniqueId;
    }

    @Override
    public MSearchResultModel clone() {
        // The cast needs the parent's clone to return an MSearchResultModel; no field of this
        // class is copied here beyond what that call does.
        return (MSearchResultModel) super.clone();
    }
}
