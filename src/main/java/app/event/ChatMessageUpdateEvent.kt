package app.event

import ak.im.module.ChatMessage

/**
 * A stored message changed; the flags say whether the chat list and the session list must refresh.
 */
class ChatMessageUpdateEvent @JvmOverloads constructor(
    @JvmField val message: ChatMessage?,
    @JvmField val refreshChat: Boolean,
    @JvmField val refreshSession: Boolean = false
)
