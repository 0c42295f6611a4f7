package app.im.ui.activity

import android.view.View
import android.widget.LinearLayout

/**
 * The delete key of the meeting password pad: removes the last digit and its dot.
 */
internal class PwdDeleteClickListener(
    private val buffer: StringBuffer,
    private val list: ArrayList<View>,
    private val layout: LinearLayout?
) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (buffer.isEmpty()) {
            return
        }
        buffer.deleteCharAt(buffer.length - 1)
        layout?.removeView(list.removeAt(list.size - 1))
    }
}
