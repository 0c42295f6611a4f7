/*
 * Handles the reset-password reply to a submitted SMS code. It dismisses the wait dialog,
 * re-enables the next-step button, then opens password input for the activity's phone on return
 * code 0 or shows the description otherwise.
 */
package app.im.ui.activity

import ak.im.module.ResetPwdData
import app.im.ResourceIds
import app.im.utils.ActivityNavigator

import android.widget.Button

import io.reactivex.functions.Consumer

internal class ResetPwdSuccessConsumer2<T>(private val owner: SmsCodeSubmitClickListener, private val phone: String) : Consumer<ResetPwdData> {

    override fun accept(data: ResetPwdData?) {
        owner.activity.iBaseActivity.dismissPGDialog()
        val nextStep = owner.activity.findViewById<Button>(ResourceIds.nextStep)
        nextStep.isEnabled = true
        if (data!!.returnCode == 0) {
            ActivityNavigator.startInputPasswordActivity(owner.activity.iBaseActivity, owner.activity.getPhone())
        } else {
            owner.activity.showError(data!!.description)
        }
    }
}
