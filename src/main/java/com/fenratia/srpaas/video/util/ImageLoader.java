/*
 * A request is keyed by path plus requested size, so the same picture bound at two sizes is
 * decoded and cached twice. A cache hit is shown at once. A miss clears the view, decodes on one
 * of three pool threads, caches the bitmap and posts it to the main thread. The key is stored as
 * the view's tag, and that tag decides whether the result is still wanted.
 */
package com.fenratia.srpaas.video.util;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;
import android.widget.ImageView;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Loads thumbnails of local pictures off the main thread and keeps them in a memory cache of an
 * eighth of the heap. A view that has been given another path meanwhile is left alone.
 */
public class ImageLoader {
    private final LruCache<String, Bitmap> cache;
    private final ExecutorService executor = Executors.newFixedThreadPool(3);
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public ImageLoader() {
        // The budget is in kilobytes, to match sizeOf. A 256 MB heap gives 262144 / 8 = 32768 KB.
        int maxKb = (int) (Runtime.getRuntime().maxMemory() / 1024 / 8);
        cache = new LruCache<String, Bitmap>(maxKb) {
            @Override
            protected int sizeOf(String key, Bitmap bitmap) {
                return bitmap.getByteCount() / 1024;
            }
        };
    }

    public void bindBitmap(final String path, final ImageView imageView, final int reqWidth, final int reqHeight) {
        if (path == null || imageView == null) {
            return;
        }
        final String key = path + "@" + reqWidth + "x" + reqHeight;
        // The tag is set before the cache lookup, so any pending decode for an earlier key no
        // longer matches this view.
        imageView.setTag(key);
        Bitmap cached = cache.get(key);
        if (cached != null) {
            imageView.setImageBitmap(cached);
            return;
        }
        // The view is cleared so that a reused view does not show its previous picture while the
        // new one decodes.
        imageView.setImageDrawable(null);
        executor.execute(new Runnable() {
            @Override
            public void run() {
                final Bitmap bitmap = BitUtils.decodeSampledBitmapFromUrl(path, reqWidth, reqHeight);
                // A failed decode leaves the view empty and caches nothing, so the next bind tries
                // again.
                if (bitmap == null) {
                    return;
                }
                cache.put(key, bitmap);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (key.equals(imageView.getTag())) {
                            imageView.setImageBitmap(bitmap);
                        }
                    }
                });
            }
        });
    }

    public void clearCache() {
        cache.evictAll();
    }
}
