package ak.download;

import ak.net.DownloadListener;
import ak.net.Downloader;

/**
 * A download of a web file the user asked for, known by its url.
 */
public class DownloadRequest extends Downloader {
    private final String downloadUrl;

    public DownloadRequest(String url, DownloadListener listener, String name) {
        super(url, listener);
        // The name is the one the page gave; the file is saved under the name the server reports.
        this.downloadUrl = url;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }
}
