package app.im.ui.activity

import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

/**
 * A digit key of the meeting password pad: adds its digit to the password and a dot to the
 * display row.
 */
internal class PwdNumberClickListener(
    private val activity: BaseActivityImpl,
    private val buffer: StringBuffer,
    private val layout: LinearLayout?,
    private val list: ArrayList<View>
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val key = v as? TextView ?: return
        buffer.append(key.text)
        val dot = TextView(activity.context)
        dot.text = "\u25CF"
        dot.gravity = Gravity.CENTER
        dot.setTextColor(key.currentTextColor)
        layout?.addView(dot, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1f))
        list.add(dot)
    }
}
