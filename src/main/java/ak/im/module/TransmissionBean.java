/*
 * Mutable record of one file upload or download, with public fields for the file's ids, keys,
 * locations, size and progress, plus a status code.
 */
package ak.im.module;

import android.net.Uri;

public class TransmissionBean {
    public String id;
    public String name;//文件名称
    public String url;//网络地址
    public String urlMd5;//网络地址对应的md5
    public String localPath;//本地地址
    public Uri localUri;//本地地址
    public String fid;//当前文件id
    public long fileSize;//文件大小
    public long startTime;//创建的时间

    public int status;//取值见下方状态常量
    public String fileKey;
    public String thumbKey;
    public String thumbFid;
    public String thumbnailPath;
    public int progress;//上传或下载的百分比

    /**
     * Values 1 to 4 are upload states and 5 to 9 are download states, so the number alone tells
     * which direction a transfer runs.
     */
    public static final int WAITING_UPLOAD = 1;
    public static final int UPLOADING = 2;
    public static final int UPLOAD_COMPLETE = 3;
    public static final int UPLOAD_FAILED = 4;
    public static final int UNDOWNLOAD = 5;
    public static final int DOWNLOADING = 6;
    public static final int DOWNLOAD_COMPLETE = 7;
    public static final int DOWNLOAD_FAILED = 8;
    public static final int WAITING_DOWNLOAD = 9;
}
