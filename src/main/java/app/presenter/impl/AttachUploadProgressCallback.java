/*
 * Turns the byte counts of one attachment's upload into a whole percentage stored on its
 * TransmissionBean. When that percentage changes, it posts a row redraw to the presenter's adapter
 * through the presenter's handler. The file-name and result callbacks do nothing.
 */
package app.presenter.impl;

import ak.callback.ProgressCallback;
import ak.im.module.TransmissionBean;

/**
 * Shows the bytes sent of one attachment in its list row.
 */
class AttachUploadProgressCallback implements ProgressCallback {
    final AttachUploadPresenter presenter;
    final TransmissionBean bean;

    AttachUploadProgressCallback(AttachUploadPresenter presenter, TransmissionBean bean) {
        this.presenter = presenter;
        this.bean = bean;
    }

    @Override
    public void receiveFileName(String fileName) {
    }

    @Override
    public boolean onRecvProgress(long current, long total, String tag) {
        // Integer percentage computed in long: 512 of 2048 bytes gives 51200 / 2048 = 25, and a
        // total of 0 or less gives 0 instead of dividing.
        int progress = total > 0 ? (int) (current * 100 / total) : 0;
        // Many callbacks can land in the same percent, so this keeps it to at most one posted
        // redraw per change.
        if (progress != bean.progress) {
            bean.progress = progress;
            presenter.handler.post(() -> presenter.adapter.updateProgress(bean));
        }
        return false;
    }

    @Override
    public void onRecvResult(boolean success, String tag) {
    }
}
