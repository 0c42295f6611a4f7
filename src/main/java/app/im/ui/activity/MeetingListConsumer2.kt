/*
 * Fills the conference list from a meeting-list result, keeping meetings whose start or end time
 * passes filterHjTime, then refreshes the adapter and the empty view; a failed result only logs
 * its code.
 */
package app.im.ui.activity

import ak.im.module.MeetingListResult
import app.im.utils.HjTimeUtils
import app.im.utils.Logger
import io.reactivex.functions.Consumer

class MeetingListConsumer2<T> internal constructor(private val activity: VideoConferenceActivity) :
    Consumer<MeetingListResult> {

    override fun accept(stringMeetingListResult: MeetingListResult?) {
        if (stringMeetingListResult!!.isSuccess) {
            val data = stringMeetingListResult.data
            val list = data.list
            val size = list.size
            // An empty list skips filtering and notification but still updates the empty view.
            if (size > 0) {
                for (a in list) {
                    // A meeting with an empty start time is dropped even if its end time would
                    // pass.
                    if (a.startTime.isNotEmpty()) {
                        if (HjTimeUtils.filterHjTime(a.startTime)) {
                            activity.conferenceData.add(a)
                        } else if (HjTimeUtils.filterHjTime(a.endTime)) {
                            activity.conferenceData.add(a)
                        }
                    }
                }
                val adapter = activity.adpater
                adapter?.notifyDataSetChanged()
            }
            activity.updateEmptyView()
            Logger.d("VideoConferenceActivity", "success ,list size is $size")
        } else {
            Logger.d("VideoConferenceActivity", "get list is failed ,code is " + stringMeetingListResult.code)
        }
    }
}
