package app.im.utils;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.webkit.MimeTypeMap;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import ak.callback.ProgressCallback;
import ak.im.module.CheckFileResult;
import ak.im.module.UploadFileResult;
import ak.im.sdk.manager.AppConfigManager;
import app.im.AppConstants;
import app.im.DrawableIds;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.asim.protobuf.Akeychat;
import com.google.gson.Gson;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.BufferedSink;

/**
 * Where the app keeps its files, and small file helpers.
 * <p>
 * Layout: the app root is the folder "messenger" on the external storage. Below it: data/ (app
 * data), cache/ (global cache, also AppConstants.cacheDirPath), log/ (AppConstants.logDirPath).
 */
public class PathUtils {
    private static final String APP_DIR_NAME = "messenger";

    /**
     * The face image the face-liveness SDK took last, as the face check sends it to the server.
     */
    public static byte[] faceLiveData;

    /**
     * The external storage root, or null while it is not mounted (e.g. shared as mass storage).
     */
    public static String getSDCardRootDirectory() {
        if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            return null;
        }
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }

    /**
     * True when the external storage is mounted and has at least 1 MiB free.
     */
    public static boolean checkSdcardCapability() {
        String root = getSDCardRootDirectory();
        return root != null && new File(root).getUsableSpace() >= 1048576;
    }

    public static String getAppRootPath() {
        return Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + APP_DIR_NAME;
    }

    public static String getAppDataPath() {
        return getAppRootPath() + File.separator + "data";
    }

    /**
     * The logged-in user's folder of recorded voice messages, ending with a separator; null
     * before a login.
     */
    public static String getUserAudioPath() {
        String user = AppConfigManager.getInstance().getUsername();
        if (user == null) {
            return null;
        }
        return getAppDataPath() + File.separator + user + File.separator + "audio" + File.separator;
    }

    /**
     * The folder of the images of the chat with "with" (a jid), ending with a separator; null
     * before a login.
     */
    public static String getImagePathByWith(String with) {
        String user = AppConfigManager.getInstance().getUsername();
        if (user == null) {
            return null;
        }
        return getAppDataPath() + File.separator + user + File.separator + "image" + File.separator
                + with.split("@")[0] + File.separator;
    }

    /**
     * The lines of the app's emoji list (the asset "emoji", one "<a>text</a>" entry a line); null
     * when it is missing.
     */
    public static List<String> getEmojiList() {
        try (InputStream in = app.im.AppContext.get().getAssets().open("emoji")) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int read;
            while ((read = in.read(buffer)) > 0) {
                bytes.write(buffer, 0, read);
            }
            List<String> lines = new ArrayList<>();
            for (String line : new String(bytes.toByteArray(), StandardCharsets.UTF_8).split("\n")) {
                if (!line.trim().isEmpty()) {
                    lines.add(line);
                }
            }
            return lines;
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * The global cache folder, created when missing. Ends with a separator.
     */
    public static String getGlobalCachePath() {
        String path = getAppRootPath() + File.separator + "cache" + File.separator;
        createDir(new File(path));
        return path;
    }

    /**
     * A cache folder of the given context for downloaded launcher images. Ends with a separator.
     */
    public static String getAKCachePath(Context context) {
        return context.getCacheDir().getAbsolutePath() + File.separator;
    }

    /**
     * The public folder where the user's saved pictures go. Ends with a separator.
     */
    public static String getSaveAttachImagePath() {
        return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath()
                + File.separator + APP_DIR_NAME + File.separator;
    }

    /**
     * The folder of pictures the app makes to share (QR cards). Ends with a separator.
     */
    public static String getUserImagePath() {
        String path = getGlobalCachePath() + "images" + File.separator;
        createDir(new File(path));
        return path;
    }

    /**
     * The file a web page's camera capture is written to.
     */
    public static String getShotImageNameInWebView() {
        return getGlobalCachePath() + "webview_shot.jpg";
    }

    /**
     * The file the camera writes a new avatar of the user to.
     */
    public static String getAvatarTempImageName(String username) {
        return getGlobalCachePath() + username + "_avatar_temp.jpg";
    }

    /**
     * The file a signature stamp with this key is kept in.
     */
    public static String getStampPath(Context context, String key) {
        File dir = context.getExternalFilesDir("stamp");
        if (dir == null) {
            dir = new File(context.getFilesDir(), "stamp");
        }
        createDir(dir);
        return dir.getAbsolutePath() + File.separator + key;
    }

    /**
     * The folder of files downloaded from web pages (no trailing separator).
     */
    public static String getDownloadPath(Context context) {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        if (dir == null) {
            dir = new File(context.getFilesDir(), Environment.DIRECTORY_DOWNLOADS);
        }
        return dir.getAbsolutePath();
    }

    /**
     * The path a download named name is saved to in dir; dir is created when missing.
     */
    public static String getDownloadFileSaveName(String dir, String name) {
        createDir(new File(dir));
        return dir + File.separator + name;
    }

    /**
     * A new name for a photo taken with the camera, e.g. "IMG_20240131_235959_123.jpg".
     */
    public static String genCaptureImageName() {
        return "IMG_" + new SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.US).format(new Date()) + ".jpg";
    }

    /**
     * A new name for a recorded voice message (AAC in an MPEG-4 container).
     */
    public static String genCaptureAudioName() {
        return "AUD_" + new SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.US).format(new Date()) + ".m4a";
    }

    public static void createDir(File dir) {
        if (!dir.exists()) {
            dir.mkdirs();
        }
    }

    /**
     * True for a non-empty path of an existing file or folder.
     */
    public static boolean checkPathValid(String path) {
        return path != null && path.length() > 0 && new File(path).exists();
    }

    public static boolean isFileExist(String path) {
        return new File(path).exists();
    }

    /**
     * The last part of the path, e.g. "a.txt" for "/sdcard/a.txt".
     */
    public static String getFileName(String path) {
        return new File(path).getName();
    }

    /**
     * Deletes a file, or a folder with everything in it. A missing path is ignored.
     */
    public static void deleteFile(String path) {
        if (path == null) {
            return;
        }
        deleteFile(new File(path));
    }

    private static void deleteFile(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteFile(child);
            }
        }
        file.delete();
    }

    /**
     * Copies src to dst, creating dst's folder when missing.
     */
    public static void copyFile(File src, String dst) throws IOException {
        try (InputStream in = new FileInputStream(src)) {
            copyFile(in, dst);
        }
    }

    /**
     * Writes the whole stream to dst and closes the stream.
     */
    public static void copyFile(InputStream in, String dst) throws IOException {
        File dstFile = new File(dst);
        File parent = dstFile.getParentFile();
        if (parent != null) {
            createDir(parent);
        }
        try (InputStream input = in; OutputStream out = new FileOutputStream(dstFile)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = input.read(buffer)) > 0) {
                out.write(buffer, 0, read);
            }
        }
    }

    /**
     * The file's text (UTF-8), or null when it can't be read.
     */
    public static String readFile(File file) {
        try (InputStream in = new FileInputStream(file)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) > 0) {
                out.write(buffer, 0, read);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            Logger.w("PathUtils", "read file failed:" + e.getMessage());
            return null;
        }
    }

    /**
     * The decoded image, or null when the file is missing or not an image.
     */
    public static Bitmap readBitmapFromLocalFile(String path) {
        return BitmapFactory.decodeFile(path);
    }

    /**
     * The number of entries in a folder, as text ("0" for a missing folder).
     */
    public static String getDirs(String path) {
        String[] names = new File(path).list();
        return String.valueOf(names == null ? 0 : names.length);
    }

    /**
     * A byte count for display with one unit: B below 1 KB, then KB, MB and GB (1 KB = 1024 B)
     * with up to two decimals, e.g. 1536 gives "1.5KB".
     */
    public static String longSizeToStr(long size) {
        DecimalFormat df = new DecimalFormat("0.##");
        if (size < 1024L) {
            return size + "B";
        } else if (size < 1024L * 1024) {
            return df.format(size / 1024.0) + "KB";
        } else if (size < 1024L * 1024 * 1024) {
            return df.format(size / (1024.0 * 1024)) + "MB";
        }
        return df.format(size / (1024.0 * 1024 * 1024)) + "GB";
    }

    /**
     * The file's kind by its extension: folder, picture, video, music, pdf, word, xls, ppt, rar,
     * apk, docu (plain text) or other. getImageResId gives the icon of each kind.
     */
    public static String getFileType(String name, boolean isDir) {
        if (isDir) {
            return "folder";
        }
        String ext = getExtension(name);
        switch (ext) {
            case "jpg": case "jpeg": case "png": case "gif": case "bmp": case "webp":
                return "picture";
            case "mp4": case "3gp": case "avi": case "mkv": case "mov": case "wmv": case "flv": case "rmvb":
                return "video";
            case "mp3": case "m4a": case "aac": case "amr": case "wav": case "ogg": case "flac": case "wma":
                return "music";
            case "pdf":
                return "pdf";
            case "doc": case "docx":
                return "word";
            case "xls": case "xlsx":
                return "xls";
            case "ppt": case "pptx":
                return "ppt";
            case "zip": case "rar": case "7z": case "tar": case "gz":
                return "rar";
            case "apk":
                return "apk";
            case "txt": case "log": case "xml": case "json": case "html": case "htm":
                return "docu";
            default:
                return "other";
        }
    }

    /**
     * The icon of a kind given by getFileType.
     */
    public static int getImageResId(String type) {
        if (type == null) {
            return DrawableIds.icon_file_other;
        }
        switch (type) {
            case "folder": return DrawableIds.icon_file_folder;
            case "picture": return DrawableIds.icon_file_picture;
            case "video": return DrawableIds.icon_file_video;
            case "music": return DrawableIds.icon_file_music;
            case "pdf": return DrawableIds.icon_file_pdf;
            case "word": return DrawableIds.icon_file_word;
            case "xls": return DrawableIds.icon_file_xls;
            case "ppt": return DrawableIds.icon_file_ppt;
            case "rar": return DrawableIds.icon_file_rar;
            case "apk": return DrawableIds.icon_file_apk;
            case "docu": return DrawableIds.icon_file_docu;
            default: return DrawableIds.icon_file_other;
        }
    }

    /**
     * The MIME type by the file's extension; the wildcard type when it is unknown.
     */
    public static String getMIMEType(String path) {
        String mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(getExtension(path));
        return mime == null ? "*/*" : mime;
    }

    /**
     * The local file path of a file, document or media Uri, or null when it has none. A Uri
     * without a scheme is taken as a plain path.
     */
    public static String getPath(Context context, Uri uri) {
        String scheme = uri.getScheme();
        if (scheme == null || "file".equalsIgnoreCase(scheme)) {
            return uri.getPath();
        }
        if (!"content".equalsIgnoreCase(scheme)) {
            return null;
        }
        if (DocumentsContract.isDocumentUri(context, uri)) {
            String docId = DocumentsContract.getDocumentId(uri);
            String[] split = docId.split(":");
            switch (uri.getAuthority()) {
                case "com.android.externalstorage.documents":
                    if ("primary".equalsIgnoreCase(split[0]) && split.length > 1) {
                        return Environment.getExternalStorageDirectory() + File.separator + split[1];
                    }
                    return null;
                case "com.android.providers.downloads.documents":
                    if (docId.startsWith("raw:")) {
                        return docId.substring(4);
                    }
                    try {
                        Uri contentUri = ContentUris.withAppendedId(
                                Uri.parse("content://downloads/public_downloads"), Long.parseLong(docId));
                        return queryDataColumn(context, contentUri, null, null);
                    } catch (NumberFormatException e) {
                        return null;
                    }
                case "com.android.providers.media.documents":
                    Uri contentUri;
                    if ("image".equals(split[0])) {
                        contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                    } else if ("video".equals(split[0])) {
                        contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                    } else if ("audio".equals(split[0])) {
                        contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                    } else {
                        contentUri = MediaStore.Files.getContentUri("external");
                    }
                    return queryDataColumn(context, contentUri, "_id=?", new String[]{split[1]});
                default:
                    return null;
            }
        }
        return queryDataColumn(context, uri, null, null);
    }

    private static String queryDataColumn(Context context, Uri uri, String selection, String[] args) {
        String column = MediaStore.MediaColumns.DATA;
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{column}, selection, args, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(cursor.getColumnIndexOrThrow(column));
            }
        } catch (Exception e) {
            Logger.w("PathUtils", "query path failed:" + e.getMessage());
        }
        return null;
    }

    /**
     * What UploadFileCallback records of a run of uploads: it only clears success on an error.
     */
    static class UploadStatus {
        boolean success;
    }

    /**
     * Sends the app's log files (AppConstants.logDirPath) to the app server, e.g. when a login is
     * stuck, each through the upload resource step like any attachment. With sendNow the uploads
     * run on the calling thread and true tells whether every file went; otherwise they run on the
     * io scheduler and true only tells that they were started.
     */
    public static boolean uploadFile(boolean sendNow) {
        File[] logs = new File(AppConstants.logDirPath).listFiles(File::isFile);
        if (logs == null || logs.length == 0) {
            Logger.i("PathUtils", "no log file to upload");
            return true;
        }
        String token = AppConfigManager.getInstance().getAccessToken();
        List<Observable<UploadFileResult>> uploads = new ArrayList<>();
        for (File log : logs) {
            uploads.add(requestUploadResource(new FormBody.Builder().add("record_type", "log")
                    .add("size", String.valueOf(log.length())).build())
                    .flatMap(resource -> uploadFileToSeaweedSF(resource, log, null, token)));
        }
        UploadStatus status = new UploadStatus();
        status.success = true;
        Observable<UploadFileResult> all = Observable.concatDelayError(uploads);
        if (sendNow) {
            all.blockingSubscribe(new UploadFileCallback(status));
        } else {
            all.subscribeOn(Schedulers.io()).subscribe(new UploadFileCallback(status));
        }
        return status.success;
    }

    /**
     * Asks the app server for the fid a file of size bytes of this record type (workflow
     * attachments and the like, not tied to a chat) is stored under.
     */
    public static Observable<UploadFileResult> getFreeSeaWeedUploadResource(Akeychat.RecordType recordType, long size) {
        return requestUploadResource(new FormBody.Builder().add("record_type", recordType.name())
                .add("size", String.valueOf(size)).build());
    }

    /**
     * Asks the app server for the fid a file of size bytes sent in the chat session
     * chatSessionId (of chatType) is stored under.
     */
    public static Observable<UploadFileResult> getUploadResource(String chatSessionId, long size, Akeychat.ChatType chatType) {
        return requestUploadResource(new FormBody.Builder().add("session_id", chatSessionId)
                .add("chat_type", chatType.name()).add("size", String.valueOf(size)).build());
    }

    /**
     * The upload resource step: POST form to {baseURL}api/file/resource, answered by
     * {"return_code":0,"fid":...}; the fid is then given to api/file/upload, and the file is
     * downloaded under it as its key (ActivityNavigator.getDownloadUrl). A refusal is an error
     * with the server's description.
     */
    private static Observable<UploadFileResult> requestUploadResource(FormBody form) {
        return Observable.fromCallable(() -> {
            JSONObject json = postToAppServer("api/file/resource", form, AppConfigManager.getInstance().getAccessToken());
            return new Gson().fromJson(json.toJSONString(), UploadFileResult.class);
        });
    }

    /**
     * Uploads file under the fid of resource: POST multipart "file" to
     * {baseURL}api/file/upload?fid=..., answered by {"return_code":0,"key":fid,"name","size"}.
     * A non-null callback hears the bytes sent. Emits the server's result, which keeps the fid.
     */
    public static Observable<UploadFileResult> uploadFileToSeaweedSF(UploadFileResult resource, File file, ProgressCallback callback, String accessToken) {
        return Observable.fromCallable(() -> {
            final MediaType type = MediaType.parse(getMIMEType(file.getPath()));
            RequestBody content = new RequestBody() {
                @Override
                public MediaType contentType() {
                    return type;
                }

                @Override
                public long contentLength() {
                    return file.length();
                }

                @Override
                public void writeTo(BufferedSink sink) throws IOException {
                    long total = file.length();
                    long sent = 0;
                    try (InputStream in = new FileInputStream(file)) {
                        byte[] buffer = new byte[8192];
                        int read;
                        while ((read = in.read(buffer)) > 0) {
                            sink.write(buffer, 0, read);
                            sent += read;
                            if (callback != null) {
                                callback.onRecvProgress(sent, total, resource.getFid());
                            }
                        }
                    }
                }
            };
            RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                    .addFormDataPart("file", file.getName(), content).build();
            JSONObject json = postToAppServer("api/file/upload?fid=" + resource.getFid(), body, accessToken);
            return new Gson().fromJson(json.toJSONString(), UploadFileResult.class);
        });
    }

    /**
     * Posts body to the app server's api and gives its JSON answer; an answer without
     * return_code 0 throws with the server's description.
     */
    private static JSONObject postToAppServer(String api, RequestBody body, String accessToken) throws IOException {
        String base = AppConfigManager.getInstance().getBaseURL();
        if (base == null) {
            throw new IOException("no server");
        }
        String url = base + api;
        OkHttpClient client = HttpClientUtils.getOkHttpClientBuilder(url, accessToken,
                ActivityNavigator.isNeedVerifyCertificate(url)).build();
        try (Response response = client.newCall(new Request.Builder().url(url).post(body).build()).execute()) {
            if (!response.isSuccessful() || response.body() == null) {
                throw new IOException("http " + response.code() + " " + api);
            }
            JSONObject json = JSON.parseObject(response.body().string());
            if (json == null || json.getIntValue("return_code") != 0) {
                throw new IOException(json == null ? "empty answer" : json.getString("description"));
            }
            return json;
        }
    }

    private static String getExtension(String name) {
        int dot = name.lastIndexOf('.');
        return dot < 0 ? "" : name.substring(dot + 1).toLowerCase(Locale.US);
    }
    /**
     * Hands the file to the sensitive-content check server (POST multipart "file" to
     * {sensitive_server_url}/check); its answer carries the id of the check.
     */
    public static Observable<CheckFileResult> checkSensitiveData(String path) {
        String url = AppConfigManager.getInstance().getServer().getSensitive_server_url();
        if (url == null || path == null) {
            return null;
        }
        return Observable.fromCallable(() -> {
            File file = new File(path);
            RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                    .addFormDataPart("file", file.getName(),
                            RequestBody.create(MediaType.parse(getMIMEType(path)), file))
                    .build();
            Request request = new Request.Builder().url(url + "/check").post(body).build();
            try (Response response = new OkHttpClient().newCall(request).execute()) {
                return new Gson().fromJson(response.body().string(), CheckFileResult.class);
            }
        });
    }

    /**
     * Asks the sensitive-content check server for the results of the checks named in json
     * ({"fileList":[id]}; POST to {sensitive_server_url}/result).
     */
    public static Observable<JSONObject> checkSensitiveResult(String json) {
        String url = AppConfigManager.getInstance().getServer().getSensitive_server_url();
        return Observable.fromCallable(() -> {
            Request request = new Request.Builder().url(url + "/result")
                    .post(RequestBody.create(MediaType.parse("application/json"), json)).build();
            try (Response response = new OkHttpClient().newCall(request).execute()) {
                return JSON.parseObject(response.body().string());
            }
        });
    }

    /**
     * The logged-in user's folder of downloaded chat files (one folder per message inside),
     * ending with a separator; null before a login.
     */
    public static String getUserFilePath() {
        String user = AppConfigManager.getInstance().getUsername();
        if (user == null) {
            return null;
        }
        return getAppDataPath() + File.separator + user + File.separator + "files" + File.separator;
    }
}
