/*
 * Error path of the phone next-step flow. It re-enables the activity's next-step button, prints
 * the stack trace, then passes the error to handleError.
 */
package app.im.ui.activity

import android.widget.Button
import app.im.ResourceIds
import io.reactivex.functions.Consumer

internal class InputPhoneErrorConsumer(private val host: PhoneNextClickListener) : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        host.activity.apply {
            findViewById<Button>(ResourceIds.nextStep).isEnabled = true
        }
        t.printStackTrace()
        host.activity.handleError(t)
    }


}
