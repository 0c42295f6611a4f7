/*
 * Logs a failed upload stream and clears the success flag on the shared PathUtils.UploadStatus.
 * onNext leaves the flag untouched, so on success it keeps whatever value it held before.
 */
package app.im.utils;

import ak.im.module.UploadFileResult;
import ak.rx.BaseObserver;

final class UploadFileCallback extends BaseObserver<UploadFileResult> {
    final PathUtils.UploadStatus uploadStatus;

    UploadFileCallback(PathUtils.UploadStatus uploadStatus) {
        this.uploadStatus = uploadStatus;
    }

    @Override
    public void onError(Throwable th) {
        ActivityNavigator.logException(th);
        Logger.w("FileUtil", "upload file failed:" + th.getMessage());
        this.uploadStatus.success = false;
    }

    @Override
    public void onNext(UploadFileResult uploadFileResult) {
    }
}
