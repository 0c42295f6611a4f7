/*
 * Reacts to a loaded splash bitmap for AKeyLauncherActivity by setting its splashBgLoaded flag and
 * hiding the logo and slogan views.
 */
package app.im.ui.activity

import ak.view.ViewUtils
import app.im.ResourceIds
import app.im.utils.BitmapUtils
import app.im.utils.Logger

import android.graphics.Bitmap
import android.view.View
import android.widget.ImageView

import io.reactivex.functions.Consumer

internal class AKeyLauncherBitmapConsumer<T>(private val activity: AKeyLauncherActivity) : Consumer<Bitmap> {

    override fun accept(t: Bitmap) {
        activity.splashBgLoaded = true

        ViewUtils.gone(activity.findViewById(ResourceIds.logoLayout))
        ViewUtils.gone(activity.findViewById(ResourceIds.sloganTV))

        val loginLayout = activity.findViewById<View>(ResourceIds.loginLayout)
        // The bitmap replaces the launcher background only while the login layout is not visible.
        // Once login mode shows, the current background is kept and a warning is logged.
        if (loginLayout.visibility != View.VISIBLE) {
            val bg = activity.findViewById<ImageView>(ResourceIds.launcherBG)
            val d = BitmapUtils.bitmapToDrawable(t)
            bg.setImageDrawable(d)
        } else {
            Logger.w(AKeyLauncherActivity.TAG, "login mode do not refresh splash bg")
        }
    }
}
