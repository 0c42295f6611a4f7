/*
 * Closes the login switch dialog when its background is clicked.
 */
package app.im.ui.activity

import android.view.View

class LoginSwitchDismissListener(private val loginHolder: AKeyLoginSwitchClickListener) : View.OnClickListener {
  override fun onClick(v: View) {
    loginHolder.activity.iBaseActivity.dismissFullWindowDialog()
  }
}
