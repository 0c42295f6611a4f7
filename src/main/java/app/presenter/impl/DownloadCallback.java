/*
 * Finishes one attachment download for DownloadAttachPresenter. On success it sets the bean to 100
 * percent, moves the temp file to its final name in the same urlMd5 folder and reports success. On
 * an error, a name that escapes the folder, or a failed rename, it reports failure instead. Every
 * path ends by calling removeCurrentProcessInterceptor on the downloader.
 */
package app.presenter.impl;

import ak.im.module.TransmissionBean;
import ak.net.Downloader;
import ak.rx.BaseObserver;
import app.im.utils.Logger;
import app.im.utils.PathUtils;

import java.io.File;
import java.io.IOException;

class DownloadCallback extends BaseObserver {
    final DownloadAttachPresenter presenter;
    final TransmissionBean bean;
    final Downloader downloader;
    final File file;

    DownloadCallback(DownloadAttachPresenter presenter, TransmissionBean bean, Downloader downloader, File file) {
        this.presenter = presenter;
        this.bean = bean;
        this.downloader = downloader;
        this.file = file;
    }

    @Override
    public void onError(Throwable e) {
        // The error may be null, so it is only printed when present.
        if (e != null) {
            e.printStackTrace();
        }
        Logger.w(presenter.logTag, "download failed");
        presenter.handleSomethingAfterDownloadFailed(bean);
        downloader.removeCurrentProcessInterceptor();
    }

    @Override
    public void onNext(Object o) {
        bean.progress = 100;
        presenter.adapter.updateProgress(bean);

        // 将临时文件重命名为正式文件
        File folder = new File(PathUtils.getGlobalCachePath() + bean.urlMd5);
        File formalFile = new File(PathUtils.getGlobalCachePath() + bean.urlMd5 + File.separator + bean.name);
        // The final path is checked again, as in downloadAttach. When it escapes the folder, the
        // temp file is deleted and the bean is failed.
        if (!isInsideFolder(folder, formalFile)) {
            Logger.w(presenter.logTag, "illegal attachment name");
            file.delete();
            presenter.handleSomethingAfterDownloadFailed(bean);
            downloader.removeCurrentProcessInterceptor();
            return;
        }
        // renameTo returns false rather than throwing. In that case the bean is reported as
        // failed.
        if (!file.renameTo(formalFile)) {
            Logger.w(presenter.logTag, "rename attachment failed");
            presenter.handleSomethingAfterDownloadFailed(bean);
            downloader.removeCurrentProcessInterceptor();
            return;
        }

        // Success removes the bean from the task map, which lets the next waiting download start.
        presenter.handleSomethingAfterDownloadSuccess(bean);
        downloader.removeCurrentProcessInterceptor();
    }

    private static boolean isInsideFolder(File folder, File target) {
        try {
            String folderPath = folder.getCanonicalPath();
            String targetPath = target.getCanonicalPath();
            return targetPath.startsWith(folderPath + File.separator);
        } catch (IOException e) {
            return false;
        }
    }
}
