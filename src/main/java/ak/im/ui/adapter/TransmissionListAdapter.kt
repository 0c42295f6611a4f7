package ak.im.ui.adapter

import ak.im.module.TransmissionBean
import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * A list of files to upload or, with upload off, to download: a download list has no "add" row
 * and no remove control, each row shows the file's download state, and a tap goes to downloadClick
 * with the row's TransmissionBean as the view's tag.
 */
open class TransmissionListAdapter(context: Context, list: ArrayList<TransmissionBean>) :
        AttachmentListAdapter(context, list) {

    var upload = true
    var downloadClick: View.OnClickListener? = null

    override fun onBindViewHolder(holder: AttachmentListAdapter.Holder, position: Int) {
        super.onBindViewHolder(holder, position)
        if (upload) return
        val bean = getList()[position]
        val state = when (bean.status) {
            TransmissionBean.DOWNLOADING -> " ${bean.progress}%"
            TransmissionBean.WAITING_DOWNLOAD -> " …"
            TransmissionBean.DOWNLOAD_FAILED -> " !"
            else -> ""
        }
        holder.name.text = bean.name + state
        holder.name.setOnClickListener(downloadClick)
        holder.remove.visibility = View.GONE
    }

    override fun getItemCount(): Int = if (upload) super.getItemCount() else getRealCount()
}
