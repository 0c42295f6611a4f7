/*
 * Each instance holds one fixed page index; a click finds the notification ViewPager in the host
 * adapter's activity and moves it to that page.
 */
package app.im.ui.activity

import android.view.View
import androidx.viewpager.widget.ViewPager
import app.im.ResourceIds

internal class NotificationPageClickListener(private val host: NotificationTabAdapter, private val position: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        host.activity.findViewById<ViewPager>(ResourceIds.mVPNotificationList).setCurrentItem(position)
    }
}
