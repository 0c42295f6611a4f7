package app.im.ui.activity

import app.im.ResourceIds

import android.widget.Button

import io.reactivex.functions.Consumer

internal class InputSMSCodeErrorConsumer<T>(private val owner: SmsCodeSubmitClickListener, private val phone: String) : Consumer<Throwable> {

    override fun accept(t: Throwable?) {
        owner.activity.iBaseActivity.dismissPGDialog()
        val nextStep = owner.activity.findViewById<Button>(ResourceIds.nextStep)
        // Re-enabled so the user can retry; a missing message shows the generic error text.
        nextStep.isEnabled = true
        owner.activity.showError(t?.message)
    }
}
