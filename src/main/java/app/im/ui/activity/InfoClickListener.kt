/*
 * A click opens the user-info screen for the given JID, started from the notification details
 * activity.
 */
package app.im.ui.activity

import android.view.View
import app.im.utils.ActivityNavigator

// 查看用户详细信息
internal class InfoClickListener(private val activity: NotificationDetailsActivity, private val userJid: String) : View.OnClickListener {
    override fun onClick(v: View?) {
        ActivityNavigator.startUserInfoActivity(activity, userJid)
    }
}
