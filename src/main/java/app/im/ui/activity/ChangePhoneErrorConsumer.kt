/*
 * Handles errors from the phone-change request by closing the progress dialog first. An
 * IQException goes to the shared navigator handler, and any other error becomes the activity's
 * hint text.
 */
package app.im.ui.activity

import ak.im.module.IQException
import app.im.utils.ActivityNavigator
import io.reactivex.functions.Consumer

internal class ChangePhoneErrorConsumer(private val activity: ChangePhoneActivity) :
    Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        activity.iBaseActivity.dismissPGDialog()
        if (throwable is IQException) {
            ActivityNavigator.handleIQException(throwable)
        } else {
            // Falls back to toString when the throwable has no message, so the hint never receives
            // null.
            activity.setErrorHint(throwable.message ?: throwable.toString())
        }
    }
}
