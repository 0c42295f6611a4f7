package com.fenratia.srpaas.video.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class BitUtils {

    /**
     * Decodes a picture file scaled down by a power of two so that it is still at least
     * reqWidth x reqHeight; null when it can't be read.
     */
    public static Bitmap decodeSampledBitmapFromUrl(String path, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sampleSize = 1;
        if (reqWidth > 0 && reqHeight > 0) {
            while (options.outWidth / (sampleSize * 2) >= reqWidth
                    && options.outHeight / (sampleSize * 2) >= reqHeight) {
                sampleSize *= 2;
            }
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        return BitmapFactory.decodeFile(path, options);
    }
}
