package ak.upload.qiniu;

import ak.cloud.upload.UploadUrlHolder;
import ak.im.module.UploadFileResult;
import ak.im.sdk.manager.AppConfigManager;
import app.im.utils.PathUtils;
import app.im.utils.Logger;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import java.io.File;
import java.util.Map;

/**
 * Puts a file into the cloud storage's upload host (UploadUrlHolder.uploadUrl) by its form
 * upload: the upload token, the key and the file; without such a host, into the app server's
 * file store under the fid the token names. Called on a worker thread; the handler hears
 * the end.
 */
public class FileUploader {
    private static final OkHttpClient client = new OkHttpClient();

    public static void putFile(String token, String key, File file, UploadOptions options, UpCompletionHandler handler) {
        boolean ok = false;
        if (UploadUrlHolder.uploadUrl == null) {
            // no cloud storage host: the app server stores the file under the fid it gave as token
            String stored = key;
            try {
                UploadFileResult resource = new com.google.gson.Gson().fromJson("{\"fid\":\"" + token + "\"}", UploadFileResult.class);
                stored = PathUtils.uploadFileToSeaweedSF(resource, file, null, AppConfigManager.getInstance().getAccessToken())
                        .blockingFirst().getFid();
                ok = stored != null;
            } catch (Exception e) {
                Logger.w("FileUploader", "put failed:" + e.getMessage());
            }
            handler.complete(stored, ok);
            return;
        }
        try {
            MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                    .addFormDataPart("token", token)
                    .addFormDataPart("key", key)
                    .addFormDataPart("file", file.getName(),
                            RequestBody.create(MediaType.parse("application/octet-stream"), file));
            if (options != null && options.params != null) {
                for (Map.Entry<String, String> e : options.params.entrySet()) {
                    body.addFormDataPart(e.getKey(), e.getValue());
                }
            }
            Request request = new Request.Builder().url(UploadUrlHolder.uploadUrl).post(body.build()).build();
            try (Response response = client.newCall(request).execute()) {
                ok = response.isSuccessful();
            }
        } catch (Exception e) {
            Logger.w("FileUploader", "put failed:" + e.getMessage());
        }
        handler.complete(key, ok);
    }
}
