/*
 * Closes the modify phone screen when the bound view is clicked.
 */
package app.im.ui.activity

import android.view.View

class ModifyPhoneCloseListener(private val activity: ModifyPhoneActivity) : View.OnClickListener {
  override fun onClick(v: View?) {
    activity.finish()
  }
}
