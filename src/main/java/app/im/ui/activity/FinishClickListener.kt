/*
 * Click listener that finishes the notification details activity when its view is tapped.
 */
package app.im.ui.activity

import android.view.View

class FinishClickListener(private val activity: NotificationDetailsActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.finish()
    }
}
