/*
 * Forwards Enter key-down events from a view to the launcher activity's onEnterPressed.
 */
package app.im.ui.activity

import android.view.KeyEvent
import android.view.View

class AKeyEnterKeyListener(private val activity: AKeyLauncherActivity) : View.OnKeyListener {
  override fun onKey(v: View, keyCode: Int, event: KeyEvent): Boolean {
    if (event.action == KeyEvent.ACTION_DOWN) {
      if (keyCode == KeyEvent.KEYCODE_ENTER) {//修改回车键功能
        activity.onEnterPressed()
      }
    }
    // Returning false leaves the event unconsumed, so the view's default Enter handling still
    // runs.
    return false
  }
}
