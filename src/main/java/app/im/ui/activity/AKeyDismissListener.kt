/*
 * When the dialog it is attached to is dismissed, builds a new AKeyTask for the launcher activity
 * and starts it.
 */
package app.im.ui.activity

import ak.task.AKeyTask
import android.content.DialogInterface

internal class AKeyDismissListener(private val activity: AKeyLauncherActivity) : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface) {
        val akeyTask = AKeyTask(activity, 8, false, true, true)
        akeyTask.start()
    }
}
