/*
 * Click handler that just finishes the workflow selection activity it was built with.
 */
package app.im.ui.activity

import android.view.View

internal class WorkflowFinishClickListener(private val activity: WorkflowSelectActivity) : View.OnClickListener {

    override fun onClick(v: View) {
        activity.finish()
    }
}
