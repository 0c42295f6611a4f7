/*
 * Starts a fresh initial load when the empty-list hint is tapped.
 */
package ak.im.ui.fragment

import android.view.View

class EmptyListReloadListener(private val fragment: ApprovalListFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.presenter?.loadApprovals(true)
    }
}
