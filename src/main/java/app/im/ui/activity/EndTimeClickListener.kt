package app.im.ui.activity

import android.view.View
import android.widget.TextView

/** Picks the meeting's end time into the tapped field. */
class EndTimeClickListener(private val activity: OrderMeetingActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        activity.startPickDateTime(v as TextView)
    }
}
