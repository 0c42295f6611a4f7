/*
 * When the dialog is dismissed, creates and starts an AKeyTask for the launcher activity with the
 * fixed arguments 8, false, true, true.
 */
package app.im.ui.activity

import ak.task.AKeyTask

import android.content.DialogInterface

internal class AKeyLauncherDismissListener(private val activity: AKeyLauncherActivity) : DialogInterface.OnDismissListener {

    override fun onDismiss(dialog: DialogInterface) {
        val aKeyTask = AKeyTask(activity, 8, false, true, true)
        aKeyTask.start()
    }
}
