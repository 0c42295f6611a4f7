package ak.im.ui.fragment

import android.view.View

/**
 * Starts a fresh initial load when the empty hint is clicked.
 */
class EmptyViewReloadListener(private val fragment: ApprovalListFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.presenter?.loadApprovals(true)
    }
}
