/*
 * Handles the sign-up SMS request result: stores it in the app config and hides the progress
 * dialog. On code 0 it starts the countdown, moves a step on and disables the obtain button;
 * otherwise it re-enables the button and shows the description.
 */
package app.im.ui.activity

import ak.im.module.RequestSignUpResult
import ak.im.sdk.manager.AppConfigManager
import app.im.ResourceIds
import android.widget.TextView
import io.reactivex.functions.Consumer

class SignUpResultConsumer2<T> internal constructor(private val outer: InputSMSCodeClickListener) :
    Consumer<RequestSignUpResult> {

    override fun accept(registerResult: RequestSignUpResult?) {
        val config = AppConfigManager.getInstance()
        // Stored before the code is checked, so a failed result also replaces any earlier one.
        config.reqSignUpResult = registerResult
        outer.activity.iBaseActivity.dismissPGDialog()
        // The !! throws on a null result.
        if (registerResult!!.returnCode == 0) {
            outer.activity.startCountdown()
            outer.activity.finishStep()
            val obtainSMSCode = outer.activity.findViewById<TextView>(ResourceIds.obtainSMSCode)
            obtainSMSCode.isEnabled = false
        } else {
            val obtainSMSCode = outer.activity.findViewById<TextView>(ResourceIds.obtainSMSCode)
            obtainSMSCode.isEnabled = true
            outer.activity.showError(registerResult.description)
        }
    }
}
