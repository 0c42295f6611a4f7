/*
 * Click listener that opens phone input with the for_reset_pwd purpose.
 */
package app.im.ui.activity

import android.view.View
import app.im.utils.ActivityNavigator

class ResetPwdClickListener(var activity: AKeyLauncherActivity) : View.OnClickListener {
    override fun onClick(p0: View) {
        ActivityNavigator.startInputPhoneActivity(activity.iBaseActivity, "for_reset_pwd")
    }

}
