/*
 * Queues the chosen messages for forwarding: swaps them into the manager's waiting list, opens the
 * recent chat list to pick a target, then refreshes the folder preview and hides the progress
 * dialog.
 */
package app.im.ui.activity

import ak.im.module.ChatMessage
import ak.im.sdk.manager.MessageManager
import app.im.utils.ActivityNavigator
import io.reactivex.functions.Consumer
import java.util.ArrayList

class TransmitListConsumer internal constructor(private val outer: FolderPreviewSendClickListener) :
    Consumer<ArrayList<ChatMessage>> {

    override fun accept(chatMessages: ArrayList<ChatMessage>) {
        // Clearing first drops any earlier pending forward.
        MessageManager.getInstance().clearWaitingTransmitList()
        MessageManager.getInstance().waitingForTransmit = chatMessages
        ActivityNavigator.toRecentChatListForTransmit(outer.activity.iBaseActivity)
        outer.activity.refresh()
        outer.activity.iBaseActivity.dismissPGDialog()
    }
}
