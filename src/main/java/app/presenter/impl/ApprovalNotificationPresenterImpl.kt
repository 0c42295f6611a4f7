/*
 * loadApprovals resets the page counter and the pool, then loads page 0; loadNextPage loads the
 * next page. Each load reads all stored notices on an io thread, then filters and sorts them and
 * cuts out one page. On the main thread the page goes into the message pool and to the activity,
 * and a status pull starts over the page's time span. onDestroy clears the page loads.
 */
package app.presenter.impl

import ak.im.module.AKSessionBean
import ak.im.module.ChatMessage
import ak.im.module.MessagePool
import ak.im.sdk.manager.MessageDbManager
import ak.im.sdk.manager.SessionManager
import app.im.ui.activity.ApprovalNotificationActivity
import im.ui.view.ApprovalNoticeAdapter
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

/**
 * The approval notices of ApprovalNotificationActivity: the stored messages of chat type
 * "notification" that are neither hidden (acted on) nor deleted, newest first, PAGE at a time.
 * After each page the statuses the server keeps for the shown notices' session (deleted, hidden
 * elsewhere) are pulled and such notices taken off the list.
 */
class ApprovalNotificationPresenterImpl(private val activity: ApprovalNotificationActivity) {

    companion object {
        const val PAGE = 20
    }

    var sessionBean: AKSessionBean? = null
    val messagePool = MessagePool()
    /**
     * Taken from the activity at construction; this throws if the activity's list is still null
     * then.
     */
    val messageAdapter: ApprovalNoticeAdapter = activity.approvalItemList!!
    private var page = 0
    private val disposables = CompositeDisposable()

    fun loadApprovals() {
        page = 0
        messagePool.clear()
        load()
    }

    fun loadNextPage() {
        load()
    }

    private fun load() {
        // Read before the async query, since page only grows once a page arrives; it tells
        // showApprovals whether this is the first page.
        val first = page == 0
        disposables.add(Observable.fromCallable { queryPage(page) }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { list ->
                    page++
                    list.forEach { messagePool.addOneMessage(it) }
                    activity.showApprovals(list, first)
                    if (list.isNotEmpty()) {
                        sessionBean = SessionManager.getInstance().getAKSession(list[0].with)
                        // The list is newest first, so the last item's stamp is the start of the
                        // span and the first item's is its end; a stamp that does not parse counts
                        // as 0.
                        pullStatus(list.last().timestamp?.toLongOrNull() ?: 0L, list[0].timestamp?.toLongOrNull() ?: 0L)
                    }
                })
    }

    private fun queryPage(index: Int): List<ChatMessage> {
        val all = MessageDbManager.getIntance().queryMessagesByChatType(ChatMessage.CHAT_TYPE_APPROVAL_NOTICE)
                .filter { "hide" != it.status && "delete" != it.status && it.approvalNoticeInfo != null }
                .sortedByDescending { it.timestamp?.toLongOrNull() ?: 0L }
        // With PAGE 20, page 1 skips the 20 newest and takes the next 20; past the end this gives
        // an empty list.
        return all.drop(index * PAGE).take(PAGE)
    }

    private fun pullStatus(start: Long, end: Long) {
        Observable.create(ChatStatusSource(this, start, end))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ChatStatusUpdateObserver(this))
    }

    fun onDestroy() {
        disposables.clear()
    }
}
