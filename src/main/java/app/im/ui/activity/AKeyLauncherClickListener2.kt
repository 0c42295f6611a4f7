/*
 * Click listener that starts login on the launcher activity.
 */
package app.im.ui.activity

import android.view.View

class AKeyLauncherClickListener2(var activity: AKeyLauncherActivity) : View.OnClickListener {
    override fun onClick(p0: View) {
        activity.login()
    }
}
