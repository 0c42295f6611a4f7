/*
 * Rebuilds the day wheel (w2) whenever the month wheel moves: days is refilled in place and
 * dayAdapter is attached to w2 again, so the wheel shows the new month's count.
 */
package app.im.ui.activity

import ak.im.module.DatePickItem
import ak.im.module.DayPickItem
import android.view.ViewGroup
import com.contrarywind.listener.OnItemSelectedListener
import com.contrarywind.view.WheelView
import java.util.Calendar

/**
 * A month picked on the first wheel: the day wheel gets that month's days, keeping the picked day
 * where the month has it.
 */
class DatePickSelectedListener(private val w1: WheelView, private val activity: WorkflowApplyActivity,
                               private val monthAdapter: MonthWheelAdapter, private val currentDayData: IntArray,
                               private val lineSpacing: Float, private val itemsVisible: Int,
                               private val months: List<DatePickItem>, private val days: MutableList<DayPickItem>,
                               private val parent: ViewGroup, private val dayAdapter: DayWheelAdapter) : OnItemSelectedListener {
    override fun onItemSelected(index: Int) {
        val month = monthAdapter.getItem(index)
        val cal = Calendar.getInstance()
        // clear() drops the current time fields, so only the year, the month and day 1 set the
        // date; getActualMaximum then gives that month's length, e.g. 29 for a leap-year February.
        cal.clear()
        cal.set(month.year, month.month, 1)
        val total = cal.getActualMaximum(Calendar.DAY_OF_MONTH)
        val w2 = parent.findViewById<WheelView>(app.im.R.id.w2)
        // The picked day index is read before the list is refilled, so it can be kept.
        val picked = w2.currentItem
        days.clear()
        for (day in 1..total) {
            val item = DayPickItem()
            item.currentYear = month.year
            item.currentMonth = month.month
            item.day = day
            item.context = activity
            days.add(item)
        }
        w2.adapter = dayAdapter
        w2.setItemsVisible(itemsVisible)
        w2.setLineSpacingMultiplier(lineSpacing)
        // Clamps the old pick to the new month: index 30 (day 31) moving to a 30-day month becomes
        // index 29.
        w2.currentItem = minOf(picked, total - 1)
    }
}
