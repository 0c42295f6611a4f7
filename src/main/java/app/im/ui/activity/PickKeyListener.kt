package app.im.ui.activity

import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup

/**
 * Keys on the open picker: the back key closes it and leaves the form as it was.
 */
class PickKeyListener(private val root: ViewGroup, private val picker: ViewGroup) : View.OnKeyListener {
    override fun onKey(v: View?, keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK && event?.action == KeyEvent.ACTION_UP) {
            (picker.parent as? ViewGroup)?.removeView(picker)
            root.requestFocus()
            return true
        }
        return false
    }
}
