package app.im.ui.activity

import android.view.ViewGroup
import android.widget.TextView

/**
 * After a hint is laid out, scrolls the form so that the row with the hint shows.
 */
class HintPostRunnable(private val hintTV: TextView, private val activity: WorkflowApplyActivity,
                       private val hint: String, private val row: ViewGroup) : Runnable {
    override fun run() {
        if (hintTV.text.toString() == hint) {
            activity.mScrollView.smoothScrollTo(0, row.top)
        }
    }
}
