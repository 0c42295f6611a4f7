/*
 * Single shared dismiss listener: dismissing any dialog it is attached to closes the HjCall
 * activity through AKApplication.
 */
package app.im.ui.activity

import android.content.DialogInterface
import ak.application.AKApplication

internal object HjCallDismissListener : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface?) {
        AKApplication.closeHjCallActivity()
    }
}
