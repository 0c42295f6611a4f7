/*
 * Shows one kind of notification, chosen by the "kind" argument, in a RecyclerView whose adapter
 * gets click, approve, reject and delete listeners that each hold this fragment. onViewCreated
 * builds the list, registers for events, then asks NotificationListPresenterImpl for the first
 * page and to clear the unread count; pages come back through showNotifications.
 * HandleNotificationPresenterImpl reports back through showLoading and handleFriendRequestResult.
 * The handling flag set by showLoading lets only the next matching result event act, and that
 * event clears it. The group result event, a matching message update and every finished deletion
 * reload the list.
 */
package ak.im.ui.fragment

import ak.event.HandleJoinGroupRequestFinishEvent
import ak.im.module.ChatMessage
import ak.im.sdk.manager.MessageManager
import ak.im.ui.adapter.NotificationDeleteTask
import ak.im.ui.adapter.NotificationListAdapter
import ak.im.ui.view.intfer.IHandleNotificationView
import ak.presenter.ChatMessageHandler
import ak.presenter.NotificationListView
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.event.AddUserResultEvent
import app.event.ChatMessageUpdateEvent
import app.im.LayoutRes
import app.im.ResourceIds
import app.im.StringRes
import app.im.ui.activity.HasBaseActivity
import app.im.ui.activity.IBaseActivity
import app.im.utils.EventHelper
import app.presenter.impl.HandleNotificationPresenterImpl
import app.presenter.impl.NotificationListPresenterImpl
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

/**
 * One tab of NotificationListActivity: the friend or the group notifications (argument "kind":
 * "friend" or "mucroom"). A request made to me is accepted or rejected in the list; a tap opens
 * its details, a long press deletes it here and at the server; the end of the list loads more.
 */
class NotificationFragment : Fragment(), IHandleNotificationView {

    companion object {
        /**
         * The kind goes into the arguments, which Android restores when it re-creates the
         * fragment; onViewCreated reads it back and uses "friend" when it is absent.
         */
        fun newInstance(kind: String): NotificationFragment {
            val fragment = NotificationFragment()
            fragment.arguments = Bundle().apply { putString("kind", kind) }
            return fragment
        }
    }

    var chatMessageHandler: ChatMessageHandler? = null
    var notificationListView: NotificationListView? = null
    /**
     * True from the load request in onViewCreated until showNotifications delivers a page; it is
     * public, and here only those two methods write it.
     */
    var loading = false
    /**
     * Set by showLoading and cleared by the first AddUserResultEvent or
     * HandleJoinGroupRequestFinishEvent that passes its checks; while false, both events are
     * dropped.
     */
    private var handling = false
    private var adapter: NotificationListAdapter? = null

    /**
     * The cast throws when the fragment has no activity or its activity does not implement
     * HasBaseActivity.
     */
    private fun getIBaseActivity(): IBaseActivity = (activity as HasBaseActivity).iBaseActivity

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
            inflater.inflate(LayoutRes.fragment_notification, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val rv = view.findViewById<RecyclerView>(ResourceIds.mRVNotification)
        rv.layoutManager = LinearLayoutManager(activity)
        adapter = NotificationListAdapter(NotificationItemClickListener(this), ApproveClickListener(this),
                RejectClickListener(this), DeleteMessageClickListener(this))
        rv.adapter = adapter
        rv.addOnScrollListener(LoadMoreScrollListener(this))
        view.findViewById<View>(ResourceIds.empty_hint_tv).setOnClickListener(NotificationsReloadClickListener(this))
        chatMessageHandler = HandleNotificationPresenterImpl(requireActivity(), this)
        // A missing "kind" argument gives the friend list.
        notificationListView = NotificationListPresenterImpl(this, requireArguments().getString("kind", "friend"))
        // Registered before the first load, so message updates during it are not missed;
        // onDestroyView unregisters.
        EventHelper.register(this)
        // Set before the call so it is already true if the presenter answers at once.
        loading = true
        notificationListView?.loadNotifications()
        notificationListView?.clearUnread()
    }

    override fun onDestroyView() {
        EventHelper.unregister(this)
        super.onDestroyView()
    }

    fun showNotifications(list: List<ChatMessage>, firstPage: Boolean) {
        loading = false
        adapter?.refreshData(list, firstPage)
        // With no adapter, itemCount is null and null == 0 is false, so the hint stays hidden;
        // with zero rows it shows and a tap on it reloads.
        val empty = adapter?.itemCount == 0
        view?.findViewById<View>(ResourceIds.empty_hint_tv)?.visibility = if (empty) View.VISIBLE else View.GONE
    }

    /**
     * The server delete runs before the local NotificationDeleteTask on an io thread; if the
     * server call throws, the local task is skipped, yet the list reloads on success and on error
     * alike.
     */
    fun deleteMessageLocalAndServer(message: ChatMessage) {
        Observable.fromCallable {
            MessageManager.getInstance().delSingleChatMsgToServer(message.with, listOf(message))
            NotificationDeleteTask(message).execute()
            true
        }.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ notificationListView?.loadNotifications() }, { notificationListView?.loadNotifications() })
    }

    fun dismissDialog() {
        getIBaseActivity().dismissPGDialog()
    }

    /**
     * The flag is set before the dialog so the result event that follows is accepted.
     */
    override fun showLoading() {
        handling = true
        getIBaseActivity().showPGDialog(StringRes.please_wait)
    }

    /**
     * Redraws every row rather than only the changed message.
     */
    override fun handleFriendRequestResult(chatMessage: ChatMessage, type: String) {
        adapter?.notifyDataSetChanged()
    }

    /** My friend request answer went through: the chat with the new friend opens. */
    fun onEventMainThread(event: AddUserResultEvent) {
        // Needs a pending request, a user and result 2. With any other result the method returns
        // before clearing handling, so a later event can still act.
        val user = event.user
        if (!handling || user == null || event.result != 2) {
            return
        }
        handling = false
        // The timer emits on a background scheduler, so observeOn moves StartChatConsumer to the
        // main thread 300 ms later.
        Observable.timer(300, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(StartChatConsumer(this, user))
    }

    fun onEventMainThread(event: HandleJoinGroupRequestFinishEvent) {
        if (!handling) {
            return
        }
        handling = false
        dismissDialog()
        // A null or empty result toasts the generic network error text. Any other result but
        // "success" is shown as it stands. Either way the list reloads below.
        if ("success" != event.result) {
            getIBaseActivity().showToast(if (event.result.isNullOrEmpty()) getString(StringRes.net_err_op_failed) else event.result)
        }
        notificationListView?.loadNotifications()
    }

    fun onEventMainThread(event: ChatMessageUpdateEvent) {
        // A null message gives a null chatType, which never equals CHAT_TYPE, so nothing reloads.
        if (NotificationListPresenterImpl.CHAT_TYPE == event.message?.chatType) {
            notificationListView?.loadNotifications()
        }
    }
}
