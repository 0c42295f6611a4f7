/*
 * On a code-check error, hides the progress dialog and logs the message, then shows the
 * exception's own message for AKHttpException or a generic network-failure string for any other
 * error.
 */
package app.im.ui.activity

import ak.im.module.AKHttpException
import app.im.StringRes
import app.im.utils.Logger
import io.reactivex.functions.Consumer

class SmsCodeErrorConsumer<T> internal constructor(private val outer: InputSMSCodeClickListener) :
    Consumer<Throwable> {

    override fun accept(throwable: Throwable) {
        outer.activity.iBaseActivity.dismissPGDialog()
        Logger.w("InputSMSCodeActivity", "check error:" + throwable.message)
        if (throwable is AKHttpException) {
            // The !! throws if that exception's message is null.
            outer.activity.showError(throwable.message!!)
        } else {
            outer.activity.showError(StringRes.net_err_op_failed)
        }
    }
}
