/*
 * Triggers paging of the notification list when scrolling leaves the last item visible.
 */
package ak.im.ui.fragment

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.im.ResourceIds

/**
 * 加载更多监听器
 */
class LoadMoreScrollListener( private val fragment: NotificationFragment) : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)

        // Both values are read on every scroll-state change. The layout manager must be a
        // LinearLayoutManager.
        val totalItemCount = fragment.view!!.findViewById<RecyclerView>(ResourceIds.mRVNotification).layoutManager!!.itemCount
        // Example: with 20 items and position 19 visible, the next page loads. With an empty list,
        // the count is 0 and the position is -1 (NO_POSITION), so a load also starts. While
        // loading is true, further hits at the bottom are ignored.
        val lastVisibleItem = (fragment.view!!.findViewById<RecyclerView>(ResourceIds.mRVNotification).layoutManager as LinearLayoutManager).findLastVisibleItemPosition()
        // 判断是否滚动到底部、是否需要加载
        if (!fragment.loading && lastVisibleItem == totalItemCount - 1) {
            //加载更多功能的代码
            fragment.loading = true
            fragment.notificationListView?.loadNextPage()
        }
    }
}
