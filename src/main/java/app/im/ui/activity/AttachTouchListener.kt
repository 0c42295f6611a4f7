package app.im.ui.activity

import ak.im.module.BaseField
import ak.im.module.BaseWorkflow
import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View

/**
 * A touch on an attachment list hides the hints; the list still gets the touch.
 */
class AttachTouchListener(private val type: Int, private val activity: WorkflowApplyActivity,
                          private val workflow: BaseWorkflow, private val field: BaseField) : View.OnTouchListener {
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        activity.hideAllHint()
        return false
    }
}
