/*
 * Marks the touched score field's item as the adapter's edit target; returning false lets normal
 * touch handling go on.
 */
package ak.im.ui.adapter

import ak.im.module.ReviewIndexItem
import android.view.MotionEvent
import android.view.View

internal class ReviewEditTouchListener(private val adapter: ReviewInfoIndexAdapter) : View.OnTouchListener {
    override fun onTouch(view: View?, event: MotionEvent?): Boolean {
        adapter.mEditIndex = view?.tag as ReviewIndexItem
        return false
    }
}
