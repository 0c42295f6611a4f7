/*
 * Adapts an untyped item list to a wheel picker of NewHourPick values.
 */
package app.im.ui.activity

import com.contrarywind.adapter.WheelAdapter
import ak.im.module.NewHourPick

class HourPickWheelAdapter2(private val items: ArrayList<Any?>) : WheelAdapter<NewHourPick> {
    override fun indexOf(item: NewHourPick?): Int {
        return items.indexOf(item)
    }

    override fun getItemsCount(): Int {
        return items.size
    }

    override fun getItem(position: Int): NewHourPick {
        // Any entry that is not a NewHourPick, null included, makes this cast throw.
        return items[position] as NewHourPick
    }

}
