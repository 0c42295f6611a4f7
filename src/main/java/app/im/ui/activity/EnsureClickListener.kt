package app.im.ui.activity

import ak.im.module.DatePickItem
import ak.im.module.DayPickItem
import ak.im.module.HourPick
import android.view.View
import android.widget.TextView
import com.contrarywind.view.WheelView
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * The picker's confirm: the month, day and time on the wheels become the field's value, shown as
 * text with the time in milliseconds kept in the view's tag.
 */
class EnsureClickListener(private val activity: WorkflowApplyActivity,
                          private val months: List<DatePickItem>, private val w1: WheelView,
                          private val days: List<DayPickItem>, private val w2: WheelView,
                          private val hours: List<HourPick>, private val w3: WheelView,
                          private val tv: TextView) : View.OnClickListener {
    override fun onClick(v: View?) {
        val month = months[w1.currentItem]
        val day = days[minOf(w2.currentItem, days.size - 1)]
        val hour = hours[w3.currentItem]
        val cal = Calendar.getInstance()
        cal.clear()
        cal.set(month.year, month.month, day.day, hour.hour, hour.minute)
        tv.text = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(cal.time)
        tv.tag = cal.timeInMillis
        activity.hideAllHint()
        activity.iBaseActivity.dismissFullWindowDialog()
    }
}
