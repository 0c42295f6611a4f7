/*
 * Runs the whole transfer inside one Observable on the io scheduler. newCall blocks for the
 * response, fileName names the file for the callback, and the body is streamed to tempFile with a
 * progress report after each chunk. reportResult then sends the outcome.
 * removeCurrentProcessInterceptor may clear the callback field at any time, so every use reads it
 * once into a local. Only a non-2xx answer is reported to the callback as failed; a thrown
 * IOException from the call or the copy reaches the observer as onError with no failed report.
 */
package ak.net;

import ak.callback.ProgressCallback;
import ak.im.sdk.manager.AppConfigManager;
import app.im.utils.HttpClientUtils;
import app.im.utils.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLDecoder;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads one url into a file with the user's access token, reporting the file name and the
 * progress to its callback on the download thread. The observer gets the file on the main thread
 * when every byte is written.
 */
public class Downloader {
    private static final String TAG = "Downloader";
    private final String url;
    /**
     * Not final: removeCurrentProcessInterceptor sets it to null, after which progress and result
     * reports stop.
     */
    private ProgressCallback callback;

    public Downloader(String url, ProgressCallback callback) {
        this.url = url;
        this.callback = callback;
    }

    public void startDownloadFile(File tempFile, Observer<Object> observer) {
        Observable.create(emitter -> {
            Response response = newCall();
            // A non-2xx answer, for example 404, is closed and reported as "http code:404". The
            // throw then sends onError to the observer, and tempFile is never opened.
            if (!response.isSuccessful()) {
                response.close();
                reportResult(false, "http code:" + response.code());
                throw new IOException("download failed,code:" + response.code());
            }
            ResponseBody body = response.body();
            ProgressCallback cb = callback;
            if (cb != null) {
                cb.receiveFileName(fileName(response));
            }
            // OkHttp returns -1 when the length is unknown, and that -1 is passed as total to
            // every progress report.
            long total = body.contentLength();
            long current = 0;
            byte[] buffer = new byte[8192];
            try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(tempFile)) {
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                    current += read;
                    // The field is read again for each chunk, so clearing it mid-download stops
                    // progress reports from the next chunk on.
                    cb = callback;
                    if (cb != null) {
                        cb.onRecvProgress(current, total, url);
                    }
                }
            } finally {
                // The finally block releases the connection even when a read or write throws; the
                // streams are closed by try-with-resources.
                response.close();
            }
            // This point is reached only after the full body is written; the success tag is the
            // url.
            reportResult(true, url);
            emitter.onNext(tempFile);
            emitter.onComplete();
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    /**
     * Stops the progress reports of this download; called when the download has ended.
     */
    public void removeCurrentProcessInterceptor() {
        callback = null;
    }

    private Response newCall() throws IOException {
        // A new client is built for each download from the url and the current access token.
        // execute then blocks the io thread until the response headers arrive.
        OkHttpClient client = HttpClientUtils.getOkHttpClientBuilder(url, AppConfigManager.getInstance().getAccessToken(), false).build();
        Response response = client.newCall(new Request.Builder().url(url).build()).execute();
        Logger.i(TAG, "download response:" + response.code() + ",url:" + url);
        return response;
    }

    private void reportResult(boolean success, String tag) {
        ProgressCallback cb = callback;
        if (cb != null) {
            cb.onRecvResult(success, tag);
        }
    }

    /**
     * The name from Content-Disposition, else the last part of the url's path.
     */
    private String fileName(Response response) {
        String disposition = response.header("Content-Disposition");
        if (disposition != null) {
            for (String part : disposition.split(";")) {
                String p = part.trim();
                if (p.startsWith("filename=")) {
                    // substring(9) drops the nine characters of "filename=" and quotes are
                    // removed, so 'attachment; filename="a b.pdf"' gives "a b.pdf". This name is
                    // not URL-decoded, and a "filename*=" part does not match.
                    return p.substring(9).replace("\"", "");
                }
            }
        }
        // The fallback takes the text after the last slash: "/files/a%20b.pdf" gives "a%20b.pdf",
        // decoded to "a b.pdf". A path ending in "/" gives "".
        String path = response.request().url().encodedPath();
        String name = path.substring(path.lastIndexOf('/') + 1);
        try {
            return URLDecoder.decode(name, "UTF-8");
        } catch (Exception e) {
            return name;
        }
    }
}
