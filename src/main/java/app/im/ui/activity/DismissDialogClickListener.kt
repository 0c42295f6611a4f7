/*
 * Click listener that closes the activity's current alert dialog, whichever view was clicked.
 */
package app.im.ui.activity

import android.view.View

class DismissDialogClickListener(private val activity: BaseActivityImpl) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.dismissAlertDialog()
    }
}
