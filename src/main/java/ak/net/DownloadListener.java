package ak.net;

import ak.callback.ProgressCallback;

/**
 * Listener of a download started through DownloadRequest; the tag of each call is the url.
 */
public interface DownloadListener extends ProgressCallback {
}
