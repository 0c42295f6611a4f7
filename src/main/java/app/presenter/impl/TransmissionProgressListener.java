/*
 * Turns downloaded byte counts into a whole percent on the bean. It posts an adapter update
 * through the presenter's handler only when that percent changes. Both return paths report
 * completion as downloadedSize >= totalSize.
 */
package app.presenter.impl;

import ak.im.module.TransmissionBean;
import ak.callback.ProgressCallback;

class TransmissionProgressListener implements ProgressCallback {
    final DownloadAttachPresenter presenter;
    final TransmissionBean bean;

    TransmissionProgressListener(DownloadAttachPresenter presenter, TransmissionBean bean) {
        this.presenter = presenter;
        this.bean = bean;
    }

    @Override
    public void receiveFileName(String fileName) {
    }

    @Override
    public boolean onRecvProgress(long downloadedSize, long totalSize, String md5) {
        // Float math truncated to int: 512 of 2048 bytes gives 25.
        int currentProgress = (int) (downloadedSize * 1.0F / totalSize * 100.0F);

        // Early exit if progress has not changed
        if (bean.progress == currentProgress) return downloadedSize >= totalSize;

        bean.progress = currentProgress;
        presenter.handler.post(() -> presenter.adapter.updateProgress(bean));

        return downloadedSize >= totalSize;  // Download completed if true
    }


    @Override
    public void onRecvResult(boolean success, String md5) {
    }
}
