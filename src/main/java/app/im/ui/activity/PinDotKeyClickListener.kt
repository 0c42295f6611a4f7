/*
 * Appends a pressed keypad digit to the shared PIN buffer and draws one black dot per digit in the
 * container. It also records each dot in the shared list, so the buffer and dots grow together.
 */
package app.im.ui.activity

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import ak.view.ViewUtils
import app.im.DrawableIds
import java.util.ArrayList

internal class PinDotKeyClickListener(
        private val host: BaseActivityImpl,
        private val digits: StringBuffer,
        private val dotContainer: LinearLayout,
        private val dots: ArrayList<View?>)
    : View.OnClickListener {
    override fun onClick(v: View?) {
        // lastIndex is length minus one, so input stops at six digits: with six digits lastIndex
        // is 5 and the click returns without adding anything.
        if (digits.lastIndex >= 5) { // 首位下标为0
            return
        }

        // The clicked view must be a TextView, because its label text is what gets appended.
        val textView = v as TextView
        digits.append(textView.text)


        // Each dot is 12dp square with a 10dp right gap, converted to pixels for the host context.
        val params = LinearLayout.LayoutParams(
                ViewUtils.dp2px(12f, host.context),
                ViewUtils.dp2px(12f, host.context)
        )

        params.rightMargin = ViewUtils.dp2px(10f, host.context)

        val oval = View(host.context)
        oval.layoutParams = params
        oval.setBackgroundResource(DrawableIds.black_circle)
        dotContainer.addView(oval)
        dots.add(oval)
    }

}
