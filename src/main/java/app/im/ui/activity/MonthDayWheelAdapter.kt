/*
 * Adapts an untyped item list to a wheel picker of MonthDayPickItem values, with lookups and
 * counts taken straight from the list.
 */
package app.im.ui.activity

import com.contrarywind.adapter.WheelAdapter
import ak.im.module.MonthDayPickItem

class MonthDayWheelAdapter(private val items: ArrayList<Any?>) : WheelAdapter<MonthDayPickItem> {
    override fun indexOf(item: MonthDayPickItem?): Int {
        return items.indexOf(item)
    }

    override fun getItemsCount(): Int {
        return items.size
    }

    override fun getItem(position: Int): MonthDayPickItem {
        // Entries of any other type throw on cast.
        return items[position] as MonthDayPickItem
    }

}
