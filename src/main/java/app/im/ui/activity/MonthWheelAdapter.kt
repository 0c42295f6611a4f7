/*
 * Feeds a fixed month list to a picker wheel by position.
 */
package app.im.ui.activity

import ak.im.module.DatePickItem
import com.contrarywind.adapter.WheelAdapter

/**
 * The months of the date picker's first wheel.
 */
class MonthWheelAdapter(val months: List<DatePickItem>) : WheelAdapter<DatePickItem> {
    override fun getItemsCount(): Int = months.size

    override fun getItem(index: Int): DatePickItem = months[index]

    /**
     * Returns -1 for a null or unlisted month.
     */
    override fun indexOf(item: DatePickItem?): Int = months.indexOf(item)
}
