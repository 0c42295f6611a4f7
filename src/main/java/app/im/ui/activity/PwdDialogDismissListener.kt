package app.im.ui.activity

import app.im.utils.Logger
import android.content.DialogInterface

/**
 * The meeting password dialog keeps its typed digits in its own views, so they go with it; a
 * dismissal is only logged.
 */
internal object PwdDialogDismissListener : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface?) {
        Logger.i("IBaseActivityImpl", "meeting password dialog dismissed")
    }
}
