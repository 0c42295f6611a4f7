package app.im.ui.activity

import android.widget.Button
import app.im.ResourceIds
import io.reactivex.functions.Consumer

internal class SignUpErrorConsumer(private val host: PhoneNextClickListener) : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        // The next-step button is enabled again so the number can be sent again.
        host.activity.findViewById<Button>(ResourceIds.nextStep).isEnabled = true
        host.activity.handleError(t)
    }
}
