/*
 * Builds and shows a centered full-window dialog for switching the login category. The icon and
 * label in the dialog are chosen from the presenter's current category. Tapping the option row
 * hands off to LoginCategorySwitchListener, and tapping elsewhere on the dialog closes it through
 * LoginSwitchDismissListener.
 */
package app.im.ui.activity

import app.im.DrawableIds
import app.im.LayoutRes
import app.im.ResourceIds
import app.im.StringRes

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

class AKeyLoginSwitchClickListener(val activity: AKeyLauncherActivity) : View.OnClickListener {
  override fun onClick(v: View?) {
    val iBaseActivity = activity.iBaseActivity
    val dialogView = LayoutInflater.from(activity).inflate(LayoutRes.login_switch, null)
    // Clicks on the dialog's root view outside the option row dismiss the dialog.
    dialogView.setOnClickListener(LoginSwitchDismissListener(this))
    dialogView.findViewById<View>(ResourceIds.llLogin).setOnClickListener(LoginCategorySwitchListener(this))
    // Any category other than 1 falls to the else branch, so it also covers category 2 and any
    // unexpected value.
    if (activity.loginPresenter!!.getLoginCategory() == 1) {
      dialogView.findViewById<ImageView>(ResourceIds.ivLoginType)!!.setImageResource(DrawableIds.ic_akid_login)
      dialogView.findViewById<TextView>(ResourceIds.tvLoginType)!!.setText(StringRes.login_with_id)
    } else {
      dialogView.findViewById<ImageView>(ResourceIds.ivLoginType)!!.setImageResource(DrawableIds.ic_phone_login)
      dialogView.findViewById<TextView>(ResourceIds.tvLoginType)!!.setText(StringRes.login_with_phone)
    }
    iBaseActivity.showFullWindowDialog(dialogView, Gravity.CENTER)
  }
}
