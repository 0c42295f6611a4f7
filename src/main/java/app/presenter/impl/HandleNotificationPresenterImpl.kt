/*
 * Handles a notification message. handle checks its notification type, shows loading, and runs the
 * server step on an io thread, which returns a result string such as "success", "failed" or
 * "offline". On the main thread, a "success" result rewrites the notification bean with the
 * outcome and operator and saves the message. Then the result goes out as an event.
 */
package app.presenter.impl

import ak.event.HandleJoinGroupRequestFinishEvent
import app.event.AddUserResultEvent
import ak.im.module.ChatMessage
import ak.im.sdk.manager.ConnectionHolder
import ak.im.sdk.manager.GroupManager
import ak.im.sdk.manager.MessageDbManager
import ak.im.sdk.manager.UserManager
import ak.im.ui.view.intfer.IHandleNotificationView
import ak.presenter.ChatMessageHandler
import android.app.Activity
import app.im.utils.CommonUtils2
import app.im.utils.EventHelper
import app.im.utils.Logger
import com.alibaba.fastjson.JSON
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.jivesoftware.smack.packet.Presence
import org.jxmpp.jid.impl.JidCreate

/**
 * Accepts or rejects the friend or group request of a notification message. A friend request is
 * accepted by adding the requester to my contacts (the server makes us friends, as the requester
 * asked) and rejected by refusing the requester's subscription; a join request is accepted by
 * making the requester a member of the group. The message then keeps the outcome.
 */
class HandleNotificationPresenterImpl(private val activity: Activity, private val view: IHandleNotificationView) : ChatMessageHandler {

    companion object {
        private const val TAG = "HandleNotificationPresenterImpl"
        private const val FRIEND_REQUEST = "friendsandmucrooms_notification.friend_request"
        /**
         * Only these two types are handled; any other is logged and ignored.
         */
        private const val MUCROOM_REQUEST = "friendsandmucrooms_notification.mucroom_request"
    }

    override fun accept(message: ChatMessage) {
        handle(message, true)
    }

    override fun reject(message: ChatMessage) {
        handle(message, false)
    }

    private fun handle(message: ChatMessage, allow: Boolean) {
        // Without a notification bean it returns before showing loading, and no event is sent.
        val bean = message.notificationBean ?: return
        val type = bean.notificationType
        if (FRIEND_REQUEST != type && MUCROOM_REQUEST != type) {
            Logger.w(TAG, "nothing to handle in $type")
            return
        }
        view.showLoading()
        Observable.fromCallable {
            if (FRIEND_REQUEST == type) handleFriendRequest(bean.requester, allow) else handleJoinRequest(bean.requester, bean.mucroom, allow)
        }.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ result ->
                    if ("success" == result) {
                        // For example, "friendsandmucrooms_notification.friend_request" becomes
                        // "friendsandmucrooms_notification.friend_request_accepted". A second
                        // accept or reject on the saved message then no longer matches and is
                        // ignored.
                        bean.notificationType = type + if (allow) "_accepted" else "_rejected"
                        bean.operator = UserManager.getInstance().userMe.name
                        // The bean is serialized back into the content so the stored message keeps
                        // the new type and operator.
                        message.content = JSON.toJSONString(bean)
                        MessageDbManager.getIntance().updateMessage(message)
                    }
                    if (FRIEND_REQUEST == type && "success" == result) {
                        view.handleFriendRequestResult(message, if (allow) "allow" else "reject")
                        if (allow) {
                            // now friends: the chat with the requester opens
                            EventHelper.sendEvent(AddUserResultEvent(UserManager.getInstance().getUserInfoByName(bean.requester), 2))
                            // An accepted friend request returns here and sends only
                            // AddUserResultEvent, with type 2.
                            return@subscribe
                        }
                    }
                    // Sent for every other outcome, including "failed" and "offline", carrying the
                    // result string.
                    EventHelper.sendEvent(HandleJoinGroupRequestFinishEvent(result))
                }, { e ->
                    Logger.w(TAG, "handle request failed:" + e.message)
                    // A thrown error sends the event with null, unlike a reported failure, which
                    // carries its string.
                    EventHelper.sendEvent(HandleJoinGroupRequestFinishEvent(null))
                })
    }

    private fun handleFriendRequest(requester: String?, allow: Boolean): String {
        if (allow) {
            // autoAddFriendSync's boolean becomes "success" or "failed".
            return if (UserManager.getInstance().autoAddFriendSync(null, requester, "username", null)) "success" else "failed"
        }
        val connection = ConnectionHolder.XmppManager.getInstance().connection
        // Rejecting needs an authenticated XMPP connection. Otherwise "offline" is returned and
        // the message is left unchanged.
        if (connection == null || !connection.isAuthenticated) {
            return "offline"
        }
        val refuse = Presence(Presence.Type.unsubscribed)
        refuse.to = JidCreate.bareFrom(CommonUtils2.getJidByName(requester))
        connection.sendStanza(refuse)
        // Success is reported once the unsubscribed presence is sent to the requester's bare JID;
        // no reply is awaited.
        return "success"
    }

    private fun handleJoinRequest(requester: String?, mucroom: String, allow: Boolean): String {
        if (!allow) {
            // Rejecting a join request sends nothing to the server; only the message is marked
            // rejected.
            return "success"
        }
        // The group is found by its simple name from the bean; if it is unknown, the result is
        // "failed".
        val group = GroupManager.getInstance().getGroupBySimpleName(mucroom) ?: return "failed"
        // The invite's own return string is passed on, and only "success" marks the message.
        return GroupManager.getInstance().inviteMemberIntoExistGroup(group.name, arrayListOf(CommonUtils2.getJidByName(requester)))
    }
}
