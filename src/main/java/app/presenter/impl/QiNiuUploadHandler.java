/*
 * Finishes one cloud-storage put and picks the next step on the presenter's handler. A failure
 * goes to the presenter's failure path. A finished thumbnail stores its key and starts the put of
 * the original. A finished original stores its key, marks the bean complete at 100 and reports
 * success, so a bean with a thumbnail makes two puts in order.
 */
package app.presenter.impl;

import ak.im.module.TransmissionBean;
import ak.upload.qiniu.UpCompletionHandler;
import com.asim.protobuf.Akeychat;

import java.io.File;

/**
 * The end of one put to the cloud storage: a thumbnail is followed by the original file, the
 * original ends the attachment's upload.
 */
class QiNiuUploadHandler implements UpCompletionHandler {
    final AttachUploadPresenter presenter;
    final TransmissionBean bean;
    final boolean upThumb;
    final Akeychat.RecordType fileType;
    final File file;

    QiNiuUploadHandler(AttachUploadPresenter presenter, TransmissionBean bean, boolean upThumb,
                       Akeychat.RecordType fileType, File file) {
        this.presenter = presenter;
        this.bean = bean;
        this.upThumb = upThumb;
        this.fileType = fileType;
        this.file = file;
    }

    @Override
    public void complete(String key, boolean ok) {
        // All bean and adapter changes happen inside the posted block, on presenter.handler's
        // thread.
        presenter.handler.post(() -> {
            if (!ok) {
                presenter.handleSomethingAfterUploadFailed(bean);
            } else if (upThumb) {
                bean.thumbKey = key;
                File original = new File(bean.localPath);
                // The original is put with upThumb false, so its completion takes the last branch;
                // its size is read from bean.localPath.
                presenter.uploadToQiNiu(original, original.length(), fileType, bean, false);
            } else {
                bean.fileKey = key;
                bean.status = TransmissionBean.UPLOAD_COMPLETE;
                bean.progress = 100;
                presenter.adapter.updateProgress(bean);
                presenter.handleSomethingAfterUploadSuccess(bean, key);
            }
        });
    }
}
