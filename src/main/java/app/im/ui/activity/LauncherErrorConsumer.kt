/*
 * On a launcher image error, shows the manual-login background in the launcher image view, then
 * logs the throwable through the navigator.
 */
package app.im.ui.activity

import android.view.View
import android.widget.ImageView
import app.im.DrawableIds
import app.im.ResourceIds
import app.im.utils.ActivityNavigator
import io.reactivex.functions.Consumer

class LauncherErrorConsumer<T> internal constructor(private val activity: AKeyLauncherActivity) :
    Consumer<Throwable> {

    override fun accept(throwable: Throwable) {
        (activity.findViewById<View>(ResourceIds.launcherBG) as ImageView).setImageResource(
            DrawableIds.bg_manual_login
        )
        ActivityNavigator.logException(throwable)
    }
}
