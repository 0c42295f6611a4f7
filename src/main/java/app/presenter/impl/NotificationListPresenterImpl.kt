/*
 * Loads pages of one kind of notification for the fragment. Each load re-reads every stored
 * message of CHAT_TYPE, filters it with isCurrentPageMsg, sorts newest first and slices out one
 * page, so paging is done in memory. The page counter moves on only after a page arrives.
 */
package app.presenter.impl

import ak.im.module.ChatMessage
import ak.im.sdk.manager.MessageDbManager
import ak.im.sdk.manager.SessionManager
import ak.im.ui.fragment.NotificationFragment
import ak.presenter.NotificationListView
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * The friend or group notifications (kind "friend" or "mucroom") of NotificationFragment: the
 * stored messages of chat type "session_type_notification" of that kind, newest first, PAGE at a
 * time.
 */
class NotificationListPresenterImpl(private val fragment: NotificationFragment, private val kind: String) : NotificationListView {

    companion object {
        const val CHAT_TYPE = "session_type_notification"
        const val PAGE = 20
    }

    private var page = 0

    override fun loadNotifications() {
        page = 0
        load()
    }

    override fun loadNextPage() {
        load()
    }

    private fun load() {
        // The page is captured before the query and cut as drop(index * PAGE).take(PAGE): page 2
        // skips 40 and takes up to 20. On failure an empty list is shown and page does not
        // advance.
        val index = page
        Observable.fromCallable { query().drop(index * PAGE).take(PAGE) }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ list ->
                    page = index + 1
                    // index == 0 is passed as the first-page flag.
                    fragment.showNotifications(list, index == 0)
                }, { fragment.showNotifications(emptyList(), index == 0) })
    }

    /**
     * A missing or non-numeric timestamp sorts as 0, so it comes last.
     */
    private fun query(): List<ChatMessage> = MessageDbManager.getIntance().queryMessagesByChatType(CHAT_TYPE)
            .filter { isCurrentPageMsg(it) }
            .sortedByDescending { it.timestamp?.toLongOrNull() ?: 0L }

    /**
     * For kind "friend", types starting with "friendsandmucrooms_notification.friend" match; a
     * missing bean or type does not.
     */
    override fun isCurrentPageMsg(bean: ChatMessage): Boolean = CHAT_TYPE == bean.chatType
            && bean.notificationBean?.notificationType?.startsWith("friendsandmucrooms_notification.$kind") == true

    override fun clearUnread() {
        // The session of the newest notification has its unread count cleared; with no
        // notifications stored, nothing happens.
        val with = query().firstOrNull()?.with ?: return
        SessionManager.getInstance().updateSessionUnreadCountByWith(with, 0, null)
    }
}
