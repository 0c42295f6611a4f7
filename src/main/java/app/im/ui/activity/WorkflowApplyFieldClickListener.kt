/*
 * Starts selection for one workflow form field. It hides all hints, records the field id and the
 * clicked view on the activity, and then opens the workflow select screen. The clicked view must
 * be a ViewGroup and both ids must be non-null.
 */
package app.im.ui.activity

import ak.im.module.BaseField
import ak.im.module.BaseWorkflow
import app.im.utils.ActivityNavigator

import android.view.View
import android.view.ViewGroup

internal class WorkflowApplyFieldClickListener(private val activity: WorkflowApplyActivity, private val field: BaseField, private val workflow: BaseWorkflow) : View.OnClickListener {

    override fun onClick(v: View?) {
        activity.hideAllHint()
        activity.inSelectingId = field.id!!
        activity.inSelectingView = v as ViewGroup
        ActivityNavigator.startWorkflowSelectActivity(workflow.id!!, field.id!!, activity)
    }

}
