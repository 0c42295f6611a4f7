package app.im.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import ak.view.ViewUtils;
import app.comm.Md5Utils;

/**
 * Images for anti-screenshot ("antiShot") messages.
 */
public class BlurUtils {

    private static final int FRAME_STRIP_DP = 80;

    /**
     * Draws text (wrapped, black on white) into a PNG in the global cache and returns its path.
     * tag (the chat or "broadcast") goes into the file name. Null when the file can't be written.
     */
    public String makeText2ImageV2(String text, String tag, Context context) {
        TextPaint paint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.BLACK);
        paint.setTextSize(ViewUtils.dp2px(16, context));
        int padding = ViewUtils.dp2px(12, context);
        int width = context.getResources().getDisplayMetrics().widthPixels * 2 / 3;
        StaticLayout layout = StaticLayout.Builder.obtain(text, 0, text.length(), paint, width - 2 * padding)
                .setAlignment(Layout.Alignment.ALIGN_NORMAL)
                .build();
        Bitmap bitmap = Bitmap.createBitmap(width, layout.getHeight() + 2 * padding, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        canvas.translate(padding, padding);
        layout.draw(canvas);

        String path = PathUtils.getGlobalCachePath() + "text_" + Md5Utils.MD5Encode(tag) + "_"
                + System.currentTimeMillis() + ".png";
        try (OutputStream out = new FileOutputStream(path)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            Logger.w("BlurUtils", "save text image failed:" + e.getMessage());
            return null;
        } finally {
            bitmap.recycle();
        }
        return path;
    }

    /** A blurred copy of the bitmap (shrunk to a sixteenth and drawn back up, smoothed). */
    public static Bitmap blur(Context context, Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        int w = Math.max(1, bitmap.getWidth() / 16);
        int h = Math.max(1, bitmap.getHeight() / 16);
        Bitmap small = Bitmap.createScaledBitmap(bitmap, w, h, true);
        return Bitmap.createScaledBitmap(small, bitmap.getWidth(), bitmap.getHeight(), true);
    }

    /**
     * Copies of the blurred bitmap, each with one horizontal strip of the clear one drawn over it,
     * top to bottom. Null when a bitmap is missing or their sizes differ.
     */
    public static List<Bitmap> getImageFrames(Bitmap clear, Bitmap blurred, Context context) {
        if (clear == null || blurred == null || clear.getWidth() != blurred.getWidth()
                || clear.getHeight() != blurred.getHeight()) {
            return null;
        }
        int strip = Math.max(1, ViewUtils.dp2px(FRAME_STRIP_DP, context));
        List<Bitmap> frames = new ArrayList<>();
        for (int top = 0; top < clear.getHeight(); top += strip) {
            Bitmap frame = blurred.copy(Bitmap.Config.ARGB_8888, true);
            Rect part = new Rect(0, top, clear.getWidth(), Math.min(clear.getHeight(), top + strip));
            new Canvas(frame).drawBitmap(clear, part, part, null);
            frames.add(frame);
        }
        return frames;
    }

    /** The round mark that shows where the finger reveals the picture. */
    public static Bitmap makeIcon(Context context) {
        int size = ViewUtils.dp2px(24, context);
        Bitmap icon = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
        new Canvas(icon).drawCircle(size / 2f, size / 2f, size / 2f, paint);
        return icon;
    }
}
