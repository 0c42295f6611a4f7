/*
 * On a tap, hands the screen's chat message to its presenter's accept; nothing happens while there
 * is no message.
 */
package app.im.ui.activity

import android.view.View

class AcceptClickListener(private val activity: NotificationDetailsActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        val msg = activity.chatMessage ?: return
        activity.presenter?.accept(msg)
    }
}
