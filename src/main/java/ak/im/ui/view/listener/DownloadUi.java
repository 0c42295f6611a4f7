package ak.im.ui.view.listener;

import ak.im.ui.view.download.FileDownloadView;

/**
 * A screen that starts chat file downloads and follows their progress.
 */
public interface DownloadUi extends FileDownloadView {
}
