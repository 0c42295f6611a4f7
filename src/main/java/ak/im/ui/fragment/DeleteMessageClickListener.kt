/*
 * Deletes the ChatMessage held in a tapped view's tag through the fragment's
 * deleteMessageLocalAndServer.
 */
package ak.im.ui.fragment

import android.view.View
import ak.im.module.ChatMessage

class DeleteMessageClickListener(private val fragment: NotificationFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        // The view's tag must hold a ChatMessage, otherwise this cast throws.
        val logicChatMessage = v.getTag() as ChatMessage
        fragment.deleteMessageLocalAndServer(logicChatMessage)
    }
}
