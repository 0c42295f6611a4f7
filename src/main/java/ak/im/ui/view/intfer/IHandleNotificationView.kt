package ak.im.ui.view.intfer

import ak.im.module.ChatMessage

/**
 * A screen where a friend or group request is accepted or rejected (HandleNotificationPresenterImpl).
 */
interface IHandleNotificationView {
    /** type: "allow" or "reject". */
    fun handleFriendRequestResult(chatMessage: ChatMessage, type: String)

    fun showLoading()
}
