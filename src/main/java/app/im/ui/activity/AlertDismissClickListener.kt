/*
 * Click handler that closes the activity's alert dialog through dismissAlertDialog.
 */
package app.im.ui.activity

import android.view.View

class AlertDismissClickListener(private val activity: BaseActivityImpl):View.OnClickListener{
    override fun onClick(v: View?) {
        activity.dismissAlertDialog()
    }
}
