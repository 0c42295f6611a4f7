/*
 * Applies a meeting list reply to VideoConferenceActivity. On success it clears conferenceData
 * before handleData processes the reply, then updates the empty view. On failure it only logs the
 * code and keeps the old list.
 */
package app.im.ui.activity

import ak.im.module.MeetingListResult
import app.im.utils.Logger

import io.reactivex.functions.Consumer

internal class VideoConferenceListConsumer2<T>(private val activity: VideoConferenceActivity) : Consumer<MeetingListResult> {
    override fun accept(t: MeetingListResult) {
        if (t.isSuccess) {
            activity.conferenceData.clear()
            activity.handleData(t)
            activity.updateEmptyView()
            Logger.d("VideoConferenceActivity", "success ,list size is " + activity.conferenceData.size)
        } else {
            Logger.d("VideoConferenceActivity", "get list is failed ,code is " + t.code)
        }
    }
}
