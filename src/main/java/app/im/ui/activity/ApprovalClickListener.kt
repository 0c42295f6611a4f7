/*
 * Clicking reloads the approvals through the activity's presenter, and nothing happens while that
 * presenter is null.
 */
package app.im.ui.activity

import android.view.View

class ApprovalClickListener(val activity: ApprovalNotificationActivity) : View.OnClickListener {
    override fun onClick(p0: View?) {
        activity.approvalPresenter?.loadApprovals()
    }

}
