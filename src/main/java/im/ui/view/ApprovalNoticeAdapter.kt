/*
 * Lists approval notice chat messages, reusing ApprovalListAdapter's row holder, layout and
 * statusText, so both lists look alike. Each row reads the message's approvalNoticeInfo, which may
 * be null, and shows the message's own timestamp rather than the approval's creation time. Rows
 * get a click listener set from outside and a long-click listener built per message that also
 * receives this adapter.
 */
package im.ui.view

import ak.im.module.ChatMessage
import ak.im.sdk.manager.UserManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.im.LayoutRes
import app.im.ui.activity.ApprovalMessageLongClickListener
import app.im.ui.activity.ApprovalNotificationActivity
import app.im.utils.TimeUtils

/**
 * The rows of the approval notice screen: one a notice, showing the approval it tells of (name,
 * starter, time of the notice, status) in ApprovalListAdapter's row. A row's tag is its message.
 */
class ApprovalNoticeAdapter(val activity: ApprovalNotificationActivity) : RecyclerView.Adapter<ApprovalListAdapter.Holder>() {

    private val items = ArrayList<ChatMessage>()
    var clickListener: View.OnClickListener? = null

    fun refreshData(list: List<ChatMessage>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    fun addData(list: List<ChatMessage>) {
        val start = items.size
        items.addAll(list)
        notifyItemRangeInserted(start, list.size)
    }

    /** Takes every notice of the approval workflowId off the list. */
    fun deleteItemById(workflowId: String?) {
        // removeAll reports whether anything went, so the full redraw happens only when a notice
        // matched; a null workflowId matches notices whose info or workflow id is null.
        if (items.removeAll { it.approvalNoticeInfo?.workflowid == workflowId }) {
            notifyDataSetChanged()
        }
    }

    fun deleteMessage(msg: ChatMessage) {
        // Only the backing list changes here; the rows show the change once notifyDataChanged is
        // called.
        items.removeAll { it.uniqueId == msg.uniqueId }
    }

    fun notifyDataChanged() {
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ApprovalListAdapter.Holder {
        return ApprovalListAdapter.Holder(LayoutInflater.from(parent.context).inflate(LayoutRes.approval_list_item, parent, false))
    }

    override fun onBindViewHolder(holder: ApprovalListAdapter.Holder, position: Int) {
        val msg = items[position]
        val info = msg.approvalNoticeInfo
        holder.name.text = info?.name
        val author = UserManager.getInstance().getUserInfoByName(info?.author, false, false)
        holder.author.text = author?.nickName ?: info?.author
        // The timestamp is a string; a missing or non-numeric one becomes 0 before formatting.
        holder.time.text = TimeUtils.getMDHM(msg.timestamp?.toLongOrNull() ?: 0L)
        holder.status.setText(ApprovalListAdapter.statusText(info?.status))
        holder.itemView.tag = msg
        holder.itemView.setOnClickListener(clickListener)
        holder.itemView.setOnLongClickListener(ApprovalMessageLongClickListener(this, msg))
    }
}
