/*
 * Wraps an AlertDialog that names the chat and lists each file by name; callers attach the button
 * actions after the dialog is built.
 */
package ak.im.modules.dlp

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.view.View
import app.im.StringRes
import java.io.File

/**
 * Asks how the files go to the chat: with protection settings (confirm) or directly.
 */
class DLPSendDialog(activity: Activity, chatName: String?, paths: List<String>) {

    /**
     * The dialog is shown while the object is built, because getButton finds buttons only after
     * show. A listener set through the setters replaces the default one, so those clicks no longer
     * close the dialog; the caller must call dismiss.
     */
    private val dialog: AlertDialog = AlertDialog.Builder(activity)
        .setTitle(activity.getString(StringRes.dlp_send_to_x, chatName ?: ""))
        .setMessage(paths.joinToString("\n") { File(it).name })
        .setPositiveButton(StringRes.dlp_send_protected, null)
        .setNeutralButton(StringRes.dlp_send_directly, null)
        .setNegativeButton(StringRes.cancel, null)
        .show()

    fun setSendDirectlyListener(listener: View.OnClickListener) {
        dialog.getButton(DialogInterface.BUTTON_NEUTRAL).setOnClickListener(listener)
    }

    fun setConfirmSendListener(listener: () -> Unit) {
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener { listener() }
    }

    fun dismiss() {
        dialog.dismiss()
    }
}
