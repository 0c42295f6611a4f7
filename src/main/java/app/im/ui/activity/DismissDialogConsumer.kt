/*
 * Rx consumer that dismisses the held dialog on any emitted Long.
 */
package app.im.ui.activity

import androidx.appcompat.app.AlertDialog
import io.reactivex.functions.Consumer

class DismissDialogConsumer(val dialog: AlertDialog) : Consumer<Long> {
    override fun accept(t: Long?) {
        dialog.dismiss()
    }
}
