/*
 * Applies a refreshed meeting list. It first stops the refresh spinner. On success it replaces the
 * activity's list data and updates the empty view; on failure it only logs the code.
 */
package app.im.ui.activity

import ak.im.module.MeetingListResult
import app.im.utils.Logger

import io.reactivex.functions.Consumer

/**
 * des:视频会议返回数据
 */
class VideoConferenceListConsumer<T>(private val owner: VideoConferenceRefreshListener) : Consumer<MeetingListResult> {
  override fun accept(t: MeetingListResult?) {
    owner.layout.setRefreshing(false)
    // A null result throws here, after the spinner has already been stopped.
    t!!.let {
      if (t.isSuccess) {
        owner.activity.conferenceData.clear()
        owner.activity.handleData(it)
        owner.activity.updateEmptyView()
        Logger.d("VideoConferenceActivity", "success ,list size is " + owner.activity.conferenceData.size)
      } else {
        Logger.d("VideoConferenceActivity", "get list is failed ,code is " + it.code)
      }
    }
  }
}
