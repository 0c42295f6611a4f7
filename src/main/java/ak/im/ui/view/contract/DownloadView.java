package ak.im.ui.view.contract;

import ak.im.module.WebFileDownloadModel;
import ak.im.ui.view.listener.DownloadViewListener;

/**
 * A list of the browser's downloads, in progress or done.
 */
public interface DownloadView extends DownloadViewListener {
    void addDownloadBean(WebFileDownloadModel item);
}
