package app.im.ui.activity

import android.view.View

/**
 * The picker's cancel: closes it without a choice.
 */
class CancelClickListener(private val activity: WorkflowApplyActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.iBaseActivity.dismissFullWindowDialog()
    }
}
