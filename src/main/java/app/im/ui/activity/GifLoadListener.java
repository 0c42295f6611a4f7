/*
 * Glide request callbacks for the GIF shown in the image preview. A failure only hides the loading
 * view. Success marks isGifLoaded, hides the loading view, the static image container and the
 * image view, and then hands over to onGifReady. Both callbacks return false, so Glide still goes
 * on with its default handling of the target.
 */
package app.im.ui.activity;

import app.im.utils.Logger;

import android.view.View;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

class GifLoadListener implements RequestListener<GifDrawable> {
    final ImagePreviewActivity activity;

    GifLoadListener(ImagePreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<GifDrawable> target, boolean isFirstResource) {
        Logger.w("ImagePreviewActivity", "load error");
        this.activity.loadingView.setVisibility(View.GONE);
        return false;
    }

    @Override
    public boolean onResourceReady(GifDrawable resource, Object model,
                                   Target<GifDrawable> target, DataSource dataSource, boolean isFirstResource) {
        // The flag is set before the views are hidden and onGifReady runs, so any code those calls
        // reach already sees the GIF as loaded.
        this.activity.isGifLoaded = true;
        activity.loadingView.setVisibility(View.GONE);
        this.activity.imageContainer.setVisibility(View.GONE);
        this.activity.imageView.setVisibility(View.GONE);
        this.activity.onGifReady();
        return false;
    }
}
