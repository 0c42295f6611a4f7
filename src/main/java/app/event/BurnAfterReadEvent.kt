package app.event

import ak.im.module.ChatMessage

/**
 * A burn-after-reading message was burnt.
 */
class BurnAfterReadEvent(@JvmField val message: ChatMessage?)
