/*
 * On click, starts AboutAPPActivity from the launcher activity with the string extra purpose set
 * to check_app_ver.
 */
package app.im.ui.activity

import ak.im.ui.activity.settings.AboutAPPActivity
import android.content.Intent
import android.view.View

internal class AboutAppClickListener(private val activity: AKeyLauncherActivity) : View.OnClickListener {

    override fun onClick(v: View) {
        val intent = Intent(activity, AboutAPPActivity::class.java)
        intent.putExtra("purpose", "check_app_ver")
        activity.startActivity(intent)
    }

}
