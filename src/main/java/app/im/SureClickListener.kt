/*
 * Handles accepting the invitation. With a password, it marks the call accepted and shows a
 * centered password dialog. Without one, it joins the meeting directly using app-config
 * credentials and the user's meeting identity, then closes the call screen. Either path stops
 * ringing.
 */
package app.im

import ak.im.sdk.manager.AppConfigManager
import ak.im.sdk.manager.UserManager

import android.view.Gravity
import android.view.View
import android.view.ViewGroup

import com.fenratia.srpaas.video.third.HuiJianSdk

import org.pjsip.pjsua2.app.VoIpManager

class SureClickListener(private val activity: HjCallActivity, private val hasPwd: Boolean, private val password: String?) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (hasPwd) {
            // Set first, so the invite timeout will not close the screen while the user types.
            activity.hasAccept = true
            // Inflated with no parent, so layout params are assigned by hand before showing.
            val parent = activity.layoutInflater.inflate(R.layout.input_meeting_password, null)
            val params = android.widget.FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            params.gravity = Gravity.CENTER
            parent.layoutParams = params
            parent.isFocusable = true
            parent.isFocusableInTouchMode = true
            parent.requestFocus()
            activity.iBaseActivity.showPwdWindowDialog(parent,
                    Gravity.CENTER, password ?: "")
        } else {
            HuiJianSdk.getInstance().joinMeeting(activity, AppConfigManager.getInstance().gethJAppId()
                    , AppConfigManager.getInstance().gethJAppS(), AppConfigManager.getInstance().gethJAdress()
                    , UserManager.getMeetingUid()
                    , UserManager.getMeetingToken()
                    , UserManager.getMeetingNick()
                    , password, "")
            activity.finish()
        }
        // Runs on both paths, so ringing ends whichever branch was taken.
        VoIpManager.getInstance().stopRing()
    }

}
