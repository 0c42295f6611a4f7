/*
 * Shows meeting items in a RecyclerView, picking each row's layout by comparing its start time
 * with the current clock, so meetings not yet started and started ones look different. Binding
 * fills the name, reformatted times and conference id. Only rows whose nickname equals the current
 * meeting nick show the button row, with share and join listeners that get this adapter for its
 * context. format reads the stored time strings and toFormat renders them for display.
 */
package im.ui.view

import ak.view.ViewUtils
import app.im.LayoutRes
import app.im.ResourceIds
import app.im.StringRes
import ak.im.module.MeetingListResult
import ak.im.sdk.manager.UserManager
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import java.text.SimpleDateFormat
import java.util.ArrayList

class MeetingListAdapter(
    val list: ArrayList<MeetingListResult.Data.MeetingItem>,
    val context: Context,
    val format: SimpleDateFormat,
    val toFormat: SimpleDateFormat
) :
    RecyclerView.Adapter<MeetingListAdapter.ViewHolder>() {

    /**
     * Holds the row's child views, looked up once when the holder is created; each field stays
     * null when the layout lacks that id, except confId.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var name: TextView? = null
        var status: TextView? = null
        var startTime: TextView? = null
        var endTime: TextView? = null
        var btnOne: TextView? = null
        var btnTwo: TextView? = null
        var line: View? = null
        var one: View? = null
        var background: View? = null
        var mark: ImageView? = null
        var btnLayout: View? = null
        var confId: TextView? = null

        init {
            name = itemView.findViewById(ResourceIds.name) as TextView?
            status = itemView.findViewById(ResourceIds.status) as TextView?
            startTime = itemView.findViewById(ResourceIds.start_time) as TextView?
            endTime = itemView.findViewById(ResourceIds.end_time) as TextView?
            btnOne = itemView.findViewById(ResourceIds.btn_one) as TextView?
            btnTwo = itemView.findViewById(ResourceIds.btn_two) as TextView?
            line = itemView.findViewById(ResourceIds.line)
            one = itemView.findViewById(ResourceIds.one)
            background = itemView.findViewById(ResourceIds.background)
            mark = itemView.findViewById(ResourceIds.time_mark) as ImageView?
            btnLayout = itemView.findViewById(ResourceIds.btn_layout)
            // Unlike the other lookups this cast is non-nullable, so a layout without conf_id
            // throws here.
            confId = itemView.findViewById(ResourceIds.conf_id) as TextView
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }

    /**
     * 格式化时间
     */
    private fun formatTime(time: String): String {
        // An empty string is returned unchanged; otherwise the text is parsed with format and
        // re-rendered with toFormat, and text that does not match format makes parse throw
        // ParseException.
        var result = time
        if (result.isNotEmpty()) {
            val date = format.parse(result)
            result = toFormat.format(date)
        }
        return result
    }

    // 0 for meetings that have not started yet, 1 otherwise
    override fun getItemViewType(position: Int): Int {
        val bean = list[position]
        // A start time later than now gives 0, so a meeting starting in one hour uses the plain
        // layout; one that began earlier, or starts exactly now, gives 1 and the green layout.
        val nowTime = System.currentTimeMillis()
        val startTime = format.parse(bean.startTime)
        if (startTime.time > nowTime) {
            return 0
        }
        return 1
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val bean = list[position]
        holder.name?.setText(bean.confName)
        holder.startTime?.setText(formatTime(bean.startTime))
        holder.endTime?.setText(formatTime(bean.endTime))
        holder.confId?.setText(context.getString(StringRes.conference_id, bean.thirdConfId))
        // Holders are recycled, so the else branch has to set the button row and divider visible
        // again instead of relying on the layout default.
        if (bean.nickname != UserManager.getMeetingNick()) {
            ViewUtils.gone(holder.btnLayout)
            ViewUtils.gone(holder.line)
        } else {
            ViewUtils.visible(holder.btnLayout)
            ViewUtils.visible(holder.line)
            // Listeners are replaced on every bind, so a recycled row acts on its current item.
            holder.btnTwo?.setOnClickListener(JoinMeetingListener(this, bean))
            holder.btnOne?.setOnClickListener(ShareMeetingListener(this, bean))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val layoutRes: Int = when (viewType) {
            0 -> LayoutRes.video_list_layout
            else -> LayoutRes.video_list_layout_green
        }

        // Inflated without a parent, so the root's XML layout params are not resolved against the
        // RecyclerView.
        val view: View? = LayoutInflater.from(context).inflate(layoutRes, null)
        return ViewHolder(view!!)
    }
}
