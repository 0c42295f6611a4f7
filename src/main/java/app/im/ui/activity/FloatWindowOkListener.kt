package app.im.ui.activity

import android.view.View

/**
 * Closes the float-window hint and opens the system page where the permission is given.
 */
internal class FloatWindowOkListener(private val activity: BaseActivityImpl) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.dismissAlertDialog()
        activity.gotoFloatingWindowSettings()
    }
}
