/*
 * Starts department selection for one workflow form field.
 */
package app.im.ui.activity

import ak.im.module.BaseField
import app.im.utils.ActivityNavigator

import android.view.View
import android.view.ViewGroup

class DepartmentPickListener(val activity: WorkflowApplyActivity, val field: BaseField) : View.OnClickListener {
    override fun onClick(view: View?) {
        // Hints are hidden first. The activity then records the field id and the clicked view, and
        // only after that is the chooser launched, so the activity knows which field the choice
        // belongs to.
        activity.hideAllHint()
        activity.inSelectingId = field.id!!
        // The clicked view must be a ViewGroup.
        activity.inSelectingView = view as ViewGroup
        ActivityNavigator.startChooseDepartmentActivity(activity.iBaseActivity)
    }

}
