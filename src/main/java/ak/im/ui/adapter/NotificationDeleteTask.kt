package ak.im.ui.adapter

import ak.im.module.ChatMessage
import ak.handler.ReOperation
import ak.im.sdk.manager.MessageManager
import app.im.utils.Logger

/**
 * Deletes the chat history entry of a notification and logs the result.
 */
internal class NotificationDeleteTask(private val message: ChatMessage) : ReOperation {

    /**
     * The delete result is only logged with the sequence number and unique id. It is not acted on
     * here.
     */
    override fun execute() {
        MessageManager.getInstance().delChatHisById(message.id).apply {
            Logger.i("NotificationListAdapter", "we delete notification:${message.getmSeqNO()},uid:${message.uniqueId},ret:${this}")
        }
    }
}
