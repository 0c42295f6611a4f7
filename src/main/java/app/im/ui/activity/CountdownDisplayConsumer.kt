/*
 * Updates the SMS resend button with each countdown value. A non-zero value shows the get-again
 * text with the seconds left. Zero restores the get-code text, enables the button and stops the
 * countdown on the activity.
 */
package app.im.ui.activity

import app.im.ResourceIds
import app.im.StringRes
import android.widget.TextView
import io.reactivex.functions.Consumer

/**
 * Count down Consumer
 *
 */
internal class CountdownDisplayConsumer<T>(private val activity: InputSMSCodeActivity) : Consumer<Int> {
    override fun accept(t: Int?) {
        // A null t also lands here and is passed to the string format as is.
        if (t == null || t != 0) {
            val smsBtn = activity.findViewById<TextView>(ResourceIds.obtainSMSCode)
            smsBtn.text = activity.getString(StringRes.get_sms_again, t)
        } else {
            val smsBtn = activity.findViewById<TextView>(ResourceIds.obtainSMSCode)
            smsBtn.text = activity.getString(StringRes.get_verify_code)
            smsBtn.isEnabled = true
            activity.stopCountdown()
        }
    }
}
