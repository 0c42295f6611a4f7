/*
 * On click, deletes the notification session: the id comes from NotificationManager's current
 * notificationWith and is passed with the notification session type, the base activity and a true
 * flag.
 */
package app.im.ui.activity

import android.view.View
import ak.im.sdk.manager.NotificationManager
import ak.im.sdk.manager.SessionManager

internal class NotificationDeleteClickListener(private val activity: NotificationListActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        SessionManager.getInstance().deleteSession(NotificationManager.getInstance().notificationWith, "session_type_notification", activity.iBaseActivity, true)
    }
}
