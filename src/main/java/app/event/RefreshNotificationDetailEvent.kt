package app.event

import ak.im.module.ChatMessage

/**
 * A notification message changed and its detail page must show it again.
 */
class RefreshNotificationDetailEvent(val chatMessage: ChatMessage)
