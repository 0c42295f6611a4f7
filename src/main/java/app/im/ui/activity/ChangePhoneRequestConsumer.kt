/*
 * Handles the reply to a phone-change code request: it stores the request id, re-enables the
 * get-code button, then branches on the server return code.
 */
package app.im.ui.activity

import app.im.StringRes
import com.asim.protobuf.Akeychat
import io.reactivex.functions.Consumer

internal class ChangePhoneRequestConsumer(private val activity: ChangePhoneActivity) :
    Consumer<Akeychat.PhoneNumberChangeReqResponse> {
    override fun accept(phoneNumberChangeReqResponse: Akeychat.PhoneNumberChangeReqResponse) {
        val result = phoneNumberChangeReqResponse.result
        // reqId is saved before the result is checked, so it is updated even when the request
        // fails.
        activity.reqId = phoneNumberChangeReqResponse.reqid
        activity.mGetSMSCodeTV.isEnabled = true
        // Code 0 starts the countdown; 100102 toasts the re-enter-password prompt and closes the
        // activity; any other code shows the server description.
        if (result.returnCode == 0) {
            activity.startCountdown()
        } else if (result.returnCode == 100102) {
            activity.iBaseActivity.showToast(StringRes.input_login_password_again)
            activity.finish()
        } else {
            activity.setErrorHint(result.description)
        }
    }
}
