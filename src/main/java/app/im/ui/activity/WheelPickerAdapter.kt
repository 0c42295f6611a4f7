/*
 * Serves a list of MinutePick items to a wheel picker by count, position and index.
 */
package app.im.ui.activity

import ak.im.module.MinutePick
import com.contrarywind.adapter.WheelAdapter

class WheelPickerAdapter internal constructor(private val items: ArrayList<MinutePick>) :
    WheelAdapter<MinutePick> {

    override fun getItemsCount(): Int {
        return items.size
    }

    override fun getItem(position: Int): MinutePick {
        // A position outside 0 until size throws.
        return items[position]
    }

    override fun indexOf(item: MinutePick?): Int {
        // Returns -1 for an item that is null or not in the list.
        return items.indexOf(item)
    }
}
