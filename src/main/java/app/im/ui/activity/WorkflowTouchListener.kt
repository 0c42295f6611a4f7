/*
 * On any touch, hides all hints on the workflow form and returns false, so the touch is not
 * consumed and the view still handles it as usual.
 */
package app.im.ui.activity

import ak.im.module.BaseField
import ak.im.module.BaseWorkflow
import ak.im.module.UserField
import android.view.MotionEvent
import android.view.View

class WorkflowTouchListener internal constructor(
    private val field: UserField,
    private val activity: WorkflowApplyActivity,
    private val field1: BaseField,
    private val workflow: BaseWorkflow
) :
    View.OnTouchListener {

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        activity.hideAllHint()
        return false
    }
}
