/*
 * Backspace for a digit-by-digit password entry: drops the last character from the shared buffer
 * and the last view from both the container and the list.
 */
package app.im.ui.activity

import android.view.View
import android.widget.LinearLayout

internal class PwdDigitDeleteListener(private val pwdBuffer: StringBuffer, private val views: ArrayList<View>, private val container: LinearLayout) : View.OnClickListener {

    override fun onClick(v: View) {
        val pwdCP = pwdBuffer.toString()
        // The guard checks only the buffer, so the buffer and views list must grow and shrink
        // together; an empty buffer makes the tap a no-op.
        if (pwdCP.isNotEmpty()) {
            val view = views[views.size - 1]
            pwdBuffer.deleteCharAt(pwdBuffer.length - 1)
            container.removeView(view)
            views.removeAt(views.size - 1)
        }
    }
}
