package app.im.ui.activity

import ak.im.module.ChatMessage
import ak.im.sdk.manager.MessageManager

import io.reactivex.C
import io.reactivex.D

internal class DelSingleChatMsgSubscriber<T>(private val jid: String, private val messages: List<ChatMessage>) : D<String> {

    override fun subscribe(e: C<String>) {
        // Emits exactly one result and then completes; the delete call runs on the subscribing
        // thread.
        val result = MessageManager.getInstance().delSingleChatMsgToServer(jid, messages)
        e.onNext(result)
        e.onComplete()
    }


}
