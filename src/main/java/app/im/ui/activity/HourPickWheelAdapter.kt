/*
 * Wheel adapter that serves a fixed list of HourPick items to a wheel view, passing the count,
 * lookup and index calls straight to the list.
 */
package app.im.ui.activity

import com.contrarywind.adapter.WheelAdapter

import ak.im.module.HourPick

import java.util.ArrayList

class HourPickWheelAdapter(val hours: List<HourPick>) : WheelAdapter<HourPick> {
    override fun getItemsCount(): Int {
        return hours.size
    }
    override fun getItem(index: Int): HourPick {
        return hours.get(index)
    }
    /**
     * An item not in the list gives -1.
     */
    override fun indexOf(item: HourPick?): Int {
        return hours.indexOf(item)
    }
}
