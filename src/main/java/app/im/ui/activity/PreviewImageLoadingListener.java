/*
 * Universal Image Loader callbacks for the preview screen. The loading view is shown when loading
 * starts and hidden on cancel, failure or completion. On completion a size-checked copy of the
 * bitmap is displayed, the loaded bitmap is kept on the activity, and the image is then decrypted
 * first or shown directly, depending on the message's security field.
 */
package app.im.ui.activity;

import app.im.utils.BitmapUtils;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

class PreviewImageLoadingListener implements ImageLoadingListener {
    final ImagePreviewActivity activity;
    final String imageUrl;

    PreviewImageLoadingListener(ImagePreviewActivity activity, String imageUrl) {
        this.activity = activity;
        this.imageUrl = imageUrl;
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {
        activity.loadingView.setVisibility(View.GONE);
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        activity.loadingView.setVisibility(View.GONE);
        // Only the displayed bitmap goes through checkBitmapSize; loadedBitmap below keeps the
        // bitmap exactly as the loader returned it.
        activity.imageView.setImageBitmap(BitmapUtils.checkBitmapSize(loadedImage));
        activity.imageContainer.setVisibility(View.VISIBLE);
        activity.imageView.setVisibility(View.VISIBLE);
        activity.loadedBitmap = loadedImage;
        // encrypted images go through decryption first
        if ("encryption".equals(activity.message.getSecurity())) {
            activity.decryptAndShow(imageUrl);
        } else {
            activity.showImage(imageUrl);
        }
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason status) {
        activity.loadingView.setVisibility(View.GONE);
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {
        activity.loadingView.setVisibility(View.VISIBLE);
    }
}
