package app.im.ui.activity

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View

/**
 * Scrolling the form hides the hints; the scroll itself goes on.
 */
class ScrollTouchListener(private val activity: WorkflowApplyActivity) : View.OnTouchListener {
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        activity.hideAllHint()
        return false
    }
}
