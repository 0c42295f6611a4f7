/*
 * On click, opens the meeting ordering screen from the video conference activity with an explicit
 * intent and no extras.
 */
package app.im.ui.activity

import android.content.Intent
import android.view.View

internal class OrderMeetingClickListener(private val activity: VideoConferenceActivity) :
    View.OnClickListener {

    override fun onClick(v: View) {
        val intent = Intent(activity, OrderMeetingActivity::class.java)
        activity.startActivity(intent)
    }
}
