package ak.im.ui.view.download;

import im.ui.view.FileDownloadAdapter;

/**
 * A screen that lists file messages and shows their download progress through its adapter.
 */
public interface FileDownloadView {
    FileDownloadAdapter getAdapter();
}
