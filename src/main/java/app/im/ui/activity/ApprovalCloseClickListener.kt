/*
 * Click handler that closes ApprovalMangerActivity by finishing it, whatever view was clicked.
 */
package app.im.ui.activity

import android.view.View

internal class ApprovalCloseClickListener(private val activity: ApprovalMangerActivity) : View.OnClickListener {

    override fun onClick(v: View?) {
        activity.finish()
    }
}
