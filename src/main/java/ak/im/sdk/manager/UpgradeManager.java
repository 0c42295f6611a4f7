/*
 * The app's self-upgrade: a background query of the app server for the newest Android release,
 * compared with the installed version code, and a streamed download of that release's package.
 * startCheckUpgradeTask runs queryNewestVersion on the io scheduler and handles its result on the
 * main thread, where an AppEvent is sent when the release is newer. downloadPackage takes the bean
 * that event carried, fetches its URL and reports progress through DownloadProgressEvent.
 */
package ak.im.sdk.manager;

import ak.application.AKApplication;
import ak.im.module.Server;
import ak.im.module.VersionCheckBean;
import app.event.AppEvent;
import app.event.DownloadProgressEvent;
import app.im.AppContext;
import app.im.StringRes;
import app.im.ui.activity.IBaseActivity;
import app.im.utils.ActivityNavigator;
import app.im.utils.EventHelper;
import app.im.utils.HttpClientUtils;
import app.im.utils.Logger;
import app.im.utils.PathUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * The app's upgrades: asks the app server for the newest release of the app
 * (GET /api/app/version?platform=android) and, when it is newer than this app's version code,
 * tells the home screen (AppEvent), which offers it; downloads the release's package
 * (DownloadProgressEvent).
 */
public class UpgradeManager {
    private static final String TAG = "UpgradeManager";

    /**
     * The holder idiom: INSTANCE is built by class initialisation on the first getSingleton call,
     * which the JVM runs once even across threads.
     */
    private static class Holder {
        static final UpgradeManager INSTANCE = new UpgradeManager();
    }

    public static UpgradeManager getSingleton() {
        return Holder.INSTANCE;
    }

    private UpgradeManager() {
    }

    /**
     * Checks in the background; a screen given as waiting shows a progress dialog meanwhile. A
     * manual check is one the user asked for.
     */
    public void startCheckUpgradeTask(boolean manual, IBaseActivity waiting) {
        // The dialog is shown before the work is scheduled, and both subscriber branches dismiss
        // it, so it does not stay up after a success or a failure.
        if (waiting != null) {
            waiting.showPGDialog(StringRes.please_wait);
        }
        Observable.fromCallable(this::queryNewestVersion)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {
                    if (waiting != null) {
                        waiting.dismissPGDialog();
                    }
                    Logger.i(TAG, "newest version:" + bean.getVersionCode() + ",mine:" + AKApplication.getAppVersionCode());
                    // Only a strictly higher code is offered: with 42 from the server and 42
                    // installed, nothing is sent, even for a manual check, and only the log line
                    // remains.
                    if (bean.getVersionCode() > AKApplication.getAppVersionCode()) {
                        EventHelper.sendEvent(new AppEvent(manual ? AppEvent.PURPOSE_MANUAL_CHECK : AppEvent.PURPOSE_AUTO_CHECK, bean));
                    }
                }, e -> {
                    // Every failure of queryNewestVersion ends here: no server, a network error,
                    // or a refused or empty answer turned into an IOException.
                    if (waiting != null) {
                        waiting.dismissPGDialog();
                    }
                    Logger.w(TAG, "check upgrade failed:" + e.getMessage());
                });
    }

    private VersionCheckBean queryNewestVersion() throws IOException {
        Server server = AppConfigManager.getInstance().getServer();
        if (server == null) {
            throw new IOException("no server");
        }
        // This host base is also used below to make the release's relative package path absolute.
        String base = server.getSvrUrltype() + server.getAppSrvHost() + ":" + server.getAppSrvPort();
        String url = base + "/api/app/version?platform=android";
        OkHttpClient client = HttpClientUtils.getOkHttpClientBuilder(url, null,
                ActivityNavigator.isNeedVerifyCertificate(url)).build();
        try (Response response = client.newCall(new Request.Builder().url(url).get().build()).execute()) {
            ResponseBody body = response.body();
            JSONObject answer = JSON.parseObject(body == null ? "" : body.string());
            // A null answer and a nonzero return_code both become an IOException, so the
            // subscriber's error branch handles them.
            if (answer == null || answer.getIntValue("return_code") != 0) {
                throw new IOException("no release:" + (answer == null ? null : answer.getString("description")));
            }
            String path = answer.getString("url");
            // A missing or empty path gives an empty URL rather than the bare base; a path
            // "/pkg/app.apk" gives base followed by "/pkg/app.apk".
            return new VersionCheckBean(answer.getIntValue("version_code"), answer.getString("version_name"),
                    answer.getString("notes"), path == null || path.isEmpty() ? "" : base + path);
        }
    }

    /**
     * Downloads the release's package into the download folder in the background; the progress
     * and the package's path come as DownloadProgressEvent (-1 when it failed).
     */
    public void downloadPackage(VersionCheckBean bean) {
        // Nothing is returned to the caller; every outcome, success or failure, reaches listeners
        // only as events.
        Schedulers.io().scheduleDirect(() -> {
            File file = new File(PathUtils.getDownloadPath(AppContext.get()), "upgrade-" + bean.getVersionName() + ".apk");
            OkHttpClient client = HttpClientUtils.getOkHttpClientBuilder(bean.getUrl(), null,
                    ActivityNavigator.isNeedVerifyCertificate(bean.getUrl())).build();
            try (Response response = client.newCall(new Request.Builder().url(bean.getUrl()).get().build()).execute()) {
                ResponseBody body = response.body();
                if (!response.isSuccessful() || body == null) {
                    throw new IOException("HTTP " + response.code());
                }
                long total = body.contentLength();
                long done = 0;
                int last = -1;
                byte[] buffer = new byte[8192];
                // The folder is made before the stream opens, because FileOutputStream fails when
                // the parent folder is missing.
                file.getParentFile().mkdirs();
                try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                    for (int n; (n = in.read(buffer)) != -1; ) {
                        out.write(buffer, 0, n);
                        done += n;
                        // contentLength is -1 when the server sends no length, and progress then
                        // stays 0; with total 1000 and done 555 it is 55.
                        int progress = total > 0 ? (int) (done * 100 / total) : 0;
                        // last suppresses repeats of the same percent, and 100 is kept for the
                        // final event, the only one that carries the package's path.
                        if (progress != last && progress < 100) {
                            last = progress;
                            EventHelper.sendEvent(new DownloadProgressEvent(progress, null));
                        }
                    }
                }
                EventHelper.sendEvent(new DownloadProgressEvent(100, file.getAbsolutePath()));
            } catch (IOException e) {
                Logger.w(TAG, "download failed:" + e.getMessage());
                // -1 marks the failure for listeners; the path is null.
                EventHelper.sendEvent(new DownloadProgressEvent(-1, null));
            }
        });
    }
}
