/*
 * Gson model of one upload result, holding the file name, size, error text and fid, read from the
 * keys name, size, error and fid.
 */
package ak.im.module;

import com.google.gson.annotations.SerializedName;

public class UploadFileResult {
    @SerializedName("name")
    private String mName;
    @SerializedName("size")
    private long mSize=-1;
    @SerializedName("error")
    private String mError;

    /**
     * The fid the upload resource step hands out; the file is stored and downloaded under it.
     */
    @SerializedName("fid")
    private String mFid;

    public String getFid() {
        return mFid;
    }

    public String getmError() {
        return mError;
    }

    public String getmName() {
        return mName;
    }

    public long getmSize() {
        return mSize;
    }

    public void setmError(String mError) {
        this.mError = mError;
    }

    public void setmName(String mName) {
        this.mName = mName;
    }

    public void setmSize(long mSize) {
        this.mSize = mSize;
    }

    @Override
    public String toString() {
        // Leaves out mFid, so logs built from this string will not show it.
        return "UploadFileResult{" +
                "mName='" + mName + '\'' +
                ", mSize=" + mSize +
                ", mError='" + mError + '\'' +
                '}';
    }
}
