/*
 * Reloads the meeting list from page 1 on pull-to-refresh, passing the result to the list and
 * error consumers.
 */
package app.im.ui.activity

import com.baoyz.widget.PullRefreshLayout

class VideoConferenceRefreshListener(val layout: PullRefreshLayout, val activity: VideoConferenceActivity) : PullRefreshLayout.OnRefreshListener {
  override fun onRefresh() {
    // The page is reset before the request so later paging continues from page 1.
    activity.currentPage = 1
    activity.getMeetingList(activity, activity.currentPage)
      .subscribe(VideoConferenceListConsumer<Any>(this), VideoConferenceListErrorConsumer<Any>(this))
  }
}
