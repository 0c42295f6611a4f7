/*
 * Pull-to-refresh reloads the approvals through the activity's presenter, and nothing happens
 * while that presenter is null.
 */
package app.im.ui.activity

import com.baoyz.widget.PullRefreshLayout

class ApprovalRefreshListener(val activity: ApprovalNotificationActivity): PullRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        activity.approvalPresenter?.loadApprovals()
    }

}
