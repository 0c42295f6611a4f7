package ak.im.ui.view.listener;

import ak.im.module.WebFileDownloadModel;

/**
 * Told of the progress and the end of the browser's downloads (the record's key).
 */
public interface DownloadViewListener {
    void refreshDownloadProgress(String key, int percentage, long current, long total);

    void refreshDownloadState(WebFileDownloadModel model);
}
