/*
 * Handles a failed SMS code check for the submit listener. It closes the wait dialog and enables
 * the next button that the listener disabled, then shows the error message.
 */
package app.im.ui.activity

import app.im.ResourceIds

import android.widget.Button

import io.reactivex.functions.Consumer

class SmsVerifyErrorConsumer<T>(val owner: SmsCodeSubmitClickListener) : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        //验证码错误
        owner.activity.iBaseActivity.dismissPGDialog()
        val nextBtn = owner.activity.findViewById<Button>(ResourceIds.nextStep)
        nextBtn.isEnabled = true
        // A missing message shows the generic failure text.
        owner.activity.showError(throwable.message)
    }


}
