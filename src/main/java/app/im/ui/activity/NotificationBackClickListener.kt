/*
 * Routes each click to the activity's onBackPressed, so it acts like the system back key.
 */
package app.im.ui.activity

import android.view.View

/** 回退按钮的事件监听器
 */
internal class NotificationBackClickListener(private val activity: NotificationListActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.onBackPressed()
    }
}
