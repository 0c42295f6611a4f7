/*
 * Opens ModifyPhoneActivity from the profile screen unless basic-info changes are forbidden or SMS
 * service is unsupported. The first case returns silently and the second logs a warning.
 */
package app.im.ui.activity

import ak.im.sdk.manager.AppConfigManager
import app.im.utils.Logger

import android.content.Intent
import android.view.View

internal class ProfileModifyPhoneClickListener(private val activity: ProfileActivity) : View.OnClickListener {

    override fun onClick(v: View?) {
        if (AppConfigManager.getInstance().isForbiddenModifyBasicInfo) {
            return
        }

        if (!AppConfigManager.isSupportSmsService()) {
            Logger.w("ProfileActivity", "sms service is off")
            return
        }

        val intent = Intent(activity, ModifyPhoneActivity::class.java)
        activity.startActivity(intent)
    }
}
