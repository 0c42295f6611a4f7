/*
 * Opens the notification details screen for a tapped notification.
 */
package ak.im.ui.fragment

import android.content.Intent
import android.view.View
import ak.im.module.ChatMessage
import ak.im.sdk.manager.NotificationManager
import app.im.ui.activity.NotificationDetailsActivity

class NotificationItemClickListener( private val fragment: NotificationFragment) : View.OnClickListener {


    override fun onClick(v: View) {

        val logicChatMessage = v.getTag() as ChatMessage
        // The intent below carries no extras. The message travels only through this singleton
        // field, so it must be set before startActivity.
        NotificationManager.getInstance().notificationChatMsg = logicChatMessage

        val nodificationDetailsIntent = Intent(fragment.activity, NotificationDetailsActivity::class.java)
        fragment.startActivity(nodificationDetailsIntent)
    }
}
