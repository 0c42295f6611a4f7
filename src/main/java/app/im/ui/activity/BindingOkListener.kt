package app.im.ui.activity

import ak.im.ui.activity.settings.SecuritySettingActivity
import android.content.Intent
import android.view.View

/**
 * "Bind a key first": closes the hint and opens the security settings, where a key is bound.
 */
internal class BindingOkListener(private val activity: BaseActivityImpl) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.dismissAlertDialog()
        val intent = Intent(activity.context, SecuritySettingActivity::class.java)
        intent.putExtra("recraete_flag", true)
        activity.activity.startActivity(intent)
    }
}
