/*
 * Gson model of an upload-resource response holding an fid, a URL, a public URL and a count, each
 * read from the key named in its annotation.
 */
package ak.im.module;

import com.google.gson.annotations.SerializedName;

public class UploadResourceBean {
    @SerializedName("fid")
    private String mFid;
    @SerializedName("url")
    private String mUrl;
    @SerializedName("publicUrl")
    private String mPublicUrl;
    /**
     * The count is kept as a String, so a numeric JSON value arrives as its text, and callers must
     * parse it before doing arithmetic with it.
     */
    @SerializedName("count")
    private String mCount;

    public String getmCount() {
        return mCount;
    }

    public String getmFid() {
        return mFid;
    }

    public String getmPublicUrl() {
        return mPublicUrl;
    }

    public String getmUrl() {
        return mUrl;
    }

    public void setmCount(String mCount) {
        this.mCount = mCount;
    }

    public void setmFid(String mFid) {
        this.mFid = mFid;
    }

    public void setmPublicUrl(String mPublicUrl) {
        this.mPublicUrl = mPublicUrl;
    }

    public void setmUrl(String mUrl) {
        this.mUrl = mUrl;
    }

    @Override
    public String toString() {
        return "UploadResourceBean{" +
                "mFid='" + mFid + '\'' +
                ", mUrl='" + mUrl + '\'' +
                ", mPublicUrl='" + mPublicUrl + '\'' +
                ", mCount='" + mCount + '\'' +
                '}';
    }
}
