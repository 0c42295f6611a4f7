package im.ui.view;

import ak.im.module.DownloadInfo;

/**
 * The adapter of a list of file messages: shows a download's progress (what 2), its end (3) or
 * its failure (5) on the row of the message.
 */
public interface FileDownloadAdapter {
    void updateItemWhenDownloadingFile(DownloadInfo info);
}
