/*
 * Holds the metadata for one message attachment: file and thumbnail locations, hashes, keys, type,
 * size and dimension strings, data on the original before compression, an anti-shot flag and
 * effect, fields for a quoted message, article preview fields and a DLPInfo. It moves this data
 * between three forms. These are fastjson text read by loads(String) and written by dumps, an
 * org.json object from which loads(JSONObject) reads a small subset, and an Android Parcel.
 * writeToParcel and the protected Parcel constructor must handle the fields in the same order.
 * getFilename builds a display name from srcUri, or from key when srcUri is empty, and getFileType
 * and getFolderName both start from that name.
 */
package ak.im.module;

import ak.im.modules.dlp.DLPInfo;
import app.im.utils.PathUtils;
import app.im.utils.Logger;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

public class Attachment implements Parcelable{

    /**
     * Every String field starts as "" and noshotEffect starts as "default", so getters return
     * non-null until a setter or loads stores null. mDLPInfo and refMsgHead stay null, and
     * intW/intH start at -1 from their declaration.
     */
    public Attachment() {
        srcUri = "";
        thumbUri = "";
        audioLength = 0;
        hash = "";
        thumbHash = "";
        key = "";
        thumbKey = "";
        mimeType = "";
        akcType = "";
        folderPath = "";
        width = "";
        height = "";
        size = "";
        thumbSize = "";
        originKey = "";
        originUri = "";
        originSize = "";
        originTextLen = 0;
        antiShot = 0;
        noshotEffect = "default";
        refUid = "";
        refSrc = "";
        refBody = "";
        refMsgType = "";
        fileStatus = "";
        articleTitle = "";
        articleTitleImg = "";
        articleDescription = "";
        articleContentUrl = "";
        fileSensitive = false;
    }

    public static final String GIF = "image/gif";
    /**
     * getFilename and getFolderName compare akcType against this value. getFileType compares
     * against the same literal text written inline.
     */
    public static final String DIRECTORY = "directory";

    private boolean fileSensitive;
    private String srcUri;
    private String thumbUri;
    private int audioLength;

    private String hash;
    private String thumbHash;

    private String key;
    private String thumbKey;

    private String mimeType;
    private DLPInfo mDLPInfo;
    private String akcType;
    private String folderPath;

    private String width;
    private String height;
    private String size;

    private String originKey;
    private String originUri;
    private String originSize;
    private int originTextLen;
    private int antiShot;
    private String noshotEffect;

    //缩略图大小
    private String thumbSize;

    private String refUid;
    private String refSrc;
    private String refBody;
    private String refMsgType;
    private byte[] refMsgHead;
    private String fileStatus;

    private String articleTitle;
    private String articleTitleImg;
    private String articleDescription;
    private String articleContentUrl;

    /**
     * Caps the base name, the part before the last dot, at 50 characters in getFilename; the
     * extension is added after the cut.
     */
    static final int filenameMaxLen = 50;
    /**
     * Number of leading characters of key that getFilename drops before the readable name begins.
     * It applies only when the name has to come from key.
     */
    static final int filenameOffset = 27;

    /**
     * Cache of the parsed width and height, where -1 means not yet parsed. The Parcel form carries
     * these values, but the JSON form does not.
     */
    private int intW = -1, intH = -1;

    @Deprecated
    public static Attachment loads(String a) {
        // Returns null for null, "", the literal "hide", or text that fastjson cannot parse. Any
        // key missing from the JSON stores null through getString, which replaces the
        // constructor's "" default.
        Attachment attach = new Attachment();
        if (a == null || a.length() == 0 || "hide".equals(a)) {
            return null;
        }
        JSONObject json;
        try {
            json = JSON.parseObject(a);
        } catch (Exception e) {
            Logger.w("Attachment", "load err:");
            return null;
        }
        // A failure in this core group discards the whole result. audioLength must be present,
        // because getInteger yields null for a missing key and unboxing that null into the int
        // setter throws, so loads returns null.
        try {
            attach.setHash(json.getString("hash"));
            attach.setThumbHash(json.getString("thumbHash"));
            attach.setKey(json.getString("key"));
            attach.setThumbKey(json.getString("thumbKey"));
            attach.setAkcType(json.getString("akcType"));
            attach.setMimeType(json.getString("mimeType"));
            attach.setWidth(json.getString("width"));
            attach.setHeight(json.getString("height"));
            attach.setSize(json.getString("size"));
            attach.setSrcUri(json.getString("srcUri"));
            attach.setThumbUri(json.getString("thumbUri"));
            attach.setAudioLength(json.getInteger("audioLength"));
            attach.setDLPInfo(json.getObject("confidentiality_info", DLPInfo.class));
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        // getBoolean returns null when the key is absent, and unboxing throws. The exception is
        // caught here, so fileSensitive keeps its default of false.
        try {
            attach.setFileSensitive(json.getBoolean("fileSensitive"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            attach.setThumbSize(json.getString("thumbSize"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Each later try block is independent. A throw inside a block keeps the fields set before
        // it in that block and skips the rest. A missing originTextLen therefore leaves originUri
        // set but skips originSize, originKey and antiShot.
        try {
            attach.setOriginUri(json.getString("originUri"));
            attach.setOriginTextLen(json.getInteger("originTextLen"));
            attach.setOriginSize(json.getString("originSize"));
            attach.setOriginKey(json.getString("originKey"));
            // Every value other than the exact string "false" gives 1, including an absent key.
            // For example, "true", "1" and a missing antiShot all become 1. This matches dumps,
            // which writes the strings "true" and "false".
            if ("false".equals(json.getString("antiShot"))) {
                attach.setAntiShot(0);
            } else {
                attach.setAntiShot(1);
            }
        } catch (Exception e) {

        }
        try {
            attach.setNoshotEffect(json.getString("noshotEffect"));
        } catch (Exception e) {

        }
        try {
            attach.setRefUid(json.getString("refUid"));
            attach.setRefSrc(json.getString("refSrc"));
            attach.setRefBody(json.getString("refBody"));
            attach.setRefMsgType(json.getString("refMsgType"));
            attach.setRefMsgHead(json.getBytes("refMsgHead"));
        } catch (Exception e) {

        }
        try {
            attach.setFileStatus(json.getString("fileStatus"));
        } catch (Exception e) {

        }
        try {
            attach.setArticleTitle(json.getString("articleTitle"));
            attach.setArticleTitleImg(json.getString("articleTitleImg"));
            attach.setArticleDescription(json.getString("articleDescription"));
            attach.setArticleContentUrl(json.getString("articleContentUrl"));
        } catch (Exception e) {

        }
        return attach;
    }

    /**
     * @param refExport 是否需要导出引用信息，当为true的时候引用信息(通道/引用文本等信息)也将其存入json对象
     */
    public String dumps(boolean refExport) {
        // Writes every field except folderPath and the cached intW/intH, so a dumps/loads round
        // trip does not keep them. Returns null if any put throws.
        JSONObject json = new JSONObject();
        try {
            json.put("hash", hash);
            json.put("thumbHash", thumbHash);
            json.put("key", key);
            json.put("thumbKey", thumbKey);
            json.put("mimeType", mimeType);
            json.put("akcType", akcType);

            json.put("width", width);
            json.put("height", height);
            json.put("size", size);
            json.put("thumbSize", thumbSize);

            json.put("srcUri", srcUri);
            json.put("thumbUri", thumbUri);
            json.put("audioLength", audioLength);

            //original compress info
            json.put("originUri", originUri);
            json.put("originKey", originKey);
            json.put("originSize", originSize);
            json.put("originTextLen", originTextLen);

            //阅后即焚的特殊属性
            if (antiShot == 1) {
                json.put("antiShot", "true");
            } else {
                json.put("antiShot", "false");
            }
            json.put("noshotEffect", noshotEffect);

            // Quote data is written only when refExport is true. The four text fields need a
            // non-empty refUid, while refMsgHead is written whenever it is non-null, whatever the
            // value of refUid.
            if (refExport) {
                if (!TextUtils.isEmpty(refUid)) {
                    json.put("refUid", refUid);
                    json.put("refSrc", refSrc);
                    json.put("refBody", refBody);
                    json.put("refMsgType", refMsgType);
                }
                if (refMsgHead != null) {
                    json.put("refMsgHead", refMsgHead);
                }
            }
            json.put("fileStatus", fileStatus);
            json.put("articleTitle", articleTitle);
            json.put("articleTitleImg", articleTitleImg);
            json.put("articleDescription", articleDescription);
            json.put("articleContentUrl", articleContentUrl);
            // Stores the DLPInfo object itself under "confidentiality_info". loads(String) reads
            // it back with getObject into the DLPInfo class.
            json.put("confidentiality_info", mDLPInfo);
            json.put("fileSensitive", fileSensitive);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return json.toString();
    }

    public String getAkcType() {
        return akcType;
    }

    public int getAntiShot() {
        return antiShot;
    }

    public String getArticleContentUrl() {
        return articleContentUrl;
    }

    public String getArticleDescription() {
        return articleDescription;
    }

    public String getArticleTitle() {
        return articleTitle;
    }

    public String getArticleTitleImg() {
        return articleTitleImg;
    }

    public int getAudioLength() {
        return audioLength;
    }

    @Nullable
    public DLPInfo getDLPInfo() {
        return mDLPInfo;
    }

    public String getFileSize() {
        // size is read as a decimal count. A non-numeric value makes Long.parseLong throw
        // NumberFormatException, which this method does not catch. Null and "" both give null.
        if(size != null && !size.equals("")){
            return PathUtils.longSizeToStr(Long.parseLong(size));
        }else{
            return null;
        }
    }

    public String getFileStatus() {
        return fileStatus;
    }

    public String getFileType() {
        // Passes the display name and whether akcType equals "directory" to PathUtils. It returns
        // null only when getFilename does.
        String n = getFilename();
        if (n == null) {
            return null;
        }
        return PathUtils.getFileType(n, "directory".equals(getAkcType()));
    }

    public String getFilename() {
        // The name comes from the last path segment of srcUri, or from the whole string when it
        // has no "/". For example, "/sdcard/a/report.pdf" gives "report.pdf", and a base name of
        // 60 characters is cut to 50 before ".pdf" is added. When the segment has no dot, it is
        // returned uncut.
        if (!TextUtils.isEmpty(srcUri)) {
            int idx = srcUri.lastIndexOf("/");
            String r = srcUri.substring(idx + 1);
            int lastDot = r.lastIndexOf(".");
            if (lastDot == -1) {
                return r;
            }
            // For a directory attachment the extension is dropped, so "/x/docs.zip" gives "docs".
            String suffix = DIRECTORY.equals(getAkcType()) ? "" : r.substring(lastDot);
            return (r.substring(0, Math.min(lastDot, filenameMaxLen)) + suffix);
        } else {
            // In this branch srcUri is empty, so key must be non-null. A key ending in ".encr"
            // loses those 5 characters first. If 27 or fewer characters remain, the full key is
            // returned, suffix included.
            if (key.endsWith(".encr")) {
                if (key.length() <= 5) {
                    return key;
                }
                String t = key.substring(0, key.length() - 5);
                if (t.length() <= filenameOffset) {
                    return key;
                } else {
                    // Drops the 27-character prefix. For example, a 27-character prefix followed
                    // by "photo.jpg.encr" gives "photo.jpg". A remainder without a dot is returned
                    // whole, with no 50-character cap.
                    t = t.substring(filenameOffset);
                    int lastDot = t.lastIndexOf(".");
                    if (lastDot == -1) {
                        return t;
                    }
                    String suffix = t.substring(lastDot);
                    String result = t.substring(0, lastDot);
                    return result.substring(0, Math.min(filenameMaxLen, result.length())) + suffix;
                }
            } else {
                // Handles a key without ".encr" in the same way, minus the suffix step. A key of
                // 27 or fewer characters is returned unchanged, and a longer one is cut at the
                // same offset with the same 50-character cap on the base name.
                if (key.length() <= filenameOffset) {
                    return key;
                }
                String t = key.substring(filenameOffset);
                int lastDot = t.lastIndexOf(".");
                if (lastDot == -1) {
                    return t;
                }
                String suffix = t.substring(lastDot);
                String result = t.substring(0, lastDot);
                return result.substring(0, Math.min(filenameMaxLen, result.length())) + suffix;
            }
        }
    }

    public String getFolderName() {
        // Returns null unless akcType is the directory type. Otherwise it removes the text from
        // the last dot of the display name. For example, a key of a 27-character prefix followed
        // by "docs.zip" gives "docs".
        String n = getFilename();
        if (DIRECTORY.equals(akcType)) {
            int i = n.lastIndexOf(".");
            return (i >= 0) ? n.substring(0, i) : n;
        } else {
            return null;
        }
    }

    public String getFolderPath() {
        return folderPath;
    }

    public String getHash() {
        return hash;
    }

    public int getHeight() {
        // The first call with a non-empty height parses it and caches the result. Later calls
        // return the cache without reading height again. An empty height gives 0 without caching,
        // and non-numeric text throws NumberFormatException.
        if (intH != -1) return intH;
        if (TextUtils.isEmpty(height)) return 0;
        intH = Integer.parseInt(height);
        return intH;
    }

    public String getKey() {
        return key;
    }

    public String getMimeType() {
        return mimeType;
    }

    public String getNoshotEffect() {
        return noshotEffect;
    }

    public String getOriginKey() {
        return originKey;
    }

    public String getOriginSize() {
        return originSize;
    }

    public int getOriginTextLen() {
        return originTextLen;
    }

    public String getOriginUri() {
        return originUri;
    }

    public String getRefBody() {
        return refBody;
    }

    public byte[] getRefMsgHead() {
        return refMsgHead;
    }

    public String getRefMsgType() {
        return refMsgType;
    }

    public String getRefSrc() {
        return refSrc;
    }

    public String getRefUid() {
        return refUid;
    }

    public String getSize() {
        return size;
    }

    public String getSrcUri() {
        return srcUri;
    }

    public String getThumbKey() {
        return thumbKey;
    }

    public String getThumbSize() {
        return thumbSize;
    }

    public String getThumbUri() {
        return thumbUri;
    }

    public int getWidth() {
        // Follows the same parse-once rule as getHeight, using width and intW.
        if (intW != -1) return intW;
        if (TextUtils.isEmpty(width)) return 0;
        intW = Integer.parseInt(width);
        return intW;
    }

    public boolean isFileSensitive() {
        return fileSensitive;
    }

    public void setAkcType(String akcType) {
        this.akcType = akcType;
    }

    public void setAntiShot(int antiShot) {
        this.antiShot = antiShot;
    }

    public void setArticleContentUrl(String articleContentUrl) {
        this.articleContentUrl = articleContentUrl;
    }

    public void setArticleDescription(String articleDescription) {
        this.articleDescription = articleDescription;
    }

    public void setArticleTitle(String articleTitle) {
        this.articleTitle = articleTitle;
    }

    public void setArticleTitleImg(String articleTitleImg) {
        this.articleTitleImg = articleTitleImg;
    }

    public void setAudioLength(int audioLength) {
        this.audioLength = audioLength;
    }

    public void setDLPInfo(DLPInfo DLPInfo) {
        mDLPInfo = DLPInfo;
    }

    public void setFileSensitive(boolean fileSensitive) {
        this.fileSensitive = fileSensitive;
    }

    public void setFileStatus(String fileStatus) {
        this.fileStatus = fileStatus;
    }

    public void setFolderPath(String folderPath) {
        this.folderPath = folderPath;
    }

    public void setHash(String hash) {
        this.hash = hash;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public void setNoshotEffect(String noshotEffect) {
        this.noshotEffect = noshotEffect;
    }

    public void setOriginKey(String originKey) {
        this.originKey = originKey;
    }

    public void setOriginSize(String originSize) {
        this.originSize = originSize;
    }

    public void setOriginTextLen(int originTextLen) {
        this.originTextLen = originTextLen;
    }

    public void setOriginUri(String originUri) {
        this.originUri = originUri;
    }

    public void setRefBody(String refBody) {
        this.refBody = refBody;
    }

    public void setRefMsgHead(byte[] refMsgHead) {
        this.refMsgHead = refMsgHead;
    }

    public void setRefMsgType(String refMsgType) {
        this.refMsgType = refMsgType;
    }

    public void setRefSrc(String refSrc) {
        this.refSrc = refSrc;
    }

    public void setRefUid(String refUid) {
        this.refUid = refUid;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public void setSrcUri(String srcUri) {
        this.srcUri = srcUri;
    }

    public void setThumbHash(String thumbHash) {
        this.thumbHash = thumbHash;
    }

    public void setThumbKey(String thumbKey) {
        this.thumbKey = thumbKey;
    }

    public void setThumbSize(String thumbSize) {
        this.thumbSize = thumbSize;
    }

    public void setThumbUri(String thumbUri) {
        this.thumbUri = thumbUri;
    }

    public void setWidth(String w) {
        width = w;
    }

    @Override
    public String toString() {
        // Logs most fields but leaves out folderPath, refBody, refMsgHead, DLPInfo and the article
        // title, image and description. articleContentUrl appears under the label "article".
        final StringBuilder sb = new StringBuilder("Attachment{");
        sb.append("srcUri='").append(srcUri).append('\'');
        sb.append(", thumbUri='").append(thumbUri).append('\'');
        sb.append(", audioLength=").append(audioLength);
        sb.append(", hash='").append(hash).append('\'');
        sb.append(", thumbHash='").append(thumbHash).append('\'');
        sb.append(", key='").append(key).append('\'');
        sb.append(", thumbKey='").append(thumbKey).append('\'');
        sb.append(", mimeType='").append(mimeType).append('\'');
        sb.append(", akcType='").append(akcType).append('\'');
        sb.append(", width='").append(width).append('\'');
        sb.append(", height='").append(height).append('\'');
        sb.append(", size='").append(size).append('\'');
        sb.append(", originKey='").append(originKey).append('\'');
        sb.append(", originUri='").append(originUri).append('\'');
        sb.append(", originSize='").append(originSize).append('\'');
        sb.append(", originTextLen=").append(originTextLen);
        sb.append(", antiShot=").append(antiShot);
        sb.append(", noshotEffect='").append(noshotEffect).append('\'');
        sb.append(", thumbSize='").append(thumbSize).append('\'');
        sb.append(", refUid='").append(refUid).append('\'');
        sb.append(", refSrc='").append(refSrc).append('\'');
        sb.append(", article='").append(articleContentUrl).append('\'');
        sb.append(", refMsgType='").append(refMsgType).append('\'');
        sb.append(", fileStatus='").append(fileStatus).append('\'');
        sb.append(", fileSensitive='").append(fileSensitive).append('\'');
        sb.append('}');
        return sb.toString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The boolean travels as one byte, 1 for true and 0 for false. The Parcel constructor
        // reads any non-zero byte as true.
        dest.writeByte((byte) (this.fileSensitive ? 1 : 0));
        // Each write here must line up with the read at the same position in the Parcel
        // constructor. Adding, removing or reordering a field on only one side misreads every
        // field after it.
        dest.writeString(this.srcUri);
        dest.writeString(this.thumbUri);
        dest.writeInt(this.audioLength);
        dest.writeString(this.hash);
        dest.writeString(this.thumbHash);
        dest.writeString(this.key);
        dest.writeString(this.thumbKey);
        dest.writeString(this.mimeType);
        // writeParcelable accepts a null DLPInfo. readParcelable then needs DLPInfo's class loader
        // to rebuild it.
        dest.writeParcelable(this.mDLPInfo, flags);
        dest.writeString(this.akcType);
        dest.writeString(this.folderPath);
        dest.writeString(this.width);
        dest.writeString(this.height);
        dest.writeString(this.size);
        dest.writeString(this.originKey);
        dest.writeString(this.originUri);
        dest.writeString(this.originSize);
        dest.writeInt(this.originTextLen);
        dest.writeInt(this.antiShot);
        dest.writeString(this.noshotEffect);
        dest.writeString(this.thumbSize);
        dest.writeString(this.refUid);
        dest.writeString(this.refSrc);
        dest.writeString(this.refBody);
        dest.writeString(this.refMsgType);
        // A null array survives the trip, because createByteArray returns null for what
        // writeByteArray wrote for null.
        dest.writeByteArray(this.refMsgHead);
        dest.writeString(this.fileStatus);
        dest.writeString(this.articleTitle);
        dest.writeString(this.articleTitleImg);
        dest.writeString(this.articleDescription);
        dest.writeString(this.articleContentUrl);
        // The cached dimensions are sent too, so the copy skips re-parsing width and height.
        dest.writeInt(this.intW);
        dest.writeInt(this.intH);
    }

    /**
     * Reads the fields in the exact order writeToParcel wrote them. Strings written as null come
     * back as null, not "".
     */
    protected Attachment(Parcel in) {
        this.fileSensitive = in.readByte() != 0;
        this.srcUri = in.readString();
        this.thumbUri = in.readString();
        this.audioLength = in.readInt();
        this.hash = in.readString();
        this.thumbHash = in.readString();
        this.key = in.readString();
        this.thumbKey = in.readString();
        this.mimeType = in.readString();
        this.mDLPInfo = in.readParcelable(DLPInfo.class.getClassLoader());
        this.akcType = in.readString();
        this.folderPath = in.readString();
        this.width = in.readString();
        this.height = in.readString();
        this.size = in.readString();
        this.originKey = in.readString();
        this.originUri = in.readString();
        this.originSize = in.readString();
        this.originTextLen = in.readInt();
        this.antiShot = in.readInt();
        this.noshotEffect = in.readString();
        this.thumbSize = in.readString();
        this.refUid = in.readString();
        this.refSrc = in.readString();
        this.refBody = in.readString();
        this.refMsgType = in.readString();
        this.refMsgHead = in.createByteArray();
        this.fileStatus = in.readString();
        this.articleTitle = in.readString();
        this.articleTitleImg = in.readString();
        this.articleDescription = in.readString();
        this.articleContentUrl = in.readString();
        this.intW = in.readInt();
        this.intH = in.readInt();
    }

    /**
     * Android uses this static factory to rebuild Attachment objects and arrays from a Parcel. It
     * must stay public, static and named CREATOR.
     */
    public static final Creator<Attachment> CREATOR = new Creator<Attachment>() {
        @Override
        public Attachment createFromParcel(Parcel source) {
            return new Attachment(source);
        }

        @Override
        public Attachment[] newArray(int size) {
            return new Attachment[size];
        }
    };

    public static Attachment loads(org.json.JSONObject a) {
        // Reads only hash, key, mimeType, width, height and size. org.json getString throws when a
        // key is missing, so any absent key makes this return null. A null or empty object also
        // returns null.
        Attachment attach = new Attachment();
        if (a == null || a.length() == 0) {
            return null;
        }

        try {
            attach.setHash(a.getString("hash"));
            attach.setKey(a.getString("key"));

            attach.setMimeType(a.getString("mimeType"));

            attach.setWidth(a.getString("width"));
            attach.setHeight(a.getString("height"));
            attach.setSize(a.getString("size"));
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return attach;
    }
}
