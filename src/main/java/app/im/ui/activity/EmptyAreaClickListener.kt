package app.im.ui.activity

import android.view.View

/**
 * A tap beside the picker closes it without a choice.
 */
class EmptyAreaClickListener(private val activity: WorkflowApplyActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.iBaseActivity.dismissFullWindowDialog()
    }
}
