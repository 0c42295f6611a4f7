package app.im.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import ak.view.ViewUtils;
import app.comm.Md5Utils;

/**
 * Images for anti-screenshot ("antiShot") messages.
 */
public class BlurUtils {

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
}
