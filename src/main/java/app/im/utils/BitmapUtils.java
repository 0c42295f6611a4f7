package app.im.utils;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.ThumbnailUtils;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class BitmapUtils {
    // the largest side a view can draw as one texture
    private static final int MAX_BITMAP_SIDE = 4096;

    /**
     * True when the file decodes as an image.
     */
    public static boolean isImage(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        return options.outMimeType != null;
    }

    /**
     * True when the file starts with the GIF signature ("GIF87a" or "GIF89a").
     */
    public static boolean isGifImage(File file) {
        byte[] head = new byte[6];
        try (InputStream in = new FileInputStream(file)) {
            if (in.read(head) != head.length) {
                return false;
            }
        } catch (IOException e) {
            return false;
        }
        String signature = new String(head);
        return "GIF87a".equals(signature) || "GIF89a".equals(signature);
    }

    public static Drawable bitmapToDrawable(Bitmap bitmap) {
        return new BitmapDrawable(Resources.getSystem(), bitmap);
    }

    /**
     * A frame of the video, or null when the file can't be read as a video.
     */
    public static Bitmap getVideoThumbnail(String path) {
        return ThumbnailUtils.createVideoThumbnail(path, MediaStore.Images.Thumbnails.MINI_KIND);
    }

    /**
     * {width, height} of the image file, without decoding its pixels; {-1, -1} when it is not an
     * image.
     */
    public static int[] readBitmapSize(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        return new int[]{options.outWidth, options.outHeight};
    }

    /**
     * The bitmap scaled to exactly width x height.
     */
    public static Bitmap zoomBitmapV2(Bitmap bitmap, int width, int height) {
        Matrix matrix = new Matrix();
        matrix.postScale((float) width / bitmap.getWidth(), (float) height / bitmap.getHeight());
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * The bitmap itself, or a copy scaled down to keep its ratio when a side is longer than a
     * view can draw (4096 pixels).
     */
    public static Bitmap checkBitmapSize(Bitmap bitmap) {
        int longer = Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (longer <= MAX_BITMAP_SIDE) {
            return bitmap;
        }
        float scale = (float) MAX_BITMAP_SIDE / longer;
        return Bitmap.createScaledBitmap(bitmap, Math.max(1, (int) (bitmap.getWidth() * scale)),
                Math.max(1, (int) (bitmap.getHeight() * scale)), true);
    }

    public static void saveImage(Bitmap bitmap, String path) throws IOException {
        saveImage(bitmap, path, false);
    }

    /**
     * Writes the bitmap as a JPEG (quality 100); with recycle the bitmap is freed afterwards.
     */
    public static void saveImage(Bitmap bitmap, String path, boolean recycle) throws IOException {
        try (OutputStream out = openForWrite(path)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        if (recycle) {
            bitmap.recycle();
        }
    }

    public static void saveFile(byte[] data, String path) throws IOException {
        try (OutputStream out = openForWrite(path)) {
            out.write(data);
        }
    }

    private static OutputStream openForWrite(String path) throws IOException {
        File file = new File(path);
        File parent = file.getParentFile();
        if (parent != null) {
            PathUtils.createDir(parent);
        }
        return new FileOutputStream(file);
    }

    /**
     * Downloads url (sent with the access token) into the file at path on the calling thread,
     * reporting the progress (of size bytes when the server names no length) to the listener,
     * which can stop it by answering true; then the result. A timeout in ms for connect and read.
     */
    public static void getFileSrcFromUrl(String url, long size, int timeout, ak.net.DownloadListener listener,
                                         String path, String token) {
        boolean done = false;
        String detail = url;
        try {
            okhttp3.OkHttpClient client = HttpClientUtils.getOkHttpClientBuilder(url, token, ActivityNavigator.isNeedVerifyCertificate(url))
                    .connectTimeout(timeout, java.util.concurrent.TimeUnit.MILLISECONDS)
                    .readTimeout(timeout, java.util.concurrent.TimeUnit.MILLISECONDS).build();
            try (okhttp3.Response response = client.newCall(new okhttp3.Request.Builder().url(url).build()).execute()) {
                if (!response.isSuccessful() || response.body() == null) {
                    detail = "http code:" + response.code();
                } else {
                    long total = response.body().contentLength() > 0 ? response.body().contentLength() : size;
                    File file = new File(path);
                    if (file.getParentFile() != null) {
                        file.getParentFile().mkdirs();
                    }
                    long current = 0;
                    boolean stopped = false;
                    byte[] buffer = new byte[8192];
                    try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
                        int read;
                        while ((read = in.read(buffer)) != -1) {
                            out.write(buffer, 0, read);
                            current += read;
                            if (listener.onRecvProgress(current, total, url) && current < total) {
                                stopped = true;
                                break;
                            }
                        }
                    }
                    done = !stopped;
                }
            }
        } catch (IOException e) {
            detail = String.valueOf(e.getMessage());
        }
        listener.onRecvResult(done, detail);
    }
}
