/*
 * Forwards every click to the activity's openAKeyLauncher, whatever view was clicked.
 */
package app.im.ui.activity

import android.view.View

internal class AKeyLauncherClickListener(private val activity: AKeyLauncherActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.openAKeyLauncher()
    }
}
