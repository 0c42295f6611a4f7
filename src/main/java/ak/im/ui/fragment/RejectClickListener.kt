/*
 * Rejects the ChatMessage held in a tapped view's tag through the fragment's chatMessageHandler;
 * does nothing while that handler is null.
 */
package ak.im.ui.fragment

import android.view.View
import ak.im.module.ChatMessage

class RejectClickListener( private val fragment: NotificationFragment) : View.OnClickListener {

    override fun onClick(v: View) {
        val logicChatMessage = v.getTag() as ChatMessage
        fragment.chatMessageHandler?.reject(logicChatMessage)
    }
}
