/*
 * Loads the next page of approval notifications when a scroll state change finds the last item
 * visible. The activity's isLoading flag blocks repeat requests.
 */
package app.im.ui.activity

import app.im.ResourceIds
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class LoadMoreScrollListener internal constructor(private val activity: ApprovalNotificationActivity) : RecyclerView.OnScrollListener() {

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)

        val totalItemCount = activity.findViewById<RecyclerView>(ResourceIds.mRVApprovalNotification).getLayoutManager()!!.itemCount
        val lastVisibleItemPosition = (activity.findViewById<RecyclerView>(ResourceIds.mRVApprovalNotification).getLayoutManager() as LinearLayoutManager).findLastVisibleItemPosition()
        // Example: with 20 items the request fires when position 19 is last visible; isLoading
        // must be reset to false for any further page to load.
        if (!activity.isLoading && lastVisibleItemPosition == totalItemCount - 1) {
            activity.isLoading = true
            activity.approvalPresenter?.loadNextPage()
        }
    }
}
