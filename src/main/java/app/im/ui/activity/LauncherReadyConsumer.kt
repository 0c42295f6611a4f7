/*
 * Takes the loaded launcher image, marks the launcher ready, hides the logo and slogan, and shows
 * the image as the background.
 */
package app.im.ui.activity

import android.graphics.Bitmap
import android.view.View
import android.widget.ImageView
import app.im.ResourceIds
import app.im.utils.BitmapUtils
import ak.view.ViewUtils
import io.reactivex.functions.Consumer

class LauncherReadyConsumer<T> internal constructor(private val activity: AKeyLauncherActivity) :
    Consumer<T> {

    /**
     * T is unchecked here, so the cast below throws if the value is not a Bitmap.
     */
    override fun accept(bitmap: T) {
        activity.launcherReady = true
        ViewUtils.gone(activity.findViewById(ResourceIds.logoLayout))
        ViewUtils.gone(activity.findViewById(ResourceIds.sloganTV))
        (activity.findViewById<View>(ResourceIds.launcherBG) as ImageView).setImageDrawable(
            BitmapUtils.bitmapToDrawable(bitmap as Bitmap)
        )
    }
}
