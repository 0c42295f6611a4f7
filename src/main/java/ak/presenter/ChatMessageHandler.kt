/*
 * Declares accept and reject callbacks, each taking a ChatMessage.
 */
package ak.presenter

import ak.im.module.ChatMessage

interface ChatMessageHandler {
    fun accept(message: ChatMessage)
    fun reject(message: ChatMessage)

    companion object
}
