/*
 * On click, asks the VoIP manager to create a meeting from this activity, passing two new empty
 * lists.
 */
package app.im.ui.activity

import android.view.View
import org.pjsip.pjsua2.app.VoIpManager
import java.util.ArrayList

internal class CreateMeetingClickListener(private val activity: VideoConferenceActivity) :
    View.OnClickListener {

    override fun onClick(v: View) {
        VoIpManager.getInstance().createMeeting(ArrayList(), ArrayList(), true, activity, "", 1)
    }
}
