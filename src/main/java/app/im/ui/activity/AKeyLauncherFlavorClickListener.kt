/*
 * Forwards clicks to the activity's openAKeyLauncher, except when the OEM configuration reports
 * the "brit" flavor; in that case a click does nothing.
 */
package app.im.ui.activity

import android.view.View
import ak.im.oem.OEMConfig

internal class AKeyLauncherFlavorClickListener(private val activity: AKeyLauncherActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        if(!OEMConfig.isFlavor("brit")) {
            activity.openAKeyLauncher()
        }
    }
}
