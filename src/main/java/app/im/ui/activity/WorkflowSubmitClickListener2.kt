/*
 * On click, submits the workflow through the presenter, always with the mode "sequence".
 */
package app.im.ui.activity

import android.view.View

class WorkflowSubmitClickListener2 internal constructor(
    private val isParallel: Boolean,
    private val activity: WorkflowApplyActivity
) : View.OnClickListener {

    override fun onClick(v: View) {
        activity.mPresenter.submitWorkflow("sequence")
    }
}
