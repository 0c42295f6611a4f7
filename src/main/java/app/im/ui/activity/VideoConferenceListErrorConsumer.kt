/*
 * Stops the refresh spinner when loading the meeting list fails, and logs the error message and
 * stack trace.
 */
package app.im.ui.activity

import app.im.utils.Logger

import io.reactivex.functions.Consumer

/**
 * des:操作失败返回
 */
class VideoConferenceListErrorConsumer<T>(private val owner: VideoConferenceRefreshListener) : Consumer<Throwable> {
  override fun accept(t: Throwable) {
    owner.layout.setRefreshing(false)
    Logger.d("VideoConferenceActivity", "get list failed , error is " + t.message)
    t.printStackTrace()
  }
}
