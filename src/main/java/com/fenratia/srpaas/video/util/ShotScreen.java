package com.fenratia.srpaas.video.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

/** A picture of what a view shows; null while it has no size. */
public class ShotScreen {

    public static Bitmap captureFromView(View view) {
        if (view == null || view.getWidth() <= 0 || view.getHeight() <= 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }
}
