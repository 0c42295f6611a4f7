/*
 * Dismisses the held dialog when a Long arrives, such as a timer tick; the value itself is
 * ignored.
 */
package app.im.ui.activity

import androidx.appcompat.app.AlertDialog
import io.reactivex.functions.Consumer

class DialogDismissConsumer<T> internal constructor(private val dialog: AlertDialog) :
    Consumer<Long> {

    override fun accept(interval: Long?) {
        dialog.dismiss()
    }
}
