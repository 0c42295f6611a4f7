/*
 * Reloads the notification list on tap; does nothing while notificationListView is null.
 */
package ak.im.ui.fragment

import android.view.View

//尝试重新加载
class NotificationsReloadClickListener( private val fragment: NotificationFragment) : View.OnClickListener {


    override fun onClick(v: View) {
        fragment.notificationListView?.loadNotifications()
    }
}
