/*
 * When run, builds a launch dialog for the launcher activity through the factory and shows it.
 */
package app.im.ui.activity

import ak.im.modules.launch.dialog.LaunchDialogFactory

class LaunchDialogRunnable(val activity: AKeyLauncherActivity) : Runnable {
    override fun run() {
        LaunchDialogFactory.newInstance(activity).showDialog()
    }

}
