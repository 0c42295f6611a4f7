/*
 * Shows the details of one friend or group notification and lets the receiver of a pending request
 * accept or reject it. onCreate calls init, which registers this activity for events, takes the
 * current notification message from NotificationManager and renders it with refreshView, then
 * creates the presenter and wires the approve buttons. refreshView fills a header, a person or
 * group card, an extra-message line and a status line, depending on the notification type and on
 * whether the current user is the requester or the receiver. Afterwards the page is driven by
 * callbacks: the presenter reports a friend-request result through handleFriendRequestResult, and
 * bus events close the page, open a chat or re-render.
 */
package app.im.ui.activity

import app.event.AddUserResultEvent
import app.event.ChatMessageUpdateEvent
import ak.event.HandleJoinGroupRequestFinishEvent
import app.event.RefreshNotificationDetailEvent
import ak.view.ViewUtils
import app.im.ColorRes
import app.im.DrawableIds
import app.im.LayoutRes
import app.im.ResourceIds
import app.im.StringRes
import ak.im.module.ChatMessage
import ak.im.module.Group
import ak.im.module.NotificationBean
import ak.im.module.User
import ak.im.modules.display_name.DisplayNameUtils
import ak.im.sdk.manager.AvatarManager
import ak.im.sdk.manager.GroupManager
import ak.im.sdk.manager.NotificationManager
import ak.im.sdk.manager.UserManager
import ak.im.ui.view.intfer.IHandleNotificationView
import app.im.utils.ActivityNavigator
import app.im.utils.EventHelper
import app.im.utils.Logger
import ak.presenter.ChatMessageHandler
import app.presenter.impl.HandleNotificationPresenterImpl
import ak.view.CircleImageView

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.Window
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

/**
 * Implements IHandleNotificationView so the presenter created in init can call back into
 * showLoading and handleFriendRequestResult.
 */
class NotificationDetailsActivity : SwipeBackActivity(), IHandleNotificationView {

    @SuppressLint("SetTextI18n")
    private fun showAdditionalMsg(hasReason: Boolean, notificationBean: NotificationBean) {
        val tips = getString(StringRes.tips_msg)
        val noAddition = getString(StringRes.nothing_attach)
        if (hasReason) {
            findViewById<TextView>(ResourceIds.mTVAdditionalMsg).text = tips + notificationBean.reason
        } else {
            findViewById<TextView>(ResourceIds.mTVAdditionalMsg).text = tips + noAddition
        }
    }

    /**
     * 设置返回事件
     */
    private fun setBackClickListener() {
        // The back icon is the only exit this method wires; it passes this activity to
        // FinishClickListener.
        findViewById<ImageView>(ResourceIds.mIVBack).setOnClickListener(
            FinishClickListener(this)
        )
    }

    private fun showFriendBeforeHint() {
        // Reads notificationBean, so refreshView must have run first. When the nickname is empty
        // the hint view is left untouched and keeps whatever visibility it already had.
        if (notificationBean!!.requesterNickName!!.isNotEmpty()) {
            findViewById<TextView>(ResourceIds.tvFriendBefore).text = getString(
                StringRes.notification_hint_friend_before,
                notificationBean!!.requesterNickName
            )
            ViewUtils.visible(findViewById<TextView>(ResourceIds.tvFriendBefore))
        }
    }

    private fun closePage() {
        // Called when a join-group request succeeds and after a chat is opened from
        // AddUserResultEvent.
        finish()
    }

    private fun init() {
        // The event bus is registered before anything is rendered, and onDestroy undoes it. If
        // NotificationManager holds no message, nothing is rendered, the layout keeps its default
        // texts and notificationBean stays unset.
        setBackClickListener()
        EventHelper.register(this)
        chatMessage = NotificationManager.getInstance().notificationChatMsg
        val cm = chatMessage
        if (cm != null) {
            refreshView(cm)
        }
        // The presenter is created after the first render because refreshView never uses it.
        presenter = HandleNotificationPresenterImpl(this, this)
        setApprovalClickListeners()

    }

    /**
     * Presenter callback once a friend request has been handled. It swaps the approve buttons for
     * the status line and posts ChatMessageUpdateEvent so other listeners can update the message.
     * A type other than "allow" or "reject" leaves the old status text visible.
     */
    override fun handleFriendRequestResult(chatMessage: ChatMessage, type: String) {
        ViewUtils.visible(findViewById<TextView>(ResourceIds.mTVStatus))
        ViewUtils.gone(findViewById<LinearLayout>(ResourceIds.mLayoutApproval))
        EventHelper.sendEvent(ChatMessageUpdateEvent(chatMessage, true))
        when (type) {
            "allow" -> {
                findViewById<TextView>(ResourceIds.mTVStatus).text = context.getString(StringRes.you_have_accepted_the_request)
            }
            "reject" -> {
                findViewById<TextView>(ResourceIds.mTVStatus).text = context.getString(StringRes.you_have_rejected_the_request)
            }

        }
    }

    /**
     * Set only in init. Internal visibility lets other code in this module reach it.
     */
    internal var presenter: ChatMessageHandler? = null

    /**
     * Holds the message read at launch. refreshView takes its own parameter and never writes this
     * field, so a re-render from RefreshNotificationDetailEvent leaves it unchanged.
     */
    internal var chatMessage: ChatMessage? = null
    /**
     * Reassigned on every refreshView call; all helpers read the bean from here.
     */
    private lateinit var notificationBean: NotificationBean



    override fun onCreate(savedInstanceState: Bundle?) {
        //隐藏app name
        this.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // The no-title feature is requested before super.onCreate and setContentView, because
        // Android only accepts window features before content is added.
        super.onCreate(savedInstanceState)
        // The layout must be set before init, because init and refreshView look up views by id.
        setContentView(LayoutRes.activity_notification_detail)
        init()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the EventHelper.register call in init.
        EventHelper.unregister(this)
    }

    fun onEventMainThread(event: HandleJoinGroupRequestFinishEvent) {
        // Dismisses the progress dialog opened by showLoading. The result "success" closes the
        // page. Any other non-empty result is shown as the toast text itself (for example "group
        // full" is toasted as-is). A null or empty result gets the generic network-failure
        // message.
        getIBaseActivity().dismissPGDialog()
        val type = event.result
        if ("success" == type) {
            closePage()
        } else if (type != null && type.isNotEmpty()) {
            getIBaseActivity().showToast(type)
        } else {
            getIBaseActivity().showToast(getString(StringRes.net_err_op_failed))
        }
    }

    @SuppressLint("SetTextI18n")
    fun refreshView(chatMessage: ChatMessage) {
        notificationBean = chatMessage.notificationBean
        val type = notificationBean!!.notificationType
        // A null or empty reason counts as no reason.
        val hasReason = !TextUtils.isEmpty(notificationBean!!.reason)
        // Any of these three user lookups, and the group lookup below, may come back null; every
        // branch checks the value it needs before using it.
        val requestUser = UserManager.getInstance().getUserInfoByName(notificationBean!!.requester, false, false)
        val operator = UserManager.getInstance().getUserInfoByName(notificationBean!!.operator, false, false)
        val receiverUserInfo = UserManager.getInstance().getUserInfoByName(notificationBean!!.receiver, false, false)
        val group = GroupManager.getInstance().getGroupBySimpleName(notificationBean!!.mucroom)
        val groupName = notificationBean!!.groupNickName
        // Both flags come from NotificationManager and can both be false, in which case most
        // role-specific branches below do nothing.
        val isRequester = NotificationManager.getInstance().isRequester(notificationBean!!.requester)
        val isReceiver = NotificationManager.getInstance().isReceiver(notificationBean!!.receiver)
        // Friend notifications show the other party: the requester when the current user is the
        // receiver, and the receiver when the current user is the requester. The receiver check
        // comes first, so if both flags are true the requester's card wins. A missing user falls
        // through to a logged-out placeholder and an error log.
        if (type!!.startsWith("friendsandmucrooms_notification.friend")) {
            AvatarManager.getInstance().loadImageFromResource(
                findViewById<CircleImageView>(ResourceIds.mIVTitleImg),
                DrawableIds.ic_avatar_notice_friends
            )
            findViewById<TextView>(ResourceIds.mTVTitleName).setText(StringRes.friend_notify_message)
            if (isReceiver && requestUser != null) {
                AvatarManager.getInstance().displayUserAvatar(notificationBean!!.requester, findViewById(ResourceIds.mIVAvatar))
                findViewById<TextView>(ResourceIds.mTVName).text = DisplayNameUtils.getUserDisplayNameWithOrg(requestUser)
                findViewById<TextView>(ResourceIds.mTVMoreInfo).text = requestUser.remark
                setInfoClickListener(requestUser.jid)
            } else if (isRequester && receiverUserInfo != null) {
                AvatarManager.getInstance().displayUserAvatar(notificationBean!!.receiver, findViewById(ResourceIds.mIVAvatar))
                findViewById<TextView>(ResourceIds.mTVName).text = DisplayNameUtils.getUserDisplayNameWithOrg(receiverUserInfo)
                findViewById<TextView>(ResourceIds.mTVMoreInfo).text = receiverUserInfo.remark
                setInfoClickListener(receiverUserInfo.jid)
            } else {
                findViewById<TextView>(ResourceIds.mTVName).text = getString(StringRes.the_account_was_logout)
                findViewById<TextView>(ResourceIds.mTVMoreInfo).text = null
                AvatarManager.getInstance().displayResourceImage(
                    findViewById<CircleImageView>(ResourceIds.mIVAvatar),
                    DrawableIds.ic_user_avatar
                )
                Logger.e(
                    TAG,
                    "the notification msg is illegal"
                )
            }
        } else if (type.startsWith("friendsandmucrooms_notification.mucroom")) {
            AvatarManager.getInstance().loadImageFromResource(
                findViewById<CircleImageView>(ResourceIds.mIVTitleImg),
                DrawableIds.ic_avatar_notice_groups
            )
            findViewById<TextView>(ResourceIds.mTVTitleName).setText(StringRes.group_notify_message)
            if (isRequester) {
                AvatarManager.getInstance().displayGroupAvatar(notificationBean!!.groupAvatarUrl, findViewById(ResourceIds.mIVAvatar))
                findViewById<TextView>(ResourceIds.mTVName).text = groupName
                findViewById<TextView>(ResourceIds.mTVMoreInfo).text = (group?.news ?: "")
                setGroupInfoClickListener(group, notificationBean!!.mucroom)
            }
        }
        showAdditionalMsg(hasReason, notificationBean!!)
        // Resets to the default state: approval buttons hidden, status shown, group line hidden. A
        // re-render has to clear what an earlier render showed, and only pending-request branches
        // switch the buttons back on.
        ViewUtils.gone(findViewById<LinearLayout>(ResourceIds.mLayoutApproval))
        ViewUtils.visible(findViewById<TextView>(ResourceIds.mTVStatus))
        ViewUtils.gone(findViewById<TextView>(ResourceIds.mTVGroupName))
        // Matches the exact type string. Unknown types, and branches whose conditions all fail,
        // leave the status text from the layout or from an earlier render.
        when (type) {

            "friendsandmucrooms_notification.mucroom_quit" -> {
                // Overrides the card with the group whatever the user's role, so receivers also
                // see the group that was left.
                AvatarManager.getInstance().displayGroupAvatar(notificationBean!!.groupAvatarUrl, findViewById(ResourceIds.mIVAvatar))
                findViewById<TextView>(ResourceIds.mTVName).text = groupName
                findViewById<TextView>(ResourceIds.mTVMoreInfo).text = (group?.news ?: "")
                setGroupInfoClickListener(group, notificationBean!!.mucroom)
                findViewById<TextView>(ResourceIds.mTVStatus)
                    .text = context.getString(StringRes.item_notification_mucroom_quit_receiver)
            }

            "friendsandmucrooms_notification.mucroom_request" -> {
                // The requester only sees a waiting text. Another viewer, when the requester is
                // known locally, sees the requester's card with the highlighted group line and the
                // approve buttons instead of the status.
                if (isRequester) {
                    findViewById<TextView>(ResourceIds.mTVStatus)
                        .text = context.getString(StringRes.wait_verification)
                } else if (requestUser != null) {
                    showRequesterInfo(requestUser, groupName, group)
                    ViewUtils.visible(findViewById<LinearLayout>(ResourceIds.mLayoutApproval))
                    ViewUtils.gone(findViewById<TextView>(ResourceIds.mTVStatus))
                }
            }

            "friendsandmucrooms_notification.friend_request_rejected" -> {
                // Only the receiver gets the "friend before" hint. A user in neither role keeps
                // the default status.
                if (isReceiver) {
                    findViewById<TextView>(ResourceIds.mTVStatus)
                        .text = context.getString(StringRes.you_have_rejected_the_request)
                    showFriendBeforeHint()
                } else if (isRequester) {
                    findViewById<TextView>(ResourceIds.mTVStatus)
                        .text =
                        context.getString(StringRes.item_notification_friend_request_rejected_requester)
                }
            }

            "friendsandmucrooms_notification.mucroom_request_accepted" -> {

                // Both roles need a known operator, whose name is put into the text. The
                // non-requester branch also needs the requester, to show that person's card.
                if (isRequester && operator != null) {
                    findViewById<TextView>(ResourceIds.mTVStatus).text = context.getString(
                        StringRes.item_notification_mucroom_request_accepted_requester,
                        DisplayNameUtils.getUserDisplayNameWithoutOrgGroup(operator)
                    )
                } else if (operator != null && requestUser != null) {
                    findViewById<TextView>(ResourceIds.mTVStatus).text = context.getString(
                        StringRes.detail_notification_mucroom_request_accepted_receiver,
                        DisplayNameUtils.getUserDisplayNameWithoutOrgGroup(operator)
                    )
                    showRequesterInfo(requestUser, groupName, group)
                }

            }

            "friendsandmucrooms_notification.mucroom_request_rejected" -> {
                // Same role split as the accepted case, but with the rejected texts.
                if (isRequester && operator != null) {
                    findViewById<TextView>(ResourceIds.mTVStatus)
                        .text = context.getString(
                        StringRes.item_notification_mucroom_request_rejected_requester,
                        DisplayNameUtils.getUserDisplayNameWithoutOrgGroup(operator)
                    )
                } else if (operator != null && requestUser != null) {
                    findViewById<TextView>(ResourceIds.mTVStatus)
                        .text = context.getString(
                        StringRes.detail_notification_mucroom_request_rejected_receiver,
                        DisplayNameUtils.getUserDisplayNameWithoutOrgGroup(operator)
                    )
                    showRequesterInfo(requestUser, groupName, group)
                }
            }

            "friendsandmucrooms_notification.friend_request" -> {
                // A pending friend request shows the approve buttons only to the receiver. The
                // requester sees the waiting text.
                if (isReceiver) {
                    ViewUtils.visible(findViewById<LinearLayout>(ResourceIds.mLayoutApproval))
                    ViewUtils.gone(findViewById<TextView>(ResourceIds.mTVStatus))
                    showFriendBeforeHint()
                } else if (isRequester) {
                    findViewById<TextView>(ResourceIds.mTVStatus).text = context.getString(StringRes.wait_verification)
                }
            }

            "friendsandmucrooms_notification.friend_request_accepted" -> {
                if (isReceiver) {
                    findViewById<TextView>(ResourceIds.mTVStatus).text = context.getString(StringRes.you_have_accepted_the_request)
                    showFriendBeforeHint()
                } else if (isRequester) {
                    findViewById<TextView>(ResourceIds.mTVStatus)
                        .text =
                        context.getString(StringRes.item_notification_friend_request_accepted_requester)
                }
            }

            "friendsandmucrooms_notification.friend_deleted" -> {
                // The same text is shown for every role; the card keeps what the prefix pass put
                // there.
                findViewById<TextView>(ResourceIds.mTVStatus)
                    .text = context.getString(StringRes.item_notification_friend_deleted_receiver)
            }

            "friendsandmucrooms_notification.mucroom_destroyed" -> {
                // No click listener is set in this branch, so the info row keeps any listener an
                // earlier pass bound.
                AvatarManager.getInstance().displayGroupAvatar(notificationBean!!.groupAvatarUrl, findViewById(ResourceIds.mIVAvatar))
                findViewById<TextView>(ResourceIds.mTVName).text = groupName
                findViewById<TextView>(ResourceIds.mTVMoreInfo).text = (group?.news ?: "")
                findViewById<TextView>(ResourceIds.mTVStatus)
                    .text = context.getString(StringRes.item_notification_mucroom_destroyed_receiver)
            }

            else -> {
            }
        }

    }

    override fun showLoading() {
        // The dialog opened here is dismissed in the HandleJoinGroupRequestFinishEvent handler.
        getIBaseActivity().showPGDialog(StringRes.please_wait)
    }

    private fun showRequesterInfo(
        requester: User,
        groupName: String,
        group: Group?
    ) {
        // Replaces the card with the requester and rebinds the info row to that user's jid. The
        // group line is then made visible, which undoes the reset done in refreshView.
        AvatarManager.getInstance().displayUserAvatar(requester, findViewById(ResourceIds.mIVAvatar))
        findViewById<TextView>(ResourceIds.mTVName).text = DisplayNameUtils.getUserDisplayNameWithOrg(requester)
        findViewById<TextView>(ResourceIds.mTVMoreInfo).text = requester.remark
        setInfoClickListener(requester.jid)
        val ss = SpannableString(
            context.getString(
                StringRes.item_notification_mucroom_request_receiver,
                groupName
            )
        )
        // highlight the group name at the end of the text
        val start = ss.length - groupName.length
        // The span assumes the formatted text ends with groupName. For example, if the text were
        // "Join Dev" with groupName "Dev", then start = 8 - 3 = 5 and end = 8, which colours
        // "Dev".
        val end = ss.length
        ss.setSpan(
            ForegroundColorSpan(ContextCompat.getColor(context, ColorRes.green_68)),
            start, end,
            Spannable.SPAN_INCLUSIVE_INCLUSIVE
        )
        findViewById<TextView>(ResourceIds.mTVGroupName).text = ss
        ViewUtils.visible(findViewById<TextView>(ResourceIds.mTVGroupName))
        // With no local group, the line is still shown but gets no new click listener.
        if (group != null) {
            findViewById<TextView>(ResourceIds.mTVGroupName).setOnClickListener(
                GroupNameClickListener(this, group)
            )
        }
    }

    fun onEventMainThread(event: AddUserResultEvent) {
        // Only result 2 together with a non-null user acts: it opens a single chat with that
        // user's jid and closes this page. Every other result is ignored.
        val user = event.user
        val status = event.result
        if (user != null && status == 2) {
            ActivityNavigator.startChatActivity(this, user.jid, null, "single", null)
            closePage()
        }
    }

    fun onEventMainThread(event: RefreshNotificationDetailEvent) {
        // Re-renders from the event's message while keeping the same presenter and button
        // listeners.
        refreshView(event.chatMessage)
    }

    private fun setApprovalClickListeners() {
        // Bound once in init. The buttons only matter when refreshView or
        // handleFriendRequestResult leave the approval layout visible.
        findViewById<Button>(ResourceIds.mBtnAccept).setOnClickListener(
            AcceptClickListener(this)
        )
        findViewById<Button>(ResourceIds.mBtnReject).setOnClickListener(
            RejectClickListener(this)
        )
    }

    private fun setInfoClickListener(userJid: String) {
        // Each call replaces the info row's previous listener, so the last card drawn in a render
        // decides where a tap goes.
        findViewById<ConstraintLayout>(ResourceIds.mCLInfoRoot).setOnClickListener(
            InfoClickListener(this, userJid)
        )
    }

    private fun setGroupInfoClickListener(group: Group?, groupJid: String) {
        // The listener is built from this activity and the room name passed in as groupJid.
        findViewById<ConstraintLayout>(ResourceIds.mCLInfoRoot).setOnClickListener(
            GroupInfoClickListener(this, groupJid)
        )
    }

    companion object {
        /**
         * Tag used when logging an unreadable friend notification in refreshView.
         */
        private const val TAG = "NotificationDetailsActivity"
    }
}
