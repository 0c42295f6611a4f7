package ak.im.modules.launch.dialog

import app.im.ui.activity.AKeyLauncherActivity
import app.im.ui.activity.AKeyLoginSwitchClickListener

/**
 * The launcher's own dialog: the switch between logging in by account ID and by phone number
 * (login_switch, built by AKeyLoginSwitchClickListener).
 */
class LaunchDialog(private val activity: AKeyLauncherActivity) {

    fun showDialog() {
        AKeyLoginSwitchClickListener(activity).onClick(null)
    }
}
