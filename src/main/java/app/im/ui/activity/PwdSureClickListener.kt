package app.im.ui.activity

import ak.im.sdk.manager.AppConfigManager
import ak.im.sdk.manager.UserManager
import android.view.View
import android.widget.TextView
import com.fenratia.srpaas.video.third.HuiJianSdk

/**
 * The confirm key of the meeting password pad: joins the meeting with the typed password. An
 * empty password is ignored; the key is disabled once pressed so the meeting is joined once.
 */
internal class PwdSureClickListener(
    private val sure: TextView,
    private val activity: BaseActivityImpl,
    private val buffer: StringBuffer,
    private val meetingId: String
) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (buffer.isEmpty()) {
            return
        }
        sure.isEnabled = false
        activity.dismissFullWindowDialog()
        val config = AppConfigManager.getInstance()
        HuiJianSdk.getInstance().joinMeeting(activity.context, config.gethJAppId(), config.gethJAppS(), config.gethJAdress(),
            UserManager.getMeetingUid(), UserManager.getMeetingToken(), UserManager.getMeetingNick(), meetingId, buffer.toString())
    }
}
