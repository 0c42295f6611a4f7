/*
 * Error handler for the change-phone flow. It clears the stored SMS code and re-enables the
 * get-code button. It then passes an IQException to the shared handler, or shows any other error's
 * message.
 */
package app.im.ui.activity

import ak.im.module.IQException
import app.im.utils.ActivityNavigator
import io.reactivex.functions.Consumer

class ChangePhoneErrorConsumer2(private val activity: ChangePhoneActivity) : Consumer<Throwable> {
    override fun accept(t: Throwable) {

        activity.smsCode = ""

        activity.mGetSMSCodeTV.isEnabled = true

        if (t is IQException) {
            ActivityNavigator.handleIQException(t)
        } else {
            activity.setErrorHint(t.message ?: t.toString())
        }
    }
}
