/*
 * Observes a web DownloadRequest. On success it moves the temp file to its final name, records the
 * download through DownloadFileManager and announces it with a toast. On failure it notifies views
 * and drops the in-memory model. Both paths look the model up by the request's URL and end by
 * removing the request's current process interceptor.
 */
package ak.im.sdk.manager;

import ak.im.module.WebFileDownloadModel;
import ak.download.DownloadRequest;
import ak.rx.BaseObserver;
import app.im.StringRes;
import app.event.ToastEventFactory;
import app.im.utils.CommonUtils2;
import app.im.utils.EventHelper;
import app.im.utils.Logger;
import app.im.utils.PathUtils;

import android.content.Context;

import java.io.File;

class DownloadSubscriber extends BaseObserver{
    final DownloadFileManager downloadManager;
    final DownloadRequest downloader;
    DownloadRequest currentDownloader;
    final Context context;
    final File tempFile;

    @Override
    public void onError(Throwable e) {
        // The model is looked up before it is removed, so views get the last cached state; the
        // lookup may return null.
        downloadManager.notifyDownloadStateChanged(downloadManager.getDownloadingModel(currentDownloader.getDownloadUrl()));
        downloadManager.removeDownloadingModel(currentDownloader.getDownloadUrl());
        downloader.removeCurrentProcessInterceptor();
        Logger.w("DownloadFileManager", "download failed");
    }

    @Override
    public void onComplete() {
        Logger.i("DownloadFileManager", "download complete");
    }

    @Override
    public void onNext(Object o) {
        WebFileDownloadModel webFileDownloadModel;
        webFileDownloadModel = downloadManager.getDownloadingModel(currentDownloader.getDownloadUrl());
        if(webFileDownloadModel == null) {
            new Exception("check stack").printStackTrace();
            Logger.w("DownloadFileManager", "sorry can find it:" + currentDownloader.getDownloadUrl());
            return;
        }
        // The final name is built from the model's cleaned name inside the download directory.
        String saveName = PathUtils.getDownloadFileSaveName(PathUtils.getDownloadPath(context), webFileDownloadModel.name);
        File saveFile = new File(saveName);
        // The temp file is renamed to saveName before the record is inserted with that path.
        if(!tempFile.renameTo(saveFile)) {
            onError(new Exception("rename failed:" + saveName));
            return;
        }
        // Views are shown status 7 first. onDownloadComplete then sets 1 on the same model before
        // inserting it, and it must run before removeDownloadingModel because it looks the model
        // up by URL.
        webFileDownloadModel.downloadStatus = 7;
        downloadManager.notifyDownloadStateChanged(webFileDownloadModel);
        downloadManager.onDownloadComplete(currentDownloader.getDownloadUrl(), saveName, saveFile.getName());
        downloadManager.removeDownloadingModel(currentDownloader.getDownloadUrl());
        // A total of -1 is replaced by the bytes counted so far; the row was inserted just above,
        // so the update by key finds it.
        if(webFileDownloadModel.totalBytes == -1) {
            webFileDownloadModel.totalBytes = webFileDownloadModel.currentBytes;
            downloadManager.updateTotalBytesInDb(webFileDownloadModel);
        }
        EventHelper.sendEvent(ToastEventFactory.newToastEvent(CommonUtils2.getStrByResId(StringRes.file_x_download_complete, webFileDownloadModel.name)));
        downloader.removeCurrentProcessInterceptor();
    }

    DownloadSubscriber(DownloadFileManager downloadFileManager, DownloadRequest downloadRequest, Context context, File file){
        super();
        this.downloadManager = downloadFileManager;
        this.downloader  = downloadRequest;
        this.currentDownloader = downloader;
        this.context = context;
        this.tempFile = file;
    }

}
