/*
 * Listens to a web download's name and progress events. The first reported file name is cleaned up
 * and turned into a new WebFileDownloadModel cached under the request URL. Later progress is
 * forwarded to DownloadFileManager only when the whole percentage changes. Result events are
 * ignored here, because DownloadSubscriber handles completion.
 */
package ak.im.sdk.manager;

import ak.im.module.Server;
import ak.im.module.WebFileDownloadModel;
import ak.net.DownloadListener;
import app.im.StringRes;
import app.comm.Md5Utils;
import app.event.ToastEventFactory;
import app.im.utils.CommonUtils2;
import app.im.utils.EventHelper;
import app.im.utils.Logger;
import app.im.utils.TimeUtils;

import java.io.File;
import java.net.URLDecoder;

class DownloadFileNameListener implements DownloadListener {
    final DownloadFileManager downloadManager;
    boolean fileNameHandled;
    final String mimeType;
    final String url;
    int progressPercent;

    @Override
    public void receiveFileName(String filename) {
        // Only the first name counts; later calls return so the cached model and its start time
        // are not replaced.
        if(fileNameHandled){
            Logger.w("DownloadFileManager","had handle receive file name");
            return;
        }
        fileNameHandled = true;
        Logger.i("DownloadFileManager","check file name:"+filename);
        int idx = filename.lastIndexOf(".");
        // a name without extension keeps the whole name
        if(idx < 0)
            idx = filename.length();
        String fileNameNoEx = filename.substring(0,idx);
        String ex = filename.substring(idx);
        String finalFileName;
        // For the two listed cloud FS values, a 13-digit suffix before the extension is removed,
        // so "report_1234567890123.pdf" becomes "report.pdf". Otherwise the name is URL-decoded,
        // and the raw name is kept when decoding rejects a malformed escape.
        Server server = AppConfigManager.getInstance().getServer();
        if(("seaweedfs".equals(server.getCloudFS()) || "qiniu".equals(server.getCloudFS())) &
                fileNameNoEx.matches(".+_[0-9]{13}"))
            finalFileName = fileNameNoEx.replaceAll("_[0-9]{13}", "") + ex;
        else {
            try {
                finalFileName = URLDecoder.decode(filename);
            } catch (IllegalArgumentException e) {
                finalFileName = filename;
            }
        }
        finalFileName = baseFileName(finalFileName);
        Logger.i("DownloadFileManager", "check final file name:" + finalFileName);

        WebFileDownloadModel webFileDownloadModel = new WebFileDownloadModel();
        webFileDownloadModel.name = finalFileName;
        webFileDownloadModel.mimeType = mimeType;
        webFileDownloadModel.url = url;
        webFileDownloadModel.downloadStatus = 0;
        webFileDownloadModel.readStatus = 0;
        webFileDownloadModel.startTime = TimeUtils.getRightTime();
        // The key is the MD5 of the start time in hex, so two downloads with the same start time
        // value get the same key.
        webFileDownloadModel.key = Md5Utils.MD5Encode(Long.toHexString(webFileDownloadModel.startTime));
        EventHelper.sendEvent(ToastEventFactory.newToastEvent(CommonUtils2.getStrByResId(StringRes.start_download_file_x, webFileDownloadModel.name)));
        downloadManager.cacheDownloadingModel(webFileDownloadModel);
    }

    @Override
    public boolean onRecvProgress(long cur, long total, String url) {
        // For example, cur 512 of total 2048 gives 25. A repeat of the same percentage returns
        // true without notifying; otherwise the result says whether cur has reached total.
        int curPro = (int) (cur*1.0f/total*100);
        if(progressPercent == curPro)
            return true;
        progressPercent = curPro;
        Logger.i("DownloadFileManager", "check current progress:" + progressPercent);
        downloadManager.notifyDownloadProgress(url, progressPercent, cur, total);
        return cur >= total;
    }

    @Override
    public void onRecvResult(boolean result, String detail) {

    }

    private static String baseFileName(String name) {
        String base = new File(name).getName();
        if (".".equals(base) || "..".equals(base))
            base = base.replace('.', '_');
        return base;
    }


    DownloadFileNameListener(DownloadFileManager downloadFileManager, String mimeType, String url) {
        this.downloadManager = downloadFileManager;
        this.mimeType = mimeType;
        this.url = url;
        fileNameHandled = false;
    }
}
