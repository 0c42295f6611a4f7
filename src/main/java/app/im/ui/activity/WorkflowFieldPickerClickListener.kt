/*
 * Clicking starts date-time picking for a workflow field. The clicked view must be a TextView, and
 * it is handed to the activity.
 */
package app.im.ui.activity

import ak.im.module.BaseField
import ak.im.module.BaseWorkflow

import android.view.View
import android.widget.TextView

class WorkflowFieldPickerClickListener(val activity: WorkflowApplyActivity, val field: BaseField, val workflow: BaseWorkflow) : View.OnClickListener {
    override fun onClick(p0: View?) {
        activity.startPickDateTime(p0 as TextView)

    }

}
