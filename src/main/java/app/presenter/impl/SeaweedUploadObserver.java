/*
 * Reports how one attachment upload to the app server's file store ended, through the presenter. A
 * result is logged, then the bean is marked complete at 100, its row refreshed and success
 * reported. An error is logged and sent to the presenter's failure path.
 */
package app.presenter.impl;

import ak.im.module.TransmissionBean;
import ak.im.module.UploadFileResult;
import ak.rx.BaseObserver;
import app.im.utils.Logger;

import java.io.File;

/**
 * The end of one attachment's upload to the app server's file store.
 */
class SeaweedUploadObserver extends BaseObserver<UploadFileResult> {
    final AttachUploadPresenter presenter;
    final File file;
    final TransmissionBean bean;

    SeaweedUploadObserver(AttachUploadPresenter presenter, File file, TransmissionBean bean) {
        this.presenter = presenter;
        this.file = file;
        this.bean = bean;
    }

    @Override
    public void onNext(UploadFileResult result) {
        Logger.i(presenter.tag, "uploaded " + file.getName() + ":" + result);
        bean.status = TransmissionBean.UPLOAD_COMPLETE;
        bean.progress = 100;
        presenter.adapter.updateProgress(bean);
        // The key passed on is the bean's own fileKey, set before the upload; the result is only
        // logged.
        presenter.handleSomethingAfterUploadSuccess(bean, bean.fileKey);
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        Logger.w(presenter.tag, "upload failed:" + e.getMessage());
        presenter.handleSomethingAfterUploadFailed(bean);
    }
}
