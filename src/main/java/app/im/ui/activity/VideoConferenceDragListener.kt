/*
 * Loads the next page of meetings when the list is dragged up at its last item. The page counter
 * is advanced before the request and rolled back on a failed response or an error, so the next
 * attempt fetches the same page again.
 */
package app.im.ui.activity

import android.annotation.SuppressLint
import im.ui.view.PullDownList
import app.im.utils.Logger

class VideoConferenceDragListener(var owner: VideoConferenceActivity) : PullDownList.OnDragListener {
    @SuppressLint("CheckResult")
    override fun upDrag(t: Int, position: Int) {
        // Only the last index triggers loading, e.g. position 19 when the list holds 20 meetings.
        if (position == owner.conferenceData.size - 1) {
            owner.currentPage = owner.currentPage + 1
            owner.getMeetingList(owner, owner.currentPage)
                    .doOnError { owner.currentPage = owner.currentPage - 1 }
                    .subscribe({
                        if (it.isSuccess) {
                            owner.handleData(it)
                            owner.updateEmptyView()
                            Logger.d("VideoConferenceActivity", "success ,list size is ${owner.conferenceData.size}")

                        } else {
                            owner.currentPage = owner.currentPage - 1
                            Logger.d("VideoConferenceActivity", "get list is failed ,code is ${it.code}")
                        }
                    }, VideoConferenceErrorConsumer)
        }
    }


    /**
     * Dragging down does nothing.
     */
    override fun downDrag(t: Int, p1: Int) {
    }


}
