/*
 * Submits the current workflow in sequence mode when is61Suo holds. Otherwise the mode is parallel
 * or serial, chosen by the flag given at construction.
 */
package app.im.ui.activity

import android.annotation.SuppressLint
import android.view.View

class WorkflowSubmitClickListener(var parallel: Boolean, var owner: WorkflowApplyActivity) : View.OnClickListener {
    @SuppressLint("CheckResult")
    override fun onClick(p0: View?) {
        if (owner.mPresenter.getCurrentWorkflow().is61Suo()) {
            owner.mPresenter.submitWorkflow("sequence")
        } else {
            owner.mPresenter.submitWorkflow(if (parallel) "parallel" else "serial")
        }

    }

}
