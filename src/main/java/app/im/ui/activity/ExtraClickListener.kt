package app.im.ui.activity

import android.view.View

/**
 * A tap on the form's free area hides the hints and the keyboard.
 */
class ExtraClickListener(private val activity: WorkflowApplyActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.hideAllHint()
        activity.iBaseActivity.closeInput()
    }
}
