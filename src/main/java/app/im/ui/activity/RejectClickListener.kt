/*
 * Click listener that asks the activity's presenter to reject the shown chat message, and does
 * nothing when the message or the presenter is null.
 */
package app.im.ui.activity

import android.view.View

class RejectClickListener(private val activity: NotificationDetailsActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        val msg = activity.chatMessage
        if (msg != null) {
            val presenter = activity.presenter
            if (presenter != null) {
                presenter.reject(msg)
            }
        }
    }
}
