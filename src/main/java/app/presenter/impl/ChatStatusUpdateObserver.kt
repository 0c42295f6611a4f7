/*
 * Applies a batch of status updates to the presenter's message pool and adapter. Each message is
 * looked up in the pool by uniqueId, and those whose status is "delete" or "hide" are removed from
 * both the pool and the adapter. The adapter is then refreshed once for the whole batch.
 */
package app.presenter.impl

import ak.im.module.ChatMessage
import app.im.utils.Logger
import ak.rx.BaseObserver

class ChatStatusUpdateObserver(private val presenter: ApprovalNotificationPresenterImpl) : BaseObserver<List<ChatMessage>>() {
    override fun onNext(t: List<ChatMessage>) {
        for (message in t) {
            val uniqueId = message.uniqueId
            // A message missing from the pool is only logged, and statuses other than "delete" and
            // "hide" leave the pooled message untouched.
            when (val msgInPool = presenter.messagePool.getOneMessage(uniqueId)) {
                null -> {
                    Logger.w(
                            "ApprovalNotificationPresenterImpl",
                            "msgInPool is empty,some error happen,this msg should be " +
                                    "exist in message pool：$uniqueId"
                    )
                }
                else -> {
                    when (message.status) {
                        "delete", "hide" -> {
                            presenter.messagePool.removeOneMessage(uniqueId)
                            presenter.messageAdapter.deleteMessage(msgInPool)
                        }
                        else -> {
                        }
                    }
                }
            }
        }
        // Runs once after the loop, even when nothing was removed or the list is empty.
        presenter.messageAdapter.notifyDataChanged()
    }
}
