package app.im.ui.activity

import android.app.Activity
import android.view.View

/**
 * Closes the screen on tap.
 */
class BackClickListener(private val activity: Activity) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.finish()
    }
}
