/*
 * Handles a click on the app update prompt. Action type 12 opens the about screen with the
 * check_app_ver purpose; any other type starts an AKeyTask for this activity instead.
 */
package app.im.ui.activity

import ak.im.ui.activity.settings.AboutAPPActivity
import ak.task.AKeyTask

import android.content.Intent
import android.view.View

class UpdateCheckClickListener(val activity: AKeyLauncherActivity, val actionType: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (actionType == 12) {
            val intent = Intent(activity, AboutAPPActivity::class.java)
            intent.putExtra("purpose", "check_app_ver")
            activity.startActivity(intent)
        } else {
            AKeyTask(activity, 8, false, true, true).start()
        }
    }

}
