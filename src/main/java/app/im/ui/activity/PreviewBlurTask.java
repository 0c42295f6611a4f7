/*
 * Background work for NoShotPreviewActivity. It scales the screenshot to the screen width and to
 * the screen height minus 115 dp, blurs it, and builds the frame list from the sharp and blurred
 * images. It also loads the icon and finger bitmaps into the activity. PreviewUpdateTask is posted
 * to the UI thread only when the frames, the blur and the scaled image are all non-null.
 */
package app.im.ui.activity;

import app.im.DrawableIds;
import app.im.utils.BitmapUtils;
import app.im.utils.ScreenUtils;
import app.im.utils.DisplayUtils;
import app.im.utils.BlurUtils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.util.List;

class PreviewBlurTask implements Runnable {
    final NoShotPreviewActivity activity;
    final Bitmap bitmap;

    PreviewBlurTask(NoShotPreviewActivity activity, Bitmap bitmap) {
        this.activity = activity;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        Bitmap screenShotBitmap = this.bitmap;
        activity.zoomedBitmap = BitmapUtils.zoomBitmapV2(screenShotBitmap, ScreenUtils.screenWidth(),
                ScreenUtils.screenHeight() - DisplayUtils.dip2px(115.0F));
        Bitmap bitmap = BlurUtils.blur(activity.getApplicationContext(), activity.zoomedBitmap);
        List frames = BlurUtils.getImageFrames(activity.zoomedBitmap, bitmap, activity.context);
        // Read here, off the UI thread, and handed to the update task.
        int len = activity.message.getAttachment().getOriginTextLen();
        activity.iconBitmap = BlurUtils.makeIcon(activity.context);
        activity.fingerBitmap = BitmapFactory.decodeResource(activity.getResources(), DrawableIds.fingerlight);
        if (frames != null && bitmap != null && activity.zoomedBitmap != null) {
            activity.runOnUiThread(new PreviewUpdateTask(this, len, frames, bitmap));
        }
    }
}
