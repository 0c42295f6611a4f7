/*
 * Declares loading, paging, current-page checks and unread clearing for notifications.
 */
package ak.presenter

import ak.im.module.ChatMessage

interface NotificationListView {
    fun loadNotifications()
    fun loadNextPage()

    fun isCurrentPageMsg(bean: ChatMessage):Boolean

    fun clearUnread()

    companion object
}
