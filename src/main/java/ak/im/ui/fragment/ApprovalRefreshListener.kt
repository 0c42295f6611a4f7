/*
 * Reloads approvals on pull-to-refresh, throwing NullPointerException when no presenter exists.
 */
package ak.im.ui.fragment

import com.baoyz.widget.PullRefreshLayout

class ApprovalRefreshListener(private val fragment: ApprovalListFragment) : PullRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        fragment.presenter?.let {
            it.loadApprovals(false)
        } ?: throw NullPointerException()
    }

}
