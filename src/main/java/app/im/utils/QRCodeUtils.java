package app.im.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Base64;

import io.reactivex.Observable;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.EncodeHintType;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.QRCodeReader;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.EnumMap;
import java.util.Map;

/**
 * Reads QR codes out of image files, and draws the QR cards of users, groups, channels, bots and
 * servers.
 */
public class QRCodeUtils {

    private static final String TAG = "QRCodeUtils";

    /**
     * The text of the QR code in the image at path, or null when the file is missing, is no image
     * or holds no QR code. Large images are read scaled down.
     */
    public static String handleQRCodeFormPhoto(String path) {
        if (TextUtils.isEmpty(path) || !new File(path).exists()) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        while (Math.max(options.outWidth, options.outHeight) / sample > 1024) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return null;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        try {
            Result result = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                    new RGBLuminanceSource(width, height, pixels))), hints);
            return result.getText();
        } catch (Exception e) {
            Logger.d(TAG, "no qr code in " + path);
            return null;
        }
    }

    /**
     * Emits the text of the QR code in the bitmap, or "" when it holds none.
     */
    public static io.reactivex.Observable<String> readQRCodeInfoFromBitmapByRX(Bitmap bitmap) {
        return io.reactivex.Observable.fromCallable(() -> {
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            int[] pixels = new int[width * height];
            bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
            Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
            hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
            try {
                return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                        new RGBLuminanceSource(width, height, pixels))), hints).getText();
            } catch (Exception e) {
                return "";
            }
        });
    }

    /** The side of a QR card's code, in pixels. */
    private static final int QR_SIZE = 480;

    /**
     * What the QR card of name (a user's login name, a group's simple name, a channel's or bot's
     * name) of type (userinfo, groupinfo, channelinfo, botinfo, server) holds: the app's scheme,
     * the type, and the name in URL-safe Base64, so that the name is no plain text in the code:
     * akeyqr://userinfo/YWxpY2U
     */
    public static String getQRCodeEncrypedContent(String name, String type) {
        String encoded = Base64.encodeToString((name == null ? "" : name).getBytes(StandardCharsets.UTF_8),
                Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
        return "akeyqr://" + type + "/" + encoded;
    }

    /**
     * The QR code of content as a black-on-white bitmap, drawn when subscribed.
     */
    public static Observable<Bitmap> getQRCode(String content) {
        return Observable.fromCallable(() -> {
            Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
            hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
            hints.put(EncodeHintType.MARGIN, 1);
            BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, QR_SIZE, QR_SIZE, hints);
            int[] pixels = new int[QR_SIZE * QR_SIZE];
            for (int y = 0; y < QR_SIZE; y++) {
                for (int x = 0; x < QR_SIZE; x++) {
                    pixels[y * QR_SIZE + x] = matrix.get(x, y) ? 0xff000000 : 0xffffffff;
                }
            }
            return Bitmap.createBitmap(pixels, QR_SIZE, QR_SIZE, Bitmap.Config.ARGB_8888);
        });
    }
}
