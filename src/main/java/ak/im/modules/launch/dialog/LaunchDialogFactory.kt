package ak.im.modules.launch.dialog

import app.im.ui.activity.AKeyLauncherActivity

/**
 * Builds the launcher's dialog, a new one each call.
 */
object LaunchDialogFactory {

    @JvmStatic
    fun newInstance(activity: AKeyLauncherActivity): LaunchDialog = LaunchDialog(activity)
}
