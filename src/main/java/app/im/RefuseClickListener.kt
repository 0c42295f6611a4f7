/*
 * Declines the call by closing HjCallActivity and stopping the ringtone.
 */
package app.im

import android.view.View

import org.pjsip.pjsua2.app.VoIpManager

class RefuseClickListener(private val activity: HjCallActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.finish()
        VoIpManager.getInstance().stopRing()
    }

}
