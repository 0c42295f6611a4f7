/*
 * Wraps a single ChatMessage in a read-only property and is not a data class.
 */
package app.event

import ak.im.module.ChatMessage

class ChatMessageEvent2(val msg: ChatMessage)
