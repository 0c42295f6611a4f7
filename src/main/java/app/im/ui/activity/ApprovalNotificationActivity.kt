package app.im.ui.activity

import ak.im.module.ChatMessage
import ak.im.sdk.manager.MessageManager
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.event.ChatMessageUpdateEvent
import app.im.LayoutRes
import app.im.ResourceIds
import app.im.utils.EventHelper
import app.presenter.impl.ApprovalNotificationPresenterImpl
import com.baoyz.widget.PullRefreshLayout
import im.ui.view.ApprovalNoticeAdapter
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * The approval notices the server sent me (messages of chat type "notification"), newest first:
 * tapping one opens the approval's details; a long press deletes it. Pull down or tap the empty
 * view to reload; scrolling to the end loads the next page.
 */
class ApprovalNotificationActivity : SwipeBackActivity() {

    companion object {
        const val TAG = "ApprovalNotificationActivity"
    }

    var approvalPresenter: ApprovalNotificationPresenterImpl? = null
    var approvalItemList: ApprovalNoticeAdapter? = null
    var isLoading = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutRes.activity_approval_notification)
        findViewById<TextView>(ResourceIds.tv_title_back).setOnClickListener(BackClickListener(this))
        val rv = findViewById<RecyclerView>(ResourceIds.mRVApprovalNotification)
        rv.layoutManager = LinearLayoutManager(this)
        approvalItemList = ApprovalNoticeAdapter(this)
        approvalItemList?.clickListener = View.OnClickListener { v -> openDetails(v.tag as ChatMessage) }
        rv.adapter = approvalItemList
        rv.addOnScrollListener(LoadMoreScrollListener(this))
        findViewById<PullRefreshLayout>(ResourceIds.pullRefreshLayout).setOnRefreshListener(ApprovalRefreshListener(this))
        findViewById<View>(ResourceIds.empty_hint_tv).setOnClickListener(ApprovalClickListener(this))
        approvalPresenter = ApprovalNotificationPresenterImpl(this)
        EventHelper.register(this)
        approvalPresenter?.loadApprovals()
    }

    private fun openDetails(msg: ChatMessage) {
        val info = msg.approvalNoticeInfo ?: return
        val intent = Intent(this, ApprovalDetailsActivity::class.java)
        intent.putExtra("workflowidBundleKey", info.workflowid)
        startActivity(intent)
    }

    /**
     * The presenter's page: the first page replaces the list, later ones are appended.
     */
    fun showApprovals(list: List<ChatMessage>, firstPage: Boolean) {
        isLoading = false
        findViewById<PullRefreshLayout>(ResourceIds.pullRefreshLayout).setRefreshing(false)
        if (firstPage) approvalItemList?.refreshData(list) else approvalItemList?.addData(list)
        val empty = approvalItemList?.itemCount == 0
        findViewById<View>(ResourceIds.empty_hint_tv).visibility = if (empty) View.VISIBLE else View.GONE
        findViewById<View>(ResourceIds.pullRefreshLayout).visibility = if (empty) View.GONE else View.VISIBLE
    }

    /**
     * Deletes the notice (numbered seqs in session sessionId) at the server; DeleteItemObserver
     * then takes the notices of the approval workflowId off the list.
     */
    fun deleteMessageInServer(sessionId: String, seqs: ArrayList<Long>, workflowId: String) {
        Observable.fromCallable { MessageManager.getInstance().delSingleChatMsgToServer(sessionId, seqs) }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(DeleteItemObserver(this, workflowId))
    }

    /** A notice that arrives while the screen is open shows at once. */
    fun onEventMainThread(event: ChatMessageUpdateEvent) {
        val msg = event.message
        if (msg == null || ChatMessage.CHAT_TYPE_APPROVAL_NOTICE == msg.chatType) {
            approvalPresenter?.loadApprovals()
        }
    }

    override fun onDestroy() {
        EventHelper.unregister(this)
        approvalPresenter?.onDestroy()
        super.onDestroy()
    }
}
