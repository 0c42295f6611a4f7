/*
 * On a PIN reset error, hides the progress dialog, then passes an IQException to the shared
 * handler or shows the error's message, falling back to its toString.
 */
package app.im.ui.activity

import ak.im.module.IQException
import app.im.utils.ActivityNavigator
import io.reactivex.functions.Consumer

class ResetPinErrorConsumer(private val activity: ResetPinActivity) : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        activity.iBaseActivity.dismissPGDialog()

        if (t is IQException) {
            ActivityNavigator.handleIQException(t)
        } else {
            activity.setErrorHint(t.message ?: t.toString())
        }
    }
}
