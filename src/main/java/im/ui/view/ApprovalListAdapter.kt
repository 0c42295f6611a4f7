/*
 * Holds a copy of the approval workflows and binds each one to the shared approval_list_item row.
 * Each row shows the name, the author's nickname (or the raw author name when the user manager has
 * none), the creation time and a status string. addData appends rows, refreshData replaces them
 * all, and deleteItemById removes one row by workflow id. loadStatus holds one of the LOAD_
 * constants, and changing it redraws every row.
 */
package im.ui.view

import ak.im.module.ApprovalListBean
import ak.im.sdk.manager.UserManager
import app.im.LayoutRes
import app.im.ResourceIds
import app.im.StringRes
import app.im.utils.TimeUtils
import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/**
 * The rows of one approval list: the approval's name, its starter and time, and its status. A
 * row's tag is its WorkflowlistBean.
 */
class ApprovalListAdapter(private val activity: Activity?, private val type: String?,
                          list: List<ApprovalListBean.WorkflowlistBean<*>>) : RecyclerView.Adapter<ApprovalListAdapter.Holder>() {

    /**
     * A copy, so later changes to the caller's list do not reach the adapter until addData or
     * refreshData is called.
     */
    private val items = ArrayList<ApprovalListBean.WorkflowlistBean<*>>(list)
    private var clickListener: View.OnClickListener? = null
    var loadStatus = LOAD_MORE
        private set

    fun addData(list: List<ApprovalListBean.WorkflowlistBean<*>>) {
        val start = items.size
        items.addAll(list)
        // Only the new rows are announced: with 5 rows present and 3 added, positions 5 to 7 are
        // inserted.
        notifyItemRangeInserted(start, list.size)
    }

    fun refreshData(list: List<ApprovalListBean.WorkflowlistBean<*>>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    fun deleteItemById(id: String?) {
        // Only the first row with that workflow id is removed; when nothing matches, index is -1
        // and nothing changes.
        val index = items.indexOfFirst { it.workflowid == id }
        if (index >= 0) {
            items.removeAt(index)
            notifyItemRemoved(index)
        }
    }

    fun setClickListener(listener: View.OnClickListener) {
        clickListener = listener
    }

    fun notifyLoadStatusChanged(status: Int) {
        loadStatus = status
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        return Holder(LayoutInflater.from(parent.context).inflate(LayoutRes.approval_list_item, parent, false))
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val bean = items[position]
        holder.name.text = bean.name
        // The two false flags are passed as given; a null result falls back to the raw author
        // name.
        val author = UserManager.getInstance().getUserInfoByName(bean.author, false, false)
        holder.author.text = author?.nickName ?: bean.author
        holder.time.text = TimeUtils.getMDHM(bean.createtime)
        holder.status.setText(statusText(bean.status))
        // The tag lets the single shared click listener tell which workflow was tapped.
        holder.itemView.tag = bean
        holder.itemView.setOnClickListener(clickListener)
    }

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById(ResourceIds.tvApprovalName)
        val author: TextView = view.findViewById(ResourceIds.tv_name)
        val time: TextView = view.findViewById(ResourceIds.tv_time)
        val status: TextView = view.findViewById(ResourceIds.tvStatus)
    }

    companion object {
        const val LOAD_MORE = 0
        const val LOAD_LOADING = 1
        const val LOAD_END = 2

        /**
         * Any code other than the three listed, null included, shows as ongoing;
         * ApprovalNoticeAdapter uses the same mapping.
         */
        @JvmStatic
        fun statusText(status: String?): Int = when (status) {
            "agreed" -> StringRes.approval_status_agreed
            "refused" -> StringRes.approval_status_refused
            "canceled" -> StringRes.approval_status_canceled
            else -> StringRes.approval_status_ongoing
        }
    }
}
