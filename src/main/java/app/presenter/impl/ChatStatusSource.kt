/*
 * Emits, once per subscription, the chat message statuses that MessageManager reports for the
 * presenter's current session between startTime and endTime, then completes.
 * ChatStatusUpdateObserver consumes the emitted list and drops deleted or hidden messages from the
 * presenter's pool and adapter.
 */
package app.presenter.impl

import ak.im.module.ChatMessage
import ak.im.sdk.manager.MessageManager
import app.im.utils.Logger
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

class ChatStatusSource(private val presenter: ApprovalNotificationPresenterImpl, private val startTime: Long, private val endTime: Long) : ObservableOnSubscribe<List<ChatMessage>> {
    override fun subscribe(e: ObservableEmitter<List<ChatMessage>>) {
        val sessionBean = presenter.sessionBean
        // With no session the method returns without calling onNext, onComplete or onError, so the
        // subscriber receives no terminal event at all.
        if (sessionBean == null) {
            Logger.w("ApprovalNotificationPresenterImpl", "session info is null")
            return
        }
        val chatMessages =
                MessageManager
                        .pullChatMessageStatus(sessionBean.sessionId, startTime, endTime)
        // A null result skips onNext but the stream still completes.
        if (chatMessages != null) {
            e.onNext(chatMessages)
        }
        e.onComplete()
    }

}
