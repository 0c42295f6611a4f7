package app.im.ui.activity

import ak.im.module.DayPickItem
import com.contrarywind.adapter.WheelAdapter

/**
 * The days of the picked month, on the date picker's second wheel.
 */
class DayWheelAdapter(val days: List<DayPickItem>) : WheelAdapter<DayPickItem> {
    override fun getItemsCount(): Int = days.size

    override fun getItem(index: Int): DayPickItem = days[index]

    override fun indexOf(item: DayPickItem?): Int = days.indexOf(item)
}
