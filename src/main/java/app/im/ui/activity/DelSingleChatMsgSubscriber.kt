/*
 * When subscribed, runs the blocking server deletion of the given single-chat messages for jid,
 * emits the returned string once, then completes.
 */
package app.im.ui.activity

import ak.im.module.ChatMessage
import ak.im.sdk.manager.MessageManager

import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

internal class DelSingleChatMsgSubscriber<T>(private val jid: String, private val messages: List<ChatMessage>) : ObservableOnSubscribe<String> {

    override fun subscribe(e: ObservableEmitter<String>) {
        val result = MessageManager.getInstance().delSingleChatMsgToServer(jid, messages)
        e.onNext(result)
        e.onComplete()
    }


}
