/*
 * Switches between login categories 1 and 2 from the switch dialog. It closes the dialog, updates
 * both the presenter and the activity, then resets the account field.
 */
package app.im.ui.activity

import app.im.ResourceIds
import ak.im.sdk.manager.AppConfigManager
import im.ui.view.ClearEditText

import android.view.View

class LoginCategorySwitchListener(private val loginHolder: AKeyLoginSwitchClickListener) : View.OnClickListener {
  override fun onClick(v: View) {
    loginHolder.activity.iBaseActivity.dismissFullWindowDialog()
    // Category 1 moves to 2 and clears the account field; any other value moves to 1 and fills in
    // the saved phone number.
    if (loginHolder.activity.loginPresenter!!.getLoginCategory() == 1) {
      loginHolder.activity.loginPresenter!!.selectLoginCategory(2)
      loginHolder.activity.selectLoginCategory(2)
      loginHolder.activity.findViewById<ClearEditText>(ResourceIds.accountInput)?.setText(null)
    } else {
      loginHolder.activity.loginPresenter!!.selectLoginCategory(1)
      loginHolder.activity.selectLoginCategory(1)
      loginHolder.activity.findViewById<ClearEditText>(ResourceIds.accountInput)!!.setText(AppConfigManager.getInstance().getPhone())
    }
    // Puts the cursor at the end of the field's new text, so after an 11-character phone number
    // the selection is 11, and after clearing it is 0.
    loginHolder.activity.findViewById<ClearEditText>(ResourceIds.accountInput)!!.setSelection(loginHolder.activity.findViewById<ClearEditText>(ResourceIds.accountInput)!!.text.length)
  }
}
