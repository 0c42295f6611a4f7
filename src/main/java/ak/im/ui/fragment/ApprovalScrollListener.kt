/*
 * Asks the presenter for the next page when scrolling stops with the final adapter item visible.
 */
package ak.im.ui.fragment

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class ApprovalScrollListener(private val fragment: ApprovalListFragment) : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        // The cast relies on the LinearLayoutManager that initAdapter installs when none is set.
        val layoutManager = recyclerView.layoutManager as LinearLayoutManager
        val adapter = fragment.adapter
        // Checking only when scrolling stops means at most one request per settled scroll, not one
        // per frame.
        if (newState == RecyclerView.SCROLL_STATE_IDLE && adapter != null) {
            val lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()
            // Reached the last item: load the next page
            if (lastVisibleItemPosition == adapter.itemCount - 1) {
                fragment.presenter?.loadNextPage()
            }
        }
    }
}
