/*
 * Backs an upload list with the ArrayList passed in, reporting one more row than the list holds so
 * the last position is the add row. Rows are built in code with a name and a remove control.
 * Clicks go to listeners stored by the add*ClickListener methods, and each clicked view carries
 * its TransmissionBean as tag. The ITransmissionAdapter methods change that shared list and notify
 * the view.
 */
package ak.im.ui.adapter

import ak.im.module.TransmissionBean
import ak.im.ui.view.contract.ITransmissionAdapter
import ak.presenter.UploadPresenter
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/**
 * The files of an upload list, one row each (name and progress, a remove control), and a last
 * row that adds a file.
 */
open class AttachmentListAdapter(private val context: Context, private val mList: ArrayList<TransmissionBean>) :
        RecyclerView.Adapter<AttachmentListAdapter.Holder>(), ITransmissionAdapter {

    /**
     * Held only so returnUploadPresenter can hand it out.
     */
    var mUploadPresenter: UploadPresenter? = null
    var needShowDetails = false
    private var removeClick: View.OnClickListener? = null
    private var addClick: View.OnClickListener? = null
    private var fileClick: View.OnClickListener? = null

    class Holder(val root: LinearLayout, val name: TextView, val remove: TextView) : RecyclerView.ViewHolder(root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val root = LinearLayout(context)
        root.layoutParams = RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT)
        val name = TextView(context)
        /**
         * Width 0 with weight 1 and height -2 (WRAP_CONTENT) let the name take the rest of the row
         * beside the remove control.
         */
        root.addView(name, LinearLayout.LayoutParams(0, -2, 1f))
        val remove = TextView(context)
        remove.text = "×"
        root.addView(remove)
        return Holder(root, name, remove)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        // The position equal to the list size is the add row: with two files, positions 0 and 1
        // are files and 2 adds. Its tag is cleared because a recycled holder may still carry a
        // bean.
        if (position == mList.size) {
            holder.name.text = "+"
            holder.name.tag = null
            holder.name.setOnClickListener(addClick)
            holder.remove.visibility = View.GONE
            return
        }
        val bean = mList[position]
        val state = when (bean.status) {
            // An uploading file at 40 shows as "name 40%", a failed one as "name !".
            TransmissionBean.UPLOADING -> " ${bean.progress}%"
            TransmissionBean.UPLOAD_FAILED -> " !"
            else -> ""
        }
        holder.name.text = bean.name + state
        holder.name.tag = bean
        holder.name.setOnClickListener(fileClick)
        // Made visible again because this holder may last have been the add row.
        holder.remove.visibility = View.VISIBLE
        holder.remove.tag = bean
        holder.remove.setOnClickListener(removeClick)
    }

    /**
     * The extra one is the add row.
     */
    override fun getItemCount(): Int = mList.size + 1

    override fun addOneItem(bean: TransmissionBean) {
        mList.add(bean)
        notifyDataSetChanged()
    }

    override fun removeOneItem(bean: TransmissionBean) {
        mList.remove(bean)
        notifyDataSetChanged()
    }

    override fun updateProgress(bean: TransmissionBean) {
        // The bean is found with indexOf, so equality decides; a bean not in the list triggers no
        // refresh.
        val index = mList.indexOf(bean)
        if (index >= 0) notifyItemChanged(index)
    }

    /**
     * Matches on localPath, so a second pick of the same path counts as already attached.
     */
    override fun isAttachInList(path: String): Boolean = mList.any { it.localPath == path }

    override fun getRealCount(): Int = mList.size

    override fun getList(): List<TransmissionBean> = mList

    override fun addRemoveClickListener(listener: View.OnClickListener) {
        removeClick = listener
    }

    override fun addAddFileClickListener(listener: View.OnClickListener) {
        addClick = listener
    }

    override fun addFileClickListener(listener: View.OnClickListener) {
        fileClick = listener
    }

    override fun returnUploadPresenter(): UploadPresenter? = mUploadPresenter
}
