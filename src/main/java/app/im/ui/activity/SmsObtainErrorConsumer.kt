package app.im.ui.activity

import android.widget.TextView
import app.im.ResourceIds
import io.reactivex.functions.Consumer

class SmsObtainErrorConsumer<T> internal constructor(private val outer: InputSMSCodeClickListener) :
    Consumer<Throwable> {

    override fun accept(throwable: Throwable) {
        outer.activity.iBaseActivity.dismissPGDialog()
        // A null error message shows the generic failure text. The obtain button is re-enabled so the code can be
        // requested again.
        outer.activity.showError(throwable.message)
        val obtainSMSCode = outer.activity.findViewById<TextView>(ResourceIds.obtainSMSCode)
        obtainSMSCode.isEnabled = true
    }
}
