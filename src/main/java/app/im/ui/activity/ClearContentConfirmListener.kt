package app.im.ui.activity

import android.view.View

/**
 * Confirms leaving the form with what was entered: the entries are dropped and the form closes.
 */
class ClearContentConfirmListener(private val activity: WorkflowApplyActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.iBaseActivity.dismissAlertDialog()
        activity.reallyWantToFinish()
    }
}
