package app.im.ui.activity

import android.app.Activity
import android.view.View

/**
 * The title's back control: the same as the back key, so a screen may ask before it closes.
 */
class BackClickListener(private val activity: Activity) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.onBackPressed()
    }
}
